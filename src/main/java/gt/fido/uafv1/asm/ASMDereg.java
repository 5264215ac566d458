package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;

import gt.fido.uafv1.asm.db.DbOp;

/**
 * ASM deregistration: forgets the registered key ids, their key handles, the registered users and
 * their biometric settings.
 */
public class ASMDereg {
    private Context mContext;

    public ASMDereg(Context context) {
        this.mContext = context;
    }

    /** The policy and protect key are not needed: deregistration forgets every registration. */
    public GtFidoReturn process(String policy, byte[] protect_key) {
        GtFidoReturn result = new GtFidoReturn();
        result.statusCode = GtFidoReturn.STATUS_UNKNOW_DEREG_ERROR;
        DbOp db = new DbOp(mContext);
        try {
            for (int pref : new int[] { R.string.PREF_KEYID_1, R.string.PREF_KEYID_2 }) {
                String keyid = GtFido.getPreferenceString(mContext.getString(pref));
                if (keyid != null) {
                    db.deleteRegistration(keyid);
                }
                GtFido.savePreference(mContext.getString(pref), null);
            }
            db.deleteRegUser();
            db.deleteSetBio();
            result.statusCode = GtFidoReturn.STATUS_OK;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG)
                e.printStackTrace();
        }
        db.close();
        return result;
    }
}
