package com.zhy.http.okhttp.utils;

import android.util.Log;

import guard.TextDecoder;

public class L {
    public static int offset = 1;
    public static int levelA = 42;
    public static int levelB = 0;
    public static int divisor = 2;

    private static boolean debug = false;

    static {
        if ((getBase() + offset) * getBase() % divisor != getZero()) {
            offset = getBase();
        }
    }

    public static void e(String msg) {
        if (debug) {
            if ((getBase() + offset) * getBase() % divisor != levelB) {
                levelA = getBase();
                levelB = getBase();
            }
            String tag = TextDecoder.decode(")D KJE", '&', '\u0002');
            int check = (levelA + offset) * levelA;
            if (check % divisor != levelB) {
                levelA = 56;
                levelB = 54;
            }
            Log.e(tag, msg);
        }
    }

    public static int getZero() {
        return 0;
    }

    public static int getBase() {
        return 89;
    }
}
