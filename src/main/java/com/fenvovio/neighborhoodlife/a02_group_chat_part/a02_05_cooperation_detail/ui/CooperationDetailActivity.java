/*
 * Detail screen for one cooperation post. It reads the cooperationId extra, asks the presenter for
 * the detail, and fills the title, content, poster info, image grid and follow button when
 * finishDetail arrives. mBean holds the loaded detail and stays null until then, so the menu,
 * avatar, follow and chat handlers return early before it arrives. isManager compares the stored
 * userId with the initiator; it decides which menu options appear and hides the follow controls on
 * one's own post. mAttentionStatus tracks the follow state between taps and is updated by
 * showNewStatus.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SingleNotificationChatUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.adapter.ImageAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.mvp.CooperationDetailContract;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.mvp.CooperationDetailPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

public class CooperationDetailActivity extends BaseMvpActivity<CooperationDetailPresenter>
        implements CooperationDetailContract.CooperationDetailView, View.OnClickListener {

    private TitleBarView toolBar;
    private TextView tvTitle;
    private TextView tvManagerName;
    private TextView tvStatus;
    private TextView tvContent;
    private TextView tvCreateTime;
    private RoundImageView ivICon;
    private TextView tvChat;
    private TextView tvBuildNO;

    private RecyclerView recyclerView;

    /**
     * These start hidden in initViews and are shown by finishDetail or finishDetailError.
     */
    private View appBar, emptyView, contentView;

    /**
     * False until finishDetail runs; true when the saved userId equals the initiator id.
     */
    private boolean isManager;

    /**
     * Set only when the network check in initViews passes; otherwise it stays null.
     */
    private String mId;

    private CooperateDetailBean mBean;

    /**
     * 1 and 2 count as followed and make the next tap ask for confirmation; any other value shows
     * the plain follow button.
     */
    private int mAttentionStatus;


    @Override
    public CooperationDetailPresenter initPresenter() {
        return new CooperationDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_cooperation_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        tvTitle = findViewById(R.id.tv_title);
        tvManagerName = findViewById(R.id.tv_manager_name);
        tvBuildNO = findViewById(R.id.tv_manager_build_no);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvStatus = findViewById(R.id.tv_status);
        tvContent = findViewById(R.id.tv_content);
        ivICon = findViewById(R.id.iv_manager_icon);
        tvChat = findViewById(R.id.tv_chat);
        recyclerView = findViewById(R.id.recyclerView);
        appBar = findViewById(R.id.appBar);
        emptyView = findViewById(R.id.ll_empty);
        contentView = findViewById(R.id.nestScrollView);

        // All three containers stay hidden until a detail or an error arrives, so no half-filled
        // screen shows while loading.
        appBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        tvStatus.setOnClickListener(this);
        tvChat.setOnClickListener(this);

        initToolBar();

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap under each image, e.g. 30 px at density 3.0, with no side
                // spacing.
                int t = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                outRect.bottom = t;
            }
        });

        // Without a network connection only the error is shown, no request goes out, and mId stays
        // null.
        if (!NetUtils.isConnected(getApplicationContext())) {
            showError("当前网络不可用");
        } else {
            mId = getIntent().getStringExtra("cooperationId");
            mPresenter.getCooperationDetail(mId);
        }

        ivICon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                CommonToPersonalIndexUtils.getInstance().go(mBean.getInitiatorId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reloads the detail, using the same intent extra as the
        // first load.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.getCooperationDetail(getIntent().getStringExtra("cooperationId"));
        }
    }

    private void initToolBar() {
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CooperationDetailActivity.this.onBackPressed();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog();
            }
        }).setStatusAlpha(102);
    }

    private void menuDialog() {
        // The menu waits for the detail because sharing reads mBean fields and isManager is only
        // set by finishDetail.
        if (mBean == null) {
            return;
        }
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // Only users other than the initiator can add the post to their collection.
        if (!isManager) {
            builder.addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    CollectUtils.getInstance().addMyCollect(5, mId);
                }
            });
        }
        builder.addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                NeighborhoodCooperationMessageContent message = new NeighborhoodCooperationMessageContent();
                message.setId(mId);
                message.setDes(mBean.getContent());
                message.setTitle(mBean.getCooperateTitle());
                message.setFromTargetName(mBean.getNickName());

                LocalShare share = new LocalShare();
                share.setDes(mBean.getCooperateTitle());
                share.setResImage(true);
                share.setImageIdRes(R.drawable.imlibrary_message_cooperation_icon);
                share.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION);
                share.setMessageContent(message);

                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(true);
                platformShare.setPlatformImageRes(R.drawable.imlibrary_message_cooperation_icon);
                platformShare.setPlatformText(mBean.getContent());
                platformShare.setPlatformUrlDes(mBean.getContent());
                platformShare.setPlatformUrlTitle(mBean.getCooperateTitle());
                // The share link uses type 109, with the cooperation id both as the object id and
                // as a cooperationId parameter.
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                        .setType(109)
                        .setObjId(mId)
                        .put("cooperationId", mId)
                        .builder());

                ShareViewDialog dialog = new ShareViewDialog();
                dialog.setLocalShare(share);
                dialog.setPlatformShare(platformShare);
                dialog.show(CooperationDetailActivity.this);
            }
        });
        // The initiator gets delete with a confirmation dialog; everyone else gets report, which
        // opens the complaint page through ARouter with the post id.
        if (isManager) {
            builder.addOption("删除", Color.parseColor("#FF4343"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                    } else {
                        IMDialog.init(CooperationDetailActivity.this).setTitle("提示")
                                .setMessage("确认要删除该合作吗？")
                                .addListener(new IMDialog.Listener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // The id comes from the intent extra, the same value
                                            // mId holds once the detail has loaded.
                                            mPresenter.delete(getIntent().getStringExtra("cooperationId"));
                                        }
                                        // The dialog closes whether or not deletion was confirmed.
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            });
        } else {
            builder.addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 503);
                    postcard.withString("anyId", mId);
                    postcard.navigation();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Maps the status to a label and style: 1 gives grey "已关注" with no background; 2 gives orange
     * "相互关注" with no background; any other value gives orange "关注TA" on the button drawable.
     */
    private void setStatusView(int status) {
        if (status == 1) {
            tvStatus.setText("已关注");
            tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (status == 2) {
                tvStatus.setText("相互关注");
                tvStatus.setBackgroundColor(Color.TRANSPARENT);
            } else {
                tvStatus.setText("关注TA");
                tvStatus.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
            }
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_ff8900));
        }
    }

    @Override
    public void delFinish() {
        ToastUtil.showToast("删除合作成功！");
        // Leaves the screen once the server confirms the deletion.
        onBackPressed();
    }

    @Override
    public void finishDetail(CooperateDetailBean bean) {
        // Storing mBean first unlocks the menu, avatar, follow and chat handlers.
        mBean = bean;
        tvTitle.setText(bean.getCooperateTitle());

        tvContent.setText(bean.getContent());

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), ivICon);

        tvManagerName.setText(bean.getNickName());

        CommUserLevelUtils.getInstance().init((ImageView) findViewById(R.id.iv_level), bean.getGrade());

        tvBuildNO.setText(bean.getFloor());

        // The time is shown as month, day, hour and minute, with no year.
        String tc = DateFormatUtil.getDateFormat("MM-dd HH:mm", bean.getCreateTime());
        tvCreateTime.setText(tc);

        mAttentionStatus = bean.getAttentionStatus();
        setStatusView(mAttentionStatus);

        // A new adapter replaces the old image list on each load. ImageAdapter copies getImages,
        // so a null list would throw there.
        recyclerView.setAdapter(new ImageAdapter(bean.getImages()));

        String uId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");

        // uId defaults to an empty string when nothing is stored, so the equals call cannot hit a
        // null receiver.
        isManager = uId.equals(bean.getInitiatorId());

        // On their own post the initiator sees neither the follow button nor appBar.
        if (isManager) {
            appBar.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        } else {
            appBar.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
        }

        // Content becomes visible only after every field above is filled.
        contentView.setVisibility(View.VISIBLE);

    }

    @Override
    public void finishDetailError(String m) {
        // The error layout hides the right menu action and clears the title, since there is no
        // post to act on.
        toolBar.setRightVisible(false);
        toolBar.setTitleMainText("");
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == tvStatus) {

            if (mBean != null) {
                // While following (1 or 2), CancelFocusDialog asks for confirmation first;
                // otherwise the request goes out at once. The same updateStatus request is sent
                // either way, and showNewStatus applies whatever status the server returns.
                if (mAttentionStatus == 1 || mAttentionStatus == 2) {
                    new CancelFocusDialog().setContext(this)
                            .setUserName(mBean.getNickName())
                            .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                                @Override
                                public void next() {
                                    if (!NetUtils.isConnected(getApplicationContext())) {
                                        ToastUtil.showToast("当前网络不可用");
                                    } else {
                                        mPresenter.updateStatus(mBean.getInitiatorId());
                                    }
                                }
                            });
                } else {
                    if (!NetUtils.isConnected(getApplicationContext())) {
                        ToastUtil.showToast("当前网络不可用");
                    } else {
                        mPresenter.updateStatus(mBean.getInitiatorId());
                    }
                }
            }

        }

        if (v == tvChat) {
            if (mBean != null) {
                // Chat starts only when AuthorizedDialogUtils calls toCall.
                AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        chat();
                    }
                });
            }
        }
    }

    private void chat() {
        // This check runs again here because toCall can fire later than the tap.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (mBean == null) {
            return;
        }
        //发送私信提示
        SingleNotificationChatUtils.getInstance().talkInform(mBean.getInitiatorId(), mId, 4);
        // A private message carrying the post id, title and content is built for the initiator.
        NeighborhoodCooperationMessageContent message = new NeighborhoodCooperationMessageContent();
        message.setTargetId(mBean.getInitiatorId());
        message.setType(IDevoteMessageContent.Type.PRIVATE);
        message.setId(mId);
        message.setDes(mBean.getContent());
        message.setTitle(mBean.getCooperateTitle());

        // The success callback does nothing. On failure any open dialog is closed and a toast
        // tells the user.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION, message, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String reason) {
                finishDialog();
                ToastUtil.showToast("启动聊天失败啦。。。");
            }
        });
        // The chat screen is started right after sendMessage returns, not from its success
        // callback.
        IMClient.cooperation().start(mBean.getInitiatorId(), mBean.getNickName());
    }

    @Override
    public void showNewStatus(int status) {
        // Keeping mAttentionStatus in step decides whether the next tap asks for confirmation or
        // sends at once.
        mAttentionStatus = status;
        setStatusView(status);
    }
}
