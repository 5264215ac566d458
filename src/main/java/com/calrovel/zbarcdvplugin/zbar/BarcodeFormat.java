/*
 * Pairs ZBar symbology ids with names and maps an id read from a scan back to one of a fixed set
 * of formats.
 */
package com.calrovel.zbarcdvplugin.zbar;

import net.sourceforge.zbar.Symbol;

/** A ZBar symbology: its id (as in net.sourceforge.zbar.Symbol) and its name. */
public class BarcodeFormat {
    public static final BarcodeFormat NONE = new BarcodeFormat(Symbol.NONE, "NONE");
    public static final BarcodeFormat QRCODE = new BarcodeFormat(Symbol.QRCODE, "QRCODE");

    /**
     * The formats getFormatById can return besides NONE; QRCODE is the same instance as the
     * constant, so identity comparison with BarcodeFormat.QRCODE holds for scanned QR codes.
     */
    private static final BarcodeFormat[] FORMATS = {
        new BarcodeFormat(Symbol.EAN8, "EAN8"),
        new BarcodeFormat(Symbol.UPCE, "UPCE"),
        new BarcodeFormat(Symbol.UPCA, "UPCA"),
        new BarcodeFormat(Symbol.EAN13, "EAN13"),
        new BarcodeFormat(Symbol.I25, "I25"),
        new BarcodeFormat(Symbol.CODABAR, "CODABAR"),
        new BarcodeFormat(Symbol.CODE39, "CODE39"),
        QRCODE,
        new BarcodeFormat(Symbol.CODE93, "CODE93"),
        new BarcodeFormat(Symbol.CODE128, "CODE128"),
    };

    private final int mId;
    private final String mName;

    public BarcodeFormat(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /** The format with this id, NONE for an id no format has. */
    public static BarcodeFormat getFormatById(int id) {
        // Formats built with the public constructor are not in the list, so they are never
        // returned.
        for (BarcodeFormat format : FORMATS) {
            if (format.getId() == id) {
                return format;
            }
        }
        return NONE;
    }
}
