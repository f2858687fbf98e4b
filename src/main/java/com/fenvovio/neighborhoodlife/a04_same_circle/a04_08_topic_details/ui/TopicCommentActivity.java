/*
 * Shows a topic's discussion as a panel pinned to the bottom of the screen. The panel has a
 * horizontal row of avatars, a vertical list of comments, a count label, a like button and a
 * comment box. topicId and circleId come from the launching intent and are sent to the presenter.
 * The contract callbacks fill the views from the returned TopicDiscuss. After a successful like
 * (setPoint) or post (setMyDebate), the discussion is requested again so the counts and lists
 * refresh. Closing through the back key or the layout_view area always sets RESULT_OK before
 * finishing.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.FastBlur;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter.TopicCommentAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter.TopicCommentHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicDiscuss;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp.TopicCommentContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp.TopicCommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers can open it by path string instead of by
 * class.
 */
@Route(path = "/a04/08/ui/TopicCommentActivity")
public class TopicCommentActivity extends BaseMvpActivity<TopicCommentPresenter> implements TopicCommentContract.TopicCommentView, View.OnClickListener {
    private RecyclerView rv_people_list, rv_content_list;
    private TextView tv_comment_num;
    private EditText et_text;
    private ImageView iv_like, iv_gif;
    private TextView tv_send_comment;
    private TopicCommentAdapter topicCommentAdapter;
    private TopicCommentHeadAdapter topicCommentHeadAdapter;
    private LinearLayout ll_gif;
    private View layout_view;
    /**
     * Starts empty and is swapped for the server's list in getDebate; it is only replaced when the
     * response carries at least one comment.
     */
    private List<TopicDiscuss.CommentBean> commentList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    /**
     * Both ids are overwritten from intent extras and may become null when an extra is absent;
     * every use goes through TextUtils.isEmpty, which treats null and "" alike.
     */
    private String circleId = "";
    private String topicId = "";

    @Override
    public TopicCommentPresenter initPresenter() {
        return new TopicCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_08_dialog_bottom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Full width and content height, gravity bottom: the activity window sits at the bottom of
        // the screen instead of filling it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touches outside the window do not close it, so closing goes only through onClick or
        // onKeyDown, which both set a result first.
        setFinishOnTouchOutside(false);
        // initUI must run first: initData configures the RecyclerViews and EditText that initUI
        // looks up.
        initUI();
        initData();
    }

    private void initUI() {
        rv_people_list = (RecyclerView) findViewById(R.id.rv_people_list);
        rv_content_list = (RecyclerView) findViewById(R.id.rv_content_list);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        et_text = (EditText) findViewById(R.id.et_text);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        tv_send_comment = (TextView) findViewById(R.id.tv_send_comment);
        iv_gif = (ImageView) findViewById(R.id.iv_gif);
        ll_gif = (LinearLayout) findViewById(R.id.ll_gif);
        layout_view = findViewById(R.id.layout_view);
        ImageLoader.loadGif(this, R.drawable.neighborhoodlife_a04_09, iv_gif);
        iv_like.setOnClickListener(this);
        tv_send_comment.setOnClickListener(this);
        layout_view.setOnClickListener(this);
    }

    private void initData() {
        topicId = getIntent().getStringExtra("topicId");
        circleId = getIntent().getStringExtra("circleId");
        // With no network only the request is skipped; the adapters and text watcher are still
        // set up, so a later reload through getDebate finds them.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else if (!TextUtils.isEmpty(topicId)) {
            mPresenter.getDebate(topicId);
        }
        // The avatar row scrolls horizontally; the decoration adds 10dp left/right spacing and
        // none above or below.
        topicCommentHeadAdapter = new TopicCommentHeadAdapter(this);
        rv_people_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_people_list.setAdapter(topicCommentHeadAdapter);
        int leftRight = ScreenUtils.dip2px(10);
        int topBottom = ScreenUtils.dip2px(0);
        rv_people_list.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        topicCommentAdapter = new TopicCommentAdapter(this);
        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        rv_content_list.setAdapter(topicCommentAdapter);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any character, even a space, swaps the animated row for the send button;
                // emptying the box swaps back. Blank text is rejected later in onClick after
                // trimming.
                if (et_text.length() >= 1) {
                    ll_gif.setVisibility(View.GONE);
                    tv_send_comment.setVisibility(View.VISIBLE);
                } else {
                    ll_gif.setVisibility(View.VISIBLE);
                    tv_send_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void getDebate(TopicDiscuss topicDiscuss) {
        // A null response leaves the screen unchanged. Avatars and comments are replaced only when
        // their lists are non-empty, so an empty list keeps the rows already shown.
        if (topicDiscuss != null) {
            if (topicDiscuss.getAvatarUriList() != null && topicDiscuss.getAvatarUriList().size() > 0) {
                imgList = topicDiscuss.getAvatarUriList();
                topicCommentHeadAdapter.setData(imgList);
            }
            tv_comment_num.setText("赞 " + topicDiscuss.getCommentNum() + "人");
            if (topicDiscuss.getCommentList() != null && topicDiscuss.getCommentList().size() > 0) {
                commentList = topicDiscuss.getCommentList();
                topicCommentAdapter.setData(commentList);
            }
            int isLike = topicDiscuss.getIsLike();
            // 0 means not yet liked: the unchecked icon is shown and stays tappable. Any other
            // value shows the checked icon and disables the button, so no second like can be sent
            // from here.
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
    public void getDebateError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setMyDebate() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            if (!TextUtils.isEmpty(topicId)) {
                mPresenter.getDebate(topicId);
            }
            et_text.setText("");
        }
    }

    @Override
    public void setMyDebateError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setPoint() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            if (!TextUtils.isEmpty(topicId)) {
                mPresenter.getDebate(topicId);
            }
            mPresenter.getDebate(topicId);
        }
    }

    @Override
    public void setPointError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks that MultiClickUtil reports as repeated are dropped before the network check, so
        // a double tap sends one request.
        if (!MultiClickUtil.isMultiClick()) {
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
            } else {
                if (id == R.id.iv_like) {
                    if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(circleId)) {
                        // A like needs both ids; if either is empty the tap does nothing. The
                        // trailing 1 is passed as is to the presenter.
                        mPresenter.setPoint(topicId, circleId, 1);
                    }
                } else if (id == R.id.tv_send_comment) {
                    // Trimmed before checking, so "  " counts as empty and shows a toast instead
                    // of being posted.
                    String commment = et_text.getText().toString().trim();
                    if (TextUtils.isEmpty(commment)) {
                        ToastUtil.showToast("评论内容不能为空");
                    } else {
                        if (!TextUtils.isEmpty(topicId)) {
                            mPresenter.setMyDebate(topicId, commment);
                        }
                    }
                } else if (id == R.id.layout_view) {
                    // layout_view acts as a close area; the result is set before AppManager
                    // finishes this activity.
                    setResult(Activity.RESULT_OK);
                    AppManager.getAppManager().finishActivity(TopicCommentActivity.class);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back is consumed (returns true) so the default handling does not run; it takes the same
        // close path as layout_view. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            AppManager.getAppManager().finishActivity(TopicCommentActivity.class);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Produces a blurred background for view from bkg. It draws the part of bkg under the view
     * into a bitmap one eighth the size, blurs that at radius 20, and sets it as the view's
     * background. Example: an 800x400 view at left 80, top 40 gives a 100x50 bitmap. The canvas is
     * shifted by -10,-5 and scaled by 1/8, so bkg's point (80,40) lands at (0,0). Blurring the
     * small bitmap is cheaper, and stretching it back to the view size softens it further.
     */
    private void blur(Bitmap bkg, View view) {
        float radius = 20;
        float scaleFactor = 8;
        //图片缩放比例；
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        view.setBackgroundDrawable(new BitmapDrawable(getResources(), overlay));
    }
}
