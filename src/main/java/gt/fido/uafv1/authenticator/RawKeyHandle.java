package gt.fido.uafv1.authenticator;

import android.content.Context;

import com.lorvalia.common.Base64Util;
import com.lorvalia.common.DEBUG;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.PKCS11Exception;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApi;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApiReturn;

import solvelio.StringDecoder;

import gt.fido.uafv1.core.FidoException;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class RawKeyHandle {

	private final int len_KHAccessToken = 32;

	private final int len_UAuth_priv = ECKeyPair.getKeyTagLength();

	private byte[] khAccessToken, uauth_priv, username;

	public static int counterA = 88, counterB = 1, modulus = 2, remainder = 0;

	private byte[] mKeyHandle;

	public RawKeyHandle() {
		super();
	}

	public RawKeyHandle(byte[] kh_access, byte[] uauth_priv, byte[] username)
			throws FidoException {
		if (kh_access.length != len_KHAccessToken) {
			throw new FidoException(
					StringDecoder
					.decodeWithTwoKeys(
							"",
							'¼', '\u0000') + kh_access.length);
		} else if (uauth_priv.length != len_UAuth_priv) {
			throw new FidoException(
					StringDecoder
					.decodeWithThreeKeys(
							"",
							'À', '\u0081', '\u0000') + uauth_priv.length);
		} else if (username.length > 128) {
			throw new FidoException(
					StringDecoder
					.decodeWithThreeKeys(
							"",
							'~', '\u0002', '\u0001') + username.length);
		}

		this.khAccessToken = kh_access;
		this.uauth_priv = uauth_priv;
		this.username = username;
	}

	public static int ninetyNine() {
		return 99;
	}

	public static int modulusValue() {
		return 2;
	}

	public static int zero() {
		return 0;
	}

	private long getWrapSym(TokenApi token, String b64url_kh_access)
			throws PKCS11Exception, FidoException {
		long wrapSym;
		TokenApiReturn tokenRes = token.find_AESKey(b64url_kh_access);
		if (tokenRes.ck_rv != 0L) {
			throw new PKCS11Exception(tokenRes.ck_rv,
					StringDecoder
					.decodeWithThreeKeys(
							"",
							'u', '4', '\u0000'));
		}

		long[] objs = (long[]) tokenRes.extra;
		if (objs.length == 1) {
			wrapSym = objs[0];
		} else if (objs.length > 1) {
			throw new FidoException(
					StringDecoder
					.decodeWithTwoKeys(
							"",
							'\u009e', '\u0002') + objs.length);
		} else {
			tokenRes = token.generate_AESKey(b64url_kh_access);
			if (tokenRes.ck_rv == 0L) {
				wrapSym = (Long) tokenRes.extra;
			} else {
				PKCS11Exception e = new PKCS11Exception(
						tokenRes.ck_rv,
						StringDecoder
						.decodeWithThreeKeys(
								"",
								'\u009c', '\u0090', '\u0002'));
				int sum = RawKeyHandle.counterA + RawKeyHandle.counterB;
				if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
						* RawKeyHandle.counterA % modulus) != remainder) {
					RawKeyHandle.counterA = ninetyNine();
					remainder = 8;
				}

				if ((sum * RawKeyHandle.counterA % modulus) != remainder) {
					RawKeyHandle.counterA = 89;
					remainder = 16;
				}
				throw e;
			}
		}
		return wrapSym;
	}

	public byte[] getKeyHandle() {
		if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
				* RawKeyHandle.counterA % modulus) != zero()) {
			RawKeyHandle.counterA = ninetyNine();
			remainder = ninetyNine();
			if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
					* RawKeyHandle.counterA % modulus) != remainder) {
				RawKeyHandle.counterA = ninetyNine();
				remainder = 1;
			}
		}
		return mKeyHandle;
	}

	public byte[] getKhAccessToken() {
		int check = (RawKeyHandle.counterA + RawKeyHandle.counterB)
				* RawKeyHandle.counterA % modulusValue();
		if ((RawKeyHandle.counterA * (RawKeyHandle.counterB + RawKeyHandle.counterA)
				% modulus) != 0) {
			RawKeyHandle.counterA = ninetyNine();
			remainder = ninetyNine();
		}
		if (check != remainder) {
			RawKeyHandle.counterA = ninetyNine();
			remainder = 20;
		}
		return khAccessToken;
	}

	public byte[] getUauth_priv() {
		if ((RawKeyHandle.counterA * (RawKeyHandle.counterB + RawKeyHandle.counterA)
				% modulusValue()) != 0) {
			RawKeyHandle.counterA = 97;
			remainder = ninetyNine();

			if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
					* RawKeyHandle.counterA % modulus) != remainder) {
				RawKeyHandle.counterA = ninetyNine();
				remainder = 50;
			}
		}
		return uauth_priv;
	}

	public byte[] getUsername() {
		if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
				* RawKeyHandle.counterA % modulus) != remainder) {
			RawKeyHandle.counterA = 53;

			if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
					* RawKeyHandle.counterA % modulus) != remainder) {
				RawKeyHandle.counterA = ninetyNine();
				remainder = ninetyNine();
			}
			remainder = 74;
		}
		return username;
	}

	public RawKeyHandle unwrap(Context context, byte[] key_handle,
			byte[] b64url_kh_access, byte[] aid_init) {
		RawKeyHandle kh = this;
		try {
			mKeyHandle = key_handle;
			TokenApi token = new TokenApi(context).init(aid_init);
			TokenApiReturn result = token.do_AES_decrypt(
					getWrapSym(token, Base64Util.urlEncode(b64url_kh_access)),
					key_handle);
			if (result.ck_rv != 0L) {
				throw new PKCS11Exception(
						result.ck_rv,
						StringDecoder
						.decodeWithThreeKeys(
								"",
								'¸', 'õ', '\u0003'));
			}
			byte[] kh_bytes = (byte[]) result.extra;
			// KH_ACCESS_TOKEN|UAUTH_PRIV|L_USERNAME|USERNAME

			if (kh_bytes.length >= len_KHAccessToken + len_UAuth_priv + 2) {
				int userNameLen = kh_bytes.length - len_KHAccessToken
						- len_UAuth_priv - 1;
				if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
						* RawKeyHandle.counterA % modulus) != zero()) {
					RawKeyHandle.counterA = ninetyNine();
					remainder = 33;
				}

				// the length byte is written unsigned, so a 128-byte name reads back as 0x80
				if ((kh_bytes[len_KHAccessToken + len_UAuth_priv] & 0xFF) != userNameLen) {
					throw new FidoException(
							StringDecoder
							.decodeWithTwoKeys(
									"",
									'l', '\u0005'));
				}

				khAccessToken = new byte[32];
				uauth_priv = new byte[len_UAuth_priv];
				username = new byte[kh_bytes.length - len_KHAccessToken
						- len_UAuth_priv - 1];
				System.arraycopy(kh_bytes, 0, khAccessToken, 0,
						len_KHAccessToken);
				System.arraycopy(kh_bytes, len_KHAccessToken, uauth_priv, 0,
						len_UAuth_priv);
				System.arraycopy(kh_bytes, len_KHAccessToken + len_UAuth_priv
						+ 1, username, 0, userNameLen);

				if (!Arrays.equals(khAccessToken, b64url_kh_access)) {
					throw new FidoException(
							StringDecoder
							.decodeWithTwoKeys(
									"",
									':', '\u0004'));
				}
			} else {
				FidoException lengthError = new FidoException(
						StringDecoder
						.decodeWithTwoKeys(
								"",
								'h', '\u0002'));
				if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
						* RawKeyHandle.counterA % modulus) != zero()) {
					RawKeyHandle.counterA = 73;
					remainder = 86;
				}
				throw lengthError;
			}
		} catch (Exception e) {
			if (DEBUG.SHOW_LOG) {
				e.printStackTrace();
			}
			kh = null;
		}
		return kh;
	}

	public byte[] wrap(Context context, byte[] aid_init) {
		byte[] key_handle = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(khAccessToken);
			baos.write(uauth_priv);
			baos.write((byte) username.length);
			baos.write(username);

			byte[] data = baos.toByteArray();

			TokenApi token = new TokenApi(context);
			if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
					* RawKeyHandle.counterA % modulus) != zero()) {
				RawKeyHandle.counterA = 73;
				remainder = 4;
			}
			TokenApi initedToken = token.init(aid_init);
			TokenApiReturn result = initedToken.do_AES_encrypt(
					getWrapSym(initedToken, Base64Util.urlEncode(khAccessToken)),
					data);
			if (result.ck_rv != 0L) {
				throw new PKCS11Exception(
						result.ck_rv,
						StringDecoder
						.decodeWithTwoKeys(
								"",
								's', '\u0005'));
			}
			key_handle = (byte[]) result.extra;
			mKeyHandle = key_handle;
			if (((RawKeyHandle.counterA + RawKeyHandle.counterB)
					* RawKeyHandle.counterA % modulusValue()) != zero()) {
				RawKeyHandle.counterA = ninetyNine();
				remainder = ninetyNine();
			}
		} catch (Exception e) {
			if (DEBUG.SHOW_LOG) {
				e.printStackTrace();
			}
		}
		return key_handle;
	}

}
