/*
 * Shows one neighborhood help request with its images, its publisher and its respondents,
 * reloading it by the "helpId" intent extra through the presenter each time the screen resumes.
 * The header and footer views are inflated here and handed to InvitedAdapter, so backOriginalData
 * fills widgets that scroll as part of the respondent list. rewardBean, stored only by
 * backOriginalData, is the shared state that the click handlers, the menu and chat read. isMyself,
 * worked out on each load, picks between owner actions (edit, delete) and visitor actions
 * (collect, report, follow, respond). Presenter callbacks then update the screen: a response shows
 * a toast and opens chat, a delete closes the screen, a follow refreshes the button, and back1005
 * shows the deleted-content state.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.adapter.ImageAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.adapter.InvitedAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean.RewardBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.mvp.RewardDetailsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.mvp.RewardDetailsPresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves the bottom respond bar, the header follow button and the header avatar,
 * told apart by view id.
 */
public class RewardDetailsActivity extends BaseMvpActivity<RewardDetailsPresenter> implements RewardDetailsContract.MVPView, View.OnClickListener {
    private TitleBarView titleBar;
    private TextView tvTitle, tvDis, tvNickName, tvBuildingNO, tvTime, tvInvitedNum;

    /***
     * 图片RecyclerView
     */
    private RecyclerView recImages;
    private ImageAdapter imageAdapter;
    /***
     * 应邀者RecyclerView
     */
    private RecyclerView recInvited;
    private InvitedAdapter invitedAdapter;
    private View headerView, footerView;

    private RoundedImageView imgHeader;
    private ImageView imgLevel;
    private TextView tvNoData;
    private TextView btnAttentionState;
    private LinearLayout llBottomBtn;
    private TextView btnBottomBtn;
    /**
     * Read from the intent in initData and used as the request id for loading, responding,
     * deleting, collecting, reporting and the chat message.
     */
    private String helpId;
    /**
     * Stays false until the first load completes, so a menu opened before then offers the visitor
     * options.
     */
    private boolean isMyself = false;
    /**
     * Null until backOriginalData runs; handlers that read it either check for null or can only be
     * reached after a load.
     */
    private RewardBean rewardBean;
    private View emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_21_reward_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recInvited = findViewById(R.id.recInvited);
        llBottomBtn = findViewById(R.id.llBottomBtn);
        btnBottomBtn = findViewById(R.id.btnBottomBtn);
        emptyLayout = findViewById(R.id.empty_layout);
        // The listener is set on the container rather than btnBottomBtn, and backOriginalData
        // toggles the container's clickability to block repeat responses.
        llBottomBtn.setOnClickListener(this);


        // Runs after the findViewById calls because it uses titleBar and recInvited.
        initData();
    }

    @Override
    public RewardDetailsPresenter initPresenter() {
        return new RewardDetailsPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the edit screen or a chat shows fresh
        // data; helpId is already set by initData at this point.
        mPresenter.getOriginalData(helpId);
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged to every presenter call.
        helpId = getIntent().getStringExtra("helpId");

        //初始化标题栏
        initTitleBar();
        // 初始化应邀者信息
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recInvited.setLayoutManager(manager);
        // Inflated against recInvited with attachToRoot false so they get the list's layout params
        // without being added to it; the adapter places them.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_activity_a03_21_reward_details_header, recInvited, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_activity_a03_21_reward_details_footer, recInvited, false);
        // The footer's text view shows the empty-list message that backOriginalData sets.
        tvNoData = footerView.findViewById(R.id.tvNoData);

        // 初始化悬赏头部信息
        initHeaderView();

        // headerView must already be inflated and wired by initHeaderView, because the adapter
        // takes the same instances.
        invitedAdapter = new InvitedAdapter(this, headerView, footerView);
        recInvited.setAdapter(invitedAdapter);
        // The handler reads rewardBean.joinList at tap time, using the adapter's position directly
        // as the index into that list.
        invitedAdapter.setOnItemBtnClickListener(new InvitedAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int position) {
                if (view.getId() == R.id.btnAttentionState) {
                    // Chat opens only from the authorization callback, so nothing happens unless
                    // that check lets it through.
                    AuthorizedDialogUtils.getInstance().unauthorizedMDialog(RewardDetailsActivity.this, new AuthorizedDialogUtils.CallBack() {
                        @Override
                        public void toCall() {
                            // 聊天
                            IMClient.neighborGoods().start(rewardBean.joinList.get(position).userId, rewardBean.joinList.get(position).nickName);
                        }
                    });
                }
            }
        });
    }

    /***
     * 初始化悬赏头部信息
     */
    private void initHeaderView() {
        tvTitle = headerView.findViewById(R.id.tvTitle);
        tvDis = headerView.findViewById(R.id.tvDis);
        recImages = headerView.findViewById(R.id.recImages);

        imgHeader = headerView.findViewById(R.id.imgHeader);
        imgLevel = headerView.findViewById(R.id.imgLevel);
        tvNickName = headerView.findViewById(R.id.tvNickName);
        tvBuildingNO = headerView.findViewById(R.id.tvBuildingNO);
        tvTime = headerView.findViewById(R.id.tvTime);
        btnAttentionState = headerView.findViewById(R.id.btnAttentionState);
        tvInvitedNum = headerView.findViewById(R.id.tvInvitedNum);
        btnAttentionState.setOnClickListener(this);

        imgHeader.setOnClickListener(this);

        //GridRecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
        recImages.setLayoutManager(gridLayoutManager);
        recImages.addItemDecoration(itemDecoration);
        imageAdapter = new ImageAdapter(this);
        recImages.setAdapter(imageAdapter);

        imageAdapter.setOnItemBtnClickListener(new ImageAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int position) {
                // Turns each stored relative path into a full URL; for example, picList
                // ["a.jpg","b.jpg"] becomes SERVER_RESOURCE_URL+"a.jpg" and
                // SERVER_RESOURCE_URL+"b.jpg", and the tapped position tells the zoom screen which
                // image to open on.
                ArrayList<String> imgs = new ArrayList<>();
                for (String imgUrl : rewardBean.picList) {
                    imgs.add(AppConfig.SERVER_RESOURCE_URL + imgUrl);
                }

                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", imgs);
                postcard.withInt("position", position);
                postcard.navigation();
            }
        });
    }

    private void initTitleBar() {
        // The layout may lack a title bar, in which case no title bar listeners are set.
        if (titleBar == null)
            return;

        // Only when the mode type is zero or negative is the status area given alpha 0x66, which
        // is 102 of 255.
        if (titleBar.getStatusBarModeType() <= 0)
            titleBar.setStatusAlpha(0x66);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title text opens the action menu.
                openBottomDialog();
            }
        });
    }

    private void openBottomDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);

        // isMyself holds its value from the last load, so the options match the last loaded
        // publisher.
        if (isMyself) {
            builder.addOption("编辑", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Editing passes helpId as "rewardId"; when the user comes back, onResume
                    // reloads the edited data.
                    Postcard postcard = ARouter.getInstance().build("/a03/19/ReleaseRewardActivity");
                    postcard.withString("rewardId", helpId);
                    postcard.navigation();
                }
            }).addOption("删除", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Deleting first asks for confirmation; the request goes out only from
                    // openConfirmDialogDel.
                    openConfirmDialogDel("是否删除此求助?");
                }
            });

        } else {
            builder.addOption("收藏", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    mPresenter.addMyCollect("7", helpId);
                }
            }).addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {

                    // Reports go to the shared complaint screen with a fixed source code and this
                    // request's id.
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 505);
                    postcard.withString("anyId", helpId);
                    postcard.navigation();
                }
            });

        }
        BottomDialog bottomDialog = builder.create();
        bottomDialog.show();

    }

    /***
     * 打开取消关注提示
     */
    private void openConfirmDialog(String message, String userId) {
        CommomDialog dialog = new CommomDialog(this, 0, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Confirming calls the same follow request used to follow; the new state comes
                    // back through backFollow. dismiss is called here only when the user confirms.
                    mPresenter.follow(userId);
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("取消关注");
        dialog.show();
    }

    /***
     * 打开删除提示
     */
    private void openConfirmDialogDel(String message) {
        CommomDialog dialog = new CommomDialog(this, 0, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // On success the presenter calls backDelReward, which closes this screen.
                    mPresenter.delReward(helpId);
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("删除求助");
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llBottomBtn) {// 应答
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(RewardDetailsActivity.this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    // Responding is sent only from the authorization callback; success comes back
                    // as backAtInvitation.
                    mPresenter.atInvitation(helpId);
                }
            });
        } else if (id == R.id.btnAttentionState) {// 关注
            // rewardBean is null until the first load returns. The header button and avatar
            // already have listeners from initHeaderView, so a tap before then is ignored.
            if (rewardBean == null) return;
            String nickName = rewardBean.nickName;
            String userId = rewardBean.userId;
            // focusType 0 means not followed, so following happens at once; 1 or 2 first shows an
            // unfollow prompt that makes the same follow call after confirmation.
            if (rewardBean.focusType == 0) {
                mPresenter.follow(userId);
            } else {
                openConfirmDialog("您确定要取消对“" + nickName + "”的关注吗？", userId);
            }

        } else if (id == R.id.imgHeader && rewardBean != null) {
            CommonToPersonalIndexUtils.getInstance().go(rewardBean.userId);
        }
    }

    /***
     * 关注状态
     */
    private void followState(int focusType) {
        // Only the values 0, 1 and 2 change the button; any other value leaves its previous text
        // and style as they were.
        if (focusType == 0) {// 无关注
            btnAttentionState.setText("关注TA");
            btnAttentionState.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnAttentionState.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_ff8900_r2);
        } else if (focusType == 1) {// 已关注
            btnAttentionState.setText("已关注");
            btnAttentionState.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnAttentionState.setBackgroundResource(R.color.white);
        } else if (focusType == 2) {// 相互关注
            btnAttentionState.setText("相互关注");
            btnAttentionState.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnAttentionState.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void backOriginalData(RewardBean rewardBean) {
        // Stored first so that the click handlers, the menu and chat see the newly loaded data.
        this.rewardBean = rewardBean;
        tvTitle.setText("我想找" + rewardBean.title);
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + rewardBean.avatarUri, imgHeader);
        tvNickName.setText(rewardBean.nickName);
        tvBuildingNO.setText(rewardBean.building);
        // createTime is a string holding epoch time; Long.valueOf throws NumberFormatException if
        // it is null or not a number.
        tvTime.setText(DateFormatUtil.parse(Long.valueOf(rewardBean.createTime)));

        // Compares the stored "userId" preference with the publisher's id; for example, a stored
        // "42" and a publisher "42" mark the post as the viewer's own.
        isMyself = SpUtils.getString(this, "userId", "").equals(rewardBean.userId);

        if (isMyself) {
            // On the viewer's own post, the respond bar and follow button are hidden and
            // followState is not called.
            llBottomBtn.setVisibility(View.GONE);
            btnAttentionState.setVisibility(View.GONE);
        } else {
            llBottomBtn.setVisibility(View.VISIBLE);

            // isReceive 0 enables responding; any other value disables both the container's clicks
            // and the button and shows the already-responded text.
            if (rewardBean.isReceive == 0) {
                btnBottomBtn.setEnabled(true);
                llBottomBtn.setClickable(true);
                btnBottomBtn.setText("应邀并联系TA");
            } else {
                llBottomBtn.setClickable(false);
                btnBottomBtn.setEnabled(false);
                btnBottomBtn.setText("已应邀");
            }
            followState(rewardBean.focusType);
        }


        tvDis.setText(rewardBean.helpText);
        // The count is the joinList size, so three entries show "应邀者(3)"; when it is empty the
        // footer shows the grey no-respondents text, otherwise its text is cleared.
        tvInvitedNum.setText("应邀者(" + rewardBean.joinList.size() + ")");
        if (rewardBean.joinList.size() <= 0) {
            tvNoData.setText("暂无应邀者");
            tvNoData.setTextColor(Color.parseColor("#999999"));
        } else
            tvNoData.setText("");
        // Both adapters receive the lists from this load, so a reload on resume replaces the
        // images and respondents.
        imageAdapter.setDatas(rewardBean.picList);
        invitedAdapter.setData(rewardBean.joinList);
        imgLevel.setImageResource(ConvertHelper.getLevelRes(0, rewardBean.rank));
    }

    /***
     * 应答悬赏成功
     */
    @Override
    public void backAtInvitation() {
        // The success toast shows first, then chat opens with the publisher.
        toast(R.layout.neighborhoodlife_a03_09_invited_succeed_toast, Gravity.CENTER);
        chat();
    }

    /***
     * 聊天
     */
    private void chat() {
        // Without a network connection the user gets a toast and no message is sent.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // Guards the reads of rewardBean below.
        if (rewardBean == null) return;

        // Builds a private card message to the publisher carrying helpId, the description and the
        // same "我想找" title shown in the header.
        NeighborhoodHelpEachOtherMessageContent messageContent = new NeighborhoodHelpEachOtherMessageContent();
        messageContent.setTargetId(rewardBean.userId);
        messageContent.setType(IDevoteMessageContent.Type.PRIVATE);
        messageContent.setId(helpId);
        messageContent.setDes(rewardBean.helpText);
        messageContent.setTitle("我想找" + rewardBean.title);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER, messageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String errMsg) {
                // On send failure any open dialog is closed and an error toast shown.
                finishDialog();
                ToastUtil.showToast("启动聊天失败啦。。。");
            }
        });

        // The chat screen is opened right after sendMessage returns, not from the next() callback.
        IMClient.reward().start(rewardBean.userId, rewardBean.nickName);
    }

    /***
     * 删除求助成功
     */
    @Override
    public void backDelReward() {
        finish();
    }

    /***
     * 打开Toast
     */
    private void toast(@LayoutRes int layoutId, int gravity) {
        // A long, centred toast whose whole content is the given layout.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        View toastView = View.inflate(this, layoutId, null);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void backFollow(JSONObject jsonObject) {

        try {
            // The server's attentionStatus replaces focusType, so the button and the next tap
            // follow the server's state; a missing key throws JSONException, which is caught and
            // leaves the state unchanged.
            int attentionStatus = jsonObject.getInt("attentionStatus");
            rewardBean.focusType = attentionStatus;
            followState(rewardBean.focusType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backAddMyCollect() {
        ToastUtil.showToast("收藏成功");
    }


    @Override
    public void back1005() {
        // Shown when the presenter reports the content as deleted; the empty layout shows the
        // deleted-by-publisher message.
        emptyLayout.setVisibility(View.VISIBLE);

        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyLayout);
        emptyViewHolder.setDelViewRes(R.drawable.common_ic_del).setTitle("该内容已被发布者删除");

        titleBar.setTitleMainText("");
        // Hiding the right title text removes the way into the action menu, so no edit, delete,
        // collect or report is offered for deleted content.
        titleBar.getTextView(Gravity.END).setVisibility(View.GONE);
    }
}
