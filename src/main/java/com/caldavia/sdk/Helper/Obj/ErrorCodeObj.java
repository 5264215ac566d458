package com.caldavia.sdk.Helper.Obj;

import stringcodec.StringDecoder;

public class ErrorCodeObj {

        // State counters; the parity checks below only differ from phaseTarget
        // if the counters are changed from outside.
        public static int phaseModulus;
        public static int phaseOffset;
        public static String ER_DB_DECRYPT_BY_RFC2898_FAIL;
        public static String ER_DB_DECRYPT_BY_RSA_FAIL;
        public static String ER_DB_DECRYPT_BY_WHITEBOX_FAIL;
        public static String ER_DB_ENCRYPT_BY_RFC2898_FAIL;
        public static String ER_DB_ENCRYPT_BY_RSA_FAIL;
        public static String ER_DB_ENCRYPT_BY_WHITEBOX_FAIL;
        public static String ER_DB_KEYID1_NOTFOUND;
        public static String ER_DB_KEYID2_NOTFOUND;
        public static String ER_DB_RETURNCODE_SUCCESS;
        public static String ER_DB_SAVE_EXCEPTION;
        public static String ER_DB_UTC_NOT_FOUND_M;
        public static String ER_DB_UTC_NOT_FOUND_M_BELOW;
        public static String ER_DB_VER_DOWN_GRADE;
        public static String ER_IDG_GET_LOGIN_OPTION_NOTAVAIL;
        public static String ER_IDG_GET_LOGIN_TYPE_NOTAVAIL;
        public static String ER_IDG_GET_TRX_SIGN_OPTION_NOTAVAIL;
        public static String ER_IDG_GET_TRX_SIGN_TYPE_NOTAVAIL;
        public static String ER_IDG_SET_CUSTSEQ_UNSIGN;
        public static int phaseCheckpoint;
        public static int phaseTarget;
        public static String ER_IDG_SET_FEATURE_PARAM_NOTAVAIL;
        public static String ER_IDG_SET_FEATURE_TYPE_NOTAVAIL;
        public static String ER_IDG_SPECIAL_ERROR_TEMPORARILY;

        static {
                ER_DB_DECRYPT_BY_RFC2898_FAIL = "";
                ER_DB_DECRYPT_BY_RSA_FAIL = "";
                ER_DB_DECRYPT_BY_WHITEBOX_FAIL = "";
                ER_DB_ENCRYPT_BY_RFC2898_FAIL = "";
                ER_DB_ENCRYPT_BY_RSA_FAIL = "";
                ER_DB_ENCRYPT_BY_WHITEBOX_FAIL = "";
                ER_DB_KEYID1_NOTFOUND = "";
                ER_DB_KEYID2_NOTFOUND = "";
                ER_DB_RETURNCODE_SUCCESS = "";
                ER_DB_SAVE_EXCEPTION = "";
                ER_DB_UTC_NOT_FOUND_M = "";
                ER_DB_UTC_NOT_FOUND_M_BELOW = "";
                ER_DB_VER_DOWN_GRADE = "";
                ER_IDG_GET_LOGIN_OPTION_NOTAVAIL = "";
                ER_IDG_GET_LOGIN_TYPE_NOTAVAIL = "";
                ER_IDG_GET_TRX_SIGN_OPTION_NOTAVAIL = "";
                ER_IDG_GET_TRX_SIGN_TYPE_NOTAVAIL = "";
                ER_IDG_SET_CUSTSEQ_UNSIGN = "";
                ER_IDG_SET_FEATURE_PARAM_NOTAVAIL = "";
                ER_IDG_SET_FEATURE_TYPE_NOTAVAIL = "";
                ER_IDG_SPECIAL_ERROR_TEMPORARILY = "";
                phaseModulus = 2;
                phaseCheckpoint = 73;
                phaseOffset = 1;
                ER_DB_DECRYPT_BY_RFC2898_FAIL = StringDecoder.decode(ER_DB_DECRYPT_BY_RFC2898_FAIL, '\u008f', '}', '\u0001');
                ER_DB_DECRYPT_BY_RSA_FAIL = StringDecoder.decode(ER_DB_DECRYPT_BY_RSA_FAIL, '\u001a', '\u0088', '\u0001');
                ER_DB_DECRYPT_BY_WHITEBOX_FAIL = StringDecoder.decode(ER_DB_DECRYPT_BY_WHITEBOX_FAIL, '!', '\u00a0', '\u0003');
                ER_DB_ENCRYPT_BY_RFC2898_FAIL = StringDecoder.decodeSimple(ER_DB_ENCRYPT_BY_RFC2898_FAIL, '\u0080', '\0');
                ER_DB_ENCRYPT_BY_RSA_FAIL = StringDecoder.decode(ER_DB_ENCRYPT_BY_RSA_FAIL, '\u00fc', '7', '\0');
                ER_DB_ENCRYPT_BY_WHITEBOX_FAIL = StringDecoder.decode(ER_DB_ENCRYPT_BY_WHITEBOX_FAIL, 'B', '\u00ad', '\u0003');
                ER_DB_KEYID1_NOTFOUND = StringDecoder.decode(ER_DB_KEYID1_NOTFOUND, '\'', '\u00ea', '\u0001');
                ER_DB_KEYID2_NOTFOUND = StringDecoder.decode(ER_DB_KEYID2_NOTFOUND, '\u00c6', '\u0092', '\0');
                ER_DB_RETURNCODE_SUCCESS = StringDecoder.decodeSimple(ER_DB_RETURNCODE_SUCCESS, '\u001f', '\u0001');
                ER_DB_SAVE_EXCEPTION = StringDecoder.decodeSimple(ER_DB_SAVE_EXCEPTION, 'M', '\u0004');
                ER_DB_UTC_NOT_FOUND_M = StringDecoder.decodeSimple(ER_DB_UTC_NOT_FOUND_M, '\u00cd', '\u0003');
                ER_DB_UTC_NOT_FOUND_M_BELOW = StringDecoder.decode(ER_DB_UTC_NOT_FOUND_M_BELOW, 'P', '\u00bb', '\u0002');
                ER_DB_VER_DOWN_GRADE = StringDecoder.decode(ER_DB_VER_DOWN_GRADE, '\u00f5', '\u00b1', '\u0003');
                ER_IDG_GET_LOGIN_OPTION_NOTAVAIL = StringDecoder.decode(ER_IDG_GET_LOGIN_OPTION_NOTAVAIL, '\u009b', '\u00da', '\u0001');
                ER_IDG_GET_LOGIN_TYPE_NOTAVAIL = StringDecoder.decode(ER_IDG_GET_LOGIN_TYPE_NOTAVAIL, 'c', 'G', '\u0002');
                ER_IDG_GET_TRX_SIGN_OPTION_NOTAVAIL = StringDecoder.decodeSimple(ER_IDG_GET_TRX_SIGN_OPTION_NOTAVAIL, '\u0097', '\u0005');
                ER_IDG_GET_TRX_SIGN_TYPE_NOTAVAIL = StringDecoder.decode(ER_IDG_GET_TRX_SIGN_TYPE_NOTAVAIL, '\u008c', '\u00b1', '\u0001');
                ER_IDG_SET_CUSTSEQ_UNSIGN = StringDecoder.decodeSimple(ER_IDG_SET_CUSTSEQ_UNSIGN, '\u0090', '\u0005');
                if ((phaseCheckpoint + phaseOffset) * phaseCheckpoint % phaseModulus != phaseTarget) {
                        phaseCheckpoint = phaseSeed();
                        phaseTarget = phaseSeed();
                }
                ER_IDG_SET_FEATURE_PARAM_NOTAVAIL = StringDecoder.decodeSimple(ER_IDG_SET_FEATURE_PARAM_NOTAVAIL, 'N', '\u0003');
                if ((phaseCheckpoint + phaseOffset) * phaseCheckpoint % phaseModulus != phaseTarget) {
                        phaseCheckpoint = 86;
                        phaseTarget = phaseSeed();
                }
                ER_IDG_SET_FEATURE_TYPE_NOTAVAIL = StringDecoder.decode(ER_IDG_SET_FEATURE_TYPE_NOTAVAIL, '\u00cb', 'j', '\u0003');
                ER_IDG_SPECIAL_ERROR_TEMPORARILY = StringDecoder.decode(ER_IDG_SPECIAL_ERROR_TEMPORARILY, '\u00ef', '\u0017', '\u0003');
        }

        public static int phaseSeed() {
                return 6;
        }
}
