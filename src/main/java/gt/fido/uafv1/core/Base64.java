package gt.fido.uafv1.core;

/** Base64 with Android's flag values (0 DEFAULT, 1 NO_PADDING, 2 NO_WRAP, 8 URL_SAFE). */
public class Base64 {

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
