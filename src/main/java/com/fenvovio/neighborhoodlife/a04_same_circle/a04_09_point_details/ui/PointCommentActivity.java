/*
 * Shows a topic's participant avatars, comment count, comments and like state in a window pinned
 * to the bottom of the screen, and lets the user like the topic or post a comment. initViews sizes
 * the window, binds the views and click listeners, reads topicId and circleId from the intent,
 * requests the debate data and builds both adapters. The presenter calls getDebate with the
 * result. After a successful comment (setMyDebate) or like (setPoint), the screen requests the
 * debate again so the lists, count and like icon are refreshed. Both close paths, the layout_view
 * area and the back key, set RESULT_OK before finishing through AppManager.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter.PointCommentAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter.PointCommentHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointDiscuss;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp.PointCommentContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp.PointCommentPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/a04/09/ui/PointCommentActivity")
public class PointCommentActivity extends BaseMvpActivity<PointCommentPresenter> implements PointCommentContract.PointCommentView, View.OnClickListener {
    private RecyclerView rv_people_list, rv_content_list;
    private TextView tv_comment_num;
    private EditText et_text;
    private ImageView iv_like, iv_gif;
    private TextView tv_send_comment;
    private LinearLayout ll_gif;
    private View layout_view;
    private PointCommentHeadAdapter pointCommentHeadAdapter;
    private PointCommentAdapter pointCommentAdapter;
    /**
     * Holds the last non-empty comment list received; getDebate replaces the reference instead of
     * merging lists.
     */
    private List<PointDiscuss.CommentListBean> commentList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    /**
     * These empty defaults are overwritten in initData by intent extras, which may be null.
     * TextUtils.isEmpty treats null as empty, so the later checks still skip requests that have no
     * ids.
     */
    private String circleId = "";
    private String topicId = "";

    @Override
    public PointCommentPresenter initPresenter() {
        return new PointCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_09_dialog_bottom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The window fills the screen width, wraps its height and sits at the bottom, so it looks
        // like a bottom sheet. Touching outside does not close it, so the user must close it with
        // layout_view or the back key.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(false);
        initUI();
        initData();
    }

    private void initUI() {
        rv_people_list = findViewById(R.id.rv_people_list);
        rv_content_list = findViewById(R.id.rv_content_list);
        tv_comment_num = findViewById(R.id.tv_comment_num);
        et_text = findViewById(R.id.et_text);
        iv_like = findViewById(R.id.iv_like);
        tv_send_comment = findViewById(R.id.tv_send_comment);
        iv_gif = findViewById(R.id.iv_gif);
        ll_gif = findViewById(R.id.ll_gif);
        layout_view = findViewById(R.id.layout_view);
        // The animated image in ll_gif is shown while the input box is empty; the text watcher in
        // initData switches between it and the send button.
        ImageLoader.loadGif(this, R.drawable.neighborhoodlife_a04_09, iv_gif);
        iv_like.setOnClickListener(this);
        tv_send_comment.setOnClickListener(this);
        layout_view.setOnClickListener(this);
    }

    private void initData() {
        topicId = getIntent().getStringExtra("topicId");
        circleId = getIntent().getStringExtra("circleId");
        // With no network only the request is skipped; the adapters and text watcher are still
        // set up, so later calls that use the adapters, such as getDebate, can work.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else if (!TextUtils.isEmpty(topicId)) {
            //获取辩论场头像列表和评论列表
            // The request is sent before the adapters are created. The result must therefore
            // arrive asynchronously, after this method has finished, or getDebate would find null
            // adapters.
            mPresenter.getDebate(topicId);
        }
        //用户头像列表
        pointCommentHeadAdapter = new PointCommentHeadAdapter(this);
        //设置横向滚动列表，0是横向，1是竖向
        rv_people_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //适配器
        rv_people_list.setAdapter(pointCommentHeadAdapter);
        //距离
        int spacingInPixels = ScreenUtils.dip2px(10);
        int orientation = ScreenUtils.dip2px(0);
        rv_people_list.addItemDecoration(new SpacesItemDecoration(spacingInPixels, orientation));

        //评论列表
        pointCommentAdapter = new PointCommentAdapter(this);
        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        rv_content_list.setAdapter(pointCommentAdapter);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button appears as soon as there is one character, even if it is
                // whitespace. That is why onClick trims the text and checks it again before
                // sending.
                if (et_text.length() >= 1) {
                    ll_gif.setVisibility(View.GONE);
                    tv_send_comment.setVisibility(View.VISIBLE);
                } else {
                    ll_gif.setVisibility(View.VISIBLE);
                    tv_send_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取辩论场头像列表和评论列表
     *
     * @param pointDiscuss
     */
    @Override
    public void getDebate(PointDiscuss pointDiscuss) {
        // A null or empty avatar or comment list leaves the adapter's previous data in place. For
        // example, a reload that returns no comments still shows the old ones, while the count
        // text is always updated.
        if (pointDiscuss != null) {
            //辩论场头像列表
            if (pointDiscuss.getAvatarUriList() != null && pointDiscuss.getAvatarUriList().size() > 0) {
                imgList = pointDiscuss.getAvatarUriList();
                pointCommentHeadAdapter.setData(imgList);
            }

            //评论列表
            tv_comment_num.setText("赞 " + pointDiscuss.getCommentNum() + "人");
            if (pointDiscuss.getCommentList() != null && pointDiscuss.getCommentList().size() > 0) {
                commentList = pointDiscuss.getCommentList();
                pointCommentAdapter.setData(commentList);
            }

            int isLike = pointDiscuss.getIsLike();
            // An isLike of 0 means not yet liked, so the button stays tappable. Any other value
            // shows the checked icon and disables the button, so the user can like only once per
            // load.
            if (isLike == 0) {
                iv_like.setImageResource(R.drawable.neighborhoodlife_circle_discuss_like_unchecked);
                iv_like.setEnabled(true);
            } else {
                iv_like.setImageResource(R.drawable.neighborhoodlife_circle_discuss_like_checked);
                iv_like.setEnabled(false);
            }
        }
    }

    @Override
    public void getDebateError(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    /**
     * 用户评论接口成功
     */
    @Override
    public void setMyDebate() {
        // Called after a comment is posted. If there is no network, it returns before reloading
        // and before clearing et_text, so the posted text stays in the box.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        if (!TextUtils.isEmpty(topicId)) {
            //获取辩论场头像列表和评论列表
            mPresenter.getDebate(topicId);
        }
        // Clearing the text triggers the watcher, which hides the send button and shows ll_gif
        // again.
        et_text.setText("");
    }

    @Override
    public void setMyDebateError(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    /**
     * 点赞成功接口
     */
    @Override
    public void setPoint() {
        // The like icon is not changed here; it changes only when the reloaded data reaches
        // getDebate and isLike is no longer 0.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        //获取辩论场头像列表和评论列表
        if (!TextUtils.isEmpty(topicId)) {
            mPresenter.getDebate(topicId);
        }
    }

    @Override
    public void setPointError(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // When isMultiClick() returns true, the whole click is ignored, including the close area.
        if (!MultiClickUtil.isMultiClick()) {
            // This network check runs before the view id is examined, so it applies to every
            // click, layout_view included.
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            if (i == R.id.iv_like) { //点赞
                // Liking needs both ids; if either is missing, the tap does nothing and shows no
                // message.
                if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(circleId)) {
                    mPresenter.setPoint(topicId, circleId, 2);
                }
            } else if (i == R.id.tv_send_comment) { //用户评论
                String commment = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(commment)) {
                    ToastUtil.showToast("评论内容不能为空");
                    return;
                }

                // An empty comment gets a message, but a missing topicId fails with no feedback.
                if (!TextUtils.isEmpty(topicId)) {
                    mPresenter.setMyDebate(topicId, commment);
                }
            } else if (i == R.id.layout_view) { //关闭页面
                // Setting the result before finishing means the caller receives RESULT_OK whether
                // the user closes here or with the back key.
                setResult(RESULT_OK);
                AppManager.getAppManager().finishActivity(PointCommentActivity.class);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // The back key is consumed (true is returned) and closes the window the same way as
        // layout_view; other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(PointCommentActivity.class);
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }
}
