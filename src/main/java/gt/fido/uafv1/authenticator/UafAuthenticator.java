/*
 * Carries out the authenticator side of UAF registration, authentication, biometric enrollment,
 * encryption and decryption, each as a method that takes a command object and returns a response
 * object. Every command first opens the token with the protect key given at construction. Keys are
 * then made, or found by the tag stored inside a key handle, and signing and ECDH run inside the
 * token through check, which turns any non-OK return into a PKCS11Exception. Before each step the
 * status code is set to that step's error, and the catch block keeps it, so doRegister, doSign,
 * doEncrypt and doDecrypt report 0 only after their last step.
 */
package gt.fido.uafv1.authenticator;

import android.content.Context;

import com.lorvalia.common.Base64Util;
import com.lorvalia.common.DEBUG;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.PKCS11Exception;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApi;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApiReturn;

import gt.fido.uafv1.asm.KHAccessToken;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdDecrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdEncrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdRegister;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdSetBio;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdSign;
import gt.fido.uafv1.core.AuthenticatorCommands.RespDecrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.RespEncrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.RespRegister;
import gt.fido.uafv1.core.AuthenticatorCommands.RespSetBio;
import gt.fido.uafv1.core.AuthenticatorCommands.RespSign;
import gt.fido.uafv1.core.FidoException;
import gt.fido.uafv1.core.Operation;
import gt.fido.uafv1.core.Registry;
import gt.fido.uafv1.core.TLVStructure;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The UAF authenticator: its keys are P-256 pairs in the vSE token (TokenApi), opened with the protect
 * key; a key handle wraps the private key's tag with the KH access token (RawKeyHandle). Data sent to
 * the server is encrypted under SHA-256 of the ECDH secret of the user key and a server key.
 *
 * Each command sets the status of the step it is at, so a failure reports the step.
 */
public class UafAuthenticator {
    /**
     * Written little-endian by assertionInfo, in the order version, mode, signature algorithm, key
     * algorithm.
     */
    private static final short AUTHENTICATOR_VERSION = 1;
    private static final byte AUTHENTICATION_MODE_USER_VERIFIED = 1;
    private static final short ALG_SIGN_SECP256R1_ECDSA_SHA256_DER = 0x0002;
    private static final short ALG_KEY_ECC_X962_RAW = 0x0100;

    private final Context mContext;
    /**
     * Passed to every token init and key-handle wrap or unwrap, and to TokenLoginActivity for face
     * checks and enrollment.
     */
    private final byte[] mProtectKey;

    public UafAuthenticator(Context context, byte[] protectKey) {
        mContext = context;
        mProtectKey = protectKey;
    }

    /**
     * Makes two key pairs and their key handles; signs the registration data and encrypts the user id
     * with the first; the assertion holds one registration assertion per key.
     */
    public RespRegister doRegister(CmdRegister cmd) {
        RespRegister resp = new RespRegister();
        resp.status_code = GtFidoReturn.STATUS_UNKNOW_UAF_REG_ERROR;
        try {
            // Each assignment before a step names that step; if the step throws, the catch leaves
            // this code in resp.
            resp.status_code = GtFidoReturn.ERR_REG_SERVER_KEY1_FAIL;
            // The server key comes from a string resource, and an empty resource fails here
            // through serverKey.
            ECKeyPair serverKey = serverKey(mContext.getString(R.string.gtsvr_pubkey_1));
            resp.status_code = GtFidoReturn.ERR_REG_VSE_INIT_FAIL;
            TokenApi token = new TokenApi(mContext).init(mProtectKey);
            resp.status_code = GtFidoReturn.ERR_REG_KEYPAIR1_GEN_FAIL;
            // Each pair's clock-based tag is checked against the token before the pair is made.
            ECKeyPair key1 = generateKeyPair(token);
            resp.status_code = GtFidoReturn.ERR_REG_KEYPAIR2_GEN_FAIL;
            ECKeyPair key2 = generateKeyPair(token);
            resp.status_code = GtFidoReturn.ERR_REG_SIGN_DATA_FAIL;
            // Only key1 signs the registration data and encrypts the user id; key2 appears only in
            // its key handle and its registration assertion.
            resp.data_sig = Base64Util.urlEncode(sign(token, key1, cmd.registration_data));
            resp.status_code = GtFidoReturn.ERR_REG_ENCRYPT_USER_ID_FAIL;
            resp.user_id_enc = encrypt(token, key1, serverKey, cmd.user_id.getBytes(StandardCharsets.UTF_8));
            resp.status_code = GtFidoReturn.ERR_REG_GEN_KEYHANDLE1_FAIL;
            resp.keyhandle1 = wrap(cmd, key1);
            resp.status_code = GtFidoReturn.ERR_REG_GEN_KEYHANDLE2_FAIL;
            resp.keyhandle2 = wrap(cmd, key2);
            // A key id is the base64url SHA-256 of its whole key handle, so the same handle always
            // yields the same id.
            resp.keyId1 = Base64Util.urlEncode(TokenApi.getSHA256(resp.keyhandle1));
            resp.keyId2 = Base64Util.urlEncode(TokenApi.getSHA256(resp.keyhandle2));
            // Both assertions share this challenge, the SHA-256 of the raw registration data.
            byte[] finalChallenge = TokenApi.getSHA256(cmd.registration_data);
            ByteArrayOutputStream assertions = new ByteArrayOutputStream();
            // regAssertion sets its own statuses on resp, so a failure here reports the assertion
            // or KRD-signature step rather than the keyhandle2 step.
            assertions.write(regAssertion(token, key1, resp.keyId1, finalChallenge, resp));
            assertions.write(regAssertion(token, key2, resp.keyId2, finalChallenge, resp));
            // The two assertions are joined with no separator; each is a complete TLV that carries
            // its own length.
            resp.athenticator_assertion = Base64Util.urlEncode(assertions.toByteArray());
            resp.status_code = 0;
        } catch (Exception e) {
            // Errors are printed only when DEBUG.SHOW_LOG is set; the caller learns of a failure
            // only through status_code.
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return resp;
    }

    /**
     * Verifies the user (face or finger) in TokenLoginActivity, then signs the data and the timestamp
     * with the key of the key handle, encrypts the user id and makes the authentication assertion.
     */
    public RespSign doSign(CmdSign cmd) {
        RespSign resp = new RespSign();
        resp.status_code = GtFidoReturn.STATUS_UNKNOW_UAF_AUTH_ERROR;
        try {
            resp.status_code = GtFidoReturn.ERR_AUTH_VSE_INIT_FAIL;
            TokenApi token = new TokenApi(mContext).init(mProtectKey);
            // Only the face or finger types open TokenLoginActivity; any other bio_type skips it
            // and goes straight to unwrapping the key handle.
            int face = mContext.getResources().getInteger(R.integer.FACE);
            if (cmd.bio_type == face || cmd.bio_type == mContext.getResources().getInteger(R.integer.FINGER)) {
                // The protect key goes to the activity only for a face; a finger gets null.
                resp.status_code = TokenLoginActivity.reg_login_vSE_bg(mContext, cmd.bio_type, token.getSession(),
                        cmd.user_id, cmd.bio_type == face ? mProtectKey : null, Operation.Auth, resp);
                // Any non-zero result from verification ends the command with that code, before
                // the key handle is touched.
                if (resp.status_code != 0) {
                    return resp;
                }
            }
            resp.status_code = GtFidoReturn.ERR_AUTH_UNWRAP_RAWKEYHANDLE_NULL;
            ECKeyPair key = unwrap(token, cmd.keyhandle);
            resp.status_code = GtFidoReturn.ERR_AUTH_SIGN_DATA_FAIL;
            // The data is followed by the timestamp as an 8-byte double in ByteBuffer's default
            // big-endian order; for example, 32 bytes of data give a 40-byte challenge, which is
            // both signed for data_sig and hashed into the final challenge.
            byte[] challenge = ByteBuffer.allocate(cmd.data.length + 8).put(cmd.data).putDouble(cmd.timestamp).array();
            resp.data_sig = Base64Util.urlEncode(sign(token, key, challenge));
            resp.status_code = GtFidoReturn.ERR_AUTH_ENCRYPT_USER_ID_FAIL;
            resp.user_id_enc = encrypt(token, key, cmd.server_key, cmd.user_id.getBytes(StandardCharsets.UTF_8));
            resp.status_code = GtFidoReturn.ERR_AUTH_ASSERTION_GEN_FAIL;
            TLVStructure signedData = new TLVStructure(Registry.TAG_UAFV1_SIGNED_DATA);
            signedData.addSubTag(new TLVStructure(Registry.TAG_ASSERTION_INFO,
                    Arrays.copyOf(assertionInfo(), 5)));
            // An 8-byte random nonce makes each signed block differ, even for the same challenge.
            signedData.addSubTag(new TLVStructure(Registry.TAG_AUTHENTICATOR_NONCE, TokenApi.genRandomBytes(8)));
            signedData.addSubTag(new TLVStructure(Registry.TAG_FINAL_CHALLENGE, TokenApi.getSHA256(challenge)));
            signedData.addSubTag(new TLVStructure(Registry.TAG_KEYID, Base64Util.urlDecode(cmd.keyid)));
            // The token's sign counter plus one, as 4 little-endian bytes; for example, a counter
            // of 4 is written 05 00 00 00.
            signedData.addSubTag(new TLVStructure(Registry.TAG_COUNTERS,
                    littleEndian(token.getSignCounter(key.privatekey_handle) + 1)));
            resp.status_code = GtFidoReturn.ERR_AUTH_SIGN_FAIL;
            TLVStructure assertion = new TLVStructure(Registry.TAG_UAFV1_AUTH_ASSERTION, signedData);
            // The signature covers the raw bytes of the whole signed-data TLV and is added next to
            // it inside the assertion.
            assertion.addSubTag(new TLVStructure(Registry.TAG_SIGNATURE, sign(token, key, signedData.getRawData())));
            resp.athenticator_assertion = Base64Util.urlEncode(assertion.getRawData());
            resp.status_code = 0;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return resp;
    }

    /** Enrolls the user's face in TokenLoginActivity. */
    public RespSetBio doSetBio(CmdSetBio cmd) {
        RespSetBio resp = new RespSetBio();
        resp.status_code = GtFidoReturn.STATUS_UNKNOW_UAF_SETBIO_ERROR;
        try {
            resp.status_code = GtFidoReturn.ERR_SETBIO_VSE_INIT_FAIL;
            TokenApi token = new TokenApi(mContext).init(mProtectKey);
            // The activity's result becomes the final status; unlike doSign, the protect key is
            // always passed and Operation.Reg is used.
            resp.status_code = TokenLoginActivity.reg_login_vSE_bg(mContext, cmd.bio_type, token.getSession(),
                    cmd.user_id, mProtectKey, Operation.Reg);
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return resp;
    }

    /**
     * Encrypts under the SHA-256 of the ECDH secret of the key handle's key and the given server
     * key, and returns the result base64url.
     */
    public RespEncrypt doEncrypt(CmdEncrypt cmd) {
        RespEncrypt resp = new RespEncrypt();
        resp.status_code = GtFidoReturn.STATUS_UNKNOW_UAF_ENCRYPT_ERROR;
        try {
            resp.status_code = GtFidoReturn.ERR_ENC_VSE_INIT_FAIL;
            TokenApi token = new TokenApi(mContext).init(mProtectKey);
            resp.status_code = GtFidoReturn.ERR_ENC_UNWRAP_RAWKEYHANDLE_NULL;
            ECKeyPair key = unwrap(token, cmd.keyhandle);
            resp.status_code = GtFidoReturn.ERR_ENC_ECDH_FAIL;
            resp.data_enc = encrypt(token, key, cmd.server_key, cmd.data);
            resp.status_code = 0;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return resp;
    }

    /**
     * The reverse of doEncrypt: the same handle and server key give the same AES key, which
     * decrypts the base64url data_enc; data stays null on failure.
     */
    public RespDecrypt doDecrypt(CmdDecrypt cmd) {
        RespDecrypt resp = new RespDecrypt();
        resp.status_code = GtFidoReturn.STATUS_UNKNOW_UAF_DECRYPT_ERROR;
        try {
            resp.status_code = GtFidoReturn.ERR_DEC_VSE_INIT_FAIL;
            TokenApi token = new TokenApi(mContext).init(mProtectKey);
            resp.status_code = GtFidoReturn.ERR_DEC_UNWRAP_RAWKEYHANDLE_NULL;
            ECKeyPair key = unwrap(token, cmd.keyhandle);
            resp.status_code = GtFidoReturn.ERR_DEC_ECDH_FAIL;
            resp.data = TokenApi.AES_decrypt(sharedKey(token, key, cmd.server_key), Base64Util.urlDecode(cmd.data_enc));
            resp.status_code = 0;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return resp;
    }

    private static ECKeyPair serverKey(String pubkey) throws FidoException {
        // An empty resource string builds no ECKeyPair and is turned into a FidoException below.
        ECKeyPair serverKey = pubkey.isEmpty() ? null : new ECKeyPair().setPubkey_DER(pubkey);
        if (serverKey == null) {
            throw new FidoException("server key");
        }
        return serverKey;
    }

    /** A new key pair; its tag, taken from the clock, must not name a key the token already holds. */
    private static ECKeyPair generateKeyPair(TokenApi token) throws PKCS11Exception {
        ECKeyPair key = new ECKeyPair();
        // The extra of find_ECPrivateKey holds the handles of keys with that tag; a non-empty
        // array means the tag is taken, so a fresh pair with a new tag is tried.
        while (((long[]) token.find_ECPrivateKey(key.getPriKeyTag()).extra).length > 0) {
            key = new ECKeyPair();
        }
        // check throws if the token cannot make the pair, and doRegister then reports the
        // key-generation step.
        check(token.generate_ECKeyPair(key));
        return key;
    }

    /**
     * The key handle binds the command's KH access token, the private key's tag and the user id,
     * wrapped with the protect key; a null result becomes a FidoException.
     */
    private byte[] wrap(CmdRegister cmd, ECKeyPair key) throws FidoException {
        byte[] keyHandle = new RawKeyHandle(cmd.keyhandle_access_token,
                key.getPriKeyTag().getBytes(StandardCharsets.UTF_8),
                cmd.user_id.getBytes(StandardCharsets.UTF_8)).wrap(mContext, mProtectKey);
        if (keyHandle == null) {
            throw new FidoException("wrap");
        }
        return keyHandle;
    }

    /** The key of a key handle made for this app's KH access token. */
    private ECKeyPair unwrap(TokenApi token, byte[] keyHandle) throws Exception {
        // The access token is generated here rather than taken from a command; a null result from
        // unwrap becomes a FidoException.
        RawKeyHandle rawKeyHandle = new RawKeyHandle().unwrap(mContext, keyHandle, new KHAccessToken().genToken(),
                mProtectKey);
        if (rawKeyHandle == null) {
            throw new FidoException("unwrap");
        }
        // The tag bytes that wrap stored are turned back into a String for ECKeyPair, and its
        // getPriKeyTag is then searched for in the token.
        ECKeyPair key = new ECKeyPair(new String(rawKeyHandle.getUauth_priv(), StandardCharsets.UTF_8));
        long[] handles = (long[]) check(token.find_ECPrivateKey(key.getPriKeyTag()));
        // Exactly one key must carry the tag: none means it is not in the token, and more than one
        // would leave the signing key ambiguous. The count goes into the message.
        if (handles.length != 1) {
            throw new FidoException("private key " + handles.length);
        }
        key.privatekey_handle = handles[0];
        return key;
    }

    /**
     * Builds one registration assertion: a KRD TLV holding the assertion info, final challenge,
     * key id, counters and public key, signed by the same key and placed next to that signature.
     */
    private byte[] regAssertion(TokenApi token, ECKeyPair key, String keyId, byte[] finalChallenge,
            RespRegister resp) throws Exception {
        resp.status_code = GtFidoReturn.ERR_REG_ASSERTION_GEN_FAIL;
        TLVStructure krd = new TLVStructure(Registry.TAG_UAFV1_KRD);
        krd.addSubTag(new TLVStructure(Registry.TAG_ASSERTION_INFO, assertionInfo()));
        krd.addSubTag(new TLVStructure(Registry.TAG_FINAL_CHALLENGE, finalChallenge));
        krd.addSubTag(new TLVStructure(Registry.TAG_KEYID, Base64Util.urlDecode(keyId)));
        // sign counter with the KRD signature below; the key's handle grows with each key made, so it counts registrations
        ByteArrayOutputStream counters = new ByteArrayOutputStream();
        counters.write(littleEndian(token.getSignCounter(key.privatekey_handle) + 1));
        counters.write(littleEndian((int) key.privatekey_handle));
        krd.addSubTag(new TLVStructure(Registry.TAG_COUNTERS, counters.toByteArray()));
        byte[] point = key.getPubkey_RAW();
        // Keeps the last 65 bytes of the raw public key, the size of an uncompressed P-256 point,
        // and drops any bytes before them.
        krd.addSubTag(new TLVStructure(Registry.TAG_PUB_KEY, Arrays.copyOfRange(point, point.length - 65, point.length)));
        resp.status_code = GtFidoReturn.ERR_REG_KRD_SIGNATURE;
        TLVStructure assertion = new TLVStructure(Registry.TAG_UAFV1_REG_ASSERTION, krd);
        // The basic-surrogate attestation holds only a signature by the new key itself, with no
        // certificate.
        assertion.addSubTag(new TLVStructure(Registry.TAG_ATTESTATION_BASIC_SURROGATE,
                new TLVStructure(Registry.TAG_SIGNATURE, sign(token, key, krd.getRawData()))));
        return assertion.getRawData();
    }

    /** Authenticator version, authentication mode, signature algorithm and public key algorithm. */
    private static byte[] assertionInfo() {
        // Seven bytes in little-endian order: a 2-byte version, a 1-byte mode, a 2-byte signature
        // algorithm and a 2-byte key algorithm; for example, the version 1 is written 01 00.
        return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).putShort(AUTHENTICATOR_VERSION)
                .put(AUTHENTICATION_MODE_USER_VERIFIED).putShort(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER)
                .putShort(ALG_KEY_ECC_X962_RAW).array();
    }

    /**
     * The 4-byte little-endian form of value; for example, 258 gives 02 01 00 00.
     */
    private static byte[] littleEndian(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static byte[] sign(TokenApi token, ECKeyPair key, byte[] data) throws PKCS11Exception {
        // Signing runs in the token under the key's handle; check throws on a non-OK return and
        // otherwise yields the signature bytes.
        return (byte[]) check(token.do_ECDSA_sign(key.privatekey_handle, data));
    }

    private static String encrypt(TokenApi token, ECKeyPair key, ECKeyPair serverKey, byte[] data) throws Exception {
        return Base64Util.urlEncode(TokenApi.AES_encrypt(sharedKey(token, key, serverKey), data));
    }

    /**
     * ECDH runs in the token between the user key and the server's raw public point, and the
     * secret is hashed with SHA-256 into the AES key, so encrypt and doDecrypt derive the same key
     * from the same pair.
     */
    private static byte[] sharedKey(TokenApi token, ECKeyPair key, ECKeyPair serverKey) throws PKCS11Exception {
        return TokenApi.getSHA256((byte[]) check(token.do_ECDH(key.privatekey_handle, serverKey.getPubkey_RAW64())));
    }

    /**
     * Turns any token return other than CKR_OK into a PKCS11Exception with the token's code and
     * description; otherwise it returns the untyped extra, which callers cast to what each call
     * yields.
     */
    private static Object check(TokenApiReturn ret) throws PKCS11Exception {
        if (ret.ck_rv != TokenApi.CKR_OK) {
            throw new PKCS11Exception(ret.ck_rv, ret.err_desc);
        }
        return ret.extra;
    }
}
