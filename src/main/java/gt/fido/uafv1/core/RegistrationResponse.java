package gt.fido.uafv1.core;

import gggggg.gggaga;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationResponse {
	private final String JK_header;
	private final String JK_fcParams;
	private final String JK_assertions;

	private OperationHeader header;
	private String fcParams;
	private ArrayList<AuthenticatorRegistrationAssertion> assertions;

	public RegistrationResponse() {
		JK_header = gggaga.b043B043B043B043Bл043Bл043B("", '\u00ab', 'S', '\u0001');
		JK_fcParams = gggaga.b043Bл043B043Bл043Bл043B("", '\u00ef', '\0');
		JK_assertions = gggaga.b043Bл043B043Bл043Bл043B("", 'V', '\u0003');
	}

	public RegistrationResponse(OperationHeader header, String fcParams,
			AuthenticatorRegistrationAssertion assertions) {
		JK_header = gggaga.b043B043B043B043Bл043Bл043B("", '\u00a0', '5', '\u0003');
		JK_fcParams = gggaga.b043B043B043B043Bл043Bл043B("", '\u008f', 'v', '\0');
		JK_assertions = gggaga.b043Bл043B043Bл043Bл043B("", '\u008f', '\u0002');
		this.header = header;
		this.fcParams = fcParams;
		this.assertions = new ArrayList<AuthenticatorRegistrationAssertion>();
		this.assertions.add(assertions);
	}

	public RegistrationResponse addAssertion(AuthenticatorRegistrationAssertion assertion) {
		assertions.add(assertion);
		return this;
	}
	
	public ArrayList<AuthenticatorRegistrationAssertion> getAssertions() {
		return assertions;
	}

	public String getFcParams() {
		return fcParams;
	}

	public OperationHeader getHeader() {
		return header;
	}

	public JSONObject getJSONObject() {
		JSONArray assertionsJSONArray;
		JSONObject message = null;

		if (header == null || fcParams == null || assertions == null)
			return message;

		try {
			message = new JSONObject();
			message.put(gggaga.b043Bл043B043Bл043Bл043B("", 'Y', '\0'), header.getJSONObject());
			message.put(gggaga.b043Bл043B043Bл043Bл043B("", 'H', '\u0005'), fcParams);
			assertionsJSONArray = new JSONArray();
			for (AuthenticatorRegistrationAssertion assertion : assertions)
				assertionsJSONArray.put(assertion.getJSONObject());
			message.put(gggaga.b043Bл043B043Bл043Bл043B("", '?', '\0'), assertionsJSONArray);
		} catch (JSONException e) {
			e.printStackTrace();
			message = null;
		}

		return message;
	}

	public RegistrationResponse parse(String message) {
		JSONObject messageJSON;
		RegistrationResponse registrationResponseObject = null;
		try {
			messageJSON = new JSONObject(message);
			registrationResponseObject = parse(messageJSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return registrationResponseObject;
	}

	public RegistrationResponse parse(JSONObject message) {
		RegistrationResponse registrationResponseObject = this;
		JSONArray assertionsJSONArray;
		AuthenticatorRegistrationAssertion assertion;
		try {
			registrationResponseObject.header = (new OperationHeader())
					.parse(message.getJSONObject(gggaga.b043Bл043B043Bл043Bл043B("", 'r', '\0')));
			registrationResponseObject.fcParams = message.getString(gggaga.b043B043B043B043Bл043Bл043B("",
					'\u0001', '\u00d8', '\u0001'));
			assertions = new ArrayList<AuthenticatorRegistrationAssertion>();
			assertionsJSONArray = message.getJSONArray(gggaga.b043B043B043B043Bл043Bл043B("", '\u00b3',
					'\u00ae', '\u0001'));
			if (assertionsJSONArray != null) {
				if (assertionsJSONArray.length() > 0) {
					for (int i = 0; i < assertionsJSONArray.length(); i++) {
						assertion = (new AuthenticatorRegistrationAssertion())
								.parse(assertionsJSONArray.getJSONObject(i));
						registrationResponseObject.assertions.add(assertion);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return registrationResponseObject;
	}

	public String toJSONArrayString() {
		String messageString;
		JSONObject messageJSON;
		JSONArray messageJSONArray;
		try {
			messageJSON = getJSONObject();
			if (messageJSON == null)
				throw new NullPointerException();
			messageJSONArray = new JSONArray();
			messageJSONArray.put(messageJSON);
			messageString = FidoUtil.removeUrlBackslash(messageJSONArray
					.toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}

		return messageString;
	}
}
