/*
 * Shows a camera preview under a green-bordered finder frame and feeds each preview frame to a
 * ZBar ImageScanner configured at construction for QR codes or bar codes. The camera is opened by
 * startCamera, attached to the surface whenever surfaceChanged fires, and released by stopCamera;
 * onPreviewFrame reports the first symbol with text to the handler as a Result.
 */
package com.calrovel.zbarcdvplugin.zbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.calrovel.zbarcdvplugin.ScannerFragment;

import java.io.IOException;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

/**
 * Camera preview of the given size with a view finder frame over it. While a result handler is set
 * and scanning is not paused, each preview frame is scanned with ZBar (QR codes, or the bar codes in
 * bar code mode) and the first code with text goes to the handler.
 */
public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result rawResult);

        void cancel(String reason);
    }

    private final View mViewFinderView;
    private final ImageScanner mScanner = new ImageScanner();
    private Camera mCamera;
    private ResultHandler mResultHandler;
    private boolean mPauseScan;

    public ZBarScannerView(Context context, int x, int y, int width, int height, String scanMode) {
        super(context);
        setLayoutParams(new LayoutParams(width, height));

        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);

        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(4, Color.GREEN);
        mViewFinderView = new View(context);
        mViewFinderView.setBackground(frame);
        // Added after the preview, so FrameLayout draws the frame on top.
        addViewFinderView();

        boolean barCodes = ScannerFragment.SCAN_MODE_BAR.equals(scanMode);
        // Symbology 0 applies the setting to every symbology, so it must come before the QR line,
        // which then overrides only QR: bar code mode enables all but QR, any other mode only QR.
        mScanner.setConfig(0, Config.ENABLE, barCodes ? 1 : 0);
        mScanner.setConfig(BarcodeFormat.QRCODE.getId(), Config.ENABLE, barCodes ? 0 : 1);
    }

    public void startCamera() {
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("ZBarScannerView", "camera not available", e);
        }
    }

    public void stopCamera() {
        if (mCamera != null) {
            // The callback is cleared before release so no frame is delivered for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void setPauseScan(boolean pause) {
        mPauseScan = pause;
    }

    public boolean isScanPaused() {
        return mPauseScan;
    }

    public void addViewFinderView() {
        // addView would throw for a view that already has a parent, so a repeated call is skipped.
        if (mViewFinderView.getParent() == null) {
            addView(mViewFinderView);
        }
    }

    public void removeViewFinderView() {
        removeView(mViewFinderView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /** The preview (re)starts on the surface each time it is laid out. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // If startCamera runs after the surface is laid out, the preview waits for the next
        // surfaceChanged.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e("ZBarScannerView", "preview not started", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mResultHandler == null || mPauseScan) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // ZBar reads the frame as Y800 grayscale, which matches the luminance plane at the start
        // of the default NV21 preview data.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);
        // scanImage returns the number of symbols found; 0 means nothing was decoded.
        if (mScanner.scanImage(barcode) == 0) {
            return;
        }
        for (Symbol sym : mScanner.getResults()) {
            if (!TextUtils.isEmpty(sym.getData())) {
                Result result = new Result();
                result.setContents(sym.getData());
                result.setBarcodeFormat(BarcodeFormat.getFormatById(sym.getType()));
                // Scanning is not paused here, so later frames can report the same code again
                // unless the handler pauses it.
                mResultHandler.handleResult(result);
                return;
            }
        }
    }
}
