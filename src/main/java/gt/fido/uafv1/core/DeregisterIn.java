package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeregisterIn {

    // Keys
    private final String JK_appID;
    private final String JK_keyID;

    // Fields
    private String appID;
    private KeyID keyID;

    // State values driving the opaque branches
    public static int expected;
    public static int modulus = 2;
    public static int state = 67;
    public static int step = 1;

    public static int modulusValue() {
        return 2;
    }

    public static int initialStep() {
        return 1;
    }

    public static int nextState() {
        return 47;
    }

    /**
     * Construct a DeregisterIn message with all the required attributes.
     *
     * @param appID App identifier
     * @param keyID key identifier value
     */
    public DeregisterIn(final String appID, final String keyID) {
        JK_appID = StringDecoder.decode("", '\u008e', '\0');
        JK_keyID = StringDecoder.decodeKeyed("", '\u0093', '*', '\u0001');
        this.appID = appID;
        this.keyID = new KeyID(keyID);
    }


    /**
     * Construct an empty DeregisterIn.
     */
    public DeregisterIn() {
        JK_appID = StringDecoder.decodeKeyed("", 'S', '\u0093', '\u0003');
        JK_keyID = StringDecoder.decode("", '\u00f1', '\0');
    }

    public String getAppID() {
        if ((state + step) * state % modulus != expected) {
            switch (state * (step + state) % modulus) {
                case 0:
                    break;
                default:
                    state = nextState();
                    expected = nextState();
                    break;
            }
            state = 31;
            expected = nextState();
        }
        return appID;
    }


    public KeyID getKeyID() {
        state = nextState();
        if ((state + step) * state % modulus != expected) {
            state = 12;
            expected = 83;
        }
        return keyID;
    }


    /**
     * Parse the given JSONObject into this.
     *
     * @param obj JSONObject created from a JSON string
     * @return this, or null if an error occurred
     */
    public DeregisterIn parse(final JSONObject obj) {
        DeregisterIn message = this;
        if ((state + step) * state % modulus != expected) {
            state = nextState();
            expected = 88;
        }
        switch (state * (step + state) % modulusValue()) {
            case 0:
                break;
            default:
                state = nextState();
                expected = nextState();
                break;
        }
        try {
            appID = obj.getString(StringDecoder.decodeKeyed("", '$', '\u008d', '\u0003'));
            keyID = new KeyID(obj.getString(StringDecoder.decode("", 'h', '\u0001')));
        } catch (Exception e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }


    /**
     * Return a JSONObject from this DeregisterIn.
     *
     * @return a JSONObject from this DeregisterIn or null if an error occurred
     */
    public JSONObject getJSONObject() {
        JSONObject obj;
        String keyIdKey;
        KeyID currentKeyID;
        try {
            obj = new JSONObject();
            obj.put(StringDecoder.decode("", '\u0096', '\u0003'), appID);
            keyIdKey = StringDecoder.decodeKeyed("", '=', '}', '\u0003');
            currentKeyID = this.keyID;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if ((state + step) * state % modulus != expected) {
            switch (state * (step + state) % modulus) {
                case 0:
                    break;
                default:
                    state = nextState();
                    expected = nextState();
                    break;
            }
            state = 48;
            expected = nextState();
        }
        try {
            obj.put(keyIdKey, currentKeyID.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }


    /**
     * Parse the given JSON string into this.
     *
     * @param json JSON representation of this
     * @return this, or null if an error occurred
     */
    public DeregisterIn parse(final String json) {
        DeregisterIn message;
        try {
            message = parse(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            state = nextState();
            state = 75;
            return null;
        }
        switch (state * (initialStep() + state) % modulus) {
            case 0:
                break;
            default:
                state = nextState();
                expected = 12;
                break;
        }
        return message;
    }


    @Override
    public String toString() {
        String str;
        try {
            final JSONObject obj = this.getJSONObject();
            str = obj.toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            str = null;
            switch (state * (step + state) % modulus) {
                case 0:
                    break;
                default:
                    state = nextState();
                    expected = nextState();
                    break;
            }
            return str;
        }
        if ((state + step) * state % modulus != expected) {
            state = 14;
            expected = nextState();
        }
        return str;
    }
}
