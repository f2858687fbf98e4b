/*
 * Shows the details of one mutual-help post, whose id comes from the "topicSkillId" intent extra,
 * and lets the viewer follow its owner, accept the invitation, chat, collect, share, report, edit
 * or delete it. The presenter is asked for the detail in onResume each time the screen comes back
 * while the network is up, and answers through the view callbacks. getData(MutualHelpDetailBean)
 * fills the header, up to six photos, the follow button, the accept button and the inviter list.
 * It also stores ownedId, ownedNickName, imgList and flag, which the bottom menu and the share
 * builder read later. Comparing the stored userId with ownedId decides whether the viewer is
 * treated as the post's owner, and that choice shapes both the menu and the button area.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.adapter.InviatorAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.mvp.MutualAssistanceDetailsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.mvp.MutualAssistanceDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter route for this screen; callers pass the post id as the string extra "topicSkillId",
 * which initViews reads.
 */
@Route(path = "/a03/09/MutualAssistanceDetailsActivity")
public class MutualAssistanceDetailsActivity
        extends BaseMvpActivity<MutualAssistanceDetailsPresenter>
        implements MutualAssistanceDetailsContract.MutualAssistanceDetailsView {

    // bar
    private TitleBarView titleBarView;

    /**
     * Only assigned in its declaration, so it stays 0 and initTitleBar always takes its `type <=
     * 0` branch.
     */
    private int type = 0;

    // ui
    private TextView tv_MutualName;//互助名称
    private RoundImageView owned_icon;//拥有者头像
    private ImageView owned_grade;//等级图标
    private TextView owned_nickName;//拥有者昵称
    private TextView owned_buddingNo;//门牌号码
    private TextView createTime;//创建时间
    private TextView attention;//关注
    private TextView tv_MutualDetails;//互助详情
    private TextView tv_InviterNumber;//应邀者数字
    private RecyclerView rv;//应邀者列表
    private Button btn; // 应邀
    private LinearLayout llHint;//无数据时

    //照片
     LinearLayout ll;

     /**
      * First photo row, holding iv1 to iv3; it is made visible whenever at least one photo exists.
      */
     LinearLayout ll_ll1;

     /**
      * Second photo row, holding iv4 to iv6; it is shown only when the post has four or more
      * photos and is GONE otherwise.
      */
     LinearLayout ll_ll2;

    /**
     * Photo slots in list order; slot n shows picList entry n-1 and opens the zoom viewer at index
     * n-1.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6;
    private LinearLayout ll_btn; //按钮的布局

    // adapter
    private InviatorAdapter mAdapter;

    /**
     * Read once in initViews from SharedPreferences key "userId", defaulting to ""; every owner
     * check compares it with ownedId.
     */
    private String userId = "";//当前用户的id
    /**
     * Values handled in getData(bean): 9 hides the follow button, 1 and 2 show the two followed
     * states, and any other value shows the plain follow button.
     */
    private int focusType = -1;//关注的类型
    /**
     * Only assigned in its declaration; showBottomDialog builds and shows the menu only while it
     * is false.
     */
    private boolean isFinish=false;
    /**
     * Stays "" until the first detail arrives, so owner checks and the avatar click made before
     * then compare against or pass "".
     */
    private String ownedId = "";//拥有者的id
    private String ownedNickName = "";//拥有者的昵称
    /**
     * -1 before the first load; 0 enables the accept button and 1 disables it, while any other
     * value leaves the button untouched.
     */
    private int isReceive=-1; //是否已应邀
    /**
     * Post id from the intent; it is null if the extra was not supplied, and it is passed
     * unchanged to every presenter call and route.
     */
    private  String topicSkillId="";


    /**
     * Relative picture paths from the last detail; only entry 0 is read, as the share image, and
     * only when flag is 1.
     */
    private List<String>imgList=new ArrayList<>();//分享所需要的图片集合
    /**
     * Chooses the share image source: 0 uses the bundled drawable and 1 uses imgList.get(0), so
     * flag 1 implies imgList is non-empty.
     */
    private   int flag=0;//0 无照片, 1 有照片


    @Override
    public MutualAssistanceDetailsPresenter initPresenter() {
        return new MutualAssistanceDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_09_mutual_assistance_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent; nothing here checks for that
        // before the id reaches the presenter.
        topicSkillId= getIntent().getStringExtra("topicSkillId");
        // Attaching the view lets the presenter deliver results to getData, showText, getshow and
        // showResult.
        mPresenter.attachView(this);

        //toolbar
        titleBarView = (TitleBarView) findViewById(R.id.a03_09_titleBar);
        tv_MutualName = (TextView) findViewById(R.id.a03_09_title);
        owned_icon = (RoundImageView) findViewById(R.id.a03_09_owned_icon);
        owned_grade = (ImageView) findViewById(R.id.a03_09_owned_grade);
        owned_nickName = (TextView) findViewById(R.id.a03_09_owned_nickName);
        owned_buddingNo = (TextView) findViewById(R.id.a03_09_owned_buddingNo);
        createTime = (TextView) findViewById(R.id.a03_09_owned_createTime);
        attention = (TextView) findViewById(R.id.a03_09_attention);
        tv_MutualDetails = (TextView) findViewById(R.id.a03_09_mutual_details);
        tv_InviterNumber = (TextView) findViewById(R.id.a03_09_inviter_number);
        rv = (RecyclerView) findViewById(R.id.a03_09_rv);
        btn = (Button) findViewById(R.id.a03_09_btn);
        ll=(LinearLayout)findViewById(R.id.ll);
        ll_ll1=(LinearLayout)findViewById(R.id.ll_ll1);
        ll_ll2=(LinearLayout)findViewById(R.id.ll_ll2);
        iv1=(ImageView)findViewById(R.id.iv1);
        iv2=(ImageView)findViewById(R.id.iv2);
        iv3=(ImageView)findViewById(R.id.iv3);
        iv4=(ImageView)findViewById(R.id.iv4);
        iv5=(ImageView)findViewById(R.id.iv5);
        iv6=(ImageView)findViewById(R.id.iv6);
        llHint = (LinearLayout) findViewById(R.id.llHint);
        ll_btn = (LinearLayout) findViewById(R.id.a03_09_ll_btn);

        // The default "" matches ownedId's initial value, so until a detail loads, a viewer with
        // no stored id is treated as the owner.
        userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");

        // Must run after the findViewById calls, because initTitleBar attaches a click listener to
        // owned_icon.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        initRv();
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        // Lists the users who accepted the invitation; the adapter's callbacks route its row taps.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new InviatorAdapter();
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        //子项点击聊天
        mAdapter.setOnItmClickListener(new InviatorAdapter.OnItmClickListener() {
            @Override
            public void chat(String userId, String nickName) {
                // This userId is the callback parameter for the tapped inviter, and it shadows the
                // field holding the current user.
                IMClient.single().start(userId, nickName);
            }

            @Override
            public void onClick(String userId) {
                CommonToPersonalIndexUtils.getInstance().go(userId);

            }
        });
    }

    private void initTitleBar() {
        if (titleBarView != null) {
            // The returned value is not used here.
            titleBarView.getStatusBarModeType();
            if (type <= 0) {
                // Always reached, since type is never changed from 0.
                titleBarView.setStatusAlpha(102);
            }
            titleBarView.setTitleMainText("互助详情")
                    .setTitleMainTextSize(18)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setRightTextDrawable(R.drawable.neighborhoodlife_more_view)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBottomDialog();
                        }
                    });
            // Wired only when the title bar was found; ownedId is read at click time, so the tap
            // follows whatever owner the last detail set.
            owned_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(ownedId);
                 }
            });
        }
    }


    /**
     * Menu for a non-owner: collect, share, report; for the owner: edit, share, delete. Ownership
     * is judged from userId and ownedId at the moment the menu is opened.
     */
    private void showBottomDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);

        if (!isFinish) {

            if (!userId.equals(ownedId)) {
                builder.addOption("收藏", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //添加收藏
                        mPresenter.addMyCollect(7, topicSkillId);
                    }
                });
            } else {
                builder.addOption("编辑", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Opens the release screen in edit mode with this id; onResume reloads the
                        // detail when the user returns.
                        ARouter.getInstance().build("/a03/10/ReleaseMutualAssistanceActivity").withString("topicSkillId", topicSkillId).navigation();
                    }
                });
            }

            // Builds two share payloads from the text already on screen and the first photo, so
            // sharing before the detail loads sends whatever text the views hold.
            builder.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    NeighborhoodHelpEachOtherMessageContent helpEachOtherMessageContent = new NeighborhoodHelpEachOtherMessageContent();
                    helpEachOtherMessageContent.setId(topicSkillId);
                    helpEachOtherMessageContent.setTitle(tv_MutualName.getText().toString());
                    helpEachOtherMessageContent.setDes(tv_MutualDetails.getText().toString());
                    // With flag 1 and imgList.get(0) equal to "a/b.jpg", the IM message gets
                    // "a/b.jpg" unchanged, while both shares below get SERVER_RESOURCE_URL +
                    // "a/b.jpg".
                    if (flag==0) {
                        helpEachOtherMessageContent.setImgUrl("");
                    }else if (flag==1){
                        helpEachOtherMessageContent.setImgUrl(imgList.get(0));
                    }
                    helpEachOtherMessageContent.setFromTargetName(ownedNickName);

                    // In-app share, sent as an IM message of the neighborhood-help type that
                    // carries the content built above; its description is the post title.
                    LocalShare share = new LocalShare();
                    if (flag==0) {
                        share.setResImage(true);
                        share.setImageIdRes(R.drawable.imlibrary_message_help_each_other);
                    }else if (flag==1){
                        share.setResImage(false);
                        share.setImageUrl(AppConfig.SERVER_RESOURCE_URL+imgList.get(0));
                    }
                    share.setDes(tv_MutualName.getText().toString());
                    share.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER);
                    share.setMessageContent(helpEachOtherMessageContent);

                    // Share to outside platforms; the post details serve as both the link
                    // description and the plain text, and the title serves as the link title.
                    PlatformShare platformShare=new PlatformShare();
                    if (flag==0) {
                        platformShare.setLocalImage(true);
                        platformShare.setPlatformImageRes(R.drawable.imlibrary_message_help_each_other);
                    }else if (flag==1){
                        platformShare.setLocalImage(false);
                        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL+imgList.get(0));
                    }
                    platformShare.setPlatformUrlDes(tv_MutualDetails.getText().toString());
                    platformShare.setPlatformText(tv_MutualDetails.getText().toString());
                    platformShare.setPlatformUrlTitle(tv_MutualName.getText().toString());
                    // The builder receives type 111, the object id key name "topicSkillId" and the
                    // post id under that key; its result becomes the shared link.
                    String url=ShareJsonUtils.getInstance().setType(111).setObjId("topicSkillId").put("topicSkillId",topicSkillId ).builder();
                    platformShare.setPlatformUrl(url);

                    // One dialog offers both the in-app share and the platform share.
                    new ShareViewDialog().setLocalShare(share)
                            .setPlatformShare(platformShare).show(MutualAssistanceDetailsActivity.this);
                }
            });
            if (!userId.equals(ownedId)) {
                builder.addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Opens the complaint screen with source code 505 and the post id as
                        // "anyId".
                        ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 505).withString("anyId",topicSkillId).navigation();
                    }
                });
            } else {
                builder.addOption("删除", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        openWarmPromptDialog();
                    }
                });
            }
            // Only reached while isFinish is false; otherwise no menu appears at all.
            builder.create().show();
        }
    }

    //提示对话框
    private void openWarmPromptDialog() {
        // On confirm, the presenter is asked to delete the post, and showResult later closes the
        // screen; both buttons dismiss the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "删除后将不可恢复，确认要删除吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // 请求删除接口
                    mPresenter.delMyMutualHelp(topicSkillId);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("再想想");
        dialog.setPositiveButton("确定");
        dialog.setTitle("温馨提示");
        dialog.show();
    }

    /**
     * Called after an accept request; it shows the custom success toast, relabels the button and
     * opens a chat with the owner. The button's enabled state changes only when getData(bean) next
     * sees isReceive 1.
     */
    @Override
    public void showText() {
        toast();
        btn.setText("已应邀");
        IMClient.single().start(ownedId,ownedNickName);
    }

    /**
     * Stores the follow state and then reloads the whole detail, so the follow button is redrawn
     * from the focusType the server returns, which overwrites this value.
     */
    @Override
    public void getData(int data) {
        focusType = data;
        mPresenter.getMutualHelpDetail(topicSkillId);
    }

    @Override
    public void getshow() {
        ToastUtil.showToast("收藏成功");
    }

    /**
     * A null bean only shows a toast, so all views keep their previous content.
     */
    @Override
    public void getData(MutualHelpDetailBean bean) {
        if (bean == null) {
            ToastUtil.showToast("暂无数据...");
        } else {
            ownedId = bean.getUserId();//拥有者id
            ownedNickName = bean.getNickName();//拥有者昵称
            tv_MutualName.setText(bean.getTitle());//互助名称
            owned_nickName.setText(bean.getNickName());//昵称
            // Once hidden, this view is never made visible again by the code here; a null building
            // goes to setText instead of being hidden.
            if ("".equals(bean.getBuilding())) {
                owned_buddingNo.setVisibility(View.GONE);
            } else {
                owned_buddingNo.setText(bean.getBuilding());//门牌
            }
            // createTime must be a decimal string that Long.valueOf accepts; any other value
            // throws NumberFormatException.
            createTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));//创建时间
            focusType = bean.getFocusType();//关注的状态
            tv_MutualDetails.setText(bean.getHelpText());//详情
            // The avatar path is relative and is prefixed with the server resource URL, just as
            // the photos are.
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), owned_icon);//拥有者的头像
            SmallLevelIcon.getInstance().init(owned_grade, bean.getRank());//等级
            // The level icon is made visible only after init has been given the rank.
            owned_grade.setVisibility(View.VISIBLE);

            /**
             * 图片集合
             */
            if (bean.getPicList() == null || bean.getPicList().isEmpty()) {
                ll.setVisibility(View.GONE);
                flag=0;
            } else {
                // The old list is cleared, then the field is pointed at the bean's own list rather
                // than a copy.
                if ( imgList.size()>0){
                    imgList.clear();
                }
                ll.setVisibility(View.VISIBLE);
                imgList=bean.getPicList();
                flag=1;
                // Full URLs for the zoom viewer; this list is final so that every photo click
                // listener can capture it.
                final ArrayList<String> urls = new ArrayList<>();
                for (String s : bean.getPicList()) {
                    urls.add(AppConfig.SERVER_RESOURCE_URL + s);
                }
                // Each index resets the visibility of every slot up to itself, so the last index
                // decides the layout. For four photos, j=3 runs last and leaves both rows and iv1
                // to iv4 visible, with iv5 and iv6 INVISIBLE to keep the row spacing. Entries past
                // the sixth have no slot, but they stay in urls for the zoom viewer.
                for (int j = 0; j < bean.getPicList().size(); j++) {
                    if (j == 0) {
                        ll_ll2.setVisibility(View.GONE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv1);
                        iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the index into urls at which the zoom viewer opens,
                                // matching this slot.
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",0).navigation();
                            }
                        });
                    }
                    if (j==1){
                        ll_ll2.setVisibility(View.GONE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv2);
                        iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",1).navigation();
                            }
                        });
                    }
                    if (j==2){
                        ll_ll2.setVisibility(View.GONE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv3);
                        iv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",2).navigation();
                            }
                        });
                    }
                    // From four photos on, the second row appears; INVISIBLE, not GONE, keeps the
                    // unused slots taking up space.
                    if (j==3){
                        ll_ll2.setVisibility(View.VISIBLE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.INVISIBLE);
                        iv6.setVisibility(View.INVISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv4);
                        iv4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",3).navigation();
                            }
                        });
                    }
                    if (j==4){
                        ll_ll2.setVisibility(View.VISIBLE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.INVISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv5);
                        iv5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",4).navigation();
                            }
                        });
                    }
                    if (j==5){
                        ll_ll2.setVisibility(View.VISIBLE);
                        ll_ll1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+bean.getPicList().get(j), iv6);
                        iv6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls",urls).withInt("position",5).navigation();
                            }
                        });
                    }
                }
            }

            /**
             * 关注的状态
             */
            if (focusType == 9) { // 自己本身
                // focusType 9 marks the owner viewing their own post, so there is no follow
                // control.
                attention.setVisibility(View.GONE);
            } else if (focusType == 1) { // 已关注
                attention.setText("已关注");
                attention.setTextColor(Color.parseColor("#666666"));
                // A transparent background replaces the shape drawable that the not-followed
                // branch may have set on an earlier load.
                attention.setBackgroundColor(0x00000000);
                attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unfollowing asks for confirmation first; the confirmed action calls the
                        // same isAttention used to follow.
                        new CancelFocusDialog().setContext(MutualAssistanceDetailsActivity.this).setUserName(ownedNickName).setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                            @Override
                            public void next() {
                                mPresenter.isAttention(ownedId);
                            }
                        });
                    }
                });
            } else if (focusType == 2) { // 相互关注
                attention.setText("相互关注");
                attention.setTextColor(Color.parseColor("#ff8900"));
                attention.setBackgroundColor(0x00000000);
                attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CancelFocusDialog().setContext(MutualAssistanceDetailsActivity.this).setUserName(ownedNickName).setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                            @Override
                            public void next() {
                                mPresenter.isAttention(ownedId);
                            }
                        });
                    }
                });
            } else { // 什么都不是
                attention.setText("关注TA");
                attention.setTextColor(Color.parseColor("#ff8900"));
                // Only this state uses the outlined shape, and a tap follows the owner directly
                // without a dialog.
                attention.setBackgroundResource(R.drawable.neighborhoodlife_a03_06_rv_contact_shape);
                attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.isAttention(ownedId);
                    }
                });
            }

            // 设置应邀者的个数
            tv_InviterNumber.setText("应邀者(" + bean.getJoinList().size() + ")");

            // getJoinList must not be null, since its size is read here and below; ownedId is read
            // again with the same value set earlier.
            isReceive=bean.getIsReceive();
            ownedId=bean.getUserId();

            // 处理按钮的显示和隐藏
            if (userId.equals(ownedId)) //自己的
            {
                // For the owner this also hides the follow button, overriding whatever the
                // focusType branch set.
                ll_btn.setVisibility(View.GONE);
                attention.setVisibility(View.GONE);
            } else {
                if (isReceive==0)
                {
                    // Not yet accepted: the button becomes active and re-registers its listener on
                    // every load.
                    btn.setText("应邀并联系TA");
                    btn.setEnabled(true);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The authorization dialog runs next() only when it lets the action
                            // proceed; then setReceive is sent, and success arrives through
                            // showText.
                            CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                                @Override
                                public void next() {
                                    mPresenter.setReceive(topicSkillId);
                                }
                            });
                        }
                    });
                }
                if (isReceive==1)
                {
                    // Already accepted: the button stays visible but disabled, and a listener set
                    // on an earlier load cannot fire.
                    btn.setText("已应邀");
                    btn.setEnabled(false);
                }
            }

            // 应邀者
            mAdapter.add(bean.getJoinList());
            // The hint is shown only for an empty inviter list; the list view itself is left
            // visible either way.
            if (bean.getJoinList().size()==0)
            {
                llHint.setVisibility(View.VISIBLE);
            }else {
                llHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RESULT_OK tells a caller that started this screen for a result that the post was deleted,
     * and then the screen closes.
     */
    @Override
    public void showResult() {
        ToastUtil.showToast("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    //显示应邀 toast
    private void toast() {
        // Uses the invitation-success layout, centered on screen.
        toast(R.layout.neighborhoodlife_a03_09_invited_succeed_toast, Gravity.CENTER);
    }

    /**
     * 显示一个 toast
     *
     * @param id
     * @param gravity
     */
    private void toast(@LayoutRes int id, int gravity) {
        // A custom-view Toast: the layout is inflated with this activity, and the toast shows for
        // LENGTH_LONG at the given gravity with zero offsets.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.setView(View.inflate(this, id, null));
        toast.show();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // After the base class hides its progress, finishDialog is also called.
        finishDialog();
    }

    /**
     * The detail reloads every time the screen resumes, including after returning from the edit
     * screen; when offline, only a toast appears and the previous content stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
        } else {

            mPresenter.getMutualHelpDetail(topicSkillId);
        }

    }
}
