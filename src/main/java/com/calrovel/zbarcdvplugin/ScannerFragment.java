/*
 * Hosts a ZBar camera scanner as a fragment placed at a fixed pixel rectangle over the activity.
 * The plugin sets the scan mode, callback and geometry before adding the fragment, because
 * onAttach builds the ZBarScannerView from them and starts the camera right away. onCreateView
 * wraps that view in a FrameLayout with the same size and offset, and onResume registers this
 * fragment as the view's result handler. Each decoded code pauses scanning and goes to the stored
 * Cordova callback, which stays open. reStartScanner resumes scanning, and stopScanner shuts the
 * camera.
 */
package com.calrovel.zbarcdvplugin;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrovel.zbarcdvplugin.zbar.Result;
import com.calrovel.zbarcdvplugin.zbar.ZBarScannerView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

public class ScannerFragment extends Fragment implements ZBarScannerView.ResultHandler {

    static public int REQUEST_CODE = 1;
    static public String CODE = "code";
    static public String SCAN_MODE = "scan_mode";
    /**
     * Values handed to ZBarScannerView as scanMode; the plugin picks the bar value for "BARCODE"
     * and the QR value for anything else.
     */
    static public String SCAN_MODE_QR = "qr_code";
    static public String SCAN_MODE_BAR = "bar_code";

    /**
     * Set true in onPause; the plugin reads it through isInBackground to choose between replacing
     * this fragment and resuming it.
     */
    private boolean inBackground = false;
    private ZBarScannerView mScannerView;
    private CallbackContext cbContext;

    /**
     * Pixel position and size; they must be set before attach, since onAttach reads them.
     */
    private int x, y;
    private int height, width;
    private String scanMode;

    private void createScannerView(){
        mScannerView = new ZBarScannerView(getActivity().getApplicationContext(),
                getX(),
                getY(),
                getWidth(),
                getHeight(),
                scanMode);

        Log.d("TAG", "-- fragment on attach: " + scanMode);
        
        mScannerView.startCamera();
    }

    @Override
    public void cancel(String reason) {

    }

    public int getHeight() {
        return height;
    }

    public String getScanMode() {
        return scanMode;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Pauses the view before reporting, then sends the text as an OK result. keepCallback leaves
     * the Cordova callback open, so scans after reStartScanner report through the same callback.
     */
    @Override
    public void handleResult(Result rawResult) {
        pauseScanner();

        Log.v("scan", rawResult.getContents()); // Print exact barcode text
        Log.v("scan", rawResult.getBarcodeFormat().getName()); // Print the barcode format

        PluginResult result = new PluginResult(PluginResult.Status.OK, rawResult.getContents());
        result.setKeepCallback(true);

        cbContext.sendPluginResult(result);
    }

    public boolean isInBackground() {
        return inBackground;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        createScannerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EBMW", "--- on create view");

        // The view is normally built in onAttach; rebuilding here means the frame always gets a
        // child.
        if (mScannerView == null){
            Log.d("EBMW", "mScannerView is null, re-create");
            createScannerView();
        }

        FrameLayout frame = new FrameLayout(getActivity().getApplicationContext());
        // For example x=0, y=200, w=1080, h=600 places a 1080x600 scanner 200 pixels below the top
        // of the content area.
        frame.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight(), Gravity.TOP));
        frame.setX((float) getX());
        frame.setY((float) getY());

        frame.addView(mScannerView);

        return frame;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "--- on pause");

        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "--- on resume");

        mScannerView.setResultHandler(this);
    }

    /**
     * Runs on the UI thread because it changes the view hierarchy; the pause flag set here is what
     * reStartScanner checks.
     */
    public void pauseScanner(){
        
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                 mScannerView.setPauseScan(true);
                 mScannerView.removeViewFinderView();
              }
            });
            
    }

    public void reStartScanner(){
        // Acts only when a view exists and is paused, so a running scanner is left alone. The flag
        // and handler change on the caller's thread; only the view-finder change goes to the UI
        // thread.
        if (mScannerView != null && mScannerView.isScanPaused()) { //resume scanner

            mScannerView.setPauseScan(false);
            mScannerView.setResultHandler(this);
            
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mScannerView.addViewFinderView();
                }
            });
            
        }
    }

    public void setCallbackContext(CallbackContext cb){
        cbContext = cb;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScanMode(String scanMode) {
        this.scanMode = scanMode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Needs mScannerView to exist; the plugin calls this inside a try block before removing the
     * fragment.
     */
    public void stopScanner(){
        mScannerView.stopCamera();
    }

}
