/*
 * Shows one neighborhood skill in detail and lets the viewer chat with its owner, follow or
 * unfollow them, share the skill and, for the owner, edit it. initViews finds the views and calls
 * initData, which reads the "skillId" extra, sets up the title bar and puts an inflated header
 * view at the top of the recAlso list through AlsoAdapter. Each onResume asks the presenter for
 * the skill, and its callbacks (backOriginalData, backFollow, backHandleSkill) fill the header and
 * store skillBean. The click handlers read skillBean and isMyself, so they act on whatever data
 * arrived last.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SingleNotificationChatUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.chat_room.SkillPrivateChatRoom;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.SkillSharingMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.adapter.AlsoAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.adapter.ImageAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.mvp.SkillDetailsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.mvp.SkillDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：技能详情
 */
public class SkillDetailsActivity extends BaseMvpActivity<SkillDetailsPresenter> implements SkillDetailsContract.MVPView ,View.OnClickListener{
    /**
     * 标题导航
     */
    private TitleBarView titleBar;

    /**
     * List whose adapter holds the inflated header view followed by the entries of
     * skillBean.seeList.
     */
    private RecyclerView recAlso;

    //底部操作按钮
    private LinearLayout llBottomBtn;
    /**
     * Follow button; it sits inside headerView, so it is looked up in initHeaderView, not in
     * initViews.
     */
    private TextView btnAttentionState;
    /**
     * 头部
     */
    private View headerView;
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvHelpNum;
    private TextView tvDis;
    private RecyclerView recImages;
    private ImageAdapter imageAdapter;
    private RoundedImageView imgHeader;
    private ImageView imgLevel;
    private TextView tvNickName;
    private TextView tvBuildingNO;
    private TextView tvTime;

    private AlsoAdapter alsoAdapter;

    /**
     * Read from the intent in initData and used by the presenter calls, chat, sharing and edit; an
     * item click in the list overwrites it just before opening another details screen.
     */
    private String skillId;
    /**
     * Null until the first backOriginalData call, then replaced on every resume; handlers that can
     * run earlier check it for null first.
     */
    private SkillBean skillBean;

    /**
     * Set in backOriginalData by comparing the stored user id with the skill owner; it hides the
     * chat bar and follow button and adds the "编辑" option to the bottom dialog.
     */
    private boolean isMyself = false;

    /**
     * 打开聊天
     */
    private void chat() {
        // Checks the network first so no message or chat room is started while offline.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // The data may not have arrived yet, because the request is only made in onResume.
        if(skillBean == null){
            return;
        }
        // Notifies the chat helper with the owner id, the skill id and the constant 3 before the
        // message is built.
        SingleNotificationChatUtils.getInstance().talkInform(skillBean.userId,skillId,3);
        //【启动聊天】构造消息数据
        IDevoteMessageContent content = new SkillSharingMessageContent();
        content.setTargetId(skillBean.userId);
        content.setType(IDevoteMessageContent.Type.PRIVATE);
        SkillSharingMessageContent skillSharingMessageContent = (SkillSharingMessageContent) content;
        skillSharingMessageContent.setId(skillId);
        skillSharingMessageContent.setDes(skillBean.text);
        skillSharingMessageContent.setTitle(skillBean.name);
        // Server image paths are relative; every URL in this screen is SERVER_RESOURCE_URL
        // followed by the path.
        skillSharingMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + skillBean.picUri);
        //【启动聊天】发送消息
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SKILL_SHARING, skillSharingMessageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String s) {
                //启动失败
                finishDialog();
                ToastUtil.showToast("启动聊天失败啦。。。");
            }
        });

        //【启动聊天】构造启动对象
        SkillPrivateChatRoom privateChatRoom = IMClient.skill();
        //【启动聊天】启动
        privateChatRoom.start(skillBean.userId,skillBean.nickName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_20_skill_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be found before initData runs, because initData uses titleBar and recAlso.
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recAlso = (RecyclerView) findViewById(R.id.recAlso);
        //底部操作按钮
        llBottomBtn = (LinearLayout) findViewById(R.id.llBottomBtn);
        // The bottom bar click goes to onClick, which asks for authorization before chat().
        llBottomBtn.setOnClickListener(this);
        initData();
    }

    @Override
    public SkillDetailsPresenter initPresenter() {
        return new SkillDetailsPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取原始数据
        mPresenter.getOriginalData(skillId);
    }

    private void initData() {
        skillId = getIntent().getStringExtra("skillId");

        initTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recAlso.setLayoutManager(layoutManager);
        // Inflated with recAlso as parent but not attached, so its layout params fit the list
        // while the adapter owns its placement.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_activity_a03_20_skill_details_header, recAlso, false);
        initHeaderView();
        alsoAdapter = new AlsoAdapter(this, headerView);
        recAlso.setAdapter(alsoAdapter);
        alsoAdapter.setOnItemBtnClickListener(new AlsoAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int pos) {
                // pos is used directly as an index into seeList; the new screen gets the chosen id
                // and this one finishes, so opening related skills one after another does not pile
                // up details screens.
                skillId = skillBean.seeList.get(pos).skillId;

                Postcard postcard = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
                postcard.withString("skillId", skillId);
                postcard.navigation();

                finish();
            }
        });
    }

    private void initHeaderView() {
        imgIcon = headerView.findViewById(R.id.imgIcon);
        tvName = headerView.findViewById(R.id.tvName);
        tvPrice = headerView.findViewById(R.id.tvPrice);
        tvHelpNum = headerView.findViewById(R.id.tvHelpNum);
        tvDis = headerView.findViewById(R.id.tvDis);
        recImages = headerView.findViewById(R.id.recImages);
        imgHeader = headerView.findViewById(R.id.imgHeader);
        imgLevel = headerView.findViewById(R.id.imgLevel);
        tvNickName = headerView.findViewById(R.id.tvNickName);
        tvBuildingNO = headerView.findViewById(R.id.tvBuildingNO);
        tvTime = headerView.findViewById(R.id.tvTime);

        btnAttentionState = headerView.findViewById(R.id.btnAttentionState);
        btnAttentionState.setOnClickListener(this);

         /*配置图片显示*/
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
        recImages.setLayoutManager(layoutManager);
        recImages.addItemDecoration(gridSpacingItemDecoration);
        imageAdapter = new ImageAdapter(this);
        recImages.setAdapter(imageAdapter);
        //查看图片大图
        imageAdapter.setOnItemBtnClickListener(new ImageAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(View view, int pos) {
                // Rebuilds full URLs for all desPic entries, so the zoom screen can page through
                // every image and opens at the tapped one; tapping the third image passes position
                // 2.
                ArrayList<String> images = new ArrayList<>();
                for (String image : skillBean.desPic) {
                    images.add(AppConfig.SERVER_RESOURCE_URL + image);
                }
                //打开图片放大界面
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withSerializable("urls", images);
                postcard.withInt("position", pos);
                postcard.navigation();
            }
        });
    }

    private void initTitleBar() {
        // The title bar is optional in the layout; without it no back or menu handlers are set.
        if (titleBar == null) {
            return;
        }
        //设置阴影
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
            }
        });

        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开底部操作对话框
                openBottomDialog();
            }
        });
    }

    @Override
    public void backOriginalData(SkillBean skillBean) {
        // Stored first so click handlers and later callbacks see the new data.
        this.skillBean = skillBean;

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + skillBean.picUri, imgIcon);
        tvName.setText(skillBean.name);
        // An empty price or the placeholder text both show "暂无报价" in green; any other value goes
        // through convertMoney with red #FF463C and size 20, e.g. "50" is shown in red.
        if (!TextUtils.isEmpty(skillBean.price) && !"暂无报价".equals(skillBean.price)) {
            tvPrice.setText(ConvertHelper.convertMoney(skillBean.price, "#FF463C", 20));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_ff463c));
        } else {
            tvPrice.setText("暂无报价");
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color_50d7ac));
        }

        // ngNum is placed before the fixed text, e.g. 3 gives "3位邻居想要TA帮忙".
        tvHelpNum.setText(skillBean.ngNum + "位邻居想要TA帮忙");
        tvDis.setText(skillBean.text);
        imageAdapter.setDatas(skillBean.desPic);

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + skillBean.avatarUri, imgHeader);
        tvNickName.setText(skillBean.nickName);
        tvBuildingNO.setText(skillBean.floor);
        // The level icon comes from the owner's rank.
        imgLevel.setImageResource(ConvertHelper.getLevelRes(0, skillBean.rank));
        tvTime.setText(DateFormatUtil.parse(skillBean.createTime));

        // If no user id is stored, the default from SpUtils is compared instead.
        String myUserId = SpUtils.getString(this, "userId", "");
        isMyself = myUserId.equals(skillBean.userId);
        // The owner sees neither the chat bar nor the follow button; others see the bar and a
        // follow label that matches isLink.
        if (isMyself) {
            llBottomBtn.setVisibility(View.GONE);
            btnAttentionState.setVisibility(View.GONE);
        } else {
            llBottomBtn.setVisibility(View.VISIBLE);
            followState(skillBean.isLink);
        }

        // Fills the related-skills list below the header; item clicks index into this same
        // seeList.
        alsoAdapter.setData(skillBean.seeList);
    }

    /**
     * 设置关注状态
     *
     * @param attention 0 未关注，1 已关注，2 相互关注
     */
    private void followState(int attention) {
        // Values other than 0, 1 and 2 leave the button as it was.
        if (attention == 0) {
            btnAttentionState.setText("关注TA");
            btnAttentionState.setTextColor(ContextCompat.getColor(SkillDetailsActivity.this, R.color.color_ff8900));
            btnAttentionState.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_ff8900_r2);
        } else if (attention == 1) {
            btnAttentionState.setText("已关注");
            btnAttentionState.setTextColor(ContextCompat.getColor(SkillDetailsActivity.this, R.color.color_999999));
            btnAttentionState.setBackgroundResource(R.color.white);
        } else if (attention == 2) {
            btnAttentionState.setText("相互关注");
            btnAttentionState.setTextColor(ContextCompat.getColor(SkillDetailsActivity.this, R.color.color_ff8900));
            btnAttentionState.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void backHandleSkill() {
        // The message depends on isOpen of the stored bean (2 gives "技能已关闭"), then the screen
        // closes.
        ToastUtil.showToast(skillBean.isOpen == 2 ? "技能已关闭" : "技能已开启");
        finish();
    }

    @Override
    public void backFollow(JSONObject jsonObject) {
        try {
            // The server's attentionStatus replaces isLink, so the next click picks follow or
            // confirm-unfollow from it; if the key is missing the exception is logged and the
            // button stays unchanged.
            int attentionStatus = jsonObject.getInt("attentionStatus");
            skillBean.isLink = attentionStatus;
            followState(skillBean.isLink);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llBottomBtn) {
            // Chat only starts after the authorization dialog calls back through toCall.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    chat();
                }
            });
        } else if (id == R.id.btnAttentionState && skillBean != null) {
            String title = skillBean.nickName;
            String userId = skillBean.userId;

            // isLink 0 follows at once; 1 or 2 asks for confirmation first, and both paths call
            // the same presenter follow method, with the new state coming back through backFollow.
            if (skillBean.isLink == 0) {
                //没有关注,直接关注对方
                mPresenter.follow(userId);
            } else {
                //已经关注，点击就取消关注，（包括已关注，相互关注）
                openConfirmDialog("您确定要取消对“" + title + "”的关注吗？", userId);
            }
        }
    }

    /**
     * 打开技能选择底部对话框
     */
    private void openBottomDialog() {
        // "分享" is always offered; "编辑" is added only for the owner.
        BottomDialog.Builder mBottomDialog = new BottomDialog.Builder(this);
        //分享技能
        mBottomDialog.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                if (skillBean == null) {
                    return;
                }
                //分享内容
                SkillSharingMessageContent messageContent = new SkillSharingMessageContent();
                messageContent.setId(skillId);
                messageContent.setTitle(tvName.getText().toString());
                messageContent.setDes(tvDis.getText().toString());
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + skillBean.picUri);

                // In-app share: name as description, a remote image and the skill message to send.
                LocalShare localShare = new LocalShare();
                localShare.setDes(tvName.getText().toString());
                localShare.setResImage(false);
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SKILL_SHARING);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + skillBean.picUri);
                localShare.setMessageContent(messageContent);

                // External share: a link built from type code 115 and the skill id, with
                // description, title and image.
                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                platformShare.setPlatformUrlDes(tvDis.getText().toString());
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + skillBean.picUri);
                platformShare.setPlatformText(tvDis.getText().toString());
                platformShare.setPlatformUrlTitle(tvName.getText().toString());
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                        .setType(115)
                        .setObjId(skillId)
                        .put("skillId", skillId)
                        .builder());

                //打开分享对话框
                new ShareViewDialog().setLocalShare(localShare)
                        .setPlatformShare(platformShare).show(SkillDetailsActivity.this);
            }
        });

        if (isMyself) {
            mBottomDialog.addOption("编辑", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //打开编辑界面
                    Postcard postcard = ARouter.getInstance().build("/a03/18/ReleaseSkillActivity");
                    postcard.withString("skillId", skillId);
                    postcard.navigation();
                }
            });
        }

        mBottomDialog.create().show();
    }

    private void openConfirmDialog(String content, final String userId) {
        // Only the confirm branch acts: it calls follow, which unfollows since the user already
        // follows, and dismisses the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, content,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //取消关注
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

    /**
     * On confirm it calls handleSkill with this skill id and 0, then dismisses; the result arrives
     * in backHandleSkill, which shows a toast and closes the screen.
     */
    private void openConfirmDialogDel(String content) {
        CommomDialog dialog = new CommomDialog(this, 0, content,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //关闭技能
                            mPresenter.handleSkill(skillId, 0);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("关闭技能");
        dialog.show();
    }
}
