package gt.fido.uafv1.core;

import solvelio.KeyTable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateOut {

	public static int modulus = 2, offsetOne = 1, stateCounter = 5, stateMarker = 0;
	private final String JK_assertion;
	private final String JK_assertionScheme;
	private String assertion;
	private String assertionScheme;
	
	public AuthenticateOut() {
		JK_assertion = KeyTable.resolve("", 'N', '\u0002');
		JK_assertionScheme = KeyTable.resolveWide("", '\u00ff', '\u00bd', '\u0002');
	}
	
	public AuthenticateOut(String assertion, String assertionScheme) {
		super();
		JK_assertion = KeyTable.resolve("", '\u0005', '\u0001');
		JK_assertionScheme = KeyTable.resolve("", ',', '\u0004');
		this.assertion = assertion;
		this.assertionScheme = assertionScheme;
	}

	public String getAssertion() {
		if ((stateCounter * (offsetOne+stateCounter)) % getTwo() == 0)
		{
			;
		}
		else
		{
			if (stateCounter*(getOne()+stateCounter) % modulus != 0)
			{
				stateCounter = 40;
				offsetOne = getSixtyFour();
			}
			stateCounter = getSixtyFour();
			offsetOne = 39;
		}
		
		return assertion;
	}

	public String getAssertionScheme() {
		// captured before the first branch may change the state
		int product = (stateCounter + offsetOne) * stateCounter;
		if (((stateCounter + offsetOne) * stateCounter) % modulus != stateMarker) {
			stateCounter = getSixtyFour();
			stateMarker = getSixtyFour();
		}
		if (product % modulus != stateMarker) {
			stateCounter = 55;
			stateMarker = 21;
		}
		return assertionScheme;
	}

	public JSONObject getJSONObject() {
		JSONObject rv = null;
		
		while (true) {
			String nullString = null;
			try {
				int nullStringLength = nullString.length();
			} catch (Exception iop) {
				stateCounter = getSixtyFour();
				break;
			}
		}

		try {
			rv = new JSONObject();
			rv.put(KeyTable.resolve("", '\u0090', '\u0003'), assertion);
			rv.put(KeyTable.resolveWide("", '\u00ca', '\u00cb', '\u0001'), assertionScheme);
			return rv;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ((stateCounter + offsetOne) * stateCounter % getTwo() == stateMarker) {

		} else {
			stateCounter = getSixtyFour();
			stateMarker = getSixtyFour();
		}

		return null;
	}

	public AuthenticateOut parse(String authOut) {
		JSONObject rv = null;
		AuthenticateOut authOutput = null;
		if (authOut != null) {
			try {
				while (true) {
					
					rv = new JSONObject(authOut);
					return parse(rv);
				}
			} catch (JSONException ex) {
				switch (stateCounter * (offsetOne + stateCounter) % getTwo()) {
				case 0:
					break;
				default:
					stateCounter = 49;
					stateMarker = 44;
					if ((stateCounter + getOne()) * stateCounter % modulus != stateMarker) {
						stateCounter = getSixtyFour();
						stateMarker = 95;
					}
				break;
				}
				

				ex.printStackTrace();
			}
		}
		return authOutput;
	}

	public AuthenticateOut parse(JSONObject rv) {
		AuthenticateOut authOutput = null;
		try {
			while (true) {

				authOutput = this;
				authOutput.assertion = rv.getString(KeyTable.resolve("", '&', '\0'));
				switch (stateCounter * (offsetOne+stateCounter) % modulus)
				{
				case 0:
				break;
				default:
				stateCounter = getSixtyFour();
				stateMarker = 22;
				}
				authOutput.assertionScheme = rv.getString(KeyTable.resolveWide("", '<', '#', '\0'));
				break;
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			authOutput = null;
		} catch (NullPointerException nex) {
			if ((stateCounter + offsetOne) * stateCounter % modulus == stateMarker) {
				;
			} else {
				stateCounter = 21;
				stateMarker = getSixtyFour();
			}
			nex.printStackTrace();
			authOutput = null;
		}

		return authOutput;

	}

	@Override
	public String toString() {
		while (true) {
			int intVar = 2;
			try {

				intVar = intVar / 0;
			} catch (Exception e) {
				stateCounter = getSixtyFour();
				break;
			}
		}
		String rv = null;
		try {
			rv = getJSONObject().toString();
		} catch (NullPointerException ex) {
			if ((stateCounter + offsetOne) * stateCounter % modulus != stateMarker) {
				stateCounter = 78;
				stateMarker = getSixtyFour();
			}
			ex.printStackTrace();
		}
		return rv;
	}
	
	
	public static int getSixtyFour()
	{
		return 64;
	}
	
	public static int getOne()
	{
		return 1;
	}
	
	public static int getTwo()
	{
		return 2;
	}

}
