package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;

import gt.fido.uafv1.asm.db.DbOp;
import gt.fido.uafv1.authenticator.UafAuthenticator;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdSign;
import gt.fido.uafv1.core.AuthenticatorCommands.RespSign;

import java.nio.charset.StandardCharsets;

/**
 * ASM authentication process: signs the data with the registered key of the key id after verifying
 * the user with the given biometric (none for other types).
 */
public class ASMAuthenticate {
    private Context mContext;

    public ASMAuthenticate(Context context) {
        this.mContext = context;
    }

    /**
     * @param bio_type FACE or FINGER to verify the user with, else no verification
     * @param custSeq the customer sequence (not needed to sign)
     * @param user_id the user, registered or, as new user, registered now
     * @param data the data to sign
     * @param keyid the key identity
     * @param timestamp signed with the data
     * @param protect_key the protect key passed to the authenticator
     * @param asNewUser 1 if user_id need not be registered yet
     */
    public GtFidoReturn process(int bio_type, String custSeq, String user_id, String data, String keyid,
            Double timestamp, byte[] protect_key, int asNewUser) {
        GtFidoReturn result = new GtFidoReturn();
        result.statusCode = GtFidoReturn.STATUS_UNKNOW_AUTH_ERROR;
        DbOp db = new DbOp(mContext);
        try {
            if (user_id == null) {
                result.statusCode = GtFidoReturn.ERR_AUTH_USER_ID_NULL;
                throw new Exception("user");
            }
            if (keyid == null) {
                result.statusCode = GtFidoReturn.ERR_AUTH_KEYID_NULL;
                throw new Exception("keyid");
            }
            boolean registered = db.checkUserIdRegistered(user_id);
            if (!registered && asNewUser != 1) {
                result.statusCode = GtFidoReturn.ERR_AUTH_USER_ID_NOT_ENROLLED;
                throw new Exception("user not registered");
            }
            if (bio_type == mContext.getResources().getInteger(R.integer.FACE) && !DEBUG.ENABLE_FACETEC) {
                result.statusCode = 11283;
                throw new Exception("facetec");
            }
            if (bio_type == mContext.getResources().getInteger(R.integer.FINGER) && !db.getFingerEnabled(user_id)) {
                result.statusCode = GtFidoReturn.ERR_AUTH_FINGER_DISENABLE;
                throw new Exception("finger");
            }
            ECKeyPair serverKey = ASMasymEncrypt.serverKey(mContext, keyid, result,
                    GtFidoReturn.ERR_AUTH_DB_GET_SERVER_KEY_FAIL, GtFidoReturn.ERR_AUTH_SERVER_KEY1_FAIL,
                    GtFidoReturn.ERR_AUTH_SERVER_KEY2_FAIL);
            byte[] keyhandle = db.findKeyHandleByKeyid(keyid);
            if (keyhandle == null || keyhandle.length == 0) {
                result.statusCode = GtFidoReturn.ERR_AUTH_DB_KEYHANDLE_NULL;
                throw new Exception("keyhandle");
            }
            CmdSign cmd = new CmdSign();
            cmd.bio_type = bio_type;
            cmd.user_id = user_id;
            cmd.data = data.getBytes(StandardCharsets.UTF_8);
            cmd.timestamp = timestamp;
            cmd.keyid = keyid;
            cmd.keyhandle = keyhandle;
            cmd.server_key = serverKey;
            cmd.protect_key = protect_key;
            RespSign rsp = new UafAuthenticator(mContext, cmd.protect_key).doSign(cmd);
            result.statusCode = rsp.status_code;
            result.signatureValue = rsp.data_sig;
            result.userIDEnc = rsp.user_id_enc;
            result.assertionFido = rsp.athenticator_assertion;
            result.errorCount = rsp.face_fail_counts;
            if (result.statusCode == 0 && !registered && db.addRegUserId(user_id) < 0) {
                result.statusCode = GtFidoReturn.ERR_AUTH_NEW_USER_MODE_FAIL;
            }
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG)
                e.printStackTrace();
        }
        db.close();
        return result;
    }
}
