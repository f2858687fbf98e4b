/*
 * Shows one skill's details and lets the user open it, reopen it, share it or report it. initViews
 * binds the views, sets up the title bar and the member list, and asks the presenter for the
 * detail when online; onResume asks again each time the screen returns. The presenter answers
 * through getData, which sets the main button from isOpen, fills the texts, price, image and
 * members, and stores picUris for sharing. The button leads either to the description dialog and
 * then drawSkill, or to updateMySkill. The success callbacks showText and showData request the
 * detail again, so the button is finally set from the refreshed isOpen.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.SkillSharingMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.adapter.SkillMembersListAdater;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean.SkillDetailBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.mvp.SkillDetailsContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.mvp.SkillDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

/**
 * 功能:技能详情页面
 */
@Route(path = "/a03/06/SkillDetailsActivity")
public class SkillDetailsActivity  extends BaseMvpActivity<SkillDetailsPresenter> implements SkillDetailsContract.SkillDetailsView {

    private TitleBarView titleBarView;
    //以下是整个布局的控件
    private TextView tvSkillName;
    private TextView tvSkillValue;
    private ImageView ivSkill;
    private TextView tvSkillOwnerNumber;
    private TextView tvSkillDetail;
    private Button btn;
    private RecyclerView rv;
    private SkillMembersListAdater mAdapter;
    private LinearLayout llHint;

    /**
     * Only read by initTitleBar and never reassigned in this class, so it stays 0 and the status
     * bar alpha is always applied.
     */
    private int type = 0;
    /**
     * Relative image path from the last detail, appended to AppConfig.SERVER_RESOURCE_URL for the
     * image, the share card and the platform share. It stays "" until the first getData, so
     * sharing before that sends the bare base URL.
     */
    private String picUris= "";
    private String skillId = "";
    /**
     * Gates the whole "more" menu; nothing in this class sets it to true, so the share and report
     * options are always offered.
     */
    private boolean isFinish = false;
    /**
     * Like workTimeId, never assigned here, so drawSkill always receives "" for both.
     */
    private String extentId = "";
    private String workTimeId = "";

    /**
     * Open state from the last detail: -1 before any result, then 0 (can open), 1 (can reopen) or
     * 2 (already open). Any other value leaves the button as it was.
     */
    private int isOpen = -1;

    @Override
    public SkillDetailsPresenter initPresenter() {
        return new SkillDetailsPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_06_skill_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        // getStringExtra returns null when the extra is missing, and skillId then flows into every
        // presenter call and into the share and report payloads.
        skillId = getIntent().getStringExtra("skillId");
        titleBarView=(TitleBarView)findViewById(R.id.a03_06_titleBar);
        tvSkillName = (TextView) findViewById(R.id.a03_06_skillName);
        tvSkillValue = (TextView) findViewById(R.id.a03_06_skillValue);
        ivSkill = (ImageView) findViewById(R.id.a03_06_imageView);
        tvSkillOwnerNumber = (TextView) findViewById(R.id.a03_06_skillNumber);
        tvSkillDetail = (TextView) findViewById(R.id.a03_06_skillDescribe);
        btn = (Button) findViewById(R.id.a03_06_button);
        rv = (RecyclerView) findViewById(R.id.a03_06_rv);
        llHint = (LinearLayout) findViewById(R.id.llHint);
        // With no network the detail is not requested here, but the title bar and list are still
        // initialised, so the back and more buttons work and onResume's getSkillDetail result
        // finds the adapter.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            initData();
        }else {
            mPresenter.getSkillDetail(skillId);
            initData();
        }
    }

    private void initData() {
        initTitleBar();
        initRv();
    }

    //开启技能声明 Dialog
    private void openSkillDeclaDialog() {
        // Dialog with a fixed size of 310 by 290 that an outside touch cannot dismiss, so it
        // closes only through cancel or a confirmed request.
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_a03_06_skills_decla_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View skillDeclaView = holder.getConvertView();
                        TextView skills_decal_dialog_title = (TextView) skillDeclaView.findViewById(R.id.skills_decal_dialog_title);
                        TextView  skills_decla_dialog_skill_name = (TextView) skillDeclaView.findViewById(R.id.skills_decla_dialog_skill_name);
                        final EditText skills_decla_dialog_edit = (EditText) skillDeclaView.findViewById(R.id.skills_decla_dialog_edit);
                        final TextView skills_decla_dialog_tvNume = (TextView) skillDeclaView.findViewById(R.id.skills_decla_dialog_tvNume);
                        TextView skills_decla_dialog_tv_cancel = (TextView) skillDeclaView.findViewById(R.id.skills_decla_dialog_tv_cancel);
                        TextView skills_dical_dialog_tv_confirm = (TextView) skillDeclaView.findViewById(R.id.skills_dical_dialog_tv_confirm);

                        skills_decal_dialog_title.setText("技能描述");

                        // The name is read from the already displayed title, so the dialog shows
                        // whatever the last getData put there.
                        skills_decla_dialog_skill_name.setText("您要开启的技能:   " + tvSkillName.getText());

                        skills_decla_dialog_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Focus is granted only when the field is tapped, then requested
                                // and the soft keyboard shown through KeyboardUtils.
                                skills_decla_dialog_edit.setFocusable(true);
                                skills_decla_dialog_edit.setFocusableInTouchMode(true);
                                skills_decla_dialog_edit.requestFocus();
                                KeyboardUtils.KeyBoard(skills_decla_dialog_edit);
                            }
                        });

                        skills_decla_dialog_edit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Live counter of the current length against 140, e.g. typing
                                // "hello" shows "5/140". No limit is enforced in this listener.
                                skills_decla_dialog_tvNume.setText(String.format("%s/%s", s.length(), 140));
                            }
                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // 关闭
                        skills_decla_dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        //确定
                        skills_dical_dialog_tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming first goes through the shared authorization dialog;
                                // the skill is opened only if its next() callback runs, otherwise
                                // nothing is sent and this dialog stays open.
                                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                                    @Override
                                    public void next() {
                                        // 开启技能
                                        mPresenter.drawSkill(skillId, TextUtils.isEmpty(skills_decla_dialog_edit.getText().toString().trim()) ? "" : skills_decla_dialog_edit.getText().toString().trim(),
                                                TextUtils.isEmpty(extentId) ? "" : extentId, TextUtils.isEmpty(workTimeId) ? "" : workTimeId);
                                        // Hides the keyboard before dismissing so it does not stay
                                        // up over the activity once the dialog's field is gone.
                                        KeyboardUtils.HideKeyboard(skills_decla_dialog_edit);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                })
                .setHeight(310)
                .setWidth(290)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "SkillDeclaDialog");
    }

    //初始化Rv
    private void initRv() {
        // Created once per initViews; getData adds members to this adapter, so it must exist
        // before the first detail result is handled.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new SkillMembersListAdater();
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SkillMembersListAdater.OnItemClickListener() {
            @Override
            public void onClick(String userId, String nickName) {
                // Tapping a member's message action starts an IM chat with that user's id and
                // nickname; go() opens their personal page instead.
                IMClient.single().start(userId,nickName);
            }

            @Override
            public void go(String userId) {
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    private void initTitleBar() {
        // Null-guarded so a layout without the title bar id skips setup rather than crashing.
        if (null != titleBarView) {
            titleBarView.getStatusBarModeType();
            if (type <= 0) {
                //透明状态栏，需要手动指定
                titleBarView.setStatusAlpha(102);
            }
            //标题和颜色
            titleBarView.setTitleMainText("技能详情")
                    .setTitleMainTextSize(17)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setRightTextDrawable(R.drawable.neighborhoodlife_more_view)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //更多按钮
                            openBottomDialog();
                        }
                    });
        }
    }

    // 更多-底部分享举报dialog
    private void openBottomDialog() {
        // Builds the "more" sheet with share and report, reading the skill's name, description and
        // picUris at tap time, so the payloads reflect the most recently loaded detail.
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        if (!isFinish) {
            builder.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // In-app share card: the skill id, name, description and full image URL,
                    // wrapped in a LocalShare tagged as a skill-sharing message.
                    SkillSharingMessageContent messageContent = new SkillSharingMessageContent();
                    //下面是分享卡片所需参数
                    messageContent.setId(skillId);
                    messageContent.setTitle(tvSkillName.getText().toString());
                    messageContent.setDes(tvSkillDetail.getText().toString());
                    messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + picUris);
                    LocalShare share = new LocalShare();
                    share.setDes(tvSkillName.getText().toString());
                    share.setResImage(false);
                    share.setMessageType(MessageEvent.MessageType.MESSAGE_SKILL_SHARING);
                    share.setImageUrl(AppConfig.SERVER_RESOURCE_URL + picUris);
                    share.setMessageContent(messageContent);

                    //分享到第三方平台
                    PlatformShare platformShare = new PlatformShare();
                    platformShare.setLocalImage(false);
                    platformShare.setPlatformUrlDes(tvSkillDetail.getText().toString());
                    platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + picUris);
                    platformShare.setPlatformText(tvSkillDetail.getText().toString());
                    platformShare.setPlatformUrlTitle(tvSkillName.getText().toString());
                    String url = ShareJsonUtils.getInstance()
                            .setType(111)
                            .setObjId(skillId)
                            .builder();
                    platformShare.setPlatformUrl(url);
                    new ShareViewDialog()
                            .setLocalShare(share)
                            .setPlatformShare(platformShare)
                            .show(SkillDetailsActivity.this);
                }
            }).addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Report goes to the complaint screen by route, passing source 602 and the
                    // skill id as anyId.
                    ARouter.getInstance()
                            .build("/g02/01/ComplaintActivity")
                            .withInt("source", 602)
                            .withString("anyId", skillId)
                            .navigation();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void getData(SkillDetailBean skillDetailBean) {
        // A null detail only shows a toast; the button, texts and list keep whatever they showed
        // before.
        if (skillDetailBean == null) {
            ToastUtil.showToast("暂无数据...");
        } else {
            isOpen = skillDetailBean.getIsOpen();
            if (isOpen == 0) {
                btn.setText("开启技能");
                btn.setEnabled(true);
                // The listener is set again on every result, so the button always acts on the
                // latest state: 0 opens the description dialog, 1 calls updateMySkill with 1.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSkillDeclaDialog();
                    }
                });
            }else if (isOpen == 1) {
                btn.setText("重新开启技能");
                btn.setEnabled(true);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.updateMySkill(skillId,1);
                    }
                });
            }else if (isOpen == 2) {
                btn.setText("已开启");
                // State 2 disables the button but keeps the earlier listener, which a disabled
                // button does not fire.
                btn.setEnabled(false);
            }
            //重新赋值
            picUris = skillDetailBean.getPicUri();
            // 名称
            tvSkillName.setText(skillDetailBean.getName());
            // 价格
            String[] tempMinPrice = ConfirmMoneyView.formatMoney(skillDetailBean.getMinPrice()).split("\\.");
            String minPriceFormat = "<font>" + "<small>" + "¥" + "</small>"+ "<big>" + tempMinPrice[0] + "</big>"+ "."+ tempMinPrice[1] + "</font>";
            String[] tempMaxPrice  = ConfirmMoneyView.formatMoney(skillDetailBean.getMaxPrice()).split("\\.");
            String maxPriceFormat = "<font>"  + "<big>" + tempMaxPrice[0] + "</big>"+ "."+ tempMaxPrice[1] + "</font>";
            tvSkillValue.setText(Html.fromHtml(minPriceFormat+ "～" + maxPriceFormat));
            // 描述
            tvSkillDetail.setText(skillDetailBean.getText());
            // 图片
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + picUris, ivSkill);

            // 数量
            tvSkillOwnerNumber.setText("拥有该技能的邻居(" + skillDetailBean.getSkillMembers().size() + ")");
            if (skillDetailBean.getSkillMembers().size() == 0) {
                llHint.setVisibility(View.VISIBLE);
            }else {
                llHint.setVisibility(View.GONE);
                //刷新Rv
                mAdapter.add(skillDetailBean.getSkillMembers());
            }
        }
    }

    @Override
    public void showText() {
        // Disables the button at once to block repeat taps; the refetched getData then sets the
        // text and state from the new isOpen, e.g. 2 gives "已开启" and disabled.
        btn.setText("开启成功");
        btn.setEnabled(false);
        //当技能开启成功的时候再次查询该详情
        mPresenter.getSkillDetail(skillId);
    }
    @Override
    public void showData() {
        ToastUtil.showToast("重新开启成功");
        // Same pattern as showText after a reopen: disabled immediately, with the final text and
        // state coming from the refreshed detail.
        btn.setEnabled(false);
        //当技能重新开启成功的时候
        mPresenter.getSkillDetail(skillId);
    }
    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        // The base progress handling runs first, then a loading dialog is added; hideProgress
        // closes it with finishDialog, so the two calls must stay paired.
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail on every return to the screen, and also right after the first
        // initViews, so state changed elsewhere, such as after the report screen, shows when the
        // user comes back.
        mPresenter.getSkillDetail(skillId);
    }
}
