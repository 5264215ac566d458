package com.lorvalia.fido;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import com.lorvalia.common.DEBUG;
import com.lorvalia.common.FingerprintTool;
import com.lorvalia.common.ShowLogTool;

import solvelio.KeyTableStrings;

import gt.fido.uafv1.asm.ASMAuthenticate;
import gt.fido.uafv1.asm.ASMDelBio;
import gt.fido.uafv1.asm.ASMDereg;
import gt.fido.uafv1.asm.ASMRegister;
import gt.fido.uafv1.asm.ASMSetBio;
import gt.fido.uafv1.asm.ASMasymDecrypt;
import gt.fido.uafv1.asm.ASMasymEncrypt;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lookup.LookupDecoder;

import org.json.JSONArray;
import org.json.JSONException;

public class GtFido {
    // Counters that are only shuffled around; no result depends on them.
    public static int modulusA = 2;
    public static int stateGuard;
    public static int stepA = 1;
    public static int stateValue = 67;
    private static SoftReference<Context> mWeakReference;
    private String TAG = getClass().getSimpleName();

    public static int getModulusTwo() {
        return 2;
    }

    public static int getStepOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getSixtyFour() {
        return 64;
    }

    public static Context getContext() {
        int sixtyFour = getSixtyFour();
        if (sixtyFour * (stepA + sixtyFour) % getModulusTwo() != 0) {
            stateValue = getSixtyFour();
            stateGuard = 41;
        }
        return mWeakReference.get();
    }

    public static int getPreferenceInt(String name, int defaultValue) {
        if (getContext() == null) {
            String tag = KeyTableStrings.decodeText3("", '\u00b3', 'w', '\u0002');
            if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                stateValue = getSixtyFour();
                stateGuard = getSixtyFour();
            }
            ShowLogTool.e(tag, KeyTableStrings.decodeText3("", '.', 'C', '\0'));
            return defaultValue;
        }
        defaultValue = getSharedPreferences().getInt(name, defaultValue);
        if ((stateValue + stepA) * stateValue % getModulusTwo() != stateGuard) {
            stateValue = getSixtyFour();
            stateGuard = getSixtyFour();
        }
        return defaultValue;
    }

    public static String getPreferenceString(String key) {
        try {
            int savedState = stateValue;
            if (savedState * (stepA + savedState) % modulusA != 0) {
                stateValue = getSixtyFour();
                stateGuard = 48;
            }
            Context context = getContext();
            if (context == null) {
                ShowLogTool.e(KeyTableStrings.decodeText2("", '\u000e', '\u0004'),
                        KeyTableStrings.decodeText2("", '_', '\u0002'));
                if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                    stateValue = getSixtyFour();
                    stateGuard = getSixtyFour();
                }
                return null;
            }
            SharedPreferences sharedPreferences = getSharedPreferences();
            // Reflective lookup of a (String, String) preference reader
            Method method = SharedPreferences.class.getMethod(LookupDecoder.lookupPair("", '|', '\u0003'),
                    String.class, String.class);
            Object result;
            try {
                result = method.invoke(sharedPreferences, key, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (String) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static SharedPreferences getSharedPreferences() {
        try {
            Context context = getContext();
            String name = KeyTableStrings.decodeText2("", '\u00ae', '\u0002');
            Method method = Context.class.getMethod(LookupDecoder.lookupPair("", '{', '\u0001'),
                    String.class, int.class);
            Object result;
            try {
                result = method.invoke(context, name, 0);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (SharedPreferences) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void savePreference(String key, int value) {
        try {
            if (getContext() != null) {
                SharedPreferences sp = getSharedPreferences();
                Method method = SharedPreferences.class
                        .getMethod(LookupDecoder.lookupTriple("", '\u00bd', '\u00a8', '\u0002'));
                Object result;
                try {
                    result = method.invoke(sp);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) result;
                editor.putInt(key, value).apply();
                return;
            }
            String tag = KeyTableStrings.decodeText2("", '\u00a8', '\0');
            int savedState = stateValue;
            if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                stateValue = 63;
                stateGuard = getSixtyFour();
            }
            if (savedState * (stepA + savedState) % modulusA != 0) {
                stateValue = 14;
                stateGuard = 90;
            }
            ShowLogTool.e(tag, KeyTableStrings.decodeText2("", '\u00e3', '\0'));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void savePreference(String key, String value) {
        try {
            if (getContext() == null) {
                String tag = KeyTableStrings.decodeText3("", 'E', '&', '\u0002');
                if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                    stateValue = 76;
                    stateGuard = 63;
                }
                ShowLogTool.e(tag, KeyTableStrings.decodeText2("", 'n', '\u0005'));
                return;
            }
            SharedPreferences sp = getSharedPreferences();
            Method method = SharedPreferences.class
                    .getMethod(LookupDecoder.lookupTriple("", 'f', '\u00ad', '\0'));
            Object result;
            try {
                result = method.invoke(sp);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences.Editor editor = (SharedPreferences.Editor) result;
            if (value != null) {
                if ((stateValue + stepA) * stateValue % modulusA != getZero()) {
                    stateValue = 10;
                    stateGuard = 99;
                }
                editor.putString(key, value).apply();
            } else {
                editor.remove(key).apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setContext(Context context) {
        mWeakReference = new SoftReference<>(context.getApplicationContext());
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            ShowLogTool.i(KeyTableStrings.decodeText2("", '\u0099', '\u0002'),
                    KeyTableStrings.decodeText2("", '\u00ab', '\u0001') + pi.versionName);
            ShowLogTool.i(KeyTableStrings.decodeText2("", 'I', '\u0005'),
                    KeyTableStrings.decodeText2("", '\u0095', '\0') + pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ShowLogTool.i(KeyTableStrings.decodeText2("", '\u0006', '\u0005'),
                KeyTableStrings.decodeText2("", '#', '\u0004') + Build.MODEL);
        int savedState = stateValue;
        if (savedState * (stepA + savedState) % modulusA != 0) {
            stateValue = 15;
            stateGuard = getSixtyFour();
        }
        ShowLogTool.i(KeyTableStrings.decodeText3("", '\u00f6', '?', '\u0003'),
                KeyTableStrings.decodeText3("", 'u', '\u00c1', '\u0002') + Build.VERSION.SDK_INT);
        String tag = KeyTableStrings.decodeText3("", 'R', '\u00e8', '\0');
        StringBuilder builder = new StringBuilder();
        ShowLogTool.i(tag, builder.append(KeyTableStrings.decodeText2("", '#', '\u0004'))
                .append(Build.VERSION.CODENAME).toString());
        int nextState = stateValue;
        if (nextState * (getStepOne() + nextState) % getModulusTwo() != 0) {
            stateValue = 75;
            stateGuard = 50;
        }
    }

    public GtFidoReturn reg(String type, String key, byte[] payload) {
        int savedState = stateValue;
        if (savedState * (stepA + savedState) % modulusA != 0) {
            stateValue = getSixtyFour();
            stateGuard = getSixtyFour();
        }
        ASMRegister asmRegister = new ASMRegister(getContext());
        GtFidoReturn ret = asmRegister.process(type, key, payload);
        int nextState = stateValue;
        if (nextState * (getStepOne() + nextState) % modulusA != 0) {
            stateValue = getSixtyFour();
            stateGuard = 81;
        }
        return ret;
    }

    public void auth(int type, String custSeqFido, String userID, String data, String keyId, double timestamp,
            byte[] protectKey, int asNewUser, GtFidoCallback callback) {
        try {
            if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                stateValue = 73;
                stateGuard = 92;
            }
            if (callback == null) {
                ShowLogTool.e(this.TAG, KeyTableStrings.decodeText2("", '\u00a8', '\0'));
                if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                    stateValue = 42;
                    stateGuard = 5;
                }
                return;
            }
            Thread thread = new Thread(new Runnable() {
                public static int stepB = 1;
                public static int guardB;
                public static int stateB = 49;
                public static int modulusB = 2;

                public static int getSixtyNine() {
                    return 69;
                }

                @Override
                public void run() {
                    ASMAuthenticate authenticate = new ASMAuthenticate(GtFido.getContext());
                    Double boxedTimestamp = timestamp;
                    GtFidoReturn fidoReturn = authenticate.process(type, custSeqFido, userID, data, keyId,
                            boxedTimestamp, protectKey, asNewUser);
                    Handler handler = new Handler(GtFido.getContext().getMainLooper());
                    Runnable deliver = new Runnable() {
                        public static int stateC = 5;
                        public static int modulusC = 2;
                        public static int stepC = 1;

                        public static int getModulusC() {
                            return 5;
                        }

                        @Override
                        public void run() {
                            int savedState = stateC;
                            if (savedState * (stepC + savedState) % modulusC != 0) {
                                stateC = getModulusC();
                                stepC = getModulusC();
                            }
                            GtFidoCallback resultCallback = callback;
                            int five = getModulusC();
                            if (five * (stepC + five) % modulusC != 0) {
                                stateC = 27;
                                stepC = 34;
                            }
                            resultCallback.onResult(fidoReturn);
                        }
                    };
                    int savedState = stateB;
                    if ((stateB + stepB) * stateB % modulusB != guardB) {
                        stateB = 64;
                        guardB = getSixtyNine();
                    }
                    if (savedState * (stepB + savedState) % modulusB != 0) {
                        stateB = getSixtyNine();
                        stepB = 18;
                    }
                    handler.post(deliver);
                }
            });
            Method method = Thread.class.getMethod(LookupDecoder.lookupTriple("", '@', '\u00e3', '\u0001'));
            try {
                method.invoke(thread);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setBio(int type, String custSeqFido, String userID, byte[] protectKey, GtFidoCallback callback) {
        try {
            if (callback == null) {
                ShowLogTool.e(this.TAG, KeyTableStrings.decodeText2("", 'F', '\u0005'));
            } else {
                Thread thread = new Thread(new Runnable() {
                    public static int stateD = 67;
                    public static int stepD = 1;
                    public static int modulusD = 2;
                    public static int guardD;

                    public static int getTwentyTwo() {
                        return 22;
                    }

                    @Override
                    public void run() {
                        int check = (stateD + stepD) * stateD % modulusD;
                        if (check != guardD) {
                            stateD = getTwentyTwo();
                            guardD = getTwentyTwo();
                        }
                        ASMSetBio bio = new ASMSetBio(GtFido.getContext());
                        GtFidoReturn fidoReturn = bio.process(type, custSeqFido, userID, protectKey);
                        if ((stateD + stepD) * stateD % modulusD != guardD) {
                            stateD = getTwentyTwo();
                            guardD = 91;
                        }
                        new Handler(GtFido.getContext().getMainLooper()).post(new Runnable() {
                            public static int stepE = 1;
                            public static int modulusE = 2;
                            public static int stateE = 25;

                            public static int getThirtySeven() {
                                return 37;
                            }

                            @Override
                            public void run() {
                                int savedState = stateE;
                                if (savedState * (stepE + savedState) % modulusE != 0) {
                                    stateE = getThirtySeven();
                                    stepE = 26;
                                    int nextState = stateE;
                                    if (nextState * (stepE + nextState) % modulusE != 0) {
                                        stateE = getThirtySeven();
                                        stepE = getThirtySeven();
                                    }
                                }
                                callback.onResult(fidoReturn);
                            }
                        });
                    }
                });
                int sixtyFour = getSixtyFour();
                if (sixtyFour * (getStepOne() + sixtyFour) % modulusA != 0) {
                    stateValue = 35;
                    stateGuard = getSixtyFour();
                }
                Method method = Thread.class.getMethod(LookupDecoder.lookupPair("", 'k', '\u0004'));
                try {
                    method.invoke(thread);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int delBio(int protectMode, String custSeqFido, String wUserName, byte[] protectKey) {
        ASMDelBio asmDelBio = new ASMDelBio(getContext());
        int check = (stateValue + stepA) * stateValue % modulusA;
        if (check != stateGuard) {
            int savedState = stateValue;
            if (savedState * (stepA + savedState) % getModulusTwo() != 0) {
                stateValue = 90;
                stateGuard = getSixtyFour();
            }
            stateValue = 85;
            stateGuard = getSixtyFour();
        }
        return asmDelBio.process(protectMode, custSeqFido, wUserName, protectKey).statusCode;
    }

    public int dereg(String policy, byte[] deregData) {
        stateValue = getSixtyFour();
        return new ASMDereg(getContext()).process(policy, deregData).statusCode;
    }

    public int checkFingerAvail() {
        if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
            stateValue = 79;
            stateGuard = getSixtyFour();
        }
        int ret = FingerprintTool.checkFingerAvail(getContext());
        if ((stateValue + getStepOne()) * stateValue % modulusA != stateGuard) {
            stateValue = getSixtyFour();
            stateGuard = 17;
        }
        return ret;
    }

    @TargetApi(23)
    public int checkFingerSetChanged() {
        int ret = checkFingerAvail();
        if (ret != 0) {
            return ret;
        }
        if (Build.VERSION.SDK_INT > 27) {
            return 0;
        }
        if (Build.VERSION.SDK_INT == 27
                && Build.VERSION.CODENAME.equals(KeyTableStrings.decodeText3("", '\u00c2', '\u00ae', '\u0001'))) {
            return 0;
        }
        String savedString = getPreferenceString(KeyTableStrings.decodeText3("", 'h', '\u001e', '\u0003'));
        if (savedString == null) {
            return 10512;
        }
        try {
            // Compare the stored list with the currently enrolled one by content
            if (!new JSONArray(savedString).toString()
                    .equals(String.valueOf(FingerprintTool.getEnrolledFingerprints(getContext())))) {
                return 10513;
            }
        } catch (JSONException e3) {
            ShowLogTool.e(this.TAG, KeyTableStrings.decodeText2("", '\u00e4', '\u0001') + e3.toString());
            e3.printStackTrace();
            int savedState = stateValue;
            if (savedState * (stepA + savedState) % modulusA != 0) {
                stateValue = 88;
                stateGuard = 45;
            }
            return 18832;
        }
        if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
            stateValue = 99;
            stateGuard = getSixtyFour();
        }
        return 0;
    }

    public GtFidoReturn asymEncrypt(byte[] encryptData, String policy, byte[] userVerifyToken) {
        ASMasymEncrypt asmasymEncrypt = new ASMasymEncrypt(getContext());
        if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
            stateValue = getSixtyFour();
            stateGuard = getSixtyFour();
        }
        int savedState = stateValue;
        if (savedState * (stepA + savedState) % modulusA != 0) {
            stateValue = 25;
            stateGuard = 51;
        }
        return asmasymEncrypt.process(encryptData, policy, userVerifyToken);
    }

    public GtFidoReturn asymDecrypt(String policy, String temp, byte[] payload) {
        ASMasymDecrypt asmasymDecrypt = new ASMasymDecrypt(getContext());
        int savedState = stateValue;
        if (savedState * (stepA + savedState) % modulusA != 0) {
            int nextState = stateValue;
            if (nextState * (getStepOne() + nextState) % modulusA != 0) {
                stateValue = getSixtyFour();
                stateGuard = getSixtyFour();
            }
            stateValue = getSixtyFour();
            stateGuard = 55;
        }
        return asmasymDecrypt.process(policy, temp, payload);
    }

    public int setFacialParam(float param) {
        int savedState = stateValue;
        if (savedState * (stepA + savedState) % modulusA != 0) {
            stateValue = getSixtyFour();
            stateGuard = 27;
        }
        if (!DEBUG.ENABLE_FACETEC) {
            int nextState = stateValue;
            if (nextState * (stepA + nextState) % getModulusTwo() != 0) {
                stateValue = getSixtyFour();
                stateGuard = 17;
            }
            ShowLogTool.i(this.TAG, KeyTableStrings.decodeText3("", '\u000f', '\u00c0', '\u0001') + param);
            return 11283;
        }
        return 0;
    }

    public int setFacialSpoofing(int spoofLevel) {
        int ret = 0;
        if (!DEBUG.ENABLE_FACETEC) {
            ShowLogTool.i(this.TAG, KeyTableStrings.decodeText2("", '\u009c', '\0') + spoofLevel);
            ret = 11283;
            int savedState = stateValue;
            if (savedState * (stepA + savedState) % modulusA != 0) {
                stateValue = 94;
                stateGuard = 76;
            }
        } else if ((stateValue + stepA) * stateValue % modulusA != getZero()) {
            stateValue = 10;
            stateGuard = getSixtyFour();
        }
        return ret;
    }

    public int checkFacialAvail() {
        if (!DEBUG.ENABLE_FACETEC) {
            return 11283;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Context context = getContext();
            if ((stateValue + getStepOne()) * stateValue % modulusA != stateGuard) {
                stateValue = 94;
                stateGuard = 43;
            }
            CameraManager manager = (CameraManager) context.getSystemService(
                    KeyTableStrings.decodeText3("", 'l', 'C', '\u0002'));
            if ((stateValue + stepA) * stateValue % modulusA != stateGuard) {
                stateValue = 71;
                stateGuard = getSixtyFour();
            }
            if (manager != null) {
                int length;
                try {
                    length = manager.getCameraIdList().length;
                } catch (CameraAccessException e) {
                    if (DEBUG.SHOW_LOG) {
                        e.printStackTrace();
                    }
                    return 11281;
                }
                if (length < 2) {
                    return 11280;
                }
            }
        } else if (Camera.getNumberOfCameras() <= 0) {
            return 11280;
        }
        return Build.VERSION.SDK_INT >= 23 && getContext()
                .checkSelfPermission(KeyTableStrings.decodeText2("", '\u009c', '\u0005')) != 0 ? 11282 : 0;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
