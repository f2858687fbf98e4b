/*
 * Shows another user's connection card and lets the viewer collect that user, start a chat with
 * them or report them. Each onResume calls initNet(1), which asks the presenter for the card; the
 * presenter answers through getConneShow or getConneShowError, which fill or blank the views. The
 * collect and contact buttons go through initNet(2) and initNet(3), and their success callbacks
 * toggle the collect state and reload, or open a chat. otherUserId, title, isFlag and imageList
 * are shared between the request code, the view callbacks and the scroll listener, which fades the
 * title bar in as the page scrolls.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter.CollectAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter.SkillAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view.AvatarListLayout;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view.SkillGridLayoutManager;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.mvp.OtherConnectionContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.mvp.OtherConnectionPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * 他人人脉名片
 */
public class OtherConnetActivity extends BaseMvpActivity<OtherConnectionPresenter> implements OtherConnectionContract.OtherConnectionView, View.OnClickListener {

    private TitleBarView titleBar_other_connect;
    private NestedScrollView sl_root;
    private ImageView iv_top_bg;
    private CircleImageView iv_head_img;
    private TextView tv_nickname, tv_total, tv_build, tv_num, tv_describe, tv_company, tv_job, tv_skill, tv_collect, tv_contact;
    private RecyclerView rv_help, rv_skill_list, rv_card_list;
    private LinearLayout ll_empty;
    private RelativeLayout rl_skills;
    /**
     * Holds the status bar mode type read from the title bar; when it is zero or below, the title
     * bar gets a status alpha of 102.
     */
    protected int type = 0;
    /**
     * Scroll distance, in pixels, over which the title bar background goes from transparent to
     * opaque; set in initUI from 120dp.
     */
    private double mImageHeight = 0;
    private AvatarListLayout rv_avatar;
    /**
     * Nickname from the last loaded card. The scroll listener redraws the title from it and
     * setLinkNum passes it to the chat, so it stays empty until a card has loaded.
     */
    private String title = "";
    private View emptyParent, emptyLayout;
    private TitleBarView emptyToolbar;
    private CollectAdapter mCollectAdapter;
    private SkillAdapter mSkillAdapter;
    /**
     * Read from the intent extra "otherUserId". While it is null or empty, initNet sends no
     * request.
     */
    private String otherUserId = "";
    /**
     * Collect state shown on tv_collect: set from isCollect on each load and flipped after a
     * successful collect request.
     */
    private boolean isFlag = false;
    /**
     * Avatar URIs for the avatar row. initNet(1) clears it before each reload, so getConneShow
     * appends to an empty list.
     */
    private LinkedList<String> imageList = new LinkedList<>();
    @Override
    public OtherConnectionPresenter initPresenter() {
        return new OtherConnectionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_03_other;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initUI registers a scroll listener that uses the title bar found here,
        // and initData uses views that initUI looks up. No data is loaded here; onResume does
        // that.
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * 初始化数据
     */


    private void initData() {
        // The logged-in user's id, with "" as the default. The collector list click handler
        // compares it against the tapped user.
        String userId = (String) SpUtils.get("userId", "");
        otherUserId = getIntent().getStringExtra("otherUserId");
        iv_top_bg.setImageResource(R.drawable.neighborhoodlife_a15_02_top);

        //技能标签建议列表
        mSkillAdapter = new SkillAdapter(OtherConnetActivity.this);
        rv_skill_list.setLayoutManager(new SkillGridLayoutManager(this, 5));
        rv_skill_list.setAdapter(mSkillAdapter);
        mSkillAdapter.setOnItemClickListener(new SkillAdapter.SkillItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                Postcard postcard = ARouter.getInstance().build("/a03/20/SkillDetailsActivity");
                postcard.withString("skillId", id);
                postcard.navigation();
            }
        });

        //收藏人列表
        mCollectAdapter = new CollectAdapter(OtherConnetActivity.this);
        rv_card_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView rather
        // than scrolling by itself.
        rv_card_list.setNestedScrollingEnabled(false);
        rv_card_list.setAdapter(mCollectAdapter);
        mCollectAdapter.setOnItemClickListener(new CollectAdapter.NeighborLikeItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String userId1) {
                // Tapping yourself in the collector list opens your own card page. Tapping anyone
                // else finishes this page first and opens a fresh one for that user, so repeated
                // taps replace the card instead of stacking copies.
                if (userId.equals(userId1)) {
                    Postcard postcard = ARouter.getInstance().build("/a15/02/ui/MyConnetActivity");
                    postcard.withString("otherUserId", userId1);
                    postcard.navigation();
                }else {


                    AppManager.getAppManager().finishActivity(OtherConnetActivity.this);
                    Postcard postcard = ARouter.getInstance().build("/a15/03/ui/OtherConnetActivity");
                    postcard.withString("otherUserId", userId1);
                    postcard.navigation();

                }


            }
        });
    }

    /**
     * 请求数据接口
     */
    private void initNet(int num) {
        // A network check runs first: with no connection it shows a toast and returns, so no
        // presenter call and no callback happen.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (num == 1) {
            if (TextUtils.isEmpty(otherUserId)) return;
            // onResume reloads the card every time, so the avatar list is emptied first; otherwise
            // each return to the page would append the same URIs again.
            if (imageList.size() > 0) {
                imageList.clear();
            }
            mPresenter.getConneShow(otherUserId);

        } else if (num == 2) {
            if (TextUtils.isEmpty(otherUserId)) return;
            mPresenter.setCollectConne(otherUserId);
        } else if (num == 3) {
            if (TextUtils.isEmpty(otherUserId)) return;
            mPresenter.setLinkNum(otherUserId);
        }
    }

    /**
     * 初始化 titleBar_other_connect
     */
    private void initTitleBar() {
        titleBar_other_connect = findViewById(R.id.titleBar_other_connect);
        // Without the title bar view the method returns early, so no back, more or status alpha
        // setup is done.
        if (titleBar_other_connect == null) {
            return;
        }

        // Stores the mode type in the type field and tests it in the same expression.
        if ((type = titleBar_other_connect.getStatusBarModeType()) <= 0) {
            titleBar_other_connect.setStatusAlpha(102);
        }

        titleBar_other_connect.setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#ffffff"))
                .setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherConnetActivity.this.onBackPressed();
                    }
                })
                .setRightTextDrawable(R.drawable.common_more_white_point)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that isMultiClick flags as repeated is dropped, so a single tap
                        // opens at most one bottom dialog.
                        if (MultiClickUtil.isMultiClick()) return;
                        openDialog();

                    }
                });
    }

    private void initUI() {
        sl_root = findViewById(R.id.sl_root);
        iv_top_bg = findViewById(R.id.iv_top_bg);
        iv_head_img = findViewById(R.id.iv_head_img);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_total = findViewById(R.id.tv_total);
        tv_build = findViewById(R.id.tv_build);
        rv_help = findViewById(R.id.rv_help);
        tv_num = findViewById(R.id.tv_num);
        tv_describe = findViewById(R.id.tv_describe);
        tv_company = findViewById(R.id.tv_company);
        tv_job = findViewById(R.id.tv_job);
        ll_empty = findViewById(R.id.ll_empty);
        tv_skill = findViewById(R.id.tv_skill);
        rl_skills = findViewById(R.id.rl_skills);
        rv_skill_list = findViewById(R.id.rv_skill_list);
        rv_card_list = findViewById(R.id.rv_card_list);
        tv_collect = findViewById(R.id.tv_collect);
        tv_contact = findViewById(R.id.tv_contact);
        rv_avatar = findViewById(R.id.rv_avatar);
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = findViewById(R.id.empty_toolbar);
        emptyLayout = findViewById(R.id.empty_layout);
        // The error layout starts hidden and is shown only by getConneShowError.
        emptyLayout.setVisibility(View.GONE);
        // The error layout's own toolbar also goes through onBackPressed, so RESULT_OK is still
        // set when leaving from the error state.
        emptyToolbar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherConnetActivity.this.onBackPressed();
                    }
                });

        tv_collect.setOnClickListener(this);
        tv_contact.setOnClickListener(this);
        iv_head_img.setOnClickListener(this);
        rv_skill_list.setFocusableInTouchMode(false);
        rv_skill_list.requestFocus();
        rv_card_list.setFocusableInTouchMode(false);
        rv_card_list.requestFocus();
        // Converts 120dp to pixels for this screen. For example, at a display density of 3 it
        // gives 360.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll progress is clamped to 1. With mImageHeight 360, scrollY 180 gives trans
                // 0.5 and alpha 127. The dark-icon branch needs alpha above 240, which first
                // happens at scrollY 341 (255 × 341 / 360 = 241.5).
                double trans = (double) scrollY / mImageHeight;
                if (trans > 1) {
                    trans = 1;
                }

                int alpha = (int) (255 * trans);
                titleBar_other_connect.setBackgroundColor(Color.argb(alpha, 248, 248, 248));
                // Over a nearly opaque light background, the dark back and more icons and a
                // #333333 title are used; otherwise they are white. The title is set again from
                // the title field on every scroll event.
                if (alpha > 240) {
                    titleBar_other_connect.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    titleBar_other_connect.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                    titleBar_other_connect.setTitleMainText(title);
                    titleBar_other_connect.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    titleBar_other_connect.setLeftTextDrawable(R.drawable.idleshare_back);
                    titleBar_other_connect.setRightTextDrawable(R.drawable.common_more_white_point);
                    titleBar_other_connect.setTitleMainText(title);
                    titleBar_other_connect.setTitleMainTextColor(Color.parseColor("#ffffff"));
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_collect) {
            initNet(2);
        } else if (id == R.id.tv_contact) {
            initNet(3);
        } else if (id == R.id.iv_head_img) {
            // The avatar opens the personal index page for the viewed user.
            CommonToPersonalIndexUtils.getInstance().go(otherUserId);
        }
    }

    /**
     * Only the look changes between the two states: icon, text, colour and background. Both
     * branches keep the button enabled, so it can always be tapped to toggle.
     */
    private void setCollect(TextView tv_collect, boolean isFlag) {
        if (isFlag) {
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv_collect.getContext(), R.drawable.common_heart_orange), null, null, null);
            tv_collect.setCompoundDrawablePadding(10);
            tv_collect.setEnabled(true);
            tv_collect.setText("已收藏");
            tv_collect.setTextSize(15f);
            tv_collect.setTextColor(Color.parseColor("#FF8900"));
            tv_collect.setBackgroundResource(R.drawable.neighborhoodlife_a15_02_tv_shape_orange);
        } else {
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv_collect.getContext(), R.drawable.common_heart_gray), null, null, null);
            tv_collect.setCompoundDrawablePadding(10);
            tv_collect.setEnabled(true);
            tv_collect.setText("收藏人脉");
            tv_collect.setTextSize(15f);
            tv_collect.setTextColor(Color.parseColor("#999999"));
            tv_collect.setBackgroundResource(R.drawable.neighborhoodlife_a15_02_tv_shape_gray);
        }


    }


    @Override
    protected void onResume() {
        // Reloads the card each time the page comes to the front, for example after returning from
        // a skill page or the complaint page.
        super.onResume();
        initNet(1);
    }

    @Override
    public void getConneShow(ConnectBean connectBean) {
        // A null bean is ignored, leaving the views as they were.
        if (connectBean == null) {
            return;
        }
        emptyParent.setVisibility(View.GONE);

        String nickName = connectBean.getNickName();
        title = nickName;
        titleBar_other_connect.setTitleMainText(nickName);

        // The avatar URL is the server resource prefix followed by the relative URI from the bean.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + connectBean.getAvatarUri(), iv_head_img);
        tv_nickname.setText(connectBean.getKind2Name());

        // Renders kind1 name and the label in grey, then the effect value in larger, bold orange
        // text.
        String value = "<font color='#666666'>" + connectBean.getKind1Name() + "  |  影响力 </font><font color='#FF8900'><big><b>" + connectBean.getEffect() + "</b></big></font>";
        tv_total.setText(CustomHtml.fromHtml(value));

        tv_build.setText(connectBean.getFloor());

        if (!connectBean.getLinkAvatar().isEmpty()) {
            imageList.addAll(connectBean.getLinkAvatar());
            // Fills the avatar slots from the end. With n slots and s URIs, i1 = n - s. Slots i ≥
            // i1 get imageList index s - (i - i1) - 1. Example: n = 5 and s = 3 give i1 = 2, so
            // slots 2, 3 and 4 show indices 2, 1 and 0. Slots 0 and 1 are hidden, or show the more
            // image when s is 4 or more.
            rv_avatar.setAvatarListListener(new AvatarListLayout.ShowAvatarListener() {
                @Override
                public void showImageView(List<CircleImageView> imgs) {
                    int size1 = imgs.size();
                    int size;
                    int surplusSize = imageList.size();
                    int i1 = size1 - surplusSize;
                    for (int i = 0; i < size1; i++) {
                        if (i >= i1) {
                            size = surplusSize - (i - i1) - 1;
                            ImageLoader.loadImageView(OtherConnetActivity.this, AppConfig.SERVER_RESOURCE_URL + imageList.get(size), imgs.get(i));
                            imgs.get(i).setVisibility(View.VISIBLE);
                        } else {
                            if (surplusSize >= 4) {//后面补成加号
                                imgs.get(i).setImageResource(R.drawable.basereslibrary_white_round_more6);
                                imgs.get(i).setVisibility(View.VISIBLE);
                            } else {
                                imgs.get(i).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

            tv_num.setText("互动" + connectBean.getLinkSum() + "次");
        }
        // Caps the count shown: a linkSum of 1200 displays as 999+, while 42 displays as 42.
        tv_num.setText("互动" + (connectBean.getLinkSum() > 999 ? "999+" : connectBean.getLinkSum()) + "次");

        tv_describe.setText(connectBean.getDescribe());

        String mCompany;
        String mJob;
        // An empty organisation or job name shows the field label with a small grey placeholder
        // instead of a value.
        if (TextUtils.isEmpty(connectBean.getOrgName())) {
            mCompany = "<font color='#666666'>工作单位    </font><font color='#999999'><small>待完善</small></font>";
        } else {
            mCompany = "<font color='#666666'>" + connectBean.getOrgName() + "</font>";
        }
        if (TextUtils.isEmpty(connectBean.getJobName())) {
            mJob = "<font color='#666666'>职务    </font><font color='#999999'><small>待完善</small></font>";
        } else {
            mJob = "<font color='#666666'>" + connectBean.getJobName() + "</font>";
        }

        tv_company.setText(CustomHtml.fromHtml(mCompany));
        tv_job.setText(CustomHtml.fromHtml(mJob));

        // If skills is null, neither the empty panel nor the skill list changes visibility. An
        // empty list shows the empty panel and its message.
        if (connectBean.getSkills() != null) {
            if (connectBean.getSkills().size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rl_skills.setVisibility(View.VISIBLE);
                mSkillAdapter.setData(connectBean.getSkills());
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                rl_skills.setVisibility(View.GONE);

                tv_skill.setText("还未开启任何技能");

            }
        }

        // The collector list is updated only when the server returns entries, so an empty or null
        // list leaves the adapter's earlier data in place.
        if (connectBean.getNeighbourList() != null && connectBean.getNeighbourList().size() > 0) {
            mCollectAdapter.setData(connectBean.getNeighbourList());
        }

        // Only isCollect == 1 counts as collected; any other value shows the uncollected style.
        if (connectBean.getIsCollect() == 1) {
            isFlag = true;
        } else {
            isFlag = false;
        }
        setCollect(tv_collect, isFlag);
    }

    @Override
    public void getConneShowError(int code, String msg) {
        ToastUtil.showToast(msg);
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout).setTitle("").setDelViewRes(R.drawable.common_ic_del);
    }


    @Override
    public void setCollectConne() {
        isFlag = !isFlag;
        setCollect(tv_collect, isFlag);
        initNet(1);
    }

    @Override
    public void setCollectConneError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void setLinkNum() {
        //去聊天
        IMClient.single().start(otherUserId, title);
    }

    @Override
    public void setLinkNumError(int code, String msg) {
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

    /**
     * Hides the soft keyboard before showing the bottom sheet. Its one option opens the complaint
     * page with source 701 and the viewed user's id.
     */
    public void openDialog() {
        //先隐藏输入法键盘
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                        postcard.withInt("source", 701);
                        postcard.withString("anyId", otherUserId);
                        postcard.navigation();
                    }
                })
                .create();
        bottomDialog.show();
    }

    @Override
    public void onBackPressed() {
        // the result must be set before finishing, or it is not delivered
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }


}
