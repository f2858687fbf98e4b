/*
 * Shows the detail screen of a real-name vote and lets the user vote, re-vote, add custom options,
 * comment and follow the initiator. initViews asks the presenter for the vote named by the "id"
 * intent extra. The presenter's callbacks then fill the views kept in RealNameVoteDetailHolder.
 * finishDetail sets the shared state (mBean, mVoteStatus, mCanAddView, mTotalCount, isCreator),
 * and the click handlers later read it, so most of them expect a detail to have been loaded. Each
 * option is a VoteDetailViewLayout child of llVoteViews; submitting walks those children, turns
 * them into JSON in createVoteInfo and hands it to the presenter, and finishVote reloads the
 * detail.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter.MsgAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter.NameAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter.UserAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp.RealNameVoteDetailContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp.RealNameVoteDetailPresenter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.view.RealNameVoteDetailHolder;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.view.VoteDetailViewLayout;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.SignatureDialog;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view.VoteStatusBarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 实名投票详情
 */
public class RealNameVoteDetailActivity
        extends BaseMvpActivity<RealNameVoteDetailPresenter>
        implements RealNameVoteDetailContract.RealNameVoteDetailView, View.OnClickListener {

    //有关注关系
    private int mAttentionStatus = -1;
    //总投票数
    private int mTotalCount = 0;
    //投票状态
    private int mVoteStatus = -1;
    /**
     * Last detail passed to finishDetail; null until then. Only showMenuDialog checks for null, so
     * the other handlers that read it expect a detail to be loaded.
     */
    private RealNameVoteDetailBean mBean;
    //是否显示添加观点
    private boolean mCanAddView = false;

    /**
     * Vote id read from the intent in initViews; used for collecting and reporting, while other
     * paths read the extra again.
     */
    private String mId;
    /**
     * True when the initiator id equals the stored "userId". It hides the follow button and the
     * menu, removes the menu options and skips the signature step in vote().
     */
    private boolean isCreator = false;

    /**
     * Owns every view reference; it is released and set to null in onDestroy.
     */
    private RealNameVoteDetailHolder mHolder;
    //签名
    private NameAdapter mSignatureAdapter = new NameAdapter();
    /**
     * Shows the voter avatars; it is filled in finishResultUserInfo after the result request made
     * from finishDetail.
     */
    private UserAdapter mUserAdapter = new UserAdapter();
    /**
     * Created on first use in vote() and reused for later signature prompts.
     */
    private SignatureDialog mSignatureDialog;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_real_name_vote_detail;
    }

    /**
     * The detail is requested only when online. Otherwise an error is shown and nothing fills the
     * screen until some later reload.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        if (NetUtils.isConnected(getApplicationContext())) {
            mPresenter.getVoteInfo(mId);
        } else {
            showError("当前网络不可用");
        }

        VoteStatusBarUtils.setStatusBar(this);
        // The holder finds its views from the window. The adapters are attached here once and
        // later only receive data through setData.
        mHolder = new RealNameVoteDetailHolder(getWindow());
        mHolder.recyclerViewNames.setAdapter(mSignatureAdapter);
        mHolder.recyclerViewUsers.setAdapter(mUserAdapter);
        // The add-option button starts hidden; finishDetail decides whether it becomes visible.
        mHolder.tvAddView.setVisibility(View.GONE);
        mHolder.llVote.setVisibility(View.VISIBLE);

        initListener();
    }

    private void initListener() {
        mHolder.viewBack.setOnClickListener(this);
        mHolder.viewMenu.setOnClickListener(this);
        mHolder.tvStatus.setOnClickListener(this);
        mHolder.llMore.setOnClickListener(this);
        mHolder.tvAddView.setOnClickListener(this);
        mHolder.tvVote.setOnClickListener(this);
        mHolder.edtMsg.setOnClickListener(this);
        mHolder.tvUp.setOnClickListener(this);
        mHolder.tvPost.setOnClickListener(this);
        mHolder.ivManagerIcon.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole screen from a freshly loaded detail. It runs on the first load and again
     * after each vote through finishVote, so every piece of derived state is reset or recomputed
     * here.
     */
    @Override
    public void finishDetail(RealNameVoteDetailBean bean) {
        mBean = bean;
        mCanAddView = bean.getIsCanAdd() == 1;

        // Reset so that a reload does not add to the previous total. Example: options with 3, 5
        // and 2 votes give 10, which is shown as the total and handed to every option row.
        mTotalCount = 0;

        // The current user id is read from preferences and compared with the initiator id. The
        // result drives the creator-only view changes in setCreatorInfo and the menu.
        String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        isCreator = bean.getInitiatorInfo().getInitiatorId().equals(userId);

        //初始化创建人信息
        setCreatorInfo(bean.getInitiatorInfo());

        //标题
        mHolder.tvTitle.setText(bean.getTitle());
        //描述
        mHolder.tvContent.setText(bean.getDescribe());

        //动态评论
        mHolder.recyclerViewMsg.setAdapter(new MsgAdapter(bean.getExts()));

        //结束时间
        mHolder.tvEndTime.setText(String.format("结束时间：%s", DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", bean.getEndTime())));

        //获取多少人投票
        for (RealNameVoteDetailBean.ViewListBean viewBean : bean.getViewList()) {
            // Sums the vote count of every option. An empty view list leaves the total at 0.
            mTotalCount += viewBean.getVoteNum();
        }
        mHolder.tvCount.setText(String.format("共计%s票", mTotalCount));

        // Status 0 means the user may vote, 2 means the user may vote again, and any other value
        // is treated as already voted with a disabled button. Later blocks in this method still
        // override parts of this layout.
        mVoteStatus = bean.getIsResume();
        if (bean.getIsResume() == 0) {
            //可以投
            mHolder.llResult.setVisibility(View.GONE);
            mHolder.llVote.setVisibility(View.VISIBLE);
            mHolder.tvVote.setText("投票");
            mHolder.tvVote.setEnabled(true);
            mHolder.llMsg.setVisibility(View.GONE);
        } else if (bean.getIsResume() == 2) {
            //可以重新投
            mHolder.llResult.setVisibility(View.VISIBLE);
            mHolder.llVote.setVisibility(View.VISIBLE);
            mHolder.tvVote.setText("重新投票");
            mHolder.tvVote.setEnabled(true);
            mHolder.llMsg.setVisibility(View.GONE);
        } else {
            mHolder.llResult.setVisibility(View.VISIBLE);
            mHolder.llVote.setVisibility(View.VISIBLE);
            mHolder.tvVote.setText("已投票");
            mHolder.tvVote.setEnabled(false);
            mHolder.llMsg.setVisibility(View.GONE);
        }

        //初始化观点信息
        mHolder.llVoteViews.removeAllViews();
        // llVoteViews was just emptied, so the rows are rebuilt in server order. Every row shares
        // the add button and the parent container through its ParamsBean.
        for (int i = 0; i < bean.getViewList().size(); i++) {
            RealNameVoteDetailBean.ViewListBean viewListBean = bean.getViewList().get(i);
            VoteDetailViewLayout.ParamsBean paramsBean = new VoteDetailViewLayout.ParamsBean();
            paramsBean.mAddView = mHolder.tvAddView;
            paramsBean.mParentView = mHolder.llVoteViews;

            paramsBean.mTotalCount = mTotalCount;
            paramsBean.mViewId = viewListBean.getViewId();
            paramsBean.mCount = viewListBean.getVoteNum();
            paramsBean.mText = viewListBean.getViewText();

            // The row is marked selected when the server flags it as the current user's own
            // choice.
            paramsBean.mSelect = viewListBean.getIsMyView() == 1;

            paramsBean.mProgressColor = Color.parseColor("#ff8900");

            // Only the first three rows get their own background and progress colours, and they
            // use a neutral grey pair while mVoteStatus is 0. Rows from index 3 on always use the
            // neutral pair.
            if (i == 0) {
                paramsBean.mBackgroundColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#F5F5F5") : Color.parseColor("#FFF9E8");
                paramsBean.mProgressColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#EAEAEA") : Color.parseColor("#FFE9AC");
            } else if (i == 1) {
                paramsBean.mBackgroundColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#F5F5F5") : Color.parseColor("#FFF7F7");
                paramsBean.mProgressColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#EAEAEA") : Color.parseColor("#FFC1C1");
            } else if (i == 2) {
                paramsBean.mBackgroundColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#F5F5F5") : Color.parseColor("#F9F8FF");
                paramsBean.mProgressColor = mVoteStatus == 0 && mVoteStatus != -1 ? Color.parseColor("#EAEAEA") : Color.parseColor("#D5D1FF");
            } else {
                paramsBean.mBackgroundColor = Color.parseColor("#F5F5F5");
                paramsBean.mProgressColor = Color.parseColor("#EAEAEA");
            }
            // The row is built from its ParamsBean, which stays reachable through getParamsBean().
            // onClick and createVoteInfo read the row texts, ids and selection back from it.
            VoteDetailViewLayout viewLayout = new VoteDetailViewLayout(this, paramsBean);
            mHolder.llVoteViews.addView(viewLayout);
        }

        // Rows are put in mode 2 when the user has a status other than 0 or the vote has ended.
        // Otherwise they use mode 1, the same mode the re-vote path in onClick gives the rows it
        // rebuilds.
        if (mVoteStatus != 0 || bean.getIsEnd() == 1) {
            for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
                VoteDetailViewLayout viewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
                viewLayout.setMode(2);
            }
        } else {
            for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
                VoteDetailViewLayout viewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
                viewLayout.setMode(1);
            }
        }

        //是否显示添加观点
        checkShowAddView();

        // Voter and signature results are requested after mTotalCount is computed, because
        // finishResultUserInfo passes that total to the user adapter.
        mPresenter.getVoteResult();

        // Results are shown for every status except 0. This applies the same rule as the branches
        // above once more.
        if (mVoteStatus == 0) {
            //未投票 显示投票按钮
            mHolder.llResult.setVisibility(View.GONE);
        } else {
            mHolder.llResult.setVisibility(View.VISIBLE);
        }

        // An ended vote overrides the status layout: the flag is disabled, voting and adding
        // options are hidden, and results are shown.
        if (bean.getIsEnd() == 1) {
            //投票结束
            mHolder.tvFlag.setEnabled(false);
            mHolder.tvFlag.setText("投票结束");
            mHolder.tvFlag.setTextColor(Color.parseColor("#FFFFFF"));
            mHolder.llVote.setVisibility(View.GONE);
            mHolder.tvAddView.setVisibility(View.GONE);
            mHolder.llResult.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvFlag.setEnabled(true);
            mHolder.tvFlag.setTextColor(Color.parseColor("#7867FF"));

            //最多15个观点
            if (mHolder.llVoteViews.getChildCount() >= 15) {
                mHolder.tvAddView.setVisibility(View.GONE);
            } else if (mCanAddView && (mVoteStatus == 0 || mVoteStatus == 2) && mHolder.llVoteViews.getChildCount() < 15) {
                mHolder.tvAddView.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvAddView.setVisibility(View.GONE);
            }
        }

        // For an ended vote the bar that was hidden above is shown again, now holding a disabled
        // button with the ended label.
        if (bean.getIsEnd() == 1 ) {
            mHolder.llVote.setVisibility(View.VISIBLE);
            mHolder.tvVote.setText("投票已结束");
            mHolder.tvVote.setEnabled(false);
        }
    }

    /**
     * Called at the end of finishDetail, where the end-state and 15-option checks that follow
     * supersede its result, and from hideMsgUI, where only an ended vote hides the button again.
     */
    private void checkShowAddView() {
        // This line's result is always replaced by the next one, so the permission flag together
        // with mVoteStatus == 0 decides visibility here.
        mHolder.tvAddView.setVisibility(mCanAddView ? View.VISIBLE : View.GONE);
        mHolder.tvAddView.setVisibility(mCanAddView && mVoteStatus == 0  ? View.VISIBLE: View.GONE);
    }

    /**
     * 初始化创建者信息
     */
    private void setCreatorInfo(RealNameVoteDetailBean.InitiatorBean bean) {
        //头像
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), mHolder.ivManagerIcon);
        //用户等级
        CommUserLevelUtils.getInstance().init(mHolder.ivManagerLevel, bean.getGrade());
        //用户昵称
        mHolder.tvManagerName.setText(bean.getNickName());
        // The floor text is shown under the initiator's nickname.
        mHolder.tvManagerBuildNO.setText(bean.getFloor());

        // Reads mBean rather than the parameter, so finishDetail must assign mBean before it calls
        // this method.
        mHolder.tvCreateTime.setText(DateFormatUtil.getDateFormat("MM-dd HH:mm", mBean.getCreateTime()));
        //关注状态
        mAttentionStatus = bean.getAttentionStatus();
        // The follow state is stored before rendering so that setWithManagerStatus can decide
        // between following and unfollowing.
        setStatusView(mAttentionStatus);

        // The creator cannot follow themselves or use the collect and report menu, so both
        // controls are hidden.
        if (isCreator) {
            mHolder.tvStatus.setVisibility(View.GONE);
            mHolder.viewMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关注状态
     */
    private void setStatusView(int attentionStatus) {
        // Status 1 renders as followed, 2 as mutual follow, and any other value, including the
        // initial -1, renders the follow button.
        if (attentionStatus == 1) {
            mHolder.tvStatus.setText("已关注");
            mHolder.tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
            mHolder.tvStatus.setBackgroundColor(Color.TRANSPARENT);
        } else if(attentionStatus == 2) {
            mHolder.tvStatus.setText("相互关注");
            mHolder.tvStatus.setBackgroundColor(Color.TRANSPARENT);
            mHolder.tvStatus.setTextColor(mHolder.tvStatus.getContext().getResources().getColor(R.color.color_ff8900));
        } else {
            mHolder.tvStatus.setText("关注TA");
            mHolder.tvStatus.setTextColor(mHolder.tvStatus.getContext().getResources().getColor(R.color.color_ff8900));
            mHolder.tvStatus.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
        }
    }

    @Override
    public void finishAllUser(List<RealNameVoteResultUserBean.VoteUsersBean> voteUsers) {
        //已投票人数
    }

    /**
     * Called after a comment is posted. The input is cleared and a local entry is appended to the
     * comment list without reloading the detail.
     */
    @Override
    public void finishMsg(String id, String content) {
        mHolder.edtMsg.setText("");
        ToastUtil.showToast("发表成功");

        // The entry is built from the cached "im_user" JSON. Its name field holds a second JSON
        // object, parsed into the nested ParamsBean for the nickname and building. If nothing is
        // cached, no entry is appended.
        String userInfo = SpUtils.getString(BaseApplication.getInstance(), "im_user", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo userInfo1 = GsonUtils.parserJsonToObject(userInfo, UserInfo.class);
            ParamsBean paramsBean = GsonUtils.parserJsonToObject(userInfo1.name, ParamsBean.class);

            RealNameVoteDetailBean.ExtsBean bean = new RealNameVoteDetailBean.ExtsBean();
            bean.setAvatarUri(userInfo1.portraitUri);
            bean.setFloor(paramsBean.building);
            // The timestamp is the device's current time, not a time from the server.
            bean.setExtTime(System.currentTimeMillis());
            bean.setNickName(paramsBean.userName);
            bean.setExtUserId(userInfo1.id);
            bean.setExtContent(content);
            ((MsgAdapter) mHolder.recyclerViewMsg.getAdapter()).addData(bean);
        }
    }

    /**
     * Pads the voter list and changes the bean's own list in place. Example: 1 voter gives 4 - 1 =
     * 3 blank entries, making 4, and one more blank entry makes 5. With 6 voters no padding is
     * added but the trailing blank entry still is, making 7.
     */
    @Override
    public void finishResultUserInfo(RealNameVoteResultUserBean bean) {
        List<RealNameVoteResultUserBean.VoteUsersBean> list = new ArrayList<>();
        if (!bean.getVoteUsers().isEmpty()) {
            for (int i = 0; i < 4; i++) {
                list.add(new RealNameVoteResultUserBean.VoteUsersBean());
            }

            int i = 4 - bean.getVoteUsers().size();
            if (i > 0) {
                bean.getVoteUsers().addAll(list.subList(0, i));
            }
            //添加空的组件
            bean.getVoteUsers().add(new RealNameVoteResultUserBean.VoteUsersBean());

            mHolder.recyclerViewUsers.setVisibility(View.VISIBLE);
            // The adapter receives the intent id and the total from the latest finishDetail as a
            // string.
            mUserAdapter.setData(bean.getVoteUsers(), getIntent().getStringExtra("id"), mTotalCount + "");
        } else {
            mHolder.recyclerViewUsers.setVisibility(View.GONE);
        }


        // The signature strip is shown only when the result has at least one signature image URI.
        if (!bean.getSignNameUris().isEmpty()) {
            mSignatureAdapter.setData(bean.getSignNameUris());
            mHolder.recyclerViewNames.setVisibility(View.VISIBLE);
        } else {
            mHolder.recyclerViewNames.setVisibility(View.GONE);
        }

    }

    @Override
    public void finishVote(String id) {
        // A completed vote reloads the detail for the returned id, and finishDetail then rebuilds
        // every row and the state.
        mPresenter.getVoteInfo(id);
    }

    @Override
    public RealNameVoteDetailPresenter initPresenter() {
        return new RealNameVoteDetailPresenter();
    }

    /**
     * Every branch compares the clicked view by identity, and the chain has no else. A view
     * matches at most one holder field, so only one branch does any work.
     */
    @Override
    public void onClick(View view) {
        if (view == mHolder.viewBack) onBackPressed();
        if (view == mHolder.viewMenu) showMenuDialog();
        if (view == mHolder.tvStatus) setWithManagerStatus();
        if (view == mHolder.llMore) showMsgUI();
        // Before a new empty row is appended, the existing rows are checked. The scan stops at the
        // first blank (trimmed) text, so the duplicate check sees only the rows before it.
        // Example: "A","A","" reports a duplicate; "A","","A" collects only "A" and reports the
        // blank instead.
        if (view == mHolder.tvAddView) {
            boolean isEmpty = false;

            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
                VoteDetailViewLayout detailViewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
                if (TextUtils.isEmpty(detailViewLayout.getParamsBean().mText.trim())) {
                    isEmpty = true;
                    break;
                } else {
                    titleList.add(detailViewLayout.getParamsBean().mText);
                }
            }

            //判断是否有重复
            boolean hasDuplicate = titleList.size() != new HashSet<>(titleList).size();
            if (hasDuplicate) {
                ToastUtil.showToast("观点内容不能重复");
                return;
            }

            if (isEmpty) {
                ToastUtil.showToast("请完善添加的观点信息");
                return;
            }

            // Hard cap of 15 rows. At the cap the button hides itself instead of adding.
            if (mHolder.llVoteViews.getChildCount() >= 15) {
                mHolder.tvAddView.setVisibility(View.GONE);
                return;
            }
            //添加
            VoteDetailViewLayout.ParamsBean paramsBean = new VoteDetailViewLayout.ParamsBean();
            paramsBean.mAddView = mHolder.tvAddView;
            paramsBean.mParentView = mHolder.llVoteViews;
            // The new row has no view id. createVoteInfo uses that empty id to tell custom rows
            // from the server's options.
            paramsBean.mTotalCount = 120;

            VoteDetailViewLayout viewLayout = new VoteDetailViewLayout(this, paramsBean);
            mHolder.llVoteViews.addView(viewLayout);

            //最多15个观点
            if (mHolder.llVoteViews.getChildCount() >= 15) {
                mHolder.tvAddView.setVisibility(View.GONE);
            }
        }


        // The keyboard is closed first so that a dialog or the re-vote layout is not covered by
        // it.
        if (view == mHolder.tvVote) {
            KeyboardUtils.HideKeyboard(getWindow().getDecorView());
            // A first vote passes through the authorization dialog. Its callback reads mVoteStatus
            // when it fires, not when the dialog is created.
            if (mVoteStatus == 0) {
                CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        vote(mVoteStatus);
                    }
                });
            } else if (mVoteStatus == 2) {
                if (mHolder.tvVote.getText().equals("投票")) {
                    CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            vote(mVoteStatus);
                        }
                    });
                } else {
                    if (mCanAddView) {
                        //是否可以添加
                        mHolder.tvAddView.setVisibility(View.VISIBLE);
                    }

                    //最多15个观点
                    if (mHolder.llVoteViews.getChildCount() >= 15) {
                        mHolder.tvAddView.setVisibility(View.GONE);
                    } else {
                        mHolder.tvAddView.setVisibility(mCanAddView ? View.VISIBLE : View.GONE);
                    }


                    mHolder.llResult.setVisibility(View.GONE);
                    mHolder.llMsg.setVisibility(View.GONE);

                    mHolder.tvVote.setText("投票");

                    // Rows are rebuilt around their existing ParamsBean objects, so texts, ids and
                    // selections are kept while every row is switched to mode 1.
                    List<VoteDetailViewLayout.ParamsBean> paramsBeanList = new ArrayList<>();
                    for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
                        VoteDetailViewLayout item = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
                        paramsBeanList.add(item.getParamsBean());
                    }

                    mHolder.llVoteViews.removeAllViews();
                    for (int i = 0; i < paramsBeanList.size(); i++) {
                        VoteDetailViewLayout.ParamsBean item = paramsBeanList.get(i);

                        VoteDetailViewLayout viewLayout = new VoteDetailViewLayout(this, item);
                        viewLayout.setMode(1);
                        mHolder.llVoteViews.addView(viewLayout);
                    }
                }


            }
        }

        // The comment box is made focusable only on tap, and tvPost turns focusability off again
        // after a post.
        if (view == mHolder.edtMsg) {
            mHolder.edtMsg.setFocusable(true);
            mHolder.edtMsg.setFocusableInTouchMode(true);
            mHolder.edtMsg.requestFocus();
            KeyboardUtils.ShowKeyboard(mHolder.edtMsg);
        }

        // Leaving comment mode requires a connection; when offline the user stays in comment mode
        // with a toast.
        if (view == mHolder.tvUp) {
            if (NetUtils.isConnected(getApplicationContext())) {
                hideMsgUI();
            } else {
                ToastUtil.showToast("当前网络不可用");
            }
        }

        // An empty or whitespace-only comment is rejected before the keyboard is hidden and before
        // any network check.
        if (view == mHolder.tvPost) {
            String msg = mHolder.edtMsg.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast("评论内容不能为空");
                return;
            }
            KeyboardUtils.HideKeyboard(mHolder.edtMsg);
            mHolder.edtMsg.setFocusable(false);
            mHolder.edtMsg.setFocusableInTouchMode(false);
            mHolder.edtMsg.clearFocus();
            if (NetUtils.isConnected(getApplicationContext())) {
                mPresenter.uploadMsg(msg);
            } else {
                ToastUtil.showToast("当前网络不可用");
            }

        }

        // Opens the initiator's personal page by id. This reads mBean, so it needs a loaded
        // detail.
        if (view == mHolder.ivManagerIcon) {

            if (NetUtils.isConnected(getApplicationContext())) {
                //跳转个人中心
                CommonToPersonalIndexUtils.getInstance().go(mBean.getInitiatorInfo().getInitiatorId());
            } else {
                ToastUtil.showToast("当前网络不可用");
            }
        }
    }

    //投票类
    private static class VotePostBean {
        /**
         * Gson serializes these field names into the vote payload. A server option is sent with
         * its id and empty text, and a custom option with an empty id and its text.
         */
        String viewId = "";
        String viewText = "";
        int isChoice;
    }

    /**
     * 投票
     */
    private void vote(int status) {
        // Checks that row texts are unique before submitting. Rows with empty text are left out,
        // and unlike the add-option check nothing is trimmed here, so "A " and "A" count as
        // different.
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
            VoteDetailViewLayout viewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
            if (!TextUtils.isEmpty(viewLayout.getParamsBean().mText)) {
                titleList.add(viewLayout.getParamsBean().mText);
            }
        }
        //判断是否有重复
        boolean hasDuplicate = titleList.size() != new HashSet<>(titleList).size();
        if (hasDuplicate) {
            ToastUtil.showToast("观点内容不能重复");
            return;
        }

        // A signature is asked for only when the initiator's certification is 1, this is not a
        // re-vote (status 2) and the user is not the creator. Otherwise the vote is sent with an
        // empty signature.
        if (mBean.getInitiatorInfo().getCertification() == 1 && status != 2 && !isCreator) {
            if (mSignatureDialog == null) {
                mSignatureDialog = new SignatureDialog(this);
            }
            // The vote bar is hidden while the signature dialog is open and shown again on either
            // callback, on confirm or on cancel.
            mHolder.llVote.setVisibility(View.GONE);
            mSignatureDialog.addCallBack(new SignatureDialog.BitmapCallBack() {
                @Override
                public void onNext(String data) {
                    createVoteInfo(data);
                    mHolder.llVote.setVisibility(View.VISIBLE);
                }

                @Override
                public void cancel() {
                    mHolder.llVote.setVisibility(View.VISIBLE);
                }
            }).show();

        } else {
            createVoteInfo("");
        }
    }

    private void createVoteInfo(String bitmapBase64) {
        // Builds the payload from the rows: every custom row (empty mViewId) with its selected
        // flag, then the selected server row if there is one. Example: [v1, v2 selected, custom
        // "C"] gives [{"","C",0},{"v2","",1}].
        List<VotePostBean> postBeanList = new ArrayList<>();
        //循环遍历 找出自定义的添加到集合 自定义添加的viewId是空的
        boolean hasChecked = false;
        //记录选中的索引
        int checkedIndex = -1;
        for (int i = 0; i < mHolder.llVoteViews.getChildCount(); i++) {
            VoteDetailViewLayout viewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(i);
            if (TextUtils.isEmpty(viewLayout.getParamsBean().mViewId)) {
                VotePostBean postBean = new VotePostBean();
                postBean.viewId = "";
                postBean.viewText = viewLayout.getParamsBean().mText;
                postBean.isChoice = viewLayout.isChecked() ? 1 : 0;
                postBeanList.add(postBean);
            }
            // When several rows report being checked, the last one wins checkedIndex.
            if (viewLayout.isChecked()) {
                hasChecked = viewLayout.isChecked();
                checkedIndex = i;
            }
        }

        // Nothing is sent until at least one row is selected.
        if (!hasChecked) {
            ToastUtil.showToast("请选择观点");
            return;
        }
        VoteDetailViewLayout viewLayout = (VoteDetailViewLayout) mHolder.llVoteViews.getChildAt(checkedIndex);
        VoteDetailViewLayout.ParamsBean paramsBean = viewLayout.getParamsBean();
        // A selected custom row is already in the list from the loop, so only a selected server
        // row is added here.
        if (!TextUtils.isEmpty(paramsBean.mViewId)) {
            VotePostBean postBean = new VotePostBean();
            postBean.viewId = paramsBean.mViewId;
            postBean.viewText = "";
            postBean.isChoice = viewLayout.isChecked() ? 1 : 0;

            postBeanList.add(postBean);
        }

        String json = GsonUtils.toJsonString(postBeanList);

        String id = getIntent().getStringExtra("id");

        // A re-vote sends no signature and flag 1. A first vote sends the signature, or an empty
        // string when none was needed, with flag 0. The selected row's index is passed as well.
        mPresenter.uploadVote(id, json, mVoteStatus == 2 ? "" : bitmapBase64, mVoteStatus == 2 ? 1 : 0, checkedIndex);
    }

    /**
     * Leaves comment mode. It scrolls to the top once the scroll view has been laid out, then
     * after 100 ms collapses the description to three lines and restores the summary layout.
     */
    private void hideMsgUI() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        mHolder.scrollView.post(new Runnable() {
            @Override
            public void run() {
                mHolder.scrollView.fullScroll(View.FOCUS_UP);
                mHolder.scrollView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHolder.tvContent.setMaxLines(3);
                        mHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        mHolder.recyclerViewMsg.setVisibility(View.GONE);
                        mHolder.llMore.setVisibility(View.VISIBLE);
                        mHolder.llInfo.setVisibility(View.VISIBLE);
                        mHolder.llMsg.setVisibility(View.GONE);
                        checkShowAddView();

                        // The vote bar is rebuilt from mVoteStatus with the same three-way rule as
                        // finishDetail, because showMsgUI hid it.
                        if (mVoteStatus == 0) {
                            mHolder.llVote.setVisibility(View.VISIBLE);
                            mHolder.tvVote.setText("投票");
                            mHolder.tvVote.setEnabled(true);
                            mHolder.llResult.setVisibility(View.GONE);
                        } else if (mVoteStatus == 2) {
                            mHolder.llVote.setVisibility(View.VISIBLE);
                            mHolder.tvVote.setText("重新投票");
                            mHolder.tvVote.setEnabled(true);
                            mHolder.llResult.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.llVote.setVisibility(View.VISIBLE);
                            mHolder.tvVote.setText("已投票");
                            mHolder.tvVote.setEnabled(false);
                            mHolder.llResult.setVisibility(View.VISIBLE);
                        }

                        // An ended vote wins again: the button is disabled with the ended label,
                        // adding is hidden and results are shown.
                        if (mBean.getIsEnd() == 1) {
                            mHolder.llVote.setVisibility(View.VISIBLE);
                            mHolder.tvAddView.setVisibility(View.GONE);
                            mHolder.tvVote.setText("投票已结束");
                            mHolder.tvVote.setEnabled(false);
                            mHolder.llResult.setVisibility(View.VISIBLE);
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * Enters comment mode. The full description and comment list are shown, the input row appears,
     * and the summary, the vote bar and the results are hidden until hideMsgUI.
     */
    private void showMsgUI() {
        mHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
        mHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        mHolder.recyclerViewMsg.setVisibility(View.VISIBLE);
        mHolder.llMore.setVisibility(View.GONE);
        mHolder.llInfo.setVisibility(View.GONE);
        mHolder.llVote.setVisibility(View.GONE);
        mHolder.llMsg.setVisibility(View.VISIBLE);
        mHolder.llResult.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is released only once; after this, callbacks that reach mHolder find it null.
        if (mHolder != null) {
            mHolder.onDestroy();
            mHolder = null;
        }
    }

    /**
     * 关注 取消关注
     */
    private void setWithManagerStatus() {
        // Status 1 or 2 counts as followed, so the same presenter call runs behind a
        // CancelFocusDialog confirmation. Any other status calls it directly to follow. The new
        // status comes back through showWithManagerStatus.
        if (mAttentionStatus == 1 || mAttentionStatus == 2) {//已关注取消关注操作
            CancelFocusDialog cancelFocusDialog = new CancelFocusDialog();
            cancelFocusDialog
                    .setContext(this)
                    .setUserName(mBean.getInitiatorInfo().getNickName())
                    .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                        @Override
                        public void next() {
                            if (NetUtils.isConnected(getApplicationContext())) {
                                mPresenter.updateWithManagerStatus(mBean.getInitiatorInfo().getInitiatorId());
                            } else {
                                ToastUtil.showToast("当前网络不可用");
                            }
                        }
                    });
        } else {//关注操作
            if (NetUtils.isConnected(getApplicationContext())) {
                mPresenter.updateWithManagerStatus(mBean.getInitiatorInfo().getInitiatorId());
            } else {
                ToastUtil.showToast("当前网络不可用");
            }
        }
    }

    /**
     * On success the returned status replaces the local one and redraws the button; on failure the
     * message is shown and the old state stays.
     */
    @Override
    public void showWithManagerStatus(boolean isSuccess, String message, int attentionStatus) {
        if (isSuccess) {
            mAttentionStatus = attentionStatus;
            setStatusView(mAttentionStatus);
        } else {
            showError(message);
        }
    }

    /**
     * 显示底部弹窗
     */
    private void showMenuDialog() {
        // isCreator and mId are meaningful only after a detail has loaded, so the menu stays
        // closed before then.
        if (mBean == null) {
            return;
        }
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // Collect and report are offered only to non-creators, and the creator also never sees the
        // menu button.
        if (!isCreator) {
            builder.addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    CollectUtils.getInstance().addMyCollect(6, mId);
                }
            });
        }

        if (!isCreator) {
            builder.addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 507);
                    postcard.withString("anyId", mId);
                    postcard.navigation();
                }
            });
        }

        builder.create().show();
    }

    /**
     * Gson target for the cached "im_user" JSON; its fields are filled by reflection.
     */
    private static class UserInfo {
        private String id;
        private String portraitUri;
        private String name;
    }

    /**
     * Gson target for the JSON inside UserInfo.name. It is separate from
     * VoteDetailViewLayout.ParamsBean, which describes an option row.
     */
    private static class ParamsBean {
        private String userName;//用户姓名
        private String neighborhoodId;
        private String building;//楼栋
    }
}
