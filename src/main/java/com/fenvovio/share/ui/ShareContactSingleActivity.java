/*
 * Sets up a deprecated contact picker for sharing. It provides a toolbar with a disabled grey send
 * button, a letter index tied to a centre text view, contact and chosen-friend lists, and a search
 * field. initViews finds the views, then configures the toolbar and loads the IM conversation
 * list. It implements the share-contact view but leaves both list callbacks empty.
 */
package com.fenvovio.share.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.im.IMClient;
import com.fenvovio.share.bean.FriendBean;
import com.fenvovio.share.mvp.ShareContactPresenter;
import com.fenvovio.share.mvp.ShareContract;
import com.fenvovio.share.view.LetterView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享到本地联系人列表
 */
@Deprecated
public class ShareContactSingleActivity extends BaseMvpActivity<ShareContactPresenter> implements ShareContract.IShareContactView, View.OnClickListener {

    private static final String TAG = "ShareContactSingleActiv";
    private TitleBarView toolbar;
    private TextView tvRightMenu, tvDialog;
    private LetterView letterView;
    private EditText edtSearch;
    private RecyclerView recyclerViewContact, recyclerViewChooseFriend;


    @Override
    public void finishFriendList(List<FriendBean> FriendBeans) {
        // no implement
    }

    @Override
    public void finishGroupList(List<MyGroupChatBean> groupChatBeans) {
        // no implement
    }

    private void initData() {
        // The conversation list arrives through a callback, so the ids are collected only once
        // IMClient calls next.
        IMClient.getInstance().getConversationList(new IMClient.ConversationListCallBack() {
            @Override
            public void next(List<IMClient.ConversationListCallBack.ConversationBean> beans) {
                List<String> userIDList = new ArrayList<>();
                for (IMClient.ConversationListCallBack.ConversationBean bean : beans) {
                    userIDList.add(bean.targetId);
                }


            }
        });
    }


    /**
     * Must run after toolbar is found, since it restyles the first child of
     * toolbar.getLinearLayout(5).
     */
    private void initRightMenu() {

        // 添加分享到
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                (tvRightMenu = ((TextView) toolbar.getLinearLayout(5).getChildAt(0))).getLayoutParams();
        // applyDimension turns 60 dp into pixels for the weight, for example 180 on a 3.0-density
        // screen; the 25 dp height is likewise converted and cast to int.
        layoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        tvRightMenu.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
        tvRightMenu.setBackground(drawable);
        tvRightMenu.setText("发送");
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        // The button starts disabled; the only click handler wired here hides the keyboard for the
        // search field.
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(edtSearch);
            }
        });

    }

    private void initToolBar() {
        toolbar.setStatusAlpha(105);
        toolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initRightMenu();
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_share_contact_single;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        toolbar = (TitleBarView) findViewById(R.id.toolBar);
        letterView = (LetterView) findViewById(R.id.lv_share_contact_single);
        recyclerViewContact = (RecyclerView) findViewById(R.id.rv_share_contact_single);
        recyclerViewChooseFriend = (RecyclerView) findViewById(R.id.rv_choose_friend);
        tvDialog = (TextView) findViewById(R.id.tv_share_center);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        // Tapping the search field opens the keyboard through this activity's onClick.
        edtSearch.setOnClickListener(this);


        letterView.setTextDialog(tvDialog);

        // 初始化toolbar
        initToolBar();

        // 初始化数据
        initData();


    }

    @Override
    public void onClick(View v) {
        // Only the search field is routed here.
        if (v == edtSearch) {
            // The field is made focusable before requestFocus, which fails on a non-focusable
            // view, and the keyboard is shown last.
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            KeyboardUtils.ShowKeyboard(edtSearch);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks IMClient for the entry under the localShare key and discards the result.
        IMClient.getInstance().get("localShare");
    }

    @Override
    public ShareContactPresenter initPresenter() {
        return new ShareContactPresenter();
    }


}
