/*
 * Screen that builds a QR code: the text comes from the "content" extra at start or from the input
 * field on click. Both paths go through generate, which encodes the text and shows the resulting
 * bitmap. It uses no presenter.
 */
package com.fenvovio.zingcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;

/**
 * 生成二维码: draws the QR code of the text passed as "content" (or typed in) into the image.
 */
public class GenerateActivity extends BaseMvpActivity implements View.OnClickListener {

    private EditText etContent;
    private TextView tvGenerate;
    private ImageView ivQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.zingcode_activity_generate;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed, because all work stays in this screen.
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etContent = (EditText) findViewById(R.id.et_zingcode_content);
        tvGenerate = (TextView) findViewById(R.id.tv_zingcode_generate);
        ivQrcode = (ImageView) findViewById(R.id.iv_zingcode_qrcode);
        tvGenerate.setOnClickListener(this);
        String content = getIntent().getStringExtra("content");
        // An empty or missing extra leaves the field blank and draws nothing until the user taps
        // generate.
        if (!TextUtils.isEmpty(content)) {
            // The field is filled too, so a later tap re-encodes the same text unless the user
            // edits it.
            etContent.setText(content);
            generate(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvGenerate) {
            // Trimmed before the empty check, so input made only of spaces is rejected with the
            // prompt.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("请输入要生成二维码的内容");
                return;
            }
            generate(content);
        }
    }

    private void generate(String content) {
        // 二维码边长 240dp
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());
        // The dp size is converted to pixels for the current screen and truncated to an int; on a
        // screen with density 3.0, that gives 720 px square.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, size);
        // A null bitmap means encoding failed; the toast is shown and the old image stays in
        // place.
        if (bitmap == null) {
            ToastUtil.showToast("生成二维码失败");
            return;
        }
        ivQrcode.setImageBitmap(bitmap);
    }
}
