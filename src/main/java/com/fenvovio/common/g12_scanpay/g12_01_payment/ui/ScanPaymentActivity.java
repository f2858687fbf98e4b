/*
 * Drives a scan-to-pay screen: the user enters an amount and a note, picks a pay method and a
 * coupon, then pays a shop. Each server step goes through initNet(n), which calls the presenter;
 * the presenter answers through the contract callbacks, and some callbacks start the next step. On
 * submit, step 3 creates the order, subFastOrder runs step 6 to check the wallet and request
 * payment, and payOrder opens the password sheet, Alipay or WeChat. For a wallet payment,
 * onInputFinish runs step 4, and checkPayPwd runs step 5, which confirms the result and opens the
 * result page. The steps share the stored base info, the order, the selected coupon id and
 * payType.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonForgetPwdUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.paypop.PayFragment;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.adapter.OffCouponsListAdapter;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffBaseInfoBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCommonOrderBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCouponsBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffPayPwdBean;
import com.fenvovio.common.g12_scanpay.g12_01_payment.mvp.ScanPaymentContract;
import com.fenvovio.common.g12_scanpay.g12_01_payment.mvp.ScanPaymentPresenter;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.MoneyInputHelper;
import com.fenvovio.pay.p02_wallet.p02_12_topup.view.PayTypeDialog;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.PayErrorUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPaymentActivity extends BaseMvpActivity<ScanPaymentPresenter> implements ScanPaymentContract.ScanPaymentView, View.OnClickListener, PayPwdView.InputCallBack {
	private TitleBarView       toolBar;//标题栏
	private RoundImageView     ivIcon;//图标
	private TextView           tvName;//标题
	private EditText           edtMoney;//输入付款金额
	private EditText           edtReMark;//添加备注
	private TextView           tvSubmit;//提交
	private RelativeLayout     rl_pay;//支付方式布局
	private TextView           tv_pay_right;//支付方式（右）
	private ImageView          iv_pay;//支付方式图标
	private RelativeLayout     rl_voucher;//优惠券布局
	private TextView           tv_voucher_Left;//优惠券名称
	private TextView           tv_voucher;//优惠券金额
	private ImageView          iv_voucher;//优惠券图标
	private int                type = 0;//状态栏模式
	private PayFragment        fragment;
	private PayTypeDialog      payTypeDialog;
	private String             shopId     = "";    //获取 上页店铺id
	private String             shopName   = "";    //获取 上页店铺名称
	private String             coverPic   = "";    //获取 上页图标
	/**
	 * Set only by the pay-method dialog callback in choicePayDialog, which maps the dialog's own
	 * codes onto these values. It is sent as-is to subFastOrder and payOrder, and step 6 runs its
	 * wallet checks only when it is 0.
	 */
	private int                payType    = 0;     //支付类型0：零钱支付1支付宝2微信支付
	private String             balanceHtml    = "";    //余额
	/**
	 * Holds the string entered in the PayFragment password view, stored by onInputFinish just
	 * before step 4 sends it to checkPayPwd.
	 */
	private String             strMoney       = "";//交易密码
	/**
	 * An empty string means no coupon. It is matched against each coupon's CardBagCouponId to set
	 * the check marks, so the added "no coupon" entry, whose id is also empty, is the one checked
	 * when nothing is chosen.
	 */
	private String             mCardBagCouponId = "";//已选优惠券ID
	private OffBaseInfoBean    mOffBaseInfoBean;//基础信息
	/**
	 * Filled by subFastOrder. payOrder, payOrderBackCall and step 6 read it, so it must be set
	 * before any of them runs.
	 */
	private OffCommonOrderBean mOffCommonOrderBean;//订单信息
	private List<OffCouponsBean>           mOffCouponsList        = new ArrayList<>();//优惠券列表
	private OffCouponsListAdapter          mOffCouponsListAdapter;
	
	@Override
	public void checkPayPwd(final OffPayPwdBean mOffPayPwdBean) {
		if (mOffPayPwdBean == null) {
			return;
		}
		int  overNum          = mOffPayPwdBean.getOverNum(); //剩余可输入次数
		int  isRight          = mOffPayPwdBean.getIsRight(); //校验密码结果
		if (overNum == 0) {//锁定
			errorDialog(overNum);
		} else {
			if (isRight == 1) {
				errorDialog(overNum);
			} else {
				initNet(5);
			}
		}
	}
	
	@Override
	public void checkPayPwdError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	/**
	 * Shows the locked message when overNum is 0; otherwise it shows, for example with overNum 2,
	 * that 2 attempts remain. In both cases the positive button opens the shared forgot-password
	 * flow and the negative button only dismisses.
	 */
	public void errorDialog(final int overNum) {
		String title_button_right = null;
		String msg_content        = null;
		if (overNum == 0) { //锁定
			title_button_right = "取消";
			msg_content = "支付密码已被锁定，请您次日再重试";
		} else {
			title_button_right = "重新输入";
			msg_content = "支付密码不正确，您还可以输入" + overNum + "次";
		}
		CommomDialog dialog = new CommomDialog(this, 0, msg_content, new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					CommonForgetPwdUtil.getInstance().go();
					dialog.dismiss();
				} else {
					dialog.dismiss();
				}
			}
		});
		dialog.setPositiveButton("忘记密码");
		dialog.setNegativeButton(title_button_right);
		dialog.setTitle("错误提示").show();
	}
	
	@Override
	public void getCouponList(List<OffCouponsBean> mOffCoupons) {
		// An empty reply shows a toast and returns early, so the dialog does not open and the old
		// list is left as it was.
		if (mOffCoupons.isEmpty()) {
			toast("暂无优惠券");
			return;
		}
		if (mOffCouponsList.size() > 0) {
			mOffCouponsList.clear();
		}
		// The field now refers to the list passed in, and the "no coupon" entry below is appended
		// to that same list.
		mOffCouponsList = mOffCoupons;
		//加入一个无优惠券的
		OffCouponsBean bean = new OffCouponsBean();
		bean.setAmount(0.00);
		bean.setCardBagCouponId("");
		bean.setCouponId("");
		bean.setCouponType(0);
		bean.setIsCanUse(0);
		bean.setUseMinMoney(0.00);
		bean.setIsDraw(0);
		mOffCouponsList.add(bean);
		// Marks the entry whose id matches the current selection. With no selection,
		// mCardBagCouponId is "" and the empty-id entry added above gets the check.
		for (OffCouponsBean model : mOffCouponsList) {
			if (mCardBagCouponId.equals(model.getCardBagCouponId())) {
				model.setCheck(true);
			}
		}
		choiceVoucherDialog();
	}
	
	@Override
	public void getCouponListError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	@Override
	public void getDiscount(double discount) {
		List<OffCouponsBean> data = mOffCouponsListAdapter.getData();
		for (OffCouponsBean model : data) {
			model.setCheck(false);
			if (mCardBagCouponId.equals(model.getCardBagCouponId())) {
				model.setCheck(true);
			}
		}
		mOffCouponsListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void getDiscountError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_g12_01_scanpay_scan_payment;
	}
	
	@Override
	public void hideProgress() {
		super.hideProgress();
		finishDialog();
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		initUI();
		initToolBar();
		initListener();
	}
	
	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps, so one tap cannot send the same order or coupon query twice.
		if (MultiClickUtil.isMultiClick()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.rl_pay) {
			choicePayDialog();
		} else if (id == R.id.rl_voucher) {
			// Step 2 parses this text as a double, so an empty amount is stopped here before the
			// parse.
			if (TextUtils.isEmpty(edtMoney.getText().toString().trim())) {
				toast("付款金额不能为空");
				return;
			}
			initNet(2);
		} else if (id == R.id.tv_submit) {
			// Base info comes from step 1 in onResume. Until it arrives, a submit tap does
			// nothing.
			if (mOffBaseInfoBean == null) {
				return;
			}
			// Without a pay password the order is never created; the user is offered the password
			// setup page instead.
			if (mOffBaseInfoBean.getIsPayPwd() == 0) {//是否设置支付密码（0：否，1：是）
				setPwdDialog();
				return;
			}
			initNet(3);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (payTypeDialog != null && payTypeDialog.isShowing()) {
			payTypeDialog.dismiss();
			payTypeDialog = null;
		}
	}
	
	@Override
	public void onInputFinish(String str) {
		//用完就释放
		if (fragment != null) {
			fragment.dismiss();
			fragment = null;
		}
		strMoney = str;
		initNet(4);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open pay-type dialog and clears the field, so the next open
		// rebuilds it. Only a second back leaves with result -1, which is RESULT_OK.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (payTypeDialog != null && payTypeDialog.isShowing()) {
				payTypeDialog.dismiss();
				payTypeDialog = null;
				return true;
			}
			setResult(-1);
			AppManager.getAppManager().finishActivity(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		// Base info is requested each time the screen resumes, so the balance and the pay-password
		// flag are reloaded after the user comes back from another screen.
		super.onResume();
		initNet(1);
	}
	
	@Override
	public void payOrder(String map) {
		if (TextUtils.isEmpty(map)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(map);
			// optInt returns 0 when the key is missing, so a reply without payNextType takes the
			// wallet branch.
			final int  t   = obj.optInt("payNextType");
			if (t == 0) {//0：零钱 1：支付宝 2：微信
				double              payAmount = obj.optDouble("payAmount");
				// A positive discount sum from the order adds the coupon amount and label to the
				// password sheet. Otherwise only the title and pay amount are passed.
				boolean optBoolean = mOffCommonOrderBean.getCheapSum() > 0 ? true : false;
				if (fragment == null) {
					fragment = new PayFragment();
				}
				Bundle data = new Bundle();
				if (!optBoolean) {
					data.putString("extra_title", getResources().getString(R.string.text_wallet));
					data.putString("extra_money", String.valueOf(payAmount));//付款金额
				} else {
					data.putString("extra_title", getResources().getString(R.string.text_wallet));
					data.putString("extra_money", String.valueOf(payAmount));//付款金额
					data.putString("extra_credit", String.valueOf(mOffCommonOrderBean.getCheapSum()));//优惠券金额
					data.putString("extra_voucher", "优惠券");//优惠券名称
				}
				fragment.setArguments(data);
				// The sheet reports the entered password back through onInputFinish on this
				// activity.
				fragment.setPaySuccessCallBack(this);
				fragment.show(getSupportFragmentManager(), "Pay");
			} else if (t == 1) {//1：支付宝
				String mapStr = obj.optString("payString");
				// The loading dialog stays up until the SDK calls complete(), which calls
				// hideProgress.
				showProgress();
				DevotePay.getInstance().aliPay(this, mapStr).pay(new PayResult.AliPayCallBack() {
					@Override
					public void cancel() {//取消
						PayErrorUtil.showCancel();
					}
					
					@Override
					public void complete() {//完成
						hideProgress();
					}
					
					@Override
					public void error(int code) {//失败
						PayErrorUtil.showAliPayError(code);
					}
					
					@Override
					public void processing() {//处理中
					}
					
					@Override
					public void success() {//返回成功数据
						PayErrorUtil.showMsg("支付完成");
						// A successful third-party payment closes the screen directly, without
						// opening the result page used by the wallet path.
						finish();
					}
				});
			} else if (t == 2) {//2：微信
				String mapStr = obj.optString("payMap");
				// An empty payMap returns before showProgress, so no loading dialog is left open.
				if (TextUtils.isEmpty(mapStr)) {
					return;
				}
				showProgress();
				DevotePay.getInstance().wxPay(mapStr).pay(new PayResult.WXPayCallBack() {
					@Override
					public void cancel() {//取消
						PayErrorUtil.showCancel();
					}
					
					@Override
					public void complete() {//完成
						hideProgress();
					}
					
					@Override
					public void error(int code) {//失败
						PayErrorUtil.showWXError(code);
					}
					
					@Override
					public void success() {//返回成功数据
						PayErrorUtil.showMsg("支付完成");
						finish();
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void payOrderBackCall() {
		if (fragment != null) {
			fragment.dismiss();
			fragment = null;
		}
		ToastUtil.showToast("付款完成");
		Postcard postcard = ARouter.getInstance().build("/g12/02/ScanPayResActivity");
		postcard.withString("fastOrderId", mOffCommonOrderBean.getFastOrderId());
		postcard.navigation();
		AppManager.getAppManager().finishActivity(ScanPaymentActivity.class);
	}
	
	@Override
	public void payOrderBackCallError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	@Override
	public void payOrderError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	@Override
	public void queryMyBalanceRecord(OffBaseInfoBean mOffBaseInfoBean) {
		if (mOffBaseInfoBean == null) {
			return;
		}
		this.mOffBaseInfoBean = mOffBaseInfoBean;
		//可用余额
		balanceHtml = "零钱支付<small>（可用余额&nbsp;<font color = '#FF463C'>¥" + mOffBaseInfoBean.getBalanceRecord() + "</font>）</small>";
	}
	
	@Override
	public void queryMyBalanceRecordError(int code, String error) {
		ToastUtil.showToast(error);
	}
	
	//设置密码弹窗
	public void setPwdDialog() {
		// Confirm opens the set-password page with setPwd true. When the user returns, onResume
		// reloads base info, which picks up the new password flag.
		CommomDialog dialog = new CommomDialog(this, 0, "您的账户存在安全风险，请您设置支付密码", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
					postcard.withBoolean("setPwd", true);
					postcard.navigation();
					dialog.dismiss();
				} else {
					dialog.dismiss();
				}
			}
		});
		dialog.setPositiveButton("去设置");
		dialog.setNegativeButton("取消");
		dialog.setTitle("支付安全提醒").show();
	}
	
	@Override
	public void showProgress() {
		super.showProgress();
		createLoadingDialog(getString(R.string.loading));
	}
	
	@Override
	public void subFastOrder(OffCommonOrderBean mOffCommonOrderBean) {
		if (mOffCommonOrderBean == null) {
			return;
		}
		this.mOffCommonOrderBean = mOffCommonOrderBean;
		initNet(6);
	}
	
	@Override
	public void subFastOrderError(int code, String msg) {
		ToastUtil.showToast(msg);
	}
	
	private void choicePayDialog() {
		KeyboardUtils.HideKeyboard(rl_pay);
		// The dialog is built only once and then reused. It is rebuilt only after the back key or
		// onDestroy clears the field.
		if (payTypeDialog == null) {
			payTypeDialog = new PayTypeDialog.Builder(this)
					.setTitle("选择支付方式")
					.setType(2)
					.setWxTitle("微信支付")
					.setAliTitle("支付宝支付")
					.setWelletTitle(balanceHtml)
					.setCallBack(new PayTypeDialog.ChooseCallBack() {
						@Override
						public void next(int payType) {
							// The dialog uses its own codes, and they differ from payType: 2
							// becomes wallet 0, 1 stays Alipay 1, and 0 becomes WeChat 2.
							if (payType == 2) {
								iv_pay.setImageResource(R.drawable.common_wallet_pay);
								tv_pay_right.setText("零钱支付");
								ScanPaymentActivity.this.payType = 0;
							} else if (payType == 1) {
								iv_pay.setImageResource(R.drawable.common_zhifubao_pay);
								tv_pay_right.setText("支付宝支付");
								ScanPaymentActivity.this.payType = 1;
							} else if (payType == 0) {
								iv_pay.setImageResource(R.drawable.common_weixin_pay);
								tv_pay_right.setText("微信支付");
								ScanPaymentActivity.this.payType = 2;
							}
						}
					}).create();
		}
		payTypeDialog.show();
	}
	
	private void choiceVoucherDialog() {
		KeyboardUtils.HideKeyboard(rl_voucher);
		// Built fresh on each call, so the adapter field always points to the list shown in the
		// latest dialog.
		OrderDialog.init()
				.setLayoutId(R.layout.dialog_pay_voucher_layout)
				.setConvertListener(new ViewConvertListener() {
					@Override
					public void convertView(ViewHolder holder, BaseDialog dialog) {
						final RecyclerView rvBottom = holder.getView(R.id.rv_dialog_bottom);
						View               viewMask = holder.getView(R.id.view_mask);
						TextView           tvTitle  = holder.getView(R.id.tv_title);
						ImageView          ivClose  = holder.getView(R.id.iv_close);
						tvTitle.setText("选择优惠券");
						mOffCouponsListAdapter = new OffCouponsListAdapter(ScanPaymentActivity.this);
						rvBottom.setLayoutManager(new LinearLayoutManager(ScanPaymentActivity.this));
						rvBottom.setAdapter(mOffCouponsListAdapter);
						mOffCouponsListAdapter.setData(mOffCouponsList);
						mOffCouponsListAdapter.setItemClickListener(new OffCouponsListAdapter.ItemClick() {
							@Override
							public void itemClick(View view, OffCouponsBean model) {
								// A null id is stored as "", and setCoupons with type 0 also
								// resets it to "", so choosing "no coupon" clears the selection.
								mCardBagCouponId = model.getCardBagCouponId() == null ? "" : model.getCardBagCouponId();
								setCoupons(model.getCouponType(), model.getAmount(), model.getUseMinMoney());
								dialog.dismiss();
							}
						});
						ivClose.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				})
				.setShowBottom(true)
				.setHeight(240)
				.show(getSupportFragmentManager());
	}
	
	//格式化文字html
	private String getHtml(double money) {
		// Splits the formatted amount at the point and shows the integer part larger. If
		// formatMoney gives 12.50, the result is ¥ small, 12 big, then .50. The split needs
		// formatMoney's output to contain a decimal point.
		String discount = ConfirmMoneyView.formatMoney(money);
		String weight   = discount.split("\\.")[0];
		String small    = discount.split("\\.")[1];
		return "<font><small>¥</small><big>" + weight + "</big>" + "." + small + "</font>";
	}
	
	/**
	 * 初始化监听
	 */
	private void initListener() {
		edtMoney.setOnClickListener(this);
		edtReMark.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		edtMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// Enables submit only for non-blank text. Every change then resets the coupon to
			// "none", because the coupon list depends on the amount.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!s.toString().trim().isEmpty()) {
					tvSubmit.setEnabled(true);
				} else {
					tvSubmit.setEnabled(false);
				}
				// A lone "." or text starting with 0.00 is not parsed, so the cap check only runs
				// on text that can be read as a number.
				if (!TextUtils.isEmpty(s) && !s.toString().equals(".")) {
					if (!s.toString().startsWith("0.00")) {
						if (Double.parseDouble(s.toString()) > 99999.99) {
							ToastUtil.showToast("最大金额为" + 99999.99 + "元");
							// This setText fires the watcher again, but 99999.99 is not greater
							// than the cap, so the recursion stops after one pass.
							edtMoney.setText("99999.99");
							edtMoney.setSelection(edtMoney.getText().length()); //将光标移至文字末尾
						}
					}
				}
				//金额变化后重置优惠券
				setCoupons(0, 0.00, 0.00);
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		// 限制输入数量  第一个如果输入的是.换成0.         两位小数   输入最大数
		edtMoney.setFilters(new InputFilter[]{
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						// Typing "." into an empty field at position 0 rewrites the text with a
						// leading 0.
						if (source.toString().trim().equals(".") && dstart == 0 && dend == 0) {
							edtMoney.setText("0" + source + dest);
							edtMoney.setSelection(edtMoney.getText().length());//将光标移至文字末尾
						}
						if (dest.toString().contains(".")) {
							// Blocks a third decimal digit. For "12.34", the length 5 minus the
							// point index 2 is 3, which is more than 2. Typing at the end gives 5
							// - 5 = 0, which is less than 3, so the input is rejected. Typing at
							// the start gives 5 - 0 = 5, so it is allowed.
							if (dest.length() - dest.toString().indexOf(".") > 2 && dest.length() - dstart < 3) {
								return "";
							}
						}
						return null;
					}
				},
				new InputFilter.LengthFilter(8)
		});
	}
	
	/**
	 * Each step is skipped with a toast when there is no network. The caller's flow then stops,
	 * because no callback follows.
	 */
	private void initNet(int num) {
		if (!NetUtils.isConnected(this)) {
			ToastUtil.showToast("当网络不可用");
			return;
		}
		if (num == 1) {//基础信息获取
			mPresenter.queryMyBalanceRecord();
		} else if (num == 2) {//优惠券列表(根据订单金额)
			// Step 2 is skipped when shopId is null or empty, for example when the launching
			// intent carried no shopId extra.
			double amount = Double.valueOf(edtMoney.getText().toString().trim());    //获取 输入金额
			if (!TextUtils.isEmpty(shopId)) {
				mPresenter.getCouponList(shopId, amount);
			}
		} else if (num == 3) {//创建快速交易订单
			String          fastRemarks = edtReMark.getText().toString().trim();//添加备注（会保存到订单中）
			// The remark and the raw entered amount are sent, together with the coupon id, the
			// shop and payType. For wallet payments the discount is applied later, from the
			// order's discount sum.
			double          orderPrice  = Double.valueOf(edtMoney.getText().toString().trim());//订单金额
			//提交
			mPresenter.subFastOrder(mCardBagCouponId, fastRemarks, orderPrice, shopId, payType);
		} else if (num == 4) {//校验支付密码
			if (!TextUtils.isEmpty(strMoney))
				mPresenter.checkPayPwd(strMoney);
		} else if (num == 5) {//查询支付结果
			if (mOffCommonOrderBean != null)
				mPresenter.payOrderBackCall(mOffCommonOrderBean.getFastOrderId());
		} else if (num == 6) {//订单提交成功进行付款
			// Only wallet payments are checked against the balance. Alipay and WeChat go straight
			// to payOrder.
			if (payType == 0) {     //零钱
				if (mOffBaseInfoBean == null || mOffCommonOrderBean == null) { //基础数据是否为空
					ToastUtil.showToast("获取信息错误");
					return;
				}
				// Amounts below one cent, such as 0.00, are rejected here even though an order was
				// already created.
				if (Double.parseDouble(edtMoney.getText().toString().trim()) < 0.01) { //支付金额 0.01 2位
					ToastUtil.showToast("请输入正确的金额");
					return;
				}
				// A balance of exactly 0 offers the top-up page, whatever the amount.
				if (Double.valueOf(mOffBaseInfoBean.getBalanceRecord()) == 0) {//余额为0
					CommomDialog dialog = new CommomDialog(this, R.style.dialog, "您的钱包可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							dialog.dismiss();
							if (confirm) {
								Postcard postcard = ARouter.getInstance().build("/p02/12/topUp");
								postcard.navigation();
							}
						}
					});
					dialog.setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值").show();
					return;
				}
				//扣除优惠后的金额是否超过零钱余额
				if (Double.parseDouble(edtMoney.getText().toString().trim()) - mOffCommonOrderBean.getCheapSum() > 0) {
					// Only the amount left after the discount is compared with the balance. For an
					// amount of 50, a discount of 10 and a balance of 30, 40 is greater than 30,
					// so the top-up dialog is shown. If the discount covers the whole amount, this
					// check is skipped.
					if (Double.parseDouble(edtMoney.getText().toString().trim()) - mOffCommonOrderBean.getCheapSum() > Double.valueOf(mOffBaseInfoBean.getBalanceRecord())) {//大于钱包余额
						CommomDialog dialog = new CommomDialog(this, R.style.dialog, "您的零钱可用余额不足，请先充值后再试", new CommomDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								dialog.dismiss();
								if (confirm) {
									Postcard postcard = ARouter.getInstance().build("/p02/12/topUp");
									postcard.navigation();
								}
							}
						});
						dialog.setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("去充值").show();
						return;
					}
				}
			}
			//发起支付
			if (mOffCommonOrderBean != null)
				mPresenter.payOrder(mOffCommonOrderBean.getFastOrderId(), payType);
		}
	}
	
	/**
	 * 设置statusBar样式
	 */
	private void initToolBar() {
		// Uses the toolbar's status-bar mode: a value of 0 or less gets an alpha of 102.
		if (toolBar == null) {
			return;
		}
		//状态栏模式
		type = toolBar.getStatusBarModeType();
		if (type <= 0) {//不透明度102
			toolBar.setStatusAlpha(102);
		}
		//添加事件
		toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back text leaves with RESULT_OK like the back key, but it does not
				// check for an open pay-type dialog.
				setResult(RESULT_OK);
				AppManager.getAppManager().finishActivity(ScanPaymentActivity.this);
			}
		});
	}
	
	private void initUI() {
		toolBar = findViewById(R.id.toolBar);
		ivIcon = findViewById(R.id.iv_icon);
		tvName = findViewById(R.id.tv_name);
		edtMoney = findViewById(R.id.edt_money);
		edtReMark = findViewById(R.id.edt_remark);
		tvSubmit = findViewById(R.id.tv_submit);
		rl_pay = findViewById(R.id.rl_pay);
		tv_pay_right = findViewById(R.id.tv_pay_right);
		iv_pay = findViewById(R.id.iv_pay);
		rl_voucher = findViewById(R.id.rl_voucher);
		tv_voucher_Left = findViewById(R.id.tv_voucher_Left);
		tv_voucher = findViewById(R.id.tv_voucher);
		iv_voucher = findViewById(R.id.iv_voucher);
		//设置小数格式
		MoneyInputHelper.attached(edtMoney);
		//获取数据
		shopId = getIntent().getStringExtra("shopId");
		// Extras may be absent and so null. step 2 checks shopId with TextUtils.isEmpty, which
		// treats null as empty.
		shopName = getIntent().getStringExtra("shopName");
		coverPic = getIntent().getStringExtra("coverPic");
		
		//加载传入的店铺图标
		ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + coverPic, ivIcon);
		tvName.setText(shopName);
		//默认支付方式
		iv_pay.setImageResource(R.drawable.common_wallet_pay);
		// The starting label matches payType's default 0, so wallet payment is selected before the
		// dialog is ever opened.
		tv_pay_right.setText("零钱支付");
		//默认优惠券
		setCoupons(0, 0.00, 0.00);
		rl_pay.setOnClickListener(this);
		rl_voucher.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		// A placeholder balance of 0.0 shown until queryMyBalanceRecord supplies the real figure.
		balanceHtml = "零钱支付<small>（可用余额&nbsp;<font color = '#FF463C'>¥0.0</font>）</small>";
	}
	
	public void toast(String msg) {
		ToastUtil.showToast(msg);
	}
	
	//切换优惠券数据
	private void setCoupons(int couponType, double amount, double minAmount) {
		// Updates both coupon rows from a type code. Type 0 also clears the selected id, and any
		// type other than 0 shows the amount through getHtml.
		String        html     = "";
		String        dialogRight;
		Drawable      drawable = null;
		switch (couponType) {
			case 0://不使用
				// Clearing the id here is what lets the amount watcher and initUI drop a coupon
				// chosen earlier.
				mCardBagCouponId = "";
				drawable = getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_no);
				dialogRight = String.format("不使用优惠", minAmount, amount);
				break;
			case 1://折扣
				drawable = getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_discount);
				dialogRight = String.format("%s折打折劵（满%s元使用）", amount, minAmount);
				break;
			case 2:
				drawable = getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_full);
				// %s prints a double with its decimal part, so a minimum of 100 and an amount of
				// 20 give 满100.0减20.0.
				dialogRight = String.format("满%s减%s", minAmount, amount);
				break;
			case 3:
				drawable = getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_dai);
				dialogRight = String.format("%s元代金券(无门槛使用)", amount, minAmount);
				break;
			// An unknown type leaves the icon as it was and blanks the label. The amount row still
			// goes through getHtml, because the type is not 0.
			default:
				dialogRight = "";
				break;
		}
		//设置优惠券图标
		if (drawable != null) {
			tv_voucher_Left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			tv_voucher_Left.setCompoundDrawablePadding(10);//设置图片和text之间的间距 10像素
		}
		tv_voucher_Left.setText(dialogRight);
		//统一设置优惠券折扣价格
		tv_voucher.setText(couponType != 0 ? Html.fromHtml(getHtml(amount)) : html);
	}
	
	@Override
	public ScanPaymentPresenter initPresenter() {
		return new ScanPaymentPresenter();
	}
}
