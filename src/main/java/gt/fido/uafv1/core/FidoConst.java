package gt.fido.uafv1.core;

import decoder.StringDecoder;

public class FidoConst {
    public static String APP_INTENT_ACTION = "";
    public static String APP_INTENT_MIMETYPE = "";
    public static String ASM_INTENT_ACTION = "";
    public static String ASM_INTENT_MIMETYPE = "";
    public static String ASM_INTNET_EXTRA = "";


    public static String CONTENT_TYPE_PNG = "";
    public static String CONTENT_TYPE_TEXT = "";
    public static String HTTP_CONTENT_TYPE = "";

    public static String TRUST_CONTENT_TYPE = "";

    public static int sessionStep = 88;
    public static int primaryOffset = 1;
    public static int secondaryOffset = 2;
    public static int sessionLimit;
    public static String UTF_8 = "";


    static {
        APP_INTENT_ACTION = StringDecoder.decodeThreeKeys(APP_INTENT_ACTION, '\u00d8', '\u0015', '\u0001');
        APP_INTENT_MIMETYPE = StringDecoder.decodeTwoKeys(APP_INTENT_MIMETYPE, 'h', '\u0004');
        String encodedAction = ASM_INTENT_ACTION;
        if ((sessionStep + primaryOffset) * sessionStep % secondaryOffset != sessionLimit) {
            if ((sessionStep + primaryOffset) * sessionStep % secondaryOffset != sessionLimit) {
                sessionStep = fortyValue();
                sessionLimit = 16;
            }

            sessionStep = fortyValue();
            sessionLimit = 79;
        }

        ASM_INTENT_ACTION = StringDecoder.decodeThreeKeys(encodedAction, 'c', '9', '\u0000');
        ASM_INTENT_MIMETYPE = StringDecoder.decodeThreeKeys(ASM_INTENT_MIMETYPE, '\u00d6', '1', '\u0000');
        ASM_INTNET_EXTRA = StringDecoder.decodeTwoKeys(ASM_INTNET_EXTRA, '3', '\u0002');
        CONTENT_TYPE_PNG = StringDecoder.decodeThreeKeys(CONTENT_TYPE_PNG, 'i', '\u0086', '\u0003');
        CONTENT_TYPE_TEXT = StringDecoder.decodeThreeKeys(CONTENT_TYPE_TEXT, 'U', '\u00cd', '\u0002');
        HTTP_CONTENT_TYPE = StringDecoder.decodeThreeKeys(HTTP_CONTENT_TYPE, '\u0003', '\u00cd', '\u0002');
        TRUST_CONTENT_TYPE = StringDecoder.decodeTwoKeys(TRUST_CONTENT_TYPE, 'e', '\u0001');
        UTF_8 = StringDecoder.decodeTwoKeys(UTF_8, '\u00b8', '\u0000');
    }

    public static int fortyValue() {
        return 40;
    }
}
