package gt.fido.uafv1.core;

import org.json.JSONException;
import org.json.JSONObject;

/** A UAF registration request from the server. */
public class RegistrationRequest {
    private OperationHeader header;
    private String challenge;
    private String username;
    private Policy policy;

    /**
     * Parse the given JSONObject into this.
     *
     * @return this, or null if a JSON error occurred
     */
    public RegistrationRequest parse(JSONObject obj) {
        try {
            header = new OperationHeader().parse(obj.getJSONObject("header"));
            challenge = obj.getString("challenge");
            username = obj.getString("username");
            policy = new Policy().parse(obj.getJSONObject("policy"));
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
