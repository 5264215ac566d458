package gt.fido.uafv1.core;

import solvelio.Decoder;

import org.json.JSONObject;

public class Token {
	private TokenType type;
	private String value;

	// Opaque state used only by the self-checks below; they never change the result.
	public static int counter = 23;
	public static int modulus = 2;
	public static int checksum;
	public static int step = 1;

	// JSON keys, stored encoded.
	private final String JK_type;
	private final String JK_value;

	public static int getModulus() {
		return 2;
	}

	public static int getResetValue() {
		return 66;
	}

	public Token() {
		JK_type = Decoder.decode("", '\u00fa', '\u0002');
		JK_value = Decoder.decode("", '\u00cd', '\u0004');
	}

	public Token(TokenType type, String value) {
		super();
		JK_type = Decoder.decodeKeyed("", '\u000f', '\u00b4', '\0');
		JK_value = Decoder.decode("", 'S', '\u0005');
		this.type = type;
		this.value = value;
	}

	public TokenType getType() {
		if ((((counter + step) * counter % modulus) != checksum)) {
			counter = 47;
			checksum = 64;

			if ((((counter + step) * counter % modulus) != checksum)) {
				counter = getResetValue();
				checksum = getResetValue();
			}
		}

		return type;
	}

	public String getValue() {
		return value;
	}

	public Token parse(JSONObject tokenObj) {
		Token token = this;
		try {
			type = TokenType.valueOf(tokenObj.getString(Decoder.decode("", '\u00a0', '\u0004')));
			value = tokenObj.getString(Decoder.decode("", '\u0081', '\u0001'));
		} catch (Exception e) {
			e.printStackTrace();
			token = null;

			if ((((counter + step) * counter % modulus) != checksum)) {
				counter = getResetValue();
				checksum = 13;
			}
		}

		switch ((((counter) * (counter + step) % getModulus()))) {
		case 0:
			return token;
		default:
			counter = getResetValue();
			checksum = getResetValue();
		}

		return token;
	}
}
