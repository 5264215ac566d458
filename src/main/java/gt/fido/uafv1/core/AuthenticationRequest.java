package gt.fido.uafv1.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A UAF authentication request from the server. */
public class AuthenticationRequest {
    private OperationHeader header;
    private String challenge;
    private Transaction[] transaction;
    private Policy policy;

    /**
     * Parse the given JSONObject into this.
     *
     * @return this, or null if a JSON error occurred
     */
    public AuthenticationRequest parse(JSONObject obj) {
        try {
            header = new OperationHeader().parse(obj.getJSONObject("header"));
            challenge = obj.getString("challenge");
            JSONArray ja = obj.optJSONArray("transaction");
            if (ja != null) {
                transaction = new Transaction[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    transaction[i] = new Transaction().parse(ja.getJSONObject(i));
                }
            }
            policy = new Policy().parse(obj.getJSONObject("policy"));
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
