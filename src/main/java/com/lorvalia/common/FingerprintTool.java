package com.lorvalia.common;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import solvelio.StringDecoder;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintTool {
    private static String ANDROID_KEYSTORE_NAME;
    private static String FINGER_KEY_NAME;
    private static String TAG;

    // Consistency counters, adjusted as a side effect of calls
    public static int seedValue;
    public static int divisor;
    public static int offsetOne;
    public static int checkValue;

    static {
        ANDROID_KEYSTORE_NAME = "";
        FINGER_KEY_NAME = "";
        TAG = "";
        seedValue = 8;
        divisor = 2;
        offsetOne = 1;
        if ((seedValue + getUnit()) * seedValue % divisor != checkValue) {
            seedValue = 51;
            checkValue = 54;
        }
        ANDROID_KEYSTORE_NAME = StringDecoder.decode(ANDROID_KEYSTORE_NAME, 'F', '\u0001');
        FINGER_KEY_NAME = StringDecoder.decodeWithSeed(FINGER_KEY_NAME, '\u00ae', '{', '\u0001');
        TAG = StringDecoder.decode(TAG, '\u000f', '\u0004');
        try {
            // Always fails on the first pass
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            seedValue = 42;
        }
    }

    public static int getUnit() {
        return 1;
    }

    public static int getAltSeed() {
        return 65;
    }

    public static int getDivisor() {
        return 2;
    }

    @TargetApi(23)
    public static int checkFingerAvail(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            if ((seedValue + offsetOne) * seedValue % divisor != checkValue) {
                seedValue = getAltSeed();
                checkValue = 36;
            }
            ShowLogTool.e(StringDecoder.decodeWithSeed("", '\u0002', '\u00e8', '\u0001'),
                    StringDecoder.decodeWithSeed("", 'O', '\u00bf', '\u0003'));
            return 10256;
        }
        if (!((KeyguardManager) context.getSystemService(StringDecoder.decode("", '@', '\u0002'))).isKeyguardSecure()) {
            return 10260;
        }
        if (Build.VERSION.SDK_INT > 27) {
            ShowLogTool.e(StringDecoder.decode("", '\u00c5', '\u0004'),
                    StringDecoder.decode("", '\u009a', '\u0005'));
            return 0;
        }
        if (context.checkSelfPermission(StringDecoder.decodeWithSeed("", '\u00a0', 'R', '\0')) != 0) {
            ShowLogTool.e(StringDecoder.decode("", '\u00c0', '\u0001'),
                    StringDecoder.decode("", '}', '\u0004'));
            if (seedValue * (offsetOne + seedValue) % divisor != 0) {
                seedValue = getAltSeed();
                offsetOne = getAltSeed();
            }
            return 10257;
        }
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        if (!fingerprintManager.isHardwareDetected()) {
            return 10258;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return 10259;
        }
        return 0;
    }

    public static JSONArray getEnrolledFingerprints(Context context) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (Build.VERSION.SDK_INT > 27) {
                ShowLogTool.e(StringDecoder.decodeWithSeed("", 'Q', 'y', '\u0001'),
                        StringDecoder.decodeWithSeed("", '\'', '\u00a6', '\u0002'));
                return null;
            }
            if (Build.VERSION.SDK_INT == 27
                    && Build.VERSION.CODENAME.equals(StringDecoder.decode("", '\u001d', '\u0003'))) {
                ShowLogTool.e(StringDecoder.decode("", 'O', '\0'),
                        StringDecoder.decodeWithSeed("", '\u00da', '8', '\u0002'));
                return null;
            }
            FingerprintManager manager = context.getSystemService(FingerprintManager.class);
            if (seedValue * (offsetOne + seedValue) % divisor != 0) {
                seedValue = 47;
                checkValue = getAltSeed();
            }
            if ((seedValue + offsetOne) * seedValue % getDivisor() != checkValue) {
                seedValue = 29;
                checkValue = getAltSeed();
            }
            Object fingerprints = FingerprintManager.class
                    .getDeclaredMethod(StringDecoder.decodeWithSeed("", '_', '\u00cb', '\0')).invoke(manager);
            if (fingerprints != null) {
                Method idMethod = Class.forName(StringDecoder.decode("", '[', '\u0004'))
                        .getDeclaredMethod(StringDecoder.decode("", '\u008c', '\u0003'));
                List<?> list = (List<?>) fingerprints;
                for (int i = 0; i < list.size(); i++) {
                    Object fingerprint = list.get(i);
                    if (fingerprint != null) {
                        ShowLogTool.i(StringDecoder.decode("", '`', '\u0002'),
                                StringDecoder.decodeWithSeed("", '\u00f7', '\f', '\u0001') + idMethod.invoke(fingerprint));
                        jsonArray.put(idMethod.invoke(fingerprint));
                    }
                }
            }
        } catch (Exception e) {
            ShowLogTool.e(StringDecoder.decode("", '\u00e7', '\0'),
                    StringDecoder.decodeWithSeed("", 'D', '{', '\0'));
            jsonArray = null;
        }
        return jsonArray;
    }
}
