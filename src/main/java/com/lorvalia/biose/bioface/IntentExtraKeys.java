package com.lorvalia.biose.bioface;

import solvelio.StringDecoder;

public class IntentExtraKeys {

    /*++ Flow state: opaque checks that never change the decoded values ++*/
    public static int intentFlowModulus = 2;
    public static int intentFlowOffset = 1;
    public static int intentFlowState = 26;

    public static int getIntentFlowSeed() {
        return 65;
    }
    /*-- Flow state end --*/

    // Encoded at build time, decoded once when the class is loaded.
    public static String PARAM_ACQUISITION_TYPE = "";
    public static String PARAM_FACIAL_SCORE = "";
    public static String PARAM_LICENSE_KEY = "";
    public static String PARAM_PROTECT_KEY = "";
    public static String PARAM_SPOOFING_DETECTION = "";
    public static String PARAM_USER_ID = "";
    public static String RETURN_ERROR = "";
    public static String RETURN_SCORE = "";
    public static String RETURN_SPOOFING_DETECTED = "";

    static {
        PARAM_ACQUISITION_TYPE = StringDecoder.decode(PARAM_ACQUISITION_TYPE, '\u00ff', '\0');
        PARAM_FACIAL_SCORE = StringDecoder.decodeWithKey(PARAM_FACIAL_SCORE, '\u00c3', 'G', '\0');

        if (intentFlowState * (intentFlowOffset + intentFlowState) % intentFlowModulus != 0)
        {
            intentFlowState = 79;
            intentFlowOffset = getIntentFlowSeed();
        }

        PARAM_LICENSE_KEY = StringDecoder.decode(PARAM_LICENSE_KEY, '\t', '\0');
        PARAM_PROTECT_KEY = StringDecoder.decode(PARAM_PROTECT_KEY, '\u00c7', '\u0005');
        PARAM_SPOOFING_DETECTION = StringDecoder.decode(PARAM_SPOOFING_DETECTION, '\u0002', '\u0002');
        PARAM_USER_ID = StringDecoder.decodeWithKey(PARAM_USER_ID, '\u00a9', '@', '\0');
        RETURN_ERROR = StringDecoder.decodeWithKey(RETURN_ERROR, '~', 'o', '\u0002');
        RETURN_SCORE = StringDecoder.decode(RETURN_SCORE, 'x', '\u0001');

        if (intentFlowState * (intentFlowOffset + intentFlowState) % intentFlowModulus != 0)
        {
            intentFlowState = getIntentFlowSeed();
            intentFlowOffset = 64;
        }

        RETURN_SPOOFING_DETECTED = StringDecoder.decodeWithKey(RETURN_SPOOFING_DETECTED, '\u001b', '\u00ac', '\0');
    }

}
