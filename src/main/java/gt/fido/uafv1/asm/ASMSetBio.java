package gt.fido.uafv1.asm;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.lorvalia.common.DEBUG;
import com.lorvalia.common.FingerprintTool;
import com.lorvalia.common.ShowLogTool;
import com.lorvalia.facetec.FaceTecTool;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;

import solvelio.StringDecoder;

import gt.fido.uafv1.asm.db.DbOp;
import gt.fido.uafv1.authenticator.UafAuthenticator;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdSetBio;
import gt.fido.uafv1.core.AuthenticatorCommands.RespSetBio;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;

public class ASMSetBio {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;

    public ASMSetBio(Context context) {
        this.mContext = context;
    }

    public GtFidoReturn process(int bio_type, String custSeq, String user_id, byte[] protect_key) {
        Resources resources = this.mContext.getResources();
        int faceType = resources.getInteger(R.integer.FACE);
        int fingerType = this.mContext.getResources().getInteger(R.integer.FINGER);
        GtFidoReturn gtFidoReturn = new GtFidoReturn();
        gtFidoReturn.statusCode = 18752;
        DbOp dbOp = new DbOp(this.mContext);
        try {
            if (user_id == null) {
                gtFidoReturn.statusCode = 9232;
                ShowLogTool.e(this.TAG, StringDecoder.decode("", '<', '\u0003'));
                throw new Exception(StringDecoder.decode("", 'J', '\u0001'));
            } else if (!dbOp.checkUserIdRegistered(user_id)) {
                gtFidoReturn.statusCode = 9237;
                ShowLogTool.e(this.TAG, StringDecoder.decode("", '\u00b2', '\u0001'));
                throw new Exception(StringDecoder.decode("", 'L', '\u0005'));
            } else {
                CmdSetBio cmdSetBio = new CmdSetBio();
                cmdSetBio.bio_type = bio_type;
                cmdSetBio.cust_seq = custSeq.getBytes(StringDecoder.decode("", '\u0014', '\u0004'));
                cmdSetBio.user_id = user_id;
                cmdSetBio.protect_key = protect_key;
                RespSetBio respSetBio;
                if (bio_type == faceType) {
                    if (!DEBUG.ENABLE_FACETEC) {
                        gtFidoReturn.statusCode = 11283;
                        throw new Exception(StringDecoder.decode("", '\u0098', '\0'));
                    } else if (!FaceTecTool.checkCpuAbiSupport()) {
                        gtFidoReturn.statusCode = 11283;
                        throw new Exception(StringDecoder.decode("", 'V', '\0'));
                    } else if (!FaceTecTool.checkAppIdMatchBundleToken(this.mContext)) {
                        gtFidoReturn.statusCode = 12317;
                        ShowLogTool.e(this.TAG, StringDecoder.decodeWithOffset("", '\u00e1', '\u00d8', '\0'));
                        throw new Exception(StringDecoder.decode("", '\u0085', '\u0001'));
                    } else {
                        respSetBio = new UafAuthenticator(this.mContext, cmdSetBio.protect_key).doSetBio(cmdSetBio);
                    }
                } else if (bio_type == fingerType) {
                    int checkFingerAvail = FingerprintTool.checkFingerAvail(this.mContext);
                    if (checkFingerAvail != 0) {
                        gtFidoReturn.statusCode = checkFingerAvail;
                        ShowLogTool.e(this.TAG, StringDecoder.decodeWithOffset("", '\u00c9', '\u0015', '\0') + checkFingerAvail);
                        throw new Exception(StringDecoder.decode("", '\t', '\u0003') + checkFingerAvail);
                    } else if (Build.VERSION.SDK_INT > 27) {
                        ShowLogTool.e(this.TAG, StringDecoder.decode("", '\u0094', '\u0002'));
                    } else if (Build.VERSION.SDK_INT != 27 || !Build.VERSION.CODENAME.equals(StringDecoder.decode("", '\u0091', '\u0001'))) {
                        // Older platforms: remember the currently enrolled fingerprints
                        JSONArray enrolledFingerprints = FingerprintTool.getEnrolledFingerprints(this.mContext);
                        if (enrolledFingerprints == null) {
                            gtFidoReturn.statusCode = 12324;
                            ShowLogTool.e(this.TAG, StringDecoder.decodeWithOffset("", '\u009a', '\u00b1', '\0'));
                            throw new Exception(StringDecoder.decode("", '\u0085', '\u0003'));
                        }
                        GtFido.savePreference(StringDecoder.decodeWithOffset("", '\u0001', 'l', '\u0003'), enrolledFingerprints.toString());
                    } else {
                        ShowLogTool.e(this.TAG, StringDecoder.decode("", '\u00c4', '\0'));
                    }
                    respSetBio = new RespSetBio();
                    respSetBio.status_code = 0;
                } else {
                    gtFidoReturn.statusCode = 9232;
                    ShowLogTool.e(this.TAG, StringDecoder.decodeWithOffset("", '\u00e9', '0', '\0') + bio_type);
                    throw new Exception(StringDecoder.decode("", '\t', '\u0002'));
                }
                if (respSetBio != null) {
                    gtFidoReturn.statusCode = respSetBio.status_code;
                }
                if (gtFidoReturn.statusCode == 0) {
                    if (bio_type == faceType) {
                        if (dbOp.setFacialEnabled(user_id, true) != 0) {
                            gtFidoReturn.statusCode = 9234;
                            throw new Exception("");
                        }
                    } else if (dbOp.setFingerEnabled(user_id, true) != 0) {
                        gtFidoReturn.statusCode = 9233;
                        throw new Exception("");
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            ShowLogTool.e(this.TAG, StringDecoder.decode("", '\u0098', '\u0005'));
            gtFidoReturn.statusCode = 18754;
            if (DEBUG.SHOW_LOG) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            if (DEBUG.SHOW_LOG) {
                e2.printStackTrace();
            }
        }
        dbOp.close();
        return gtFidoReturn;
    }
}
