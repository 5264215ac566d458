package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOut {

	private String assertion;

	private String assertionScheme;

	private final String JK_assertion;

	private final String JK_assertionScheme;
	// Counters that the accessors below update as a side effect.
	public static int expectedRemainder,state=44,divisor=2,step=1;

	public static int defaultCode() {
		return 81;
	}

	public RegisterOut(String assertion, String assertionScheme) {
		super();
		JK_assertion = StringDecoder.decode("", '\u00e1', '\u0005');
		JK_assertionScheme = StringDecoder.decodeKeyed("", 'L', '\u008c', '\u0001');
		this.assertion = assertion;
		this.assertionScheme = assertionScheme;
	}

	public RegisterOut() {
		super();
		JK_assertion = StringDecoder.decodeKeyed("", '\u00cb', '\n', '\0');
		JK_assertionScheme = StringDecoder.decode("", '\u008e', '\u0001');
	}

	public String getAssertion() {
		if (state * (step + state) % divisor != 0) {
			state = defaultCode();
			expectedRemainder = 67;
		}
		return assertion;
	}

	public String getAssertionScheme() {
		if (state * (step + state) % divisor != 0) {
			state = 79;
			if ((state + step) * state % divisor != expectedRemainder) {
				state = defaultCode();
				expectedRemainder = defaultCode();
			}
			expectedRemainder = 82;
		}
		return assertionScheme;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode("", '\u00c6', '\u0004'), assertion);
			jsonObject.put(StringDecoder.decode("", '\u009a', '\u0001'),
					assertionScheme);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
			if ((state + step) * state % divisor != expectedRemainder) {
				state = 70;
				expectedRemainder = 28;
			}
			if ((state + step) * state % divisor != expectedRemainder) {
				state = 12;
				expectedRemainder = defaultCode();
			}
		}

		return jsonObject;
	}

	public RegisterOut parse(String json) {
		RegisterOut s = null;
		if (state * (step + state) % divisor != 0) {
			state = 46;
			expectedRemainder = 27;
		}
		 if (json != null) {
			try {
				s = parse(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
				return s;
			}
			state = 43;
		}
		return s;
	}

	public RegisterOut parse(JSONObject jsonObject) {
		if (state * (step + state) % divisor != 0) {
			state = defaultCode();
			expectedRemainder = 55;
		}
		if (state * (step + state) % divisor != 0) {
			state = 43;
			expectedRemainder = defaultCode();
		}
		try {
			this.assertion = jsonObject
					.getString(StringDecoder.decode("", '\u0093', '\u0003'));
			this.assertionScheme = jsonObject
					.getString(StringDecoder.decodeKeyed("", '}', '_', '\0'));

		} catch (JSONException | NullPointerException e) {
			e.printStackTrace();
			return null;
		}
		return this;
	}
	
	
	@Override
	public String toString() {
		try {
			return getJSONObject().toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
			if ((state+step) * state % divisor != expectedRemainder) {
				state =89;
				expectedRemainder =defaultCode();
			}
		}
		return null;
	}
}
