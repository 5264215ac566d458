/*
 * Holds the app id, the optional key ids, the final challenge and the optional transactions of an
 * Authenticate request, and converts them to and from org.json objects. parse fills the fields
 * from JSON and returns this, or null on a JSON error. getJSONObject writes them back and leaves
 * out either array that is null.
 */
package gt.fido.uafv1.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The arguments of an ASM Authenticate request. */
public class AuthenticateIn {
    private String appID;
    private String[] keyIDs;
    private String finalChallenge;
    private Transaction[] transaction;

    public AuthenticateIn() {
    }

    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            // appID and finalChallenge are put even when null, and org.json's put with a null
            // value removes the key rather than storing it.
            jo.put("appID", appID);
            if (keyIDs != null) {
                JSONArray ja = new JSONArray();
                for (String keyID : keyIDs) {
                    ja.put(keyID);
                }
                jo.put("keyIDs", ja);
            }
            jo.put("finalChallenge", finalChallenge);
            if (transaction != null) {
                JSONArray ja = new JSONArray();
                for (Transaction t : transaction) {
                    ja.put(t.getJSONObject());
                }
                jo.put("transaction", ja);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error yields null rather than a partly filled object.
            return null;
        }
        return jo;
    }

    public AuthenticateIn parse(JSONObject json) {
        try {
            // appID and finalChallenge are required, because getString throws when a key is absent
            // and parse then returns null; keyIDs and transaction are optional and stay null when
            // missing.
            appID = json.getString("appID");
            finalChallenge = json.getString("finalChallenge");
            JSONArray ja = json.optJSONArray("keyIDs");
            if (ja != null) {
                keyIDs = new String[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    keyIDs[i] = ja.getString(i);
                }
            }
            ja = json.optJSONArray("transaction");
            if (ja != null) {
                transaction = new Transaction[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    transaction[i] = new Transaction().parse(ja.getJSONObject(i));
                }
            }
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
