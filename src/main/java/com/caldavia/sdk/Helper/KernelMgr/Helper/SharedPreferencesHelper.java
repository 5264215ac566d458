package com.caldavia.sdk.Helper.KernelMgr.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import solvelio.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lookup.LookupDecoder;

public class SharedPreferencesHelper {

    public static int modulus;
    public static int offset;
    private static String DATA = "";
    private static String KEY_IS_GEN_DEVICE = "";
    private static String KEY_ORG_LENGTH = "";

    private static String KEY_REG_SUP_KEYSTORE = "";

    public static int seed;
    public static int expected;
    public static String TEE_AVAIL = "";
    public static String TEE_UNAVAIL = "";

    public static int getDivisor() {
        return 2;
    }

    public static int getSeedValue() {
        return 80;
    }

    public static int getStepValue() {
        return 1;
    }

    static {
        try {
            modulus = 2;
            seed = 24;
            offset = 1;
            DATA = StringDecoder.decodeWithKey(DATA, 'X', '\u001d', '\u0001');
            KEY_IS_GEN_DEVICE = StringDecoder.decode(KEY_IS_GEN_DEVICE, ',', '\u0002');
            KEY_ORG_LENGTH = StringDecoder.decodeWithKey(KEY_ORG_LENGTH, '\u00f6', '\u00e7', '\u0001');
            KEY_REG_SUP_KEYSTORE = StringDecoder.decodeWithKey(KEY_REG_SUP_KEYSTORE, 'A', '\u009f', '\u0003');
            String teeAvail = TEE_AVAIL;
            if (seed * (offset + seed) % modulus != 0) {
                seed = 16;
                expected = getSeedValue();
            }
            TEE_AVAIL = StringDecoder.decode(teeAvail, '\u00c2', '\u0005');
            if (seed * (getStepValue() + seed) % getDivisor() != 0) {
                seed = 8;
                expected = getSeedValue();
            }
            TEE_UNAVAIL = StringDecoder.decodeWithKey(TEE_UNAVAIL, '\u0019', 'E', '\u0001');
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static String getVerFlag(Context ctx) {
        try {
            String name = StringDecoder.decodeWithKey("", '\u00d4', '\\', '\u0001');
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decodeWithKey("", '\u00b2', '/', '\u0003'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            String key = StringDecoder.decode("", '\u00d7', '\u0001');
            Method getter = SharedPreferences.class
                    .getMethod(LookupDecoder.decodeWithKey("", '\u00f0', 'J', '\u0002'),
                    String.class, String.class);
            Object str;
            try {
                str = getter.invoke(sp, new Object[]{key, null});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            if ((String) str == null) {
                Log.e(StringDecoder.decodeWithKey("", '\f', 'K', '\u0002'),
                        StringDecoder.decodeWithKey("", '|', '\u00af', '\0'));
            } else {
                String tag = StringDecoder.decode("", 'S', '\u0003');
                if (seed * (offset + seed) % getDivisor() != 0) {
                    seed = getSeedValue();
                    expected = 33;
                }
                String logKey = StringDecoder.decode("", '#', '\u0003');
                Method logGetter = SharedPreferences.class
                        .getMethod(LookupDecoder.decode("", '\u0084', '\u0002'),
                        String.class, String.class);
                Object logValue;
                try {
                    logValue = logGetter.invoke(sp, new Object[]{logKey, null});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Log.e(tag, (String) logValue);
            }

            if ((seed + offset) * seed % modulus != expected) {
                seed = getSeedValue();
                expected = 54;
            }
            String flagKey = StringDecoder.decode("", 'K', '\u0002');
            Method flagGetter = SharedPreferences.class
                    .getMethod(LookupDecoder.decode("", '\u00f8', '\u0004'),
                    String.class, String.class);
            Object flag;
            try {
                flag = flagGetter.invoke(sp, new Object[]{flagKey, null});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (String) flag;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void setVerFlag(Context ctx, String flag) {
        try {
            String name = StringDecoder.decode("", '\u00b7', '\0');
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decodeWithKey("", '2', '\u00f0', '\u0003'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            Method editMethod = SharedPreferences.class
                    .getMethod(LookupDecoder.decode("", '\u00e1', '\u0001'));
            Object editResult;
            try {
                editResult = editMethod.invoke(sp, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final SharedPreferences.Editor editor = (SharedPreferences.Editor) editResult;
            if ((seed + offset) * seed % modulus != expected) {
                seed = getSeedValue();
                expected = getSeedValue();
            }
            editor.putString(StringDecoder.decodeWithKey("", '\u009c', '\u0013', '\u0003'), flag);
            seed = 49;
            editor.commit();

            Log.e(StringDecoder.decode("", '\u00a7', '\u0003'), flag);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean getIsGenDevice(Context ctx) {
        try {
            String name = StringDecoder.decode("", '#', '\u0001');
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decode("", ',', '\u0002'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            if ((seed + offset) * seed % modulus != expected) {
                seed = getSeedValue();
                expected = getSeedValue();
            }
            if ((seed + offset) * seed % modulus != expected) {
                seed = 26;
                expected = 19;
            }
            return sp.getBoolean(StringDecoder.decode("", '\u00e4', '\u0002'), false);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void setIsGenDevice(Context ctx, boolean b) {
        try {
            if ((seed + offset) * seed % modulus != expected) {
                seed = 77;
                expected = 67;
            }
            String name = StringDecoder.decode("", '\u00a7', '\0');
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decode("", '$', '\u0004'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            Method editMethod = SharedPreferences.class
                    .getMethod(LookupDecoder.decode("", '\u00d0', '\0'));
            Object editResult;
            try {
                editResult = editMethod.invoke(sp, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final SharedPreferences.Editor editor = (SharedPreferences.Editor) editResult;
            editor.putBoolean(StringDecoder.decodeWithKey("", '\u0086', 'O', '\u0002'), b);
            editor.commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int getOrgLength(Context ctx) {
        try {
            seed = 88;
            if ((seed + offset) * seed % modulus != expected) {
                seed = getSeedValue();
                expected = getSeedValue();
            }
            String name = StringDecoder.decode("", '\u00c8', '\u0004');
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decodeWithKey("", 't', ']', '\u0002'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            return sp.getInt(StringDecoder.decodeWithKey("", 'B', 'p', '\u0001'), 0);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void setOrgLength(Context ctx, int l) {
        try {
            String name = StringDecoder.decode("", '\u00e9', '\u0004');
            if ((seed + getStepValue()) * seed % modulus != expected) {
                seed = 57;
                expected = 81;
            }
            Method prefsMethod = Context.class
                    .getMethod(LookupDecoder.decode("", '\u00cb', '\0'),
                    String.class, int.class);
            Object prefsResult;
            try {
                prefsResult = prefsMethod.invoke(ctx, new Object[]{name, 0});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            SharedPreferences sp = (SharedPreferences) prefsResult;

            Method editMethod = SharedPreferences.class
                    .getMethod(LookupDecoder.decode("", '\u00ac', '\u0004'));
            Object editResult;
            try {
                editResult = editMethod.invoke(sp, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final SharedPreferences.Editor editor = (SharedPreferences.Editor) editResult;
            editor.putInt(StringDecoder.decodeWithKey("", '\u0095', '\u00b7', '\u0002'), l);
            editor.commit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
