/*
 * Result object handed to GtFidoCallback.onResult: statusCode reports the outcome, and the string,
 * byte and count fields carry what the operation produced. The short constants are the status
 * vocabulary, grouped by operation. Catch-all codes based on 0x49N0 and specific codes based on
 * 0x2N10 share the same digit N per operation (1 registration, 2 authentication, 3 deregistration,
 * 4 set-bio, 5 delete-bio, 6 encrypt, 7 decrypt). Device checks and biometric prompts use 0x28xx
 * to 0x2Cxx and 0x30xx. Every value is distinct, so a switch on statusCode separates them.
 */
package com.lorvalia.fido;

public class GtFidoReturn {
    // [ OK RETURN STATUS . ]+
    /** 成功 */
    public static final short STATUS_OK = 0;
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    // + [ Throwing Error Code]


    // + [All Base]
    // * [GTFIDO_STATUS_REG] : FIDO 註冊 :
    public static final short STATUS_UNKNOW_REG_ERROR = 0x4910;
    /**
     * Registration catch-alls run from 0x4910 to 0x4914; each variant with UAF in its name sits
     * one above its plain counterpart, e.g. STATUS_UNKNOW_REG_ERROR 0x4910 and
     * STATUS_UNKNOW_UAF_REG_ERROR 0x4911, and the same pairing holds in the other catch-all
     * blocks.
     */
    public static final short STATUS_UNKNOW_UAF_REG_ERROR = 0x4911;
    public static final short STATUS_UNKNOW_REG_GETBYTE_ERROR = 0x4912;
    public static final short STATUS_UNKNOW_UAF_REG_GETBYTE_ERROR = 0x4913;
    public static final short STATUS_UNKNOW_UAF_REG_FIDO_ERROR = 0x4914;

	/**
	 * Specific registration failures run from 0x2110 to 0x211c; ERR_REG_SAVE_STATUS_FAIL 0x211a is
	 * 8474 in decimal, which is what appears when statusCode is logged as an int.
	 */
	public static final short ERR_REG_TOKEN_LOGIN_FAIL = 0x2110;
	public static final short ERR_REG_TOKEN_INIT_FAIL = 0x2111;
	public static final short ERR_REG_KEYPAIR1_GEN_FAIL = 0x2112;
	public static final short ERR_REG_KEYPAIR2_GEN_FAIL = 0x2113;
	public static final short ERR_REG_SIGN_DATA_FAIL = 0x2114;
	public static final short ERR_REG_ENCRYPT_USER_ID_FAIL = 0x2115;
	public static final short ERR_REG_GEN_KEYHANDLE1_FAIL = 0x2116;
	public static final short ERR_REG_GEN_KEYHANDLE2_FAIL = 0x2117;
	public static final short ERR_REG_ASSERTION_GEN_FAIL = 0x2118;
	public static final short ERR_REG_KRD_SIGNATURE = 0x2119;
	public static final short ERR_REG_SAVE_STATUS_FAIL = 0x211a;
	public static final short ERR_REG_VSE_INIT_FAIL = 0x211b;
	public static final short ERR_REG_SERVER_KEY1_FAIL = 0x211c;


    // + [GTFIDO_STATUS_AUTH_NAORMAL] : FIDO 認證
    public static final short STATUS_UNKNOW_AUTH_ERROR = 0x4920;
    public static final short STATUS_UNKNOW_UAF_AUTH_ERROR = 0x4921;
    public static final short STATUS_UNKNOW_AUTH_GETBYTE_ERROR = 0x4922;
    public static final short STATUS_UNKNOW_UAF_AUTH_GETBYTE_ERROR = 0x4923;
    public static final short STATUS_UNKNOW_UAF_AUTH_FIDO_ERROR = 0x4924;
    public static final short STATUS_UNKNOW_FRAGMENT_ERROR = 0x4925;

	/**
	 * Authentication codes are written in decimal but follow the same layout: 8720 is 0x2210 and
	 * 8737 is 0x2221, while 8728 and 8729 are declared in swapped order.
	 */
	public static final short ERR_AUTH_KEYID_NULL = 8720;
	public static final short ERR_AUTH_DB_KEYHANDLE_NULL = 8721;
	public static final short ERR_AUTH_TOKEN_LOGIN_FAIL = 8722;
	public static final short ERR_AUTH_UNWRAP_RAWKEYHANDLE_NULL = 8723;
	public static final short ERR_AUTH_SIGN_DATA_FAIL = 8724;
	public static final short ERR_AUTH_ENCRYPT_USER_ID_FAIL = 8725;
	public static final short ERR_AUTH_SIGN_FAIL = 8726;
	public static final short ERR_AUTH_ASSERTION_GEN_FAIL = 8727;
	public static final short ERR_AUTH_FINGER_DISENABLE = 8729;
	public static final short ERR_AUTH_USER_ID_NULL = 8728;
	public static final short ERR_AUTH_DB_GET_SERVER_KEY_FAIL = 8730;
	public static final short ERR_AUTH_GET_CLIENT_KEY_FAIL = 8731;
	public static final short ERR_AUTH_NOT_REG_ENROLLED = 8732;
	public static final short ERR_AUTH_VSE_INIT_FAIL = 8733;
	public static final short ERR_AUTH_SERVER_KEY1_FAIL = 8734;
	public static final short ERR_AUTH_SERVER_KEY2_FAIL = 8735;
    public static final short ERR_AUTH_USER_ID_NOT_ENROLLED = 8736;
    public static final short ERR_AUTH_NEW_USER_MODE_FAIL = 8737;



    // + [GTFIDO_STATUS_DEREGDEREG] : FIDO 解除
    public static final short STATUS_UNKNOW_UAF_DEREG_ERROR = 0x4931;
    public static final short STATUS_UNKNOW_DEREG_ERROR = 0x4930;

	/**
	 * Every specific deregistration code, 0x2310 to 0x231B, is deprecated, leaving only the two
	 * 0x493x catch-alls above as current deregistration statuses.
	 */
	@Deprecated
	public static final short ERR_DEREG_SP_KEYID1_NULL = 0x2310;
	@Deprecated
	public static final short ERR_DEREG_SP_KEYID2_NULL = 0x2311;
	@Deprecated
	public static final short ERR_DEREG_DB_KEYHANDLE1_NULL = 0x2312;
	@Deprecated
	public static final short ERR_DEREG_DB_KEYHANDLE2_NULL = 0x2313;
	@Deprecated
	public static final short ERR_DEREG_NOT_REG_ENROLLED = 0x2314;
	@Deprecated
	public static final short ERR_DEREG_TOKEN_LOGIN_FAIL = 0x2315;
	@Deprecated
	public static final short ERR_DEREG_RAWKEYHANDLE1_NULL = 0x2316;
	@Deprecated
	public static final short ERR_DEREG_DELETE_KEY1_FAIL = 0x2317;
	@Deprecated
	public static final short ERR_DEREG_RAWKEYHANDLE2_NULL = 0x2318;
	@Deprecated
	public static final short ERR_DEREG_DELETE_KEY2_FAIL = 0x2319;
	@Deprecated
	public static final short ERR_DEREG_DELETE_REG_STATUS_FAIL = 0x231A;
	@Deprecated
	public static final short ERR_DEREG_VSE_INIT_FAIL = 0x231B;


    // + [GTFIDO_STATUS_SETBIO] : FIDO 設定生物特徵
    public static final short STATUS_UNKNOW_SETBIO_ERROR = 0x4940;
    public static final short STATUS_UNKNOW_UAF_SETBIO_ERROR = 0x4941;
    public static final short STATUS_UNKNOW_SETBIO_GETBYTE_ERROR = 0x4942;

    /**
     * Set-bio failures run from 0x2410 to 0x2415.
     */
    public static final short ERR_SETBIO_USER_ID_NULL = 0x2410;
    public static final short ERR_SETBIO_FINGER_SET_DB_FAIL = 0x2411;
    public static final short ERR_SETBIO_FACIAL_SET_DB_FAIL = 0x2412;
    public static final short ERR_SETBIO_NOT_REG_ENROLLED = 0x2413;
    public static final short ERR_SETBIO_VSE_INIT_FAIL = 0x2414;
    public static final short ERR_SETBIO_USER_ID_NOT_ENROLLED = 0x2415;




  // + [GTFIDO_STATUS_DELBIO] : FIDO 刪除生物特徵
    public static final short STATUS_UNKNOW_DELBIO_ERROR = 0x4950;
    public static final short STATUS_UNKNOW_UAF_DELBIO_ERROR = 0x4951;
    public static final short STATUS_UNKNOW_DELBIO_GETBYTE_ERROR = 0x4952;

    /**
     * Delete-bio failures run from 0x2510 to 0x2514.
     */
    public static final short ERR_DELBIO_FACE_NOT_YET_ENROLLED = 0x2510;
    public static final short ERR_DELBIO_GRAPHICS_NOT_ALLOWED = 0x2511;
    public static final short ERR_DELBIO_FINGER_NOT_ALLOWED = 0x2512;
	public static final short ERR_DELBIO_NOT_REG_ENROLLED = 0x2513;
    public static final short ERR_DELBIO_VSE_INIT_FAIL = 0x2514;




    // + [GTFIDO_STATUS_ENCRYPT] : FIDO 加密+簽章
    public static final short STATUS_UNKNOW_ENCRYPT_ERROR = 0x4960;
    public static final short STATUS_UNKNOW_UAF_ENCRYPT_ERROR = 0x4961;
    /**
     * Although it is placed among the encrypt codes, this value lies in 0x2Axx, outside the 0x26xx
     * encrypt range.
     */
    @Deprecated
    public static final short ERR_SET_FACIAL_OVER_LIMIT = 0x2A10;
    /**
     * Encrypt failures span 0x2610 to 0x261b and are declared out of numeric order, so check by
     * value rather than by position before adding one.
     */
    public static final short ERR_ENC_KEYID_NULL = 0x2611;
    public static final short ERR_ENC_DATA_NULL = 0x2610;
    public static final short ERR_ENC_TOKEN_LOGIN_FAIL = 0x2614;
    public static final short ERR_ENC_DB_KEYHANDLE_NULL = 0x2613;
    public static final short ERR_ENC_UNWRAP_RAWKEYHANDLE_NULL = 0x2615;
    public static final short ERR_ENC_ECDH_FAIL = 0x2617;
    public static final short ERR_ENC_DB_GET_SERVER_KEY_FAIL = 0x2612;
	public static final short ERR_ENC_GET_CLIENT_KEY_FAIL = 0x2616;
    public static final short ERR_ENC_NOT_REG_ENROLLED = 0x2618;
    public static final short ERR_ENC_VSE_INIT_FAIL = 0x2619;
    public static final short ERR_ENC_SERVER_KEY1_FAIL = 0x261a;
    public static final short ERR_ENC_SERVER_KEY2_FAIL = 0x261b;

    // + [GTFIDO_STATUS_DECRYPT] : FIDO 解密
    public static final short STATUS_UNKNOW_UAF_DECRYPT_ERROR = 0x4971;
    public static final short STATUS_UNKNOW_DECRYPT_ERROR = 0x4970;

	/**
	 * Each decrypt code equals the encrypt code for the same failure plus 0x100, e.g.
	 * ERR_ENC_ECDH_FAIL 0x2617 and ERR_DEC_ECDH_FAIL 0x2717; a failure added to one side keeps
	 * this pairing only if the other side gets the matching value.
	 */
	public static final short ERR_DEC_KEYID_NULL = 0x2711;
	public static final short ERR_DEC_DATA_ENC_NULL = 0x2710;
	public static final short ERR_DEC_DB_GET_SERVER_KEY_FAIL = 0x2712;
	public static final short ERR_DEC_DB_KEYHANDLE_NULL = 0x2713;
    public static final short ERR_DEC_TOKEN_LOGIN_FAIL = 0x2714;
	public static final short ERR_DEC_UNWRAP_RAWKEYHANDLE_NULL = 0x2715;
	public static final short ERR_DEC_GET_CLIENT_KEY_FAIL = 0x2716;
	public static final short ERR_DEC_ECDH_FAIL = 0x2717;
	public static final short ERR_DEC_NOT_REG_ENROLLED = 0x2718;
	public static final short ERR_DEC_VSE_INIT_FAIL = 0x2719;
	public static final short ERR_DEC_SERVER_KEY1_FAIL = 0x271A;
	public static final short ERR_DEC_SERVER_KEY2_FAIL = 0x271B;

	// + [GTFIDO_STATUS_CKFINGER] : FIDO 檢查手機指紋
	/** 失敗: 低於支援的android SDK版本 */
	public static final short ERR_CK_FINGER_API23_BELOW = 0x2810;
	/** 失敗: android無法進行指紋辨識判斷 */
	public static final short ERR_CK_FINGER_PERMISSION_NOT_ALLOW = 0x2811;
	/** 失敗: 硬體指紋裝置無法用 */
	public static final short ERR_CK_FINGER_HARDWARE_NO_SUPPORT = 0x2812;
	/** 失敗: 目前手機無錄任何指紋 */
	public static final short ERR_CK_FINGER_ENROLLED_NULL = 0x2813;
	/** 失敗: 目前手機無設置螢幕搜鎖密碼 */
	public static final short ERR_CK_FINGER_SCREEN_LOCK_NOT_SET = 0x2814;
    /**
     * Fingerprint-change results move to the 0x29xx block, separate from the 0x2810 to 0x2814
     * fingerprint availability checks above.
     */
    public static final short ERR_CK_FINGER_CHANGED_RECORD_NULL = 0x2910;
    /** 失敗: Finger Changed!!*/
    public static final short ERR_CK_FINGER_CHANGED = 0x2911;


    //+ [GTFIDO_STATUS_CKFACE] : FIDO 檢查手機人臉辨識
	public static final short ERR_CK_FACE_NOT_SUPPORT = 0x2C13;
	public static final short ERR_CK_FACE_PERMISSION_NOT_ALLOW = 0x2C12;
	public static final short ERR_CK_FACE_OPEN_CAMERA_FAIL = 0x2C11;
	public static final short ERR_CK_FACE_CAMERA_NULL = 0x2C10;


	// + [GTFIDO_STATUS_OTHER] : FIDO 其他
	public static final short STATUS_UNKNOW_BROADCAST_ERROR = 0x4926;
	/**
	 * STATUS_UNKNOW_BROADCAST_ERROR above is 0x4926, numerically inside the authentication
	 * catch-all block right after 0x4925, whereas this finger-changed catch-all opens its own
	 * 0x499x block.
	 */
	public static final short STATUS_UNKNOW_FINGER_CHANGED_ERROR = 0x4990;
	@Deprecated
	public static final short STATUS_UNKNOW_ERROR = 0x49FF;

	// + [GTFIDO_STATUS_FACETEC] :
	public static final short ERR_FACETEC_SDK_INIT_FAIL = 0x301A;
	/**
	 * Library-level face codes 0x301A to 0x301D continue straight after the face prompt codes
	 * 0x3010 to 0x3019 declared below, so the whole face range is 0x3010 to 0x301D with no gap.
	 */
	public static final short ERR_FACETEC_AUTH_FAIL_DELETE_FACE = 0x301B;
	@Deprecated
	public static final short ERR_FACETEC_AUTH_LOCK = 0x301C;
	public static final short ERR_FACETEC_BUNDLE_ID_MATCH_FAIL = 0x301D;

	@Deprecated
	public static final short ERR_FACE_SCREEN_LOCK_NOT_SET = 0x3011;
	@Deprecated
	public static final short ERR_FACE_TOKEN_NOT_YET_INIT = 0x3012;
	@Deprecated
	public static final short ERR_FACE_LOGIN_TOKEN_FAIL = 0x3013;
    public static final short ERR_FACE_USER_ID_NOT_YET_ENROLLED = 0x3014;
	@Deprecated
	public static final short ERR_FACE_OPEN_SESSION_FAIL = 0x3015;
    public static final short ERR_FACE_USER_CANCELL = 0x3016;
	public static final short ERR_FACE_ENROLL_FAIL = 0x3017;

	public static final short ERR_FACE_VERIFY_FAIL = 0x3018;
	public static final short ERR_FACE_PERMISSION_NOT_ALLOW = 0x3019;
	public static final short ERR_FACE_PKCS11_FAIL = 0x3010;


	/**
	 * Fingerprint prompt failures take the next block, 0x3020 to 0x3024.
	 */
	public static final short ERR_FINGER_API23_BELOW = 0x3020;
	public static final short ERR_FINGER_SCREEN_LOCK_NOT_SET = 0x3021;
	public static final short ERR_FINGER_USER_CANCELL = 0x3022;
	public static final short ERR_FINGER_VERIFY_5_TIME_FAIL = 0x3023;
	public static final short ERR_FINGER_GET_ID_FAIL = 0x3024;


	/**
	 * The payload fields are public and stay null until whoever builds the result assigns them;
	 * which ones are filled depends on the operation.
	 */
	public String userIDEnc;

	public String dataEnc;

	public String keyId1;


	public String keyId2;


	public String assertionFido;
	public String signatureValue;


    /**
     * Held as int while the constants are short; they widen unchanged because each is positive,
     * the largest being 0x49FF. An unassigned statusCode stays 0, which equals STATUS_OK, so a
     * result nobody filled in reads as success.
     */
    public int statusCode;
    public byte[] data;
    public int errorCount;

}
