package gt.fido.uafv1.asm;

import android.content.Context;

import com.lorvalia.common.DEBUG;
import com.lorvalia.common.ShowLogTool;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;

import util.StringDecoder;

import gt.fido.uafv1.asm.db.DbOp;
import gt.fido.uafv1.authenticator.UafAuthenticator;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdRegister;
import gt.fido.uafv1.core.AuthenticatorCommands.RespRegister;

import java.io.UnsupportedEncodingException;

public class ASMRegister {
	private final String TAG = getClass().getSimpleName();

	private Context mContext;

	public ASMRegister(Context context) {
		mContext = context;
	}

	public GtFidoReturn process(String registrationData, String user_id, byte[] protect_key) {
		ShowLogTool.d(TAG, StringDecoder.decodeCompact("", '\u00bb', '\u0002') + registrationData);
		ShowLogTool.d(TAG, StringDecoder.decodeCompact("", '\n', '\u0005') + user_id);
		ShowLogTool.d(TAG, StringDecoder.decode("", '\u00ba', '\n', '\u0002') + (protect_key == null ? StringDecoder.decode("", '4', 'Z', '\u0003') : StringDecoder.decode("", '!', ',', '\u0002')));

		GtFidoReturn reg_ret = new GtFidoReturn();
		reg_ret.statusCode = 18704;
		DbOp db = new DbOp(mContext);

		try {
			String gt_pub_key = mContext.getString(R.string.gtsvr_pubkey_1);
			if (gt_pub_key.isEmpty()) {
				ShowLogTool.e(TAG, StringDecoder.decode("", '>', 'b', '\u0002'));
				reg_ret.statusCode = 8476;
				throw new Exception(StringDecoder.decodeCompact("", 'B', '\u0002'));
			}

			ShowLogTool.d(TAG, StringDecoder.decodeCompact("", '\u00b1', '\u0001') + gt_pub_key);
			

			CmdRegister cmdRegister = new CmdRegister();
			cmdRegister.authenticator_index = (byte)0;
			cmdRegister.registration_data = registrationData.getBytes(StringDecoder.decodeCompact("", '\b', '\u0004'));
			cmdRegister.user_id = user_id;
			cmdRegister.protect_key = protect_key;
			cmdRegister.keyhandle_access_token = new KHAccessToken().genToken();

			UafAuthenticator uafAuthenticator = new UafAuthenticator(mContext, cmdRegister.protect_key);
			RespRegister respRegister = uafAuthenticator.doRegister(cmdRegister);

			reg_ret.statusCode = respRegister.status_code;
			reg_ret.signatureValue = respRegister.data_sig;
			reg_ret.userIDEnc = respRegister.user_id_enc;
			reg_ret.assertionFido = respRegister.athenticator_assertion;
			reg_ret.keyId1 = respRegister.keyId1;
			reg_ret.keyId2 = respRegister.keyId2;

			ShowLogTool.d(TAG, StringDecoder.decode("", '\u0085', '\\', '\u0002') + (reg_ret.statusCode == 0 ? StringDecoder.decodeCompact("", '{', '\u0001') : StringDecoder.decodeCompact("", 'w', '\u0002')));
			ShowLogTool.d(TAG, StringDecoder.decode("", '\u00d3', '\u00ae', '\u0002') + reg_ret.signatureValue);
			ShowLogTool.d(TAG, StringDecoder.decode("", '\u00ae', 'r', '\u0002') + reg_ret.userIDEnc);
			ShowLogTool.d(TAG, StringDecoder.decodeCompact("", 'o', '\u0002') + reg_ret.assertionFido);
			ShowLogTool.d(TAG, StringDecoder.decode("", '5', '\'', '\u0002') + reg_ret.keyId1);
			ShowLogTool.d(TAG, StringDecoder.decodeCompact("", '\u00f2', '\0') + reg_ret.keyId2);

			if (reg_ret.statusCode == 0) {
				db.addRegistration(reg_ret.keyId1, respRegister.keyhandle1);
				db.addRegistration(reg_ret.keyId2, respRegister.keyhandle2);

				GtFido.savePreference(mContext.getString(R.string.PREF_KEYID_1), reg_ret.keyId1);
				GtFido.savePreference(mContext.getString(R.string.PREF_KEYID_2), reg_ret.keyId2);

				if (!db.checkUserIdRegistered(user_id))
					db.addRegUserId(user_id);
			}
		} catch (UnsupportedEncodingException ue) {
			ShowLogTool.e(TAG, StringDecoder.decodeCompact("", 'n', '\u0003'));
			reg_ret.statusCode = 18706;
			if (DEBUG.SHOW_LOG) ue.printStackTrace();
		} catch (Exception e) {
			if (DEBUG.SHOW_LOG) e.printStackTrace();
		}
		db.close();

		return reg_ret;
	}
}
