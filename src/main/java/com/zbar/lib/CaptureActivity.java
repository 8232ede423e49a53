/*
 * Shows a camera preview inside a crop frame with an animated scan line. The camera opens on
 * resume if the SurfaceView's surface already exists, otherwise from surfaceCreated once it does,
 * and it is released on every pause. Frames are requested one at a time. Each onPreviewFrame
 * either finishes the activity with a result or asks for exactly one more frame.
 */
package com.zbar.lib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvirio.base.FastDevActivity;
import com.calvirio.base.util.LogUtils;
import com.calvirio.educloud.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a QR code with the camera: each preview frame is decoded until one holds a code, then the
 * activity finishes with RESULT_OK and the code's text in the extra "scan_result".
 */
public class CaptureActivity extends FastDevActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    @BindView(R.id.capture_containter)
    RelativeLayout mContainer;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout mCropLayout;
    @BindView(R.id.capture_scan_line)
    ImageView mQrLineView;
    @BindView(R.id.top_mask)
    ImageView topMask;
    @BindView(R.id.bottom_mask)
    ImageView bottomMask;
    @BindView(R.id.left_mask)
    ImageView leftMask;
    @BindView(R.id.right_mask)
    ImageView rightMask;
    @BindView(R.id.capture_preview)
    SurfaceView surfaceView;

    /**
     * Non-null only between a successful openCamera and releaseCamera.
     */
    Camera camera;
    /**
     * Tells onResume whether it can open the camera at once or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * One reader is shared by every frame; decode resets it after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public static Intent newIntent(Context context) {
        return new Intent(context, CaptureActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void initView() {
        setWindowFullScreen();
        // The scan line sweeps down the crop frame.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        mQrLineView.startAnimation(animation);
        // Without the permission, Camera.open fails in openCamera; the failure is logged and
        // camera stays null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer resumes this activity again, which opens the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // The surface may outlive a pause, and surfaceCreated would not fire again, so the camera
        // is opened directly.
        if (hasSurface) {
            openCamera(holder);
        } else {
            // The camera then opens from surfaceCreated once the surface is ready.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is freed on every pause, and onResume opens it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            // Set before openCamera, so a later onResume knows it can open the camera directly.
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for a new surface instead of opening the camera without
        // one.
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // With no argument, Camera.open opens the first back-facing camera and returns null if
            // there is none; that null then fails on the next line and lands in the catch below.
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees; the frames passed to
            // onPreviewFrame stay in the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame, so decoding never has to keep up with
            // the full frame rate.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // No camera, or the permission is not granted yet.
            LogUtils.e("open camera failed: " + e);
            // Clears a half-opened camera, so onPause finds nothing left to release.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Decode needs the frame size to read the Y plane; for example, a 640x480 preview has
        // 307200 luminance bytes at the start of data.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // No code in this frame, so request one more frame; this keeps the scan going until a
            // frame decodes.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("scan_result", text));
        finish();
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 frame; QR codes are found at any rotation.
     */
    private String decode(byte[] data, int width, int height) {
        // The crop rectangle is the whole frame, so codes are also searched outside the on-screen
        // crop frame; false leaves the image unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // ZXing's not-found, checksum and format errors are all ReaderExceptions, so an
            // unreadable code and a frame with no code both give null.
            return null;
        } finally {
            // Runs after both outcomes, so no reader state carries into the next frame.
            reader.reset();
        }
    }
}
