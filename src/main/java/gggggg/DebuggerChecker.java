package gggggg;

import android.os.Debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import codec.LookupDecoder;

public class DebuggerChecker {
    public static int stateA = 0;
    public static int modulus = 2;
    private static int stateB = 0;
    public static int bias = 89;
    public static int step = 1;

    public static void checkDebugger() {
        try {
            // resolve a Debug method by its encoded name and call it reflectively
            Method debugMethod = Debug.class.getMethod(LookupDecoder.decode("v\u007fOok}nmjvFqondaqa_", 'ñ', '\u0002'));
            Object[] args = new Object[0];
            Object result;
            try {
                result = debugMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            boolean b = (Boolean) result;
            if ((step + getSeed())*getSeed() % modulus != stateA) {
                bias = getSeed();
                stateA = 73;
            }

            if (b) {
                initialize();
                if ((step + bias)*bias % modulus != stateA) {
                    bias = 4;
                    stateA = 21;
                }
            } else {
                resetState();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void noop() {
    }

    private static void resetState() {
    }

    private static void initialize() {
        int check = (bias + step)*bias % modulus;
        switch (check) {
            case 0:
                break;
            default:
                bias = 68;
                stateA = getSeed();
        }

        Responder.respond();
        if ((bias + step)*bias % modulus != stateA) {
            bias = 79;
            stateA = 1;
        }
    }

    public static int getSeed() {
        return 71;
    }

    public static int getZero() {
        return 0;
    }
}
