/*
 * Screen that links a third-party login, passed in as a ThirdBean extra, to a phone number. The
 * user requests a code, which starts a 60-second countdown, then presses bind, which first asks
 * the presenter whether the phone is registered. The answer leads to either a bind request or a
 * registration that uploads the third-party avatar. Both success paths mark the user logged in,
 * open the main screen and finish all activities. The avatar bitmap is fetched on a background
 * thread when the screen opens and read later by the registration request.
 */
package com.fenvovio.mine.e01_login.e01_03_third_login.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.ThirdBean;
import com.fenvovio.mine.e01_login.e01_03_third_login.mvp.BindPhoneContract;
import com.fenvovio.mine.e01_login.e01_03_third_login.mvp.BindPhonePresenter;
import com.fenvovio.baselibrary.widget.ClearEditText;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneContract.BindPhoneView {
    private Toolbar titleBar;
    private TextView tv_title;
    private ImageView iv_left;
    private TextView tv_left;
    private ImageView iv_right;
    private TextView tv_right;
    private CircleImageView iv_image_head;
    private TextView tv_nickname;
    private ClearEditText etPhone;
    private ClearEditText etCode;
    private TextView tvCode;
    private TextView tvBtn;

    protected int type = 0;
    private String title = "";
    /**
     * Filled by the background download in initData; it stays null until that finishes, and stays
     * null if the download fails.
     */
    private Bitmap bitmap = null ;
    /**
     * Read from the intent in initData; initNet reads its id and type on each call, and
     * registration also uses its name and gender.
     */
    private ThirdBean thirdBean;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_bind_phone;
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void onDestroy() {
//        取消倒计时
        CountDownTimerUtils.getCountDownTimer().cancel();
        // Any loading dialog still open is closed after the base class's teardown.
        super.onDestroy();

        finishDialog();
    }
    @Override
    public void initViews(Bundle savedInstanceState) {

        // initUI must come first because the other three steps use the views it looks up;
        // initStatusBar runs before initData, so it sets the title while it is still empty, and
        // initData sets it again.
        initUI();
        initStatusBar();
        initListener();
        initData();
    }

    private void initData() {
        //从上一个界面获取参数
        thirdBean = (ThirdBean) getIntent().getSerializableExtra("thirdbean");

        // A title matching neither login name leaves the left icon and text as the layout defines
        // them; the right side is set the same way every time.
        title = thirdBean.getTitle();
        tv_title.setText(title);
        if("微信登录".equals(title)){
            iv_left.setImageResource(R.drawable.common_login_weixin);
            tv_left.setText("微信");
        } else if("QQ登录".equals(title)){
            iv_left.setImageResource(R.drawable.common_login_qq);
            tv_left.setText("QQ");
        }
        iv_right.setImageResource(R.drawable.common_login_linli);
        tv_right.setText("森邻");

        final String url = thirdBean.getIconurl();
        ImageLoader.loadImageView(this,url,iv_image_head);
        tv_nickname.setText(thirdBean.getName());
        // The same URL is downloaded again as a Bitmap off the main thread, because the
        // registration request needs image bytes rather than a loaded view.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                bitmap = getImageInputStream(url);
            }
        });

        //获取验证码
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is checked for emptiness and then for format, each with its own
                // message; only a valid number starts the countdown and the request.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showToastCenter("手机号不能为空");
                    return;
                } else if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    ToastUtil.showToastCenter("请输入正确的手机号");
                    return;
                } else {
                    ToastUtil.showToast("发送验证");
                    CountDownTimerUtils.getCountDownTimer()//1分钟显示数字
                            .setMillisInFuture(60 * 1000)
                            .setCountDownInterval(1000)
                            .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                                @Override
                                public void onTick(long l) {
                                    // Shows whole seconds left, e.g. 59400 ms becomes "59s", and
                                    // keeps the label unclickable while ticking so the code cannot
                                    // be requested again.
                                    tvCode.setText( (l/1000) + "s");
                                    tvCode.setGravity(Gravity.CENTER);
                                    tvCode.setClickable(false);
                                }
                            })
                            .setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                                @Override
                                public void onFinish() {
                                    // After 60 seconds the label offers a resend and becomes
                                    // clickable again.
                                    tvCode.setText("重新发送");
                                    tvCode.setClickable(true);
                                }
                            })
                            .start();
                    //获取验证码
                    initNet(1);
                }
            }
        });

        //绑定
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation mirrors the code button; the code only needs to be non-empty here,
                // and the check request sends it with the phone.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                } else if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    ToastUtil.showToast("手机号码格式错误");
                    return;
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showToast("验证码不能为空");
                }else{
                    //判断手机号是否已经注册
                    initNet(2);
                }
            }
        });

        //初始化按钮状态
        changeBtn();
    }

    /**
     * Both fields call changeBtn on every edit, so the bind button tracks whether phone and code
     * are both filled.
     */
    private void initListener() {
        //登录 高亮背景和透明背景颜色切换
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initStatusBar() {
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation finishes this activity class through AppManager.
                AppManager.getAppManager().finishActivity(BindPhoneActivity.class);
            }
        });

        tv_title.setText(title);

        StatusBarUtils.setStatusBar(new WeakReference<>(this));
    }

    private void initUI() {
        titleBar = findViewById(R.id.titleBar_bind_phone);
        tv_title = findViewById(R.id.tv_title);
        iv_left = findViewById(R.id.iv_left);
        tv_left = findViewById(R.id.tv_left);
        iv_right = findViewById(R.id.iv_right);
        tv_right = findViewById(R.id.tv_right);
        iv_image_head = findViewById(R.id.iv_image_head);
        tv_nickname = findViewById(R.id.tv_nickname);

        etPhone = (ClearEditText) findViewById(R.id.et_bind_phone);
        etCode = (ClearEditText) findViewById(R.id.et_bind_code);
        tvCode = findViewById(R.id.tv_bind_code);
        tvBtn = findViewById(R.id.btn_bind);
    }

    /**
     * Enabled with the orange shape only when both trimmed fields are non-empty, otherwise
     * disabled with the second shape; initData also calls it once to set the starting state.
     */
    public void changeBtn() {
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) &&
                !TextUtils.isEmpty(etCode.getText().toString().trim())) {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape);
            tvBtn.setEnabled(true);
        } else {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            tvBtn.setEnabled(false);
        }
    }

    /**
     * 返回网络图片
     */
    public Bitmap getImageInputStream(String url) {
        // Blocking download, so it has to run off the main thread as initData does; it uses a 6000
        // ms connect timeout and no cache, and any exception is printed and null returned.
        URL imageurl = null;
        Bitmap bitmap = null ;
        try {
            imageurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Maps the gender text for registration: "男" gives 1, and every other value, including null,
     * gives 0.
     */
    public int getInt(String gender){
        int flg = 0;

        if("男".equals(gender)){
            flg = 1;
        }else if("女".equals(gender)){
            flg = 0;
        }else{
            flg = 0;
        }

        return flg;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base class's progress handling runs first, then a loading dialog with the library's
        // loading text is created; hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Single entry point for the four requests, each after a connectivity check: 1 requests a
     * code, 2 checks registration, 3 binds, and 4 registers with the third-party profile; any
     * other value does nothing. The parameter shadows the type field.
     */
    public void initNet(int type){
        // 是否联网
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // Phone and code are trimmed again here, so the values sent match those the click handlers
        // validated.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String thirdId = thirdBean.getUid();
        int thridType = thirdBean.getType();

        if(type == 1){
            //第三方登录--获取验证码
            mPresenter.getCode(phone);

        }else if(type == 2){
            //第三方登录-验证手机号是否注册
            mPresenter.isTelRegister(phone,code);

        }else if(type == 3){
            //第三方登录--绑定手机号
            mPresenter.onBindThird(phone,thirdId,thridType);

        }else if(type == 4){
            //注册+第三方登录绑定
            String nickname = thirdBean.getName();
            int gender = getInt(thirdBean.getGender());

            //上传图片
            JSONObject object = null ;
            // The avatar goes as a one-element list of JSON objects holding a png type and the
            // Base64 text of the downloaded bitmap; if building the object throws JSONException,
            // the list is sent empty.
            List<JSONObject> lstImgs = new ArrayList<>();
            try {
                object = new JSONObject();
                object.put("imagetype", "png");
                object.put("image", Base64Utils.bitmapToBase64(bitmap, 60));
                lstImgs.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, Object> params = new WeakHashMap<>();
            params.put("telephone", phone);
            params.put("nickname", nickname);
            params.put("gender", gender);
            params.put("thirdId", thirdId);
            params.put("type", thridType);
            params.put("picUriList", lstImgs);

            //第三方登录--注册
            mPresenter.getRegister(params);
        }
    }

    @Override
    public void loginCodeSuccess() {
        ToastUtil.showToast("获取验证码成功");
    }

    @Override
    public void loginCodeFail(int errorCode, String errorInfo) {
        // Each failure only shows the error's message; the form stays as it is for another try.
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void registerSuccess() {
        // Success stores isLogin and isFirst as true, opens the main screen through ARouter, then
        // finishes all activities; the presenter saves the session after this call returns.
        ToastUtil.showToast("第三方登录注册成功");
        //注册成功
        SpUtils.put("isLogin", true);
        SpUtils.put("isFirst", true);
        ARouter.getInstance().build("/main/MainActivity").navigation();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void registerFailure(int errorCode, String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void isTelRegister(LoginThirdBean registerBean) {
        // A null bean ends the flow silently, with the progress indicator already hidden.
        if(registerBean == null ){
            return;
        }

        // A value of 1 leads to a bind request; any other value leads to registration plus binding
        // with the third-party profile.
        if(registerBean.getIsRegister() == 1){
            //绑定第三方登录
            initNet(3);
        }else {
            //注册+第三方登录绑定
            initNet(4);
        }
    }

    @Override
    public void isTelRegisterError(int errorCode, String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onBindThird() {
        // Same ending as registerSuccess: the login flags are set, the main screen opens and all
        // activities finish.
        ToastUtil.showToast("登录成功");
        //登录成功
        SpUtils.put("isLogin", true);
        SpUtils.put("isFirst", true);
        ARouter.getInstance().build("/main/MainActivity").navigation();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void onBindThirdError(int errorCode, String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }
}
