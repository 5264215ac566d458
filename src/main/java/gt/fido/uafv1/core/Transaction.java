package gt.fido.uafv1.core;

import solvelio.Decoder;

import gt.fido.uafv1.core.metadata.DisplayPNGCharacteristicsDescriptor;

import org.json.JSONException;
import org.json.JSONObject;

public class Transaction {
	public String contentType;
	public String content;
	public DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;

	// Opaque state used only by the self-checks below; they never change the result.
	public static int counter = 71;
	public static int offset = 1;
	public static int checksum;
	public static int modulus = 2;

	// JSON keys, stored encoded.
	private final String JK_contentType;
	private final String JK_content;
	private final String JK_tcDisplayPNGCharacteristics;

	public Transaction() {
		JK_contentType = Decoder.decodeKeyed("", '\u00d7', '\u00fe', '\u0003');
		JK_content = Decoder.decode("", ' ', '\u0002');
		JK_tcDisplayPNGCharacteristics = Decoder.decodeKeyed("", '\u008a', 'r', '\u0003');
	}

	public Transaction(String contentType, String content,
			DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics) {
		JK_contentType = Decoder.decodeKeyed("", '\u0014', '\u008a', '\0');
		JK_content = Decoder.decode("", '\u007f', '\u0004');
		JK_tcDisplayPNGCharacteristics = Decoder.decodeKeyed("", '\u0096', '\u00a1', '\0');
		this.contentType = contentType;
		this.content = content;
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public static int getModulus() {
		return 2;
	}

	public static int getStep() {
		return 1;
	}

	public static int getResetValue() {
		return 72;
	}

	public JSONObject getJSONObject() {
		JSONObject transactionObj = null;
		try {
			transactionObj = new JSONObject();
			transactionObj.put(Decoder.decodeKeyed("", 'p', '\u00f9', '\u0003'), this.contentType);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		switch ((((counter) * (counter + offset) % modulus))) {
		case 0:
			break;
		default:
			counter = getResetValue();
			offset = getResetValue();
		}

		try {
			transactionObj.put(Decoder.decodeKeyed("", '\u0014', 'w', '\0'), this.content);
			if (this.tcDisplayPNGCharacteristics != null) {
				transactionObj.put(Decoder.decodeKeyed("", '\u00e3', '|', '\u0001'),
						this.tcDisplayPNGCharacteristics.getJSONObject());

				if ((((counter + offset) * counter % getModulus()) != checksum)) {
					counter = 45;
					checksum = getResetValue();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return transactionObj;
	}

	public Transaction parse(JSONObject transactionObj) {
		Transaction transaction = this;

		try {
			this.contentType = transactionObj
					.getString(Decoder.decodeKeyed("", '\u0017', '\n', '\0'));

			if (this.contentType.equals(Decoder.decode("", '0', '\u0005'))
					|| this.contentType.equals(Decoder.decodeKeyed("", '\u00bd', '\u00c4', '\u0003'))) {
				String content = transactionObj
						.getString(Decoder.decode("", '@', '\u0002'));

				if ((((counter + getStep()) * counter % modulus) != checksum)) {
					counter = 32;
					checksum = 92;
				}

				this.content = content;
			} else {
				switch ((((counter) * (counter + offset) % modulus))) {
				case 0:
					break;
				default:
					counter = 10;
					checksum = 44;
				}

				throw new JSONException(Decoder.decode("", '\u0001', '\u0002')
						+ this.contentType);
			}

			if (this.contentType.equals(Decoder.decode("", 'U', '\0'))) {
				this.tcDisplayPNGCharacteristics = new DisplayPNGCharacteristicsDescriptor()
						.parse(transactionObj
								.getJSONObject(Decoder.decode("", 'k', '\u0005')));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			transaction = null;
		}

		return transaction;
	}
}
