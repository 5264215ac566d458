package com.lorvalia.biose;

import solvelio.StringDecoder;

public class GTCtrl {

    public final static int FACIAL_ENROLL_ACTIVITY = 1001;   // Activity for enroll request code
    public final static int FACIAL_VERIFY_ACTIVITY = 1002;   // Activity for verify request code
    public final static int BARCODE_SCANNER_ACTIVITY = 0xC0DE;   // Activity for barcode scanner request code

    /*++ Flow state: opaque checks that never change the decoded values ++*/
    public static int flowModulus = 2;
    public static int flowOffset = 1;
    public static int flowState = 72;
    public static int flowRemainder = 0;

    public static int getFlowSeed() {
        return 86;
    }
    /*-- Flow state end --*/

    // Encoded at build time, decoded once when the class is loaded.
    public static String GT_USER_ID = "";
    public static String GT_FACIAL_SCORE = "";
    public static String GT_PROTECT_KEY = "";
    public static String GT_ACQUISITION_TYPE = "";
    public static String GT_SPOOFING_DETECTION = "";
    public static String GT_RETURN_ERROR = "";

    public static String PREF_EYE_BLINK_ENABLED = "";
    public static String PREF_HEAD_MOVE_ENABLED = "";
    public static String PREF_FACE_SCORE_THRESHOLD = "";
    public static String PREF_USING_KEYGUARD_CONFIRM_CREDENTIAL = "";
    public static String PREF_FIDO_PROTECT_KEY = "";
    public static String PREF_FIDO_REGISTERED_INFO = "";
    public static String PREF_FILE_NAME = "";

    static {
        GT_ACQUISITION_TYPE = StringDecoder.decodeWithKey(GT_ACQUISITION_TYPE, '\u00c6', 'o', '\u0001');
        GT_FACIAL_SCORE = StringDecoder.decode(GT_FACIAL_SCORE, '{', '\u0003');
        GT_PROTECT_KEY = StringDecoder.decodeWithKey(GT_PROTECT_KEY, 'z', '\u00c2', '\u0003');
        GT_RETURN_ERROR = StringDecoder.decodeWithKey(GT_RETURN_ERROR, '\u0005', '\u0090', '\u0002');
        GT_SPOOFING_DETECTION = StringDecoder.decodeWithKey(GT_SPOOFING_DETECTION, '\u0016', 'w', '\u0001');

        int seed = getFlowSeed();
        if (seed * (flowOffset + seed) % flowModulus != 0)
        {
            flowState = 9;
            flowRemainder = getFlowSeed();
        }

        GT_USER_ID = StringDecoder.decodeWithKey(GT_USER_ID, 'u', '\u00a6', '\u0002');
        PREF_EYE_BLINK_ENABLED = StringDecoder.decode(PREF_EYE_BLINK_ENABLED, '\b', '\0');
        PREF_FACE_SCORE_THRESHOLD = StringDecoder.decodeWithKey(PREF_FACE_SCORE_THRESHOLD, '\u00c7', 'V', '\u0002');
        PREF_FIDO_PROTECT_KEY = StringDecoder.decodeWithKey(PREF_FIDO_PROTECT_KEY, '^', 'E', '\u0001');
        PREF_FIDO_REGISTERED_INFO = StringDecoder.decode(PREF_FIDO_REGISTERED_INFO, '\u00b5', '\0');

        if ((flowState + flowOffset) * flowState % flowModulus != flowRemainder)
        {
            flowState = 5;
            flowRemainder = getFlowSeed();
        }

        PREF_FILE_NAME = StringDecoder.decode(PREF_FILE_NAME, '\u00b4', '\u0004');
        PREF_HEAD_MOVE_ENABLED = StringDecoder.decode(PREF_HEAD_MOVE_ENABLED, 'I', '\u0005');
        PREF_USING_KEYGUARD_CONFIRM_CREDENTIAL = StringDecoder.decode(PREF_USING_KEYGUARD_CONFIRM_CREDENTIAL, '\u00a5', '\0');
    }

}
