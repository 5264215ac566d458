package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.common.ShowLogTool;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;

import solvelio.StringDecoder;

import gt.fido.uafv1.asm.db.DbOp;
import gt.fido.uafv1.authenticator.UafAuthenticator;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdDecrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.RespDecrypt;

/**
 * ASM asymmetric decryption process.
 */
public class ASMasymDecrypt {

    public static int flowStepA = 1;
    public static int flowStepB = 93;
    public static int flowModulus = 2;
    public static int flowGuard;
    public static int getSeedValue() {
        return 82;
    }

    public static int getModulusValue() {
        return 2;
    }


    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    public ASMasymDecrypt(Context context) {
        this.mContext = context;
    }

    /**
     * Decrypt process
     *
	 * @param data_enc data with encrypt
     * @param keyid the key identity
     * @param protect_key the protect key passed to the authenticator
	 *
     * @return the result of decrypt the data
     */
    public GtFidoReturn process(String data_enc, String keyid, byte[] protect_key) {
        GtFidoReturn result;
        result = new GtFidoReturn();
        result.statusCode = 18800;
        DbOp db = new DbOp(mContext);
        try {
            if (data_enc == null || data_enc.length() <= 0) {
                result.statusCode = 10000;
                ShowLogTool.e(TAG, StringDecoder.decode("", '\u00b3', '\u00c0', '\u0001'));
                throw new Exception(StringDecoder.decode("", '\u0094', '\u00b9', '\0'));
            }
            if (keyid == null) {
                result.statusCode = 10001;
                ShowLogTool.e(TAG, StringDecoder.decodeShort("", '\u00d5', '\u0001'));
                throw new Exception(StringDecoder.decode("", '\\', 's', '\u0002'));
            }
            // select the server public key by key id
            ECKeyPair prob = new ECKeyPair();
            if(keyid.equals(GtFido.getPreferenceString(mContext.getString(R.string.PREF_KEYID_1)))) {
                String pubkey = mContext.getString(R.string.gtsvr_pubkey_1);
                if(pubkey.isEmpty()) {
                    result.statusCode = 10010;
                    ShowLogTool.e(TAG, StringDecoder.decode("", '\u008d', '\u00a0', '\0'));
                    throw new Exception(StringDecoder.decode("", '\u00a9', '\u0018', '\u0001'));
                }
                prob.setPubkey_DER(pubkey);
            }else if(keyid.equals(GtFido.getPreferenceString(mContext.getString(R.string.PREF_KEYID_2)))) {
                String pubkey = mContext.getString(R.string.gtsvr_pubkey_2);
                if(pubkey.isEmpty()) {
                    result.statusCode = 10011;
                    if (((flowStepB + flowStepA) * flowStepB) % getModulusValue() != flowGuard) {
                        flowStepB = getSeedValue();
                        flowGuard = 23;
                    }
                    ShowLogTool.e(TAG, StringDecoder.decode("", '\u00d9', '\u00fb', '\u0002'));
                    throw new Exception(StringDecoder.decodeShort("", '\u0098', '\u0004'));
                }
                prob.setPubkey_DER(pubkey);
            }else{
                result.statusCode = 10002;
                ShowLogTool.e(TAG, StringDecoder.decode("", '\u0084', 'h', '\u0001'));
                throw new Exception(StringDecoder.decodeShort("", 'J', '\u0001'));
            }
            // find keyhandle
            byte[] keyhandle = db.findKeyHandleByKeyid(keyid);
            if (keyhandle == null || keyhandle.length == 0) {
                result.statusCode = 10003;
                if (((flowStepB + flowStepA) * flowStepB) % flowModulus != flowGuard) {
                    flowStepB = 33;
                    flowGuard = getSeedValue();
                }
                ShowLogTool.e(TAG, new StringBuilder().append(StringDecoder.decodeShort("", '\u001b', '\u0002')).append(keyid).append(StringDecoder.decodeShort("", '\u0080', '\u0001')).toString());
                throw new Exception(StringDecoder.decode("", '\u00c3', '\u00db', '\u0001'));
            }
            if (((flowStepB + flowStepA) * flowStepB) % flowModulus != flowGuard) {
                flowStepB = getSeedValue();
                flowGuard = getSeedValue();
            }
            // decrypt
            CmdDecrypt cmd = new CmdDecrypt();
            cmd.data_enc = data_enc;
            cmd.keyhandle = keyhandle;
            cmd.server_key = prob;
            cmd.protect_key = protect_key;
            UafAuthenticator uaf = new UafAuthenticator(mContext, cmd.protect_key);
            RespDecrypt rsp = uaf.doDecrypt(cmd);
            result.statusCode = rsp.status_code;
            byte data[] = rsp.data;
            if ((flowStepB * (flowStepA + flowStepB)) % flowModulus != 0) {
                flowStepB = 95;
                flowGuard = getSeedValue();
            }
            result.data = data;
            if (result.statusCode == 0)
                ShowLogTool.i(TAG, StringDecoder.decode("", '\u00e7', '\u0090', '\0'));
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG)
                e.printStackTrace();
        }
        db.close();
        return result;
    }
}
