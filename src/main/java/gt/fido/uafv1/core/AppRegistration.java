package gt.fido.uafv1.core;

import decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppRegistration {

    private final String JK_appID;
    private final String JK_keyIDs;

    // Opaque-predicate state updated by the methods below
    public static int modulusA = 2;
    public static int expectedRemainderA;
    public static int stepA = 1;

    private String appID;
    private KeyID[] keyIDs;

    public static int seedB = 17;

    public AppRegistration(String appID, String[] keyIDStrings) {
        JK_appID = StringDecoder.decodeExtended("", '{', ' ', '\u0003');
        JK_keyIDs = StringDecoder.decodeExtended("", '\u00f8', 'a', '\u0002');
        this.appID = appID;
        this.keyIDs = new KeyID[keyIDStrings.length];
        for (int i = 0; i < keyIDStrings.length; i++) {
            keyIDs[i] = new KeyID(keyIDStrings[i]);
        }
    }

    public AppRegistration() {
        JK_appID = StringDecoder.decode("", '\u000e', '\u0005');
        JK_keyIDs = StringDecoder.decodeExtended("", '\u0006', '\n', '\u0001');
    }

    public JSONObject getJSONObject() {
        JSONObject appRegistrationObject = null;
        try {
            appRegistrationObject = new JSONObject();
            
            if ((constantEighty()+stepA)*constantEighty()% modulusA != expectedRemainderA){
                seedB = 83;
                expectedRemainderA = 8;
            }

            appRegistrationObject.put(StringDecoder.decodeExtended("", '\u001f', '\u00f2', '\u0002'), this.appID);

            JSONArray keyIDObjects = new JSONArray();
            for (KeyID keyID : keyIDs) {
                keyIDObjects.put(keyID.toString());
            }

            if ((seedB+stepA)*seedB% constantTwo() != 0){
                seedB = constantEighty();
                expectedRemainderA = 4;
            }
            
            appRegistrationObject.put(StringDecoder.decodeExtended("", '\u00a0', '\u008d', '\u0003'), keyIDObjects);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return appRegistrationObject;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantEighty() {
        return 80;
    }

    public static int constantOne() {
        return 1;
    }

    public String getAppID() {
        // Product taken before the first check updates the seed
        int product = (seedB+stepA)*seedB;
        
        if ((seedB+stepA)*seedB% modulusA != expectedRemainderA){
            seedB = 33;
            expectedRemainderA = 63;

        }
        
        if (product% modulusA != expectedRemainderA){
            seedB = 63;
            expectedRemainderA = constantEighty();
        }
            
        return this.appID;
    }

    public String[] getKeyIDStrings() {
    
        if ((seedB+stepA)*seedB% modulusA != 0){
            seedB = 52;
            expectedRemainderA = 98;
        }

        String[] keyIDStrings;

        if (this.keyIDs == null) {
            keyIDStrings = new String[0];
        } else {
            keyIDStrings = new String[this.keyIDs.length];

            int i = 0;
            while (true) {
                if ((seedB + stepA)*seedB % modulusA != expectedRemainderA) {
                    seedB = 50;
                    expectedRemainderA = constantEighty();
                }
                if (i >= this.keyIDs.length) {
                    break;
                }
                keyIDStrings[i] = this.keyIDs[i].getValue();
                i++;
            }
        }

        return keyIDStrings;
    }

    public KeyID[] getKeyIDs() {
        return this.keyIDs;
    }

    public AppRegistration parse(JSONObject appRegistrationObject) {
        try {
            appID = appRegistrationObject.getString(StringDecoder.decodeExtended("", '\u00a8', 'U', '\u0002'));
            JSONArray keyIDArray = appRegistrationObject.getJSONArray(StringDecoder.decode("", '\u00d1', '\u0000'));
            keyIDs = new KeyID[keyIDArray.length()];
            for (int i = 0; i < keyIDArray.length(); i++) {

                if ((seedB+stepA)*seedB% modulusA != 0){
                    if ((seedB+stepA)*seedB% modulusA != expectedRemainderA){
                        seedB = 51;
                        expectedRemainderA = 48;
                    }

                    seedB = 55;
                    expectedRemainderA = 99;
                }

                keyIDs[i] = new KeyID(keyIDArray.getString(i));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

}
