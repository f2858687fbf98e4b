package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for BGA's scanning view. The camera is a device that isn't here: starting it only
 * marks the preview on and spotting finds nothing; decoding a picture file is real work, handed
 * to the subclass's decoder, and its result goes to the delegate as a scan would.
 */
public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mRectShown = true;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void startCamera(int cameraFacing) {
        startCamera();
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mFlashlightOn = false;
        mCameraOn = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mRectShown = true;
    }

    public void hiddenScanRect() {
        mRectShown = false;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void changeToScanBarcodeStyle() {
    }

    public void changeToScanQRCodeStyle() {
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    /**
     * Decodes the picture at the path off the main thread and reports it like a camera scan
     * (null when it holds no code).
     */
    public void decodeQRCode(final String picturePath) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return processPicture(picturePath);
            }

            @Override
            protected void onPostExecute(String result) {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        }.execute();
    }

    protected abstract String processPicture(String picturePath);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
