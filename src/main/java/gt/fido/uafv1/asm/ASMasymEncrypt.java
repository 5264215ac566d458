package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;

import gt.fido.uafv1.asm.db.DbOp;
import gt.fido.uafv1.authenticator.UafAuthenticator;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdEncrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.RespEncrypt;

/**
 * ASM asymmetric encryption process: the counterpart of ASMasymDecrypt.
 */
public class ASMasymEncrypt {
    private Context mContext;

    public ASMasymEncrypt(Context context) {
        this.mContext = context;
    }

    /**
     * Encrypt process
     *
     * @param data the data to encrypt
     * @param keyid the key identity
     * @param protect_key the protect key passed to the authenticator
     *
     * @return dataEnc, the data encrypted for the server key of the key id
     */
    public GtFidoReturn process(byte[] data, String keyid, byte[] protect_key) {
        GtFidoReturn result = new GtFidoReturn();
        result.statusCode = GtFidoReturn.STATUS_UNKNOW_ENCRYPT_ERROR;
        DbOp db = new DbOp(mContext);
        try {
            if (data == null || data.length <= 0) {
                result.statusCode = GtFidoReturn.ERR_ENC_DATA_NULL;
                throw new Exception("data");
            }
            if (keyid == null) {
                result.statusCode = GtFidoReturn.ERR_ENC_KEYID_NULL;
                throw new Exception("keyid");
            }
            ECKeyPair serverKey = serverKey(mContext, keyid, result, GtFidoReturn.ERR_ENC_DB_GET_SERVER_KEY_FAIL,
                    GtFidoReturn.ERR_ENC_SERVER_KEY1_FAIL, GtFidoReturn.ERR_ENC_SERVER_KEY2_FAIL);
            byte[] keyhandle = db.findKeyHandleByKeyid(keyid);
            if (keyhandle == null || keyhandle.length == 0) {
                result.statusCode = GtFidoReturn.ERR_ENC_DB_KEYHANDLE_NULL;
                throw new Exception("keyhandle");
            }
            CmdEncrypt cmd = new CmdEncrypt();
            cmd.data = data;
            cmd.keyhandle = keyhandle;
            cmd.server_key = serverKey;
            cmd.protect_key = protect_key;
            RespEncrypt rsp = new UafAuthenticator(mContext, cmd.protect_key).doEncrypt(cmd);
            result.statusCode = rsp.status_code;
            result.dataEnc = rsp.data_enc;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG)
                e.printStackTrace();
        }
        db.close();
        return result;
    }

    /**
     * The server key paired with the key id: gtsvr_pubkey_1 or _2 as the key id is the one saved under
     * PREF_KEYID_1 or PREF_KEYID_2 at registration. Else the result gets failCodes[0] (key id unknown),
     * failCodes[1] or failCodes[2] (that server key empty).
     */
    static ECKeyPair serverKey(Context context, String keyid, GtFidoReturn result, int... failCodes) throws Exception {
        int index = keyid.equals(GtFido.getPreferenceString(context.getString(R.string.PREF_KEYID_1))) ? 1
                : keyid.equals(GtFido.getPreferenceString(context.getString(R.string.PREF_KEYID_2))) ? 2 : 0;
        if (index == 0) {
            result.statusCode = failCodes[0];
            throw new Exception("keyid unknown");
        }
        String pubkey = context.getString(index == 1 ? R.string.gtsvr_pubkey_1 : R.string.gtsvr_pubkey_2);
        if (pubkey.isEmpty()) {
            result.statusCode = failCodes[index];
            throw new Exception("server key");
        }
        return new ECKeyPair().setPubkey_DER(pubkey);
    }
}
