package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationResponse {
    private final String JK_header;
    private final String JK_fcParams;
    private final String JK_assertions;

    private OperationHeader header;
    private String fcParams;
    private ArrayList<AuthenticatorSignAssertion> assertions;

    public AuthenticationResponse() {
        JK_header = StringDecoder.decode("", '\u00ea', '\u00dc', '\0');
        JK_fcParams = StringDecoder.decodeShort("", '\u0096', '\u0002');
        JK_assertions = StringDecoder.decodeShort("", '\u0081', '\u0004');
    }

    public AuthenticationResponse(OperationHeader header, String fcParams, AuthenticatorSignAssertion assertion) {
        JK_header = StringDecoder.decode("", '.', '\u0087', '\u0002');
        JK_fcParams = StringDecoder.decodeShort("", 'Q', '\u0003');
        JK_assertions = StringDecoder.decode("", '\u0014', '$', '\u0003');
        this.header = header;
        this.fcParams = fcParams;
        this.assertions = new ArrayList<>();
        assertions.add(assertion);
    }

    public AuthenticationResponse addAssertion(AuthenticatorSignAssertion assertion) {
        assertions.add(assertion);
        return this;
    }

    public ArrayList<AuthenticatorSignAssertion> getAssertions() {
        return assertions;
    }

    public String getFcParams() {
        return fcParams;
    }

    public OperationHeader getHeader() {
        return header;
    }

    public JSONObject getJSONObject() {
        if (header == null || fcParams == null) return null;
        if (assertions == null) return null;
        JSONObject object;
        try {
            object = new JSONObject();
            //put header
            object.put(StringDecoder.decode("", ']', '(', '\0'), header.getJSONObject());
            //put fcParams
            object.put(StringDecoder.decodeShort("", 'X', '\u0003'), fcParams);
            //put assertions
            JSONArray assertionArray = new JSONArray();
            for (AuthenticatorSignAssertion sa : assertions) {
                assertionArray.put(sa.getJSONObject());
            }
            object.put(StringDecoder.decodeShort("", 'R', '\u0004'), assertionArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    public AuthenticationResponse parse(String strJO) {
        try {
            JSONObject object = new JSONObject(strJO);
            return parse(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public AuthenticationResponse parse(JSONObject object) {
        try {
            header = new OperationHeader().parse(object.getJSONObject(StringDecoder.decodeShort("", 'Y', '\u0002')));
            fcParams = object.getString(StringDecoder.decode("", '½', '\u001e', '\0'));
            assertions = new ArrayList<>();
            JSONArray assertionJA = object.getJSONArray(StringDecoder.decode("", 'ý', '·', '\0'));
            if (assertionJA != null && assertionJA.length() > 0) {
                for (int i = 0; i < assertionJA.length(); i++) {
                    AuthenticatorSignAssertion sa = new AuthenticatorSignAssertion()
                            .parse(assertionJA.getJSONObject(i));
                    assertions.add(sa);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public String toJSONArrayString() {
        try {
            JSONObject jo = getJSONObject();
            if (jo == null) {
                throw new NullPointerException();
            }
            JSONArray array = new JSONArray();
            array.put(jo);
            String oString = array.toString();
            return FidoUtil.removeUrlBackslash(oString);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
