/*
 * Runs the people search screen: a search box in the title bar sends the trimmed text to the
 * presenter, and the people returned fill a list whose rows can be followed, or unfollowed after a
 * confirm dialog. The activity and the adapter share one list object, so when a follow reply
 * arrives the activity sets the new focus type on the bean and asks the adapter to redraw just
 * that row. Follow replies are matched to rows through a queue. Each request adds its bean to
 * pendingFollows before it goes out, and each reply, success or failure, removes the oldest entry.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_12_search_people_result.adapter.PeopleAdapter;
import com.fenvovio.common.g06_message.g06_12_search_people_result.bean.PeopleBean;
import com.fenvovio.common.g06_message.g06_12_search_people_result.mvp.SearchPeopleResultContract;
import com.fenvovio.common.g06_message.g06_12_search_people_result.mvp.SearchPeopleResultPresenter;
import com.fenvovio.common.g06_message.g06_12_search_people_result.view.XItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc    搜索人的结果界面
 *
 */
public class SearchPeopleResultActivity extends BaseMvpActivity<SearchPeopleResultPresenter> implements PeopleAdapter.OnItemClickListener, PeopleAdapter.OnItemBtnClickListener, SearchPeopleResultContract.SearchPeopleResultView, View.OnClickListener {

    private TitleBarView titleBar;
    private PeopleAdapter peopleAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recSearchPeopleResult;
    private LinearLayout llEmptyData;
    private EditText etSearchText;
    private ImageView btnClearSearchText;
    private View titleCenterView;
    private int type = 0;//0：去掉状态栏

    /**
     * After the first non-empty search this is the same list object the adapter reads. It is
     * refilled in place and never reassigned.
     */
    private List<PeopleBean> peopleBeanList = new ArrayList<>();
    /**
     * The row of the last follow or unfollow action.
     */
    private int doPosition = 0;
    /**
     * The people whose follow or unfollow requests are waiting for a reply, in the order sent.
     */
    private final LinkedList<PeopleBean> pendingFollows = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_12_search_people_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recSearchPeopleResult = (RecyclerView) findViewById(R.id.recSearchPeopleResult);
        llEmptyData = (LinearLayout) findViewById(R.id.llEmptyData);
        // initData must run after the lookups above, because it uses titleBar and the list view.
        initData();
    }

    private void initData() {

        // initTitleBar has to come first: it inflates the search layout and sets etSearchText,
        // which the hint below needs.
        initTitleBar();

        layoutManager = new LinearLayoutManager(this);
        recSearchPeopleResult.setLayoutManager(layoutManager);

        XItemDecoration decoration = new XItemDecoration(this);
        //设置item之间的间隔
        recSearchPeopleResult.addItemDecoration(decoration);

        peopleAdapter = new PeopleAdapter(this);
        peopleAdapter.setOnItemClickListener(this);
        peopleAdapter.setOnItemBtnClickListener(this);
        recSearchPeopleResult.setAdapter(peopleAdapter);

        //输入手机号，昵称搜索
        etSearchText.setHint("搜索手机号、昵称");

    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            //去掉状态栏的模式
            titleBar.setStatusAlpha(102);
        }

        //搜索框
        titleCenterView = LayoutInflater.from(this).inflate(R.layout.layout_title_search_result, null);
        etSearchText = (EditText) titleCenterView.findViewById(R.id.etSearchText);
        btnClearSearchText = (ImageView) titleCenterView.findViewById(R.id.btnClearSearchText);

        //左侧按钮
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
        //右侧按钮
        .setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // toast instead of starting a search.
                String searchText = etSearchText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    mPresenter.getSearchPeopleList(searchText);
                } else {
                    ToastUtil.showToast("请输入昵称或手机号");
                }
            }
        })
        //设置右侧的padding值
        .setRightTextPadding(20, 0, 0, 0)
        .addCenterAction(titleBar.new ViewAction(titleCenterView));

        btnClearSearchText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored before any id is checked.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btnClearSearchText) {
            etSearchText.setText("");
            // Only the list view is hidden. Its data and the empty view stay as they were until
            // the next search.
            recSearchPeopleResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int id = view.getId();
        // The position comes from the adapter, which reads this same list, so it can index
        // peopleBeanList directly.
        doPosition = position;
        String showName = peopleBeanList.get(doPosition).getNickName();
        String neighbourId = peopleBeanList.get(doPosition).getUserId();
        // tvFollow sends the request at once. The other two labels, already followed and followed
        // each other, both open the unfollow confirm dialog. Both paths use the same follow call,
        // and the reply's attentionStatus gives the new state.
        if (id == R.id.tvFollow) {
            //关注
            pendingFollows.add(peopleBeanList.get(doPosition));
            mPresenter.follow(neighbourId);
        } else {
            //取关
            openConfirmDialog("您确定要取消对“" + showName + "”的关注吗？", neighbourId);
        }
    }

    /**
     * 打开确认对话框
     *
     * @param showText 提示文本
     * @param itemId   用户id
     */
    private void openConfirmDialog(String showText, String itemId) {
        // The bean is taken when the dialog opens, so a later tap that changes doPosition does not
        // change which person this confirm applies to.
        final PeopleBean bean = peopleBeanList.get(doPosition);
        //采用这个样式CommomDialog(activity, int style,String showText, OnCloseListener listener)
        CommomDialog dialog = new CommomDialog(this, 0, showText,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        // Nothing is queued unless the user confirms, so a cancelled dialog leaves
                        // pendingFollows untouched.
                        if (confirm) {
                            pendingFollows.add(bean);
                            mPresenter.follow(itemId);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("取消关注");
        dialog.show();
    }

    @Override
    public void backFollow(JSONObject jsonObject) {
        // Each reply is paired with the oldest queued bean, which matches replies to requests by
        // send order. For example, following A and then B queues [A, B]; the first reply takes A
        // and the second takes B. The poll runs before the null check so that a failed request
        // also leaves the queue. poll gives null when the queue is empty.
        PeopleBean bean = pendingFollows.poll();
        // The row is looked up again with indexOf, using PeopleBean's equals, instead of using
        // doPosition. This keeps later taps or a new search from sending the update to the wrong
        // row. A bean that is no longer found gives -1, and the reply is dropped.
        int position = peopleBeanList.indexOf(bean);
        if (position < 0 || jsonObject == null) {
            return;
        }
        try {
            int attentionStatus = jsonObject.getInt("attentionStatus");
            // attentionStatus is stored as the focus type, using the same codes that the adapter
            // maps to labels (0, 1, 2, 9).
            peopleBeanList.get(position).setFocusType(attentionStatus);
            peopleAdapter.updateItem(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backSearchPeopleList(List<PeopleBean> peopleBeanList) {
        // The parameter shadows the field. An empty result shows the empty view but leaves the
        // previous people in the list and in the adapter.
        if (peopleBeanList.isEmpty()) {
            llEmptyData.setVisibility(View.VISIBLE);
            recSearchPeopleResult.setVisibility(View.GONE);
        } else {
            llEmptyData.setVisibility(View.GONE);
            recSearchPeopleResult.setVisibility(View.VISIBLE);
            this.peopleBeanList.clear();
            this.peopleBeanList.addAll(peopleBeanList);
            // Passing the field rather than the parameter keeps the adapter on the activity's own
            // list, so later positions and focus updates refer to the same beans.
            peopleAdapter.setData(this.peopleBeanList);
        }
    }

    @Override
    public SearchPeopleResultPresenter initPresenter() {
        return new SearchPeopleResultPresenter();
    }

}
