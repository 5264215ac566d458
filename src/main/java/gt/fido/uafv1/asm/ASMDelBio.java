/*
 * Switches off one biometric for a registered user and returns a status code. For face it deletes
 * the stored face data and clears the facial flag; for fingerprint it clears only the finger flag,
 * and any other type is rejected. Each failed check sets its own status and throws to the catch,
 * so the code set last is the one returned.
 */
package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.facetec.FaceTecTool;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;

import gt.fido.uafv1.asm.db.DbOp;

/**
 * ASM delete-biometric process: the counterpart of ASMSetBio.
 */
public class ASMDelBio {
    private Context mContext;

    public ASMDelBio(Context context) {
        this.mContext = context;
    }

    public GtFidoReturn process(int bio_type, String custSeq, String user_id, byte[] protect_key) {
        int faceType = mContext.getResources().getInteger(R.integer.FACE);
        int fingerType = mContext.getResources().getInteger(R.integer.FINGER);
        GtFidoReturn result = new GtFidoReturn();
        result.statusCode = GtFidoReturn.STATUS_UNKNOW_DELBIO_ERROR;
        DbOp db = new DbOp(mContext);
        try {
            // A null user id is reported like an unregistered one.
            if (user_id == null || !db.checkUserIdRegistered(user_id)) {
                result.statusCode = GtFidoReturn.ERR_DELBIO_NOT_REG_ENROLLED;
                throw new Exception("user");
            }
            if (bio_type == faceType) {
                if (!DEBUG.ENABLE_FACETEC) {
                    result.statusCode = 11283;
                    throw new Exception("facetec");
                }
                if (!db.getFacialEnabled(user_id)) {
                    result.statusCode = GtFidoReturn.ERR_DELBIO_FACE_NOT_YET_ENROLLED;
                    throw new Exception("face");
                }
                // Face data is deleted before the flag is cleared, so if the deletion throws, the
                // user stays marked as face-enrolled.
                FaceTecTool.deleteFaceDataFromUserId(mContext, user_id);
                db.setFacialEnabled(user_id, false);
            } else if (bio_type == fingerType) {
                // No enrolment check here: the flag is cleared and STATUS_OK returned even if
                // fingerprint was never on.
                db.setFingerEnabled(user_id, false);
            } else {
                result.statusCode = GtFidoReturn.ERR_DELBIO_GRAPHICS_NOT_ALLOWED;
                throw new Exception("bio type " + bio_type);
            }
            result.statusCode = GtFidoReturn.STATUS_OK;
        } catch (Exception e) {
            if (DEBUG.SHOW_LOG)
                e.printStackTrace();
        }
        // The database is closed on every path, because the catch swallows each exception.
        db.close();
        return result;
    }
}
