/*
 * Holds a scan's text and format, which ZBarScannerView fills and passes to its result handler;
 * both fields start null.
 */
package com.calrovel.zbarcdvplugin.zbar;

/** One scanned code: its text and its format. */
public class Result {
    private String mContents;
    private BarcodeFormat mBarcodeFormat;

    public void setContents(String contents) {
        mContents = contents;
    }

    public String getContents() {
        return mContents;
    }

    public void setBarcodeFormat(BarcodeFormat format) {
        mBarcodeFormat = format;
    }

    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }
}
