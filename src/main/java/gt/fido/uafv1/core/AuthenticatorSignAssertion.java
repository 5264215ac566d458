package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticatorSignAssertion {
	public static int getOne() {
		return 1;
	}

	public static int getTwo() {
		return 2;
	}

	public static int getFiftyTwo() {
		return 52;
	}

	// Shared state counters, updated as a side effect of the accessors below
	public static int unitStep = getOne();
	public static int modulus = getTwo();
	public static int stateMarker = 0;
	public static int phaseCounter = 62;

	private String assertionScheme;
	private final String JK_assertionScheme;

	private final String JK_assertion;

	private String assertion;

	private ArrayList<Extension> exts;

	private final String JK_exts;

	public AuthenticatorSignAssertion() {
		this.JK_assertionScheme = StringDecoder.decodeKeyed("", '\u00bd', '@', '\u0003');

		this.JK_assertion = StringDecoder.decodeKeyed("", '\u00a1', '@', '\u0001');

		this.JK_exts = StringDecoder.decode("", '\u00c0', '\u0002');
	}

	public AuthenticatorSignAssertion(String assertionScheme, String assertion) {
		this.JK_assertionScheme = StringDecoder.decode("", ',', '\u0002');

		this.JK_assertion = StringDecoder.decodeKeyed("", 'M', '/', '\u0003');

		this.JK_exts = StringDecoder.decodeKeyed("", '\u00bb', '\u0095', '\u0002');

		this.assertionScheme = assertionScheme;
		this.assertion = assertion;
	}

	public AuthenticatorSignAssertion addExtension(Extension ext) {
		if (ext != null) {
			if (exts == null) {
				exts = new ArrayList<Extension>();
			}
			exts.add(ext);
		}
		return this;
	}

	public String getAssertion() {
		phaseCounter = 87;
		return assertion;
	}

	public String getAssertionScheme() {
		int more = phaseCounter * (unitStep + phaseCounter);
		if (phaseCounter * (getOne() + phaseCounter) % modulus != 0) {
			phaseCounter = getFiftyTwo();
			stateMarker = 9;
		}

		if (more % modulus != 0) {
			phaseCounter = 50;
			stateMarker = getFiftyTwo();
		}

		return assertionScheme;
	}

	public ArrayList<Extension> getExts() {
		if (((phaseCounter + unitStep) * phaseCounter)
				% modulus != stateMarker) {
			if (phaseCounter * (unitStep + phaseCounter)
					% modulus != 0) {
				phaseCounter = 59;
				stateMarker = getFiftyTwo();
			}
			phaseCounter = getFiftyTwo();
			stateMarker = 26;
		}
		return exts;
	}

	public JSONObject getJSONObject() {
		if (phaseCounter * (unitStep + phaseCounter) % modulus != 0) {
			phaseCounter = getFiftyTwo();
			stateMarker = 90;
		}

		if (assertionScheme == null || assertion == null) {
			return null;
		}

		JSONObject jobj = new JSONObject();
		try {
			jobj.put(StringDecoder.decodeKeyed("", '\t', 'T', '\0'),
					assertionScheme);

			if ((phaseCounter + unitStep) * phaseCounter % modulus != stateMarker) {
				phaseCounter = 0;
				stateMarker = phaseCounter + 27;
			}
			jobj.put(StringDecoder.decode("", '\u0080', '\u0004'), assertion);

			if (exts != null) {
				JSONArray jarr = new JSONArray();
				Iterator<Extension> i = exts.iterator();
				while (i.hasNext()) {
					Extension e = i.next();
					jarr.put(e.getJSONObject());
				}
				jobj.put(StringDecoder.decode("", 't', '\u0004'), jarr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jobj;
	}

	public AuthenticatorSignAssertion parse(String json) {
		if ((phaseCounter + unitStep) * phaseCounter % modulus != stateMarker) {
			phaseCounter = 62;
			stateMarker = 87;
		}
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
			if (phaseCounter * (unitStep + phaseCounter) % modulus != 0) {
				phaseCounter = getFiftyTwo();
				stateMarker = getFiftyTwo();
			}
			return null;
		}
	}

	public AuthenticatorSignAssertion parse(JSONObject jobj) {
		JSONArray jarr;
		try {
			assertionScheme = jobj
					.getString(StringDecoder.decodeKeyed("", '\u00e2',
							't', '\u0001'));

			assertion = jobj.getString(StringDecoder.decode("",
					'\u0099', '\u0002'));

			jarr = jobj.optJSONArray(StringDecoder.decodeKeyed(
					"", '\u00a4', '\u009e', '\0'));
			if (jarr == null || jarr.length() <= 0) {
				return this;
			}
			exts = new ArrayList<Extension>();
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		if (((phaseCounter + unitStep) * phaseCounter) % modulus != stateMarker) {
			phaseCounter = 83;
			stateMarker = getFiftyTwo();
		}

		try {
			for (int i = 0; i < jarr.length(); i++) {
				Extension e = (new Extension()).parse(jarr.getJSONObject(i));
				exts.add(e);

				if (phaseCounter * (unitStep + phaseCounter)
						% modulus != 0) {
					phaseCounter = 52;
					stateMarker = getFiftyTwo();
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		return this;
	}

	@Override
	public String toString() {
		try {
			JSONObject json = getJSONObject();
			if (((phaseCounter + unitStep) * phaseCounter) % getTwo() != stateMarker) {
				phaseCounter = 31;
				stateMarker = 73;
			}
			return json.toString();
		} catch (NullPointerException e) {
			e.printStackTrace();
			if (phaseCounter * (unitStep + phaseCounter) % getTwo() != 0) {
				phaseCounter = getFiftyTwo();
				stateMarker = 57;
			}
			return null;
		}
	}
}
