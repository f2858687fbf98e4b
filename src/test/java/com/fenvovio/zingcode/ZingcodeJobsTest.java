/*
 * Opens the generate and scan screens through their ARouter routes, first asserting that each
 * route resolves to the expected activity. Results are checked with the library's QRCodeDecoder
 * and QRCodeEncoder: a generated bitmap is decoded back to its text. For scanning, a PNG is
 * written to the app's cache directory and its path is passed in the route. Scanning completes
 * asynchronously, so those tests idle until the screen finishes or a toast appears.
 */
package com.fenvovio.zingcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The QR code screens, opened by their routes: generating a code from a text, which decodes back
 * to the same text; refusing an empty text; and scanning a picture that holds a code, which the
 * scan screen hands back as its result, while a picture without one asks to scan again.
 */
@RunWith(RobolectricTestRunner.class)
public class ZingcodeJobsTest {

    @Before
    public void setUp() {
        // nextStarted returns null once no started intents are left, so this drains any left by
        // earlier tests.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /**
     * navigation records the started intent. Its target class is asserted before the activity is
     * opened, so a wrong route fails here rather than later.
     */
    private static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    @Test
    public void generatedCodeDecodesToTheTextGiven() {
        // The text mixes URL punctuation with non-ASCII characters, so the round trip also checks
        // how the code encodes characters.
        String text = "https://devote.example/u?id=10001&名=邻里";
        GenerateActivity screen = openRoute(GenerateActivity.class,
                ARouter.getInstance().build("/zingcode/GenerateActivity").withString("content", text));

        ImageView image = screen.findViewById(R.id.iv_zingcode_qrcode);
        // The screen sets the code on the image view as a BitmapDrawable. Decoding it must give
        // back exactly the text that was passed in.
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(text, QRCodeDecoder.syncDecodeQRCode(code));
    }

    @Test
    public void emptyTextIsRefused() {
        // No content extra is given, so the text is empty when generate is tapped.
        GenerateActivity screen = openRoute(GenerateActivity.class, ARouter.getInstance().build("/zingcode/GenerateActivity"));
        screen.findViewById(R.id.tv_zingcode_generate).performClick();

        assertEquals("请输入要生成二维码的内容", ShadowToast.getTextOfLatestToast());
        // A missing drawable shows that no code was made.
        assertNull(((ImageView) screen.findViewById(R.id.iv_zingcode_qrcode)).getDrawable());
    }

    @Test
    public void scannedPictureIsHandedBackAsTheResult() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The string is encoded as a 300-pixel black code and saved as PNG, a lossless format,
            // so the scan can decode it.
            QRCodeEncoder.syncEncodeQRCode("shop:20001", 300, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanActivity screen = openRoute(ScanActivity.class,
                ARouter.getInstance().build("/zingcode/ScanActivity").withString("imagePath", picture.getPath()));

        // The decode finishes asynchronously, so the test idles until the screen finishes.
        Host.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The decoded text comes back in the result intent's result extra, together with
        // RESULT_OK.
        assertEquals("shop:20001", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void pictureWithoutCodeAsksToScanAgain() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A new ARGB_8888 bitmap is fully transparent, so the picture holds no code.
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanActivity screen = openRoute(ScanActivity.class,
                ARouter.getInstance().build("/zingcode/ScanActivity").withString("imagePath", picture.getPath()));

        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有扫到任何信息,请重新扫描", ShadowToast.getTextOfLatestToast());
        // The screen stays open so that the user can scan again.
        assertFalse(screen.isFinishing());
    }
}
