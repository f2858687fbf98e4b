/*
 * Lets a user confirm taking a shared good by showing the goods card, a delivery address, optional
 * rental dates, a quantity stepper and the deposit to pay, then submitting the order. The goods
 * data comes from a shared IMClient store rather than the intent, and the screen closes at once if
 * that data is absent. Quantity and dates feed getRentStr and setBottomRealMoney, which redraw the
 * rent and payment rows whenever either changes. Addresses arrive first from the presenter's list
 * request and later from the add or pick pages through onActivityResult. A successful order opens
 * the payment page, and a RESULT_OK from that page closes this screen.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dateView.DateView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.ClickableImageSpan;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.ClickableMovementMethod;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.TextDrawable;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.mvp.ImmediateUseContract;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.mvp.ImmediateUsePresenter;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.view.ItemLayout;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view.IdleshareWithInputStatusBarUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter answers through two callbacks: finishAddressList after the request sent at the end
 * of initUI, and finishPutOrder after the request sent by putOrder.
 */
public class ImmediateUseActivity extends BaseMvpActivity<ImmediateUsePresenter> implements ImmediateUseContract.IImmediateUseView {

  /**
   * One request code serves both the add-address and address-list routes; onActivityResult tells
   * them apart by result code.
   */
  private final static int ACTIVITY_REQUEST_CODE = 0x1111;
  private TextView noAddress;
  private View hasAddress;
  private TextView tvNameAndPhone;
  private View defaultAddress;
  private TextView addressInfo;
  private LinearLayout llDateLayout;
  private TextView tvDateShow;
  private DateView dateView;
  private ItemLayout tvSecurityDeposit;// 押金
  private ItemLayout tvRent;// 租金
  private ItemLayout tvRentCount;// 权益数量
  private EditText edtRentCount;// 权益数量——输入框显示
  private View sub;// 权益数量——减号
  private View add;// 权益数量——加号
  private ItemLayout tvGoodsType;// 配送方式
  private EditText edtWantSay;// 对货主说点什么
  private TextView tvShareProtocol;// 共享协议提示语
  private TextView tvRealPayCount;// 实付
  private TextView tvPutOrder;// 放入订单

  private int mType = 0;//共享意向类型 0 租享

  /**
   * Both stay null until the date view reports a pick. mEndDate stays null for a single-day pick,
   * which putOrder sends as a one-day rental.
   */
  private Date mStartDate;//租赁开始时间
  private Date mEndDate;//租赁结束时间
  private ShareGoodsIntroductionMessageContent mGoodsInfo;//共享商品详情

  private boolean isFinish = false;
  private int mCreateGoodsType;//创建订单类型
  private String userId = "";
  private String token = "";
  /**
   * Current quantity. The text watcher on edtRentCount copies every valid entry into it, so the
   * stepper buttons and the field stay in step.
   */
  private int num = 1;
  /**
   * Null means no address yet. In that case setAddress shows the add prompt and putOrder refuses
   * to submit.
   */
  private AddressBean mCurrentAddress;

  @Override
  public int getLayoutId() {
    return R.layout.idleshare_activity_c01_05_immediate_use;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // A missing "type" extra means 0, the rental flow with dates; any other value takes the
    // non-rental flow.
    mType = getIntent().getIntExtra("type", 0);
    mGoodsInfo = (ShareGoodsIntroductionMessageContent) IMClient.getInstance().get("baseInfo");
    // Returning here skips initUI, so no views are bound and no listeners are set on an activity
    // that is already finishing.
    if (mGoodsInfo == null) {
      error("非法访问");
      finish();
      return;
    }
    initUI();
  }

  @Override
  public ImmediateUsePresenter initPresenter() {
    return new ImmediateUsePresenter();
  }

  @Override
  public void showProgress() {
    super.showProgress();
    createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
  }

  @Override
  public void hideProgress() {
    super.hideProgress();
    finishDialog();
  }

  @Override
  public void error(String msg) {
    ToastUtil.showToast(msg);
  }

  /**
   * 判断TextView是否可以滚动
   *
   * @param editText
   * @return true：可以滚动   false：不可以滚动
   */
  public static boolean canVerticalScroll(EditText editText) {
    //滚动的距离
    int scrollY = editText.getScrollY();
    //控件内容的总高度
    int scrollRange = editText.getLayout().getHeight();
    //控件实际显示的高度
    int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
    //控件内容总高度与实际显示高度的差值
    int scrollDifference = scrollRange - scrollExtent;

    // Zero means the content exactly fits. A negative difference, where the content is shorter
    // than the view, also ends false below, because scrollY 0 is not less than a negative bound.
    if (scrollDifference == 0) {
      return false;
    }

    // Example: content 500 px and visible 200 px give a difference of 300. At scrollY 0 the second
    // test, 0 < 299, holds; once scrolled down at all, the first test holds.
    return (scrollY > 0) || (scrollY < scrollDifference - 1);
  }

  private void initUI() {
    // User id and token come from shared preferences and are passed to the address request at the
    // end of this method.
    userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
    token = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
    if (userId.isEmpty()) {
      finish();
    }

    noAddress = findViewById(R.id.tv_no_address);
    hasAddress = findViewById(R.id.rl_has_address);
    tvNameAndPhone = findViewById(R.id.tv_name_and_phone);
    defaultAddress = findViewById(R.id.tv_default);
    addressInfo = findViewById(R.id.tv_address_info);

    llDateLayout = findViewById(R.id.ll_date_layout);
    tvDateShow = findViewById(R.id.tv_date);
    dateView = findViewById(R.id.dateView);

    tvSecurityDeposit = findViewById(R.id.tv_security_deposit);
    tvRent = findViewById(R.id.tv_rent);
    tvRentCount = findViewById(R.id.tv_goods_count);
    edtRentCount = findViewById(R.id.edt_center);
    sub = findViewById(R.id.iv_left);
    add = findViewById(R.id.iv_right);
    tvGoodsType = findViewById(R.id.tv_goods_type);
    edtWantSay = findViewById(R.id.edt_want_say);
    tvShareProtocol = findViewById(R.id.tv_goods_share_protocol);
    // Caps the message to the owner at 300 characters, which also bounds the leaMessage parameter
    // sent by putOrder.
    edtWantSay.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
    tvRealPayCount = findViewById(R.id.tv_real_pay_count);
    tvPutOrder = findViewById(R.id.tv_put_order);

    initTitleBar();

    View vGoodsItem = findViewById(R.id.cdl_goods_item);

    // The rental type shows the date picker and the rent row. Other types hide both and drop the
    // goods card's bottom margin.
    if (mType == 0) {
      llDateLayout.setVisibility(View.VISIBLE);
      tvRent.setVisibility(View.VISIBLE);
      tvRentCount.setVisibility(View.GONE);
      setShareWillData();
    } else {
      llDateLayout.setVisibility(View.GONE);
      tvRent.setVisibility(View.GONE);
      // The params object is changed in place before the first layout pass, so the zero margin
      // applies when the screen is first laid out.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vGoodsItem.getLayoutParams();
      layoutParams.bottomMargin = 0;
    }

    setShareGoodsBaseInfo(vGoodsItem);
    initListener();

    // Initial values assume one day and a quantity of 1, matching the field text set in
    // initListener.
    initPutOrderData();

    // Fetches addresses; the result arrives in finishAddressList, which picks the one to show.
    mPresenter.getAddressList(userId, token);
  }

  private void initPutOrderData() {
    // The "¥" gets 11 sp, the middle 14 sp and the last two characters 11 sp again, so the string
    // needs at least three characters for the middle range to be valid.
    SpannableString ssSecurityDeposit = new SpannableString(String.format("¥%s", ConfirmMoneyView.formatMoney(Double.valueOf(mGoodsInfo.getSecurity_deposit()))));
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(14)), 1, ssSecurityDeposit.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(11)), ssSecurityDeposit.length() - 2, ssSecurityDeposit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvSecurityDeposit.setContentText(ssSecurityDeposit);
    // Rent starts at one day times the unit rent, reduced by free days inside getRentStr.
    tvRent.setContentText(getRentStr(1, mGoodsInfo.getRent()));
    // Delivery type "0" is shown as self pickup (自提); any other value is shown as delivery (配送).
    tvGoodsType.setContentText(mGoodsInfo.getDeliverType().equals("0") ? "自提" : "配送");
    setBottomRealMoney(1);
  }

  /**
   * 初始化监听
   */
  private void initListener() {
    // This is set before the watcher is attached further down, so the initial "1" does not run the
    // recalculation.
    edtRentCount.setText(String.valueOf(1));
    noAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/g10/02/addAddress").navigation(ImmediateUseActivity.this, ACTIVITY_REQUEST_CODE);
      }
    });


    // This row is visible only when mCurrentAddress is set (see setAddress), so its place id can
    // be passed to mark the current choice in the list.
    hasAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Postcard postcard = ARouter.getInstance().build("/g10/01/addressList");
        postcard.withString("id", mCurrentAddress.getPlaceId());
        postcard.navigation(ImmediateUseActivity.this, ACTIVITY_REQUEST_CODE);
      }
    });

    findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the field rather than num, although the watcher keeps the two equal. At 1 or below
        // the tap does nothing.
        int count = Integer.parseInt(edtRentCount.getText().toString());
        if (count <= 1) {
          return;
        }
        num--;
        // The rent row shows rent times quantity for the selected days. getRentStr still subtracts
        // free days, so if they cover every rented day it reads 0.
        tvRent.setContentText(getRentStr(getRentDays(), mulRent(num)));
        // Setting the text re-enters the text watcher, which parses the same value back into num
        // and redraws the rows again.
        edtRentCount.setText(String.valueOf(num));
        setBottomRealMoney(num);
      }
    });

    findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        num++;
        tvRent.setContentText(getRentStr(getRentDays(), mulRent(num)));
        edtRentCount.setText(String.valueOf(num));
        setBottomRealMoney(num);
      }
    });

    edtRentCount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Focus is enabled on tap, then the caret moves to the end before the keyboard opens.
        edtRentCount.setFocusable(true);
        edtRentCount.setFocusableInTouchMode(true);
        edtRentCount.requestFocus();
        edtRentCount.setSelection(edtRentCount.getText().length());
        KeyboardUtils.ShowKeyboard(edtRentCount);
      }
    });

    edtWantSay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        edtWantSay.setFocusable(true);
        edtWantSay.setFocusableInTouchMode(true);
        edtWantSay.requestFocus();
        KeyboardUtils.ShowKeyboard(edtWantSay);
      }
    });

    edtWantSay.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if ((view.getId() == R.id.edt_want_say)) {
          // When the message box can scroll, the parent is told not to intercept, so a drag
          // scrolls the text instead of the outer page; ACTION_UP hands control back.
          if (canVerticalScroll(edtWantSay)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
          }
          if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
          }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
      }
    });

    edtRentCount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Setting "1" re-enters this method with the new text, so the nested call updates num and
        // the totals; the outer call then carries on with the replaced text.
        if (charSequence.toString().trim().isEmpty()) {
          edtRentCount.setText("1");
        }

        if (!charSequence.toString().isEmpty()) {
          edtRentCount.setSelection(edtRentCount.getText().length());
        }

        // Text that does not parse as an int, such as a value past Integer.MAX_VALUE, is replaced
        // with the last good num.
        int count;
        try {
          count = Integer.parseInt(edtRentCount.getText().toString());
        } catch (NumberFormatException e) {
          edtRentCount.setText(String.valueOf(num));
          return;
        }
        // Zero becomes 1, and the nested call from setText then applies it.
        if (count < 1) {
          edtRentCount.setText("1");
          return;
        }
        num = count;
        tvRent.setContentText(getRentStr(getRentDays(), mulRent(num)));
        setBottomRealMoney(num);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    tvShareProtocol.setMovementMethod(ClickableMovementMethod.getInstance());
    // From index 10 to the end, the layout's text is drawn as the orange "《共享协议》" drawable.
    // setSpan throws if that text is shorter than 10 characters.
    SpannableString spannableString = new SpannableString(tvShareProtocol.getText().toString());
    TextDrawable textDrawable = new TextDrawable(this);
    textDrawable.setText("《共享协议》");
    textDrawable.setTextSize(11);
    textDrawable.setTextColor(Color.parseColor("#ff8900"));
    spannableString.setSpan(new ClickableImageSpan(textDrawable) {
      @Override
      public void onClick(View view, ImageSpan imageSpan) {
        // Opens the agreement page with its title and the web view type from AppConfig.
        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
        postcard.withString("title", "共享协议");
        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_203);
        postcard.navigation();
      }
    }, 10, tvShareProtocol.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvShareProtocol.setText(spannableString);
  }

  /**
   * 初始化标题
   */
  private void initTitleBar() {
    findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    IdleshareWithInputStatusBarUtil.setStatusBar(new WeakReference<>(this));
  }

  private void setAddress() {
    noAddress.setVisibility(View.GONE);
    hasAddress.setVisibility(View.GONE);
    if (mCurrentAddress == null) {
      noAddress.setVisibility(View.VISIBLE);
      hasAddress.setVisibility(View.GONE);
    } else {
      noAddress.setVisibility(View.GONE);
      hasAddress.setVisibility(View.VISIBLE);
      // Names of 7 or more characters are cut to 6 plus "..."; a 9-character name shows its first
      // 6 characters and then the dots.
      String name = mCurrentAddress.getTakeName().length() >= 7 ? mCurrentAddress.getTakeName().substring(0, 6) + "..." : mCurrentAddress.getTakeName();
      // The phone is masked as its first 2 characters, "****", then its last 4. The two &nbsp;
      // entities keep a fixed gap after the name.
      tvNameAndPhone.setText(CustomHtml.fromHtml(name + "&nbsp;&nbsp;" + mCurrentAddress.getTel().substring(0, 2)
              + "****" + mCurrentAddress.getTel().substring(mCurrentAddress.getTel().length() - 4, mCurrentAddress.getTel().length())));
      // The two address parts are joined with no separator.
      addressInfo.setText(mCurrentAddress.getPlace() + mCurrentAddress.getPlace2());

      if (mCurrentAddress.getDefaultFlag() == 1) {
        defaultAddress.setVisibility(View.VISIBLE);
      } else {
        defaultAddress.setVisibility(View.GONE);
      }
    }
  }

  private void setShareGoodsBaseInfo(View vGoodsItem) {
    ViewHolder viewHolder = new ViewHolder(vGoodsItem);
    ShareGoodsIntroductionMessageContent baseInfo = mGoodsInfo;
    // The image URL is the server resource prefix followed by the goods' title image path.
    ImageLoader.loadImageView(viewHolder.ivThumb.getContext(), AppConfig.SERVER_RESOURCE_URL + baseInfo.getTitleImg(), viewHolder.ivThumb);
    viewHolder.tvGoodsDegree.setText(baseInfo.getGoodsType());
    viewHolder.tvGoodsName.setText(baseInfo.getTitleText());

    SpannableString ssType = new SpannableString(String.format("配送方式：%s", baseInfo.getDeliverType().equals("0") ? "自提" : "配送"));
    // Only the last two characters, the delivery word, are tinted green.
    ssType.setSpan(new ForegroundColorSpan(Color.parseColor("#50D7AC")), ssType.length() - 2, ssType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    viewHolder.tvGoodsType.setText(ssType);

    String extServer = "";
    // An empty list shows "暂无"; otherwise each extension is followed by a space, trailing one
    // included.
    if (baseInfo.getExtentions().isEmpty()) {
      extServer = "暂无";
    } else {
      for (String ext : baseInfo.getExtentions()) {
        extServer += (ext + " ");
      }
    }
    viewHolder.tvExtServer.setText(String.format("附加服务：%s", extServer));
    SpannableString ssRent = new SpannableString(String.format("¥%s/天", ConfirmMoneyView.formatMoney(Double.valueOf(baseInfo.getRent()))));
    ssRent.setSpan(new AbsoluteSizeSpan(sp2px(11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The last four characters, the amount's final two plus "/天", share the small 11 sp size with
    // the "¥".
    ssRent.setSpan(new AbsoluteSizeSpan(sp2px(14)), 1, ssRent.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRent.setSpan(new AbsoluteSizeSpan(sp2px(11)), ssRent.length() - 4, ssRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    viewHolder.tvRent.setText(ssRent);
    SpannableString ssSecurityDeposit = new SpannableString(String.format("押金：¥%s", ConfirmMoneyView.formatMoney(Double.valueOf(baseInfo.getSecurity_deposit()))));

    // "押金：" takes 3 characters at 8 sp, the "¥" at index 3 gets 9 sp, the amount body 11 sp and
    // its last two characters 9 sp.
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(8)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(9)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(11)), 4, ssSecurityDeposit.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssSecurityDeposit.setSpan(new AbsoluteSizeSpan(sp2px(9)), ssSecurityDeposit.length() - 2, ssSecurityDeposit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    viewHolder.tvSecurityDeposit.setText(ssSecurityDeposit);
  }

  /**
   * 租用配置
   */
  private void setShareWillData() {
    llDateLayout.setVisibility(View.VISIBLE);
    tvRent.setVisibility(View.VISIBLE);

    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvGoodsType.getLayoutParams();
    // Adds a 10 dp gap above the delivery row in the rental layout.
    layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    // The date view starts from the goods' current time and gets its two time lists from the goods
    // info.
    dateView.setCurrentDate(mGoodsInfo.getCurrentTime());
    dateView.setCanClick(true);
    dateView.setWithOutTimeList(mGoodsInfo.getWithOutTimes());
    dateView.setWithTimeList(mGoodsInfo.getWithTimes());
    dateView.setDateChangeListener(new DateView.DateChangeCallBack() {
      @Override
      public void next(Date startDate, Date endDate) {
        mStartDate = startDate;
        mEndDate = endDate;

        // Three cases: nothing picked clears the label, a start alone counts as one day, and a
        // full range is counted inclusively.
        if (startDate == null && endDate == null) {
          tvDateShow.setText("");
        }

        if (startDate != null && endDate == null) {
          String s = DateFormatUtil.getDateFormat("yyyy-MM-dd", startDate.getTime());
          tvDateShow.setText(String.format("%s (%s天)", s, 1));
          tvRent.setContentText(getRentStr(1, mulRent(num)));
        }

        if (startDate != null && endDate != null) {
          String s = DateFormatUtil.getDateFormat("yyyy-MM-dd", startDate.getTime());
          String s1 = DateFormatUtil.getDateFormat("yyyy-MM-dd", endDate.getTime());
          // getDays counts whole days between the dates, so +1 makes the range inclusive: the 3rd
          // to the 5th gives 2 + 1 = 3 days.
          int day = getDays(startDate, endDate) + 1;
          tvDateShow.setText(String.format("%s~%s (%s天)", s, s1, day));
          tvRent.setContentText(getRentStr(day, mulRent(num)));
        }

      }
    });
  }

  /**
   * 获取两个日期相差的天数，解析失败时返回1
   */
  public int getDays(Date startDate, Date endDate) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    long days = 1;
    try {
      // Formatting to yyyy-MM-dd and parsing back drops the time of day in the default time zone,
      // so 18:00 on the 3rd to 09:00 on the 5th still gives 2 days.
      Date beginTime = sdf.parse(sdf.format(endDate));//较大的时间
      Date endTime = sdf.parse(sdf.format(startDate));  //较小的时间
      // A day is 86,400,000 ms, and integer division drops any remainder.
      days = (beginTime.getTime() - endTime.getTime()) / (24 * 60 * 60 * 1000);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return (int) days;
  }

  /**
   * 获取租金/租金总额（扣除免租天数）
   */
  private SpannableString getRentStr(int days, String rent) {

    // Free days are subtracted first and the result is floored at 0. Example: 5 days, 2 free days
    // and rent "30" give 3 × 30 = 90, which is passed to formatMoney.
    days = days - mGoodsInfo.getFreeDay();

    double days1 = days <= 0 ? 0 : days;
    // Double.parseDouble throws NumberFormatException if the rent string is not numeric.
    double rentDouble = Double.parseDouble(rent);
    String rentFormat = ConfirmMoneyView.formatMoney(days1 * rentDouble);
    SpannableString spannableString = new SpannableString(String.format("¥%s", rentFormat));
    spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new AbsoluteSizeSpan(sp2px(14)), 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new AbsoluteSizeSpan(sp2px(11)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * 放入或创建提交订单
   */
  public void putOrCreateOrder(View view) {
    // The View argument is not used; the call only delegates to putOrder.
    putOrder();
  }

  /**
   * 放入订单
   */
  private void putOrder() {
    KeyboardUtils.HideKeyboard(edtWantSay);
    // Checks run in order: address, then a start date for the rental type only, then connectivity.
    // Each failure shows a toast and stops before any request is sent.
    if (mCurrentAddress == null) {
      error("请添加地址信息");
      return;
    }

    if (mStartDate == null && mType == 0) {
      error("请选择借用日期");
      return;
    }

    if (!NetUtils.isConnected(getApplicationContext())) {
      error("当前网络不可用");
      return;
    }

    HashMap<String, String> params = new HashMap<>();

    params.put("goodsId", mGoodsInfo.getGoodsId());
    params.put("deliverAddressId", mCurrentAddress.getPlaceId());

    if (mType == 0) {
      // Dates go as epoch milliseconds in decimal strings. With no end date, the end equals the
      // start, which makes a one-day rental.
      params.put("planBeginDay", mStartDate.getTime() + "");
      if (mEndDate != null) {
        params.put("planEndDay", mEndDate.getTime() + "");
      } else {
        params.put("planEndDay", mStartDate.getTime() + "");
      }
      // goodsType is "0" for rental and "2" for any other type.
      params.put("goodsType", "0");
    } else {
      params.put("goodsType", "2");
    }
    params.put("sum", String.valueOf(num));
    params.put("leaMessage", edtWantSay.getText().toString().trim());
    params.put("deliverType", mGoodsInfo.getDeliverType());
    // On success the presenter calls finishPutOrder with the new order number.
    mPresenter.putOrder(params);

  }

  /**
   * Number of rented days for the current selection, 1 when no full range is picked.
   */
  private int getRentDays() {
    // Used by the quantity handlers. With only a start date it returns 1, matching what the date
    // callback shows.
    if (mStartDate == null || mEndDate == null) {
      return 1;
    }
    return getDays(mStartDate, mEndDate) + 1;
  }

  /**
   * 租金乘以数量
   */
  private String mulRent(int count) {
    // BigDecimal keeps the rent's scale, so "12.50" times 3 gives "37.50". A rent string that is
    // not a number makes the constructor throw.
    BigDecimal bigDecimal1 = new BigDecimal(mGoodsInfo.getRent());
    BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(count));
    bigDecimal1 = bigDecimal1.multiply(bigDecimal2);
    return bigDecimal1.toString();
  }

  /**
   * 写入实付
   *
   * @param count
   */
  private void setBottomRealMoney(int count) {
    // Only the deposit times the quantity is paid: deposit "100" with count 2 formats 200.0. The
    // suffix "（仅押金）" is exactly 5 characters, which the length - 5 offsets below depend on.
    String s = String.format("实付：¥%s（仅押金）", ConfirmMoneyView.formatMoney(count * Double.parseDouble(mGoodsInfo.getSecurity_deposit())));
    SpannableString ssRealMoney = new SpannableString(s);
    // "实付：" (0 to 3) is dark at 16 sp and the "¥" (3 to 4) is 12 sp. The amount is red up to the
    // suffix, with its body at 21 sp and its last two characters at 18 sp; the suffix is grey at
    // 12 sp.
    ssRealMoney.setSpan(new AbsoluteSizeSpan(sp2px(16)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new AbsoluteSizeSpan(sp2px(12)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#fc2934")), 3, ssRealMoney.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new AbsoluteSizeSpan(sp2px(21)), 4, ssRealMoney.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new AbsoluteSizeSpan(sp2px(18)), ssRealMoney.length() - 7, ssRealMoney.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new AbsoluteSizeSpan(sp2px(12)), ssRealMoney.length() - 5, ssRealMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssRealMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#878787")), ssRealMoney.length() - 5, ssRealMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvRealPayCount.setText(ssRealMoney);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both result codes from the address pages carry the chosen address under "addressInfo".
    if ((requestCode == ACTIVITY_REQUEST_CODE) && resultCode == AddressManagerActivity.RESULT_CODE) {
      mCurrentAddress = (AddressBean) data.getSerializableExtra("addressInfo");
      setAddress();
    }

    if ((requestCode == ACTIVITY_REQUEST_CODE) && resultCode == AddAddressActivity.RESULT_CODE) {
      mCurrentAddress = (AddressBean) data.getSerializableExtra("addressInfo");
      setAddress();
    }

    // 0x4D2 equals the 0x04D2 used in finishPutOrder, so a RESULT_OK from the payment page closes
    // this screen as well.
    if (requestCode == 0x4D2 && resultCode == Activity.RESULT_OK) {
      finish();
    }
  }

  @Override
  public void finishAddressList(List<AddressBean> addressBeanList) {
    isFinish = true;
    // An empty list clears the address, so setAddress shows the add prompt.
    if (addressBeanList.isEmpty()) {
      mCurrentAddress = null;
    } else {
      // The first entry flagged default wins. mCurrentAddress is not cleared beforehand, so if no
      // entry is flagged, an address already held is kept; the first entry is used only when none
      // is held.
      for (AddressBean addressBean : addressBeanList) {
        if (addressBean.getDefaultFlag() == 1) {
          mCurrentAddress = addressBean;
          break;
        }
      }

      if (mCurrentAddress == null) {
        mCurrentAddress = addressBeanList.get(0);
      }
    }

    setAddress();
  }

  @Override
  public void finishPutOrder(String orderNo, String from) {
    // Opens the payment page with the order id; onActivityResult matches its request code.
    Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
    postcard.withString("orderId", orderNo);
    postcard.navigation(this, 0x04D2);
  }

  private int sp2px(int s) {
    // Converts sp to pixels with the application's display metrics, and the int cast truncates any
    // fraction.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, s, BaseApplication.getInstance().getResources().getDisplayMetrics());
  }

  /**
   * Binds the goods card views by base library ids inside the given card view;
   * setShareGoodsBaseInfo creates a new holder on each call.
   */
  public static class ViewHolder {
    public ImageView ivThumb;
    public TextView tvGoodsDegree;
    public TextView tvGoodsName;
    public TextView tvGoodsType;
    public TextView tvExtServer;
    public TextView tvRent;
    public TextView tvSecurityDeposit;

    public ViewHolder(View view) {
      ivThumb = view.findViewById(com.fenvovio.baselibrary.R.id.iv_item_goods_thumb);
      tvGoodsDegree = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_degree);
      tvGoodsName = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_name);
      tvGoodsType = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_type);
      tvExtServer = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_ext_server);
      tvRent = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_rent);
      tvSecurityDeposit = view.findViewById(com.fenvovio.baselibrary.R.id.tv_item_goods_security_deposit);
    }
  }
}
