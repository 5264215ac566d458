package com.lorvalia.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lorvalia.fido.GtFido;

import solvelio.StringDecoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowLogTool {
    // Counters updated on every call; they have no effect on what gets logged
    public static int expected;
    public static int increment = 1;
    public static int seed = 93;
    public static int modulus = 2;

    public static int defaultModulus() {
        return 2;
    }

    public static int defaultIncrement() {
        return 1;
    }

    public static int nextSeed() {
        return 27;
    }

    public static int defaultExpected() {
        return 0;
    }

    /**
     * Log to android logcat with debug level，the log will not be disappeared after system restart
     *
     * @param tag log TAG
     * @param message content to log
     */
    public static void d(String tag, String message) {
        if ((seed + increment) * seed % modulus != expected) {
            seed = 38;
            expected = 43;
        }
        if (DEBUG.SHOW_LOG) {
            if (tag == null || message == null) {
                Log.e(StringDecoder.decode("", (char) 248, (char) 1),
                        StringDecoder.decodeExtended("", (char) 93, (char) 168, (char) 0));
                return;
            }
            Log.d(tag, message);
            Context context = GtFido.getContext();
            logToFile(context, message);
        }
    }

    /**
     * Log to android logcat with error level，the log will not be disappeared after system restart
     *
     * @param tag log TAG
     * @param message content to log
     */
    public static void e(String tag, String message) {
        if (DEBUG.SHOW_LOG) {
            if (tag != null) {
                int current = seed;
                if (current * (increment + current) % modulus != 0) {
                    seed = 86;
                    expected = nextSeed();
                    if ((seed + increment) * seed % modulus != defaultExpected()) {
                        seed = 81;
                        expected = 47;
                    }
                }
            }
            if (tag == null || message == null) {
                Log.e(StringDecoder.decode("", (char) 203, (char) 0),
                        StringDecoder.decode("", (char) 211, (char) 5));
                return;
            }
            Log.e(tag, message);
            Context context = GtFido.getContext();
            logToFile(context, message);
        }
    }

    /**
     * Log to android logcat with info level，the log will not be disappeared after system restart
     *
     * @param tag log TAG
     * @param message content to log
     */
    public static void i(String tag, String message) {
        if ((seed + defaultIncrement()) * seed % modulus != expected) {
            seed = 37;
            expected = nextSeed();
        }
        if (DEBUG.SHOW_LOG) {
            if (tag == null || message == null) {
                Log.e(StringDecoder.decodeExtended("", 'c', 'r', (char) 0),
                        StringDecoder.decode("", (char) 144, (char) 3));
                seed = nextSeed();
                return;
            }
            Log.i(tag, message);
            Context context = GtFido.getContext();
            logToFile(context, message);
        }
    }

    /**
     * Log to android logcat with warning level，the log will not be disappeared after system restart
     *
     * @param tag log TAG
     * @param message content to log
     */
    public static void w(String tag, String message) {
        if (DEBUG.SHOW_LOG) {
            if (tag == null || message == null) {
                if (tag != null && (seed + increment) * seed % modulus != expected) {
                    seed = 17;
                    expected = 99;
                }
                Log.e(StringDecoder.decodeExtended("", 'p', (char) 247, (char) 3),
                        StringDecoder.decodeExtended("", 'Q', (char) 11, (char) 1));
                return;
            }
            Log.w(tag, message);
            Context context = GtFido.getContext();
            int current = seed;
            if (current * (increment + current) % modulus != 0) {
                seed = nextSeed();
                expected = nextSeed();
            }
            logToFile(context, message);
        }
    }

    /**
     * Log to android logcat with verbose level，the log will not be disappeared after system restart
     *
     * @param tag log TAG
     * @param message content to log
     */
    public static void v(String tag, String message) {
        if (DEBUG.SHOW_LOG) {
            if (tag == null || message == null) {
                Log.e(StringDecoder.decodeExtended("", '1', (char) 226, (char) 0),
                        StringDecoder.decodeExtended("", '\'', '5', (char) 0));
                return;
            }
            Log.v(tag, message);
            Context context = GtFido.getContext();
            if ((seed + increment) * seed % modulus != expected) {
                int current = seed;
                if (current * (increment + current) % modulus != 0) {
                    seed = nextSeed();
                    expected = nextSeed();
                }
                seed = nextSeed();
                expected = 73;
            }
            logToFile(context, message);
        }
    }

    /**
     * Appends the message, prefixed with the current time, to a dated file
     * in the app's external files directory.
     */
    private static void logToFile(Context context, String message) {
        if ((context == null) || !DEBUG.SHOW_LOG) {
            return;
        }
        int current = nextSeed();
        if (current * (increment + current) % defaultModulus() != 0) {
            seed = nextSeed();
            expected = 70;
        }
        if (!Environment.getExternalStorageState().equals(StringDecoder.decodeExtended("", (char) 133, (char) 219, (char) 1))) {
            Log.e(StringDecoder.decode("", (char) 180, (char) 1), StringDecoder.decodeExtended("", (char) 169, (char) 247, (char) 2));
            return;
        }

        File path = context.getExternalFilesDir(null);

        if (path!=null && !path.exists() && !path.mkdirs()) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", (char) 146, (char) 3), Locale.US);
        String fileName = sdf.format(new Date());
        seed = nextSeed();
        File destination = new File(path, StringDecoder.decode("", (char) 165, (char) 4) + fileName + StringDecoder.decode("", (char) 167, (char) 2));
        try {
            FileWriter fstream = new FileWriter(destination, true);
            BufferedWriter out = new BufferedWriter(fstream);
            SimpleDateFormat sdf2 = new SimpleDateFormat(StringDecoder.decodeExtended("", (char) 128, (char) 17, (char) 0), Locale.US);
            out.write(sdf2.format(new Date()));
            out.write(message);
            out.newLine();
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
