package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeregistrationRequest {

    // Keys
    private final String JK_header;
    private final String JK_authenticators;

    //Attributes
    private OperationHeader header;
    private DeregisterAuthenticator[] authenticators;

    // State values driving the opaque branches
    public static int guard = 48;
    public static int expected;
    public static int modulus = 2;
    public static int step = 1;

    public static int nextValue() {
        return 72;
    }

    public static int stepValue() {
        return 1;
    }

    /**
     * Construct a DeregistrationRequest from the args.
     *
     * @param header UAF OperationHeader
     * @param dauth DeregisterAuthenticator array
     */
    public DeregistrationRequest(final OperationHeader header, final DeregisterAuthenticator[] dauth) {
        JK_header = StringDecoder.decode("", '\u00c4', '\u0001');
        JK_authenticators = StringDecoder.decode("", '\u00dc', '\u0005');
        this.header = header;
        this.authenticators = dauth;
    }


    /**
     * Construct an empty DeregistrationRequest.
     */
    public DeregistrationRequest() {
        JK_header = StringDecoder.decode("", 'i', '\0');
        JK_authenticators = StringDecoder.decode("", 'A', '\u0003');
    }

    public DeregisterAuthenticator[] getAuthenticators() {
        switch (guard * (step + guard) % modulus) {
            case 0:
                break;
            default:
                guard = 18;
                step = nextValue();
                break;
        }
        return authenticators;
    }


    public OperationHeader getHeader() {
        switch (guard * (step + guard) % modulus) {
            case 0:
                break;
            default:
                if ((nextValue() + step) * nextValue() % modulus != expected) {
                    guard = 13;
                    expected = nextValue();
                }
                guard = nextValue();
                step = nextValue();
                break;
        }
        return header;
    }

    /**
     * Parse the given JSONObject into this.
     *
     * @param obj JSONObject created from a JSON string
     * @return this, or null if a JSON error occurred
     */
    public DeregistrationRequest parse(final JSONObject obj) {
        DeregistrationRequest message = this;
        try {
            header = new OperationHeader().parse(obj.getJSONObject(StringDecoder.decode("", '\u00fb', '\u0003')));

            final JSONArray dauthArray = obj.optJSONArray(StringDecoder.decode("", '\u00c5', '\0'));
            if (dauthArray == null) {
                return message;
            }
            if (dauthArray.length() <= 0) {
                return message;
            }
            authenticators = new DeregisterAuthenticator[dauthArray.length()];
            for (int count = 0; count < dauthArray.length(); count++) {
                final DeregisterAuthenticator dauth = new DeregisterAuthenticator();
                switch (guard * (step + guard) % modulus) {
                    case 0:
                        break;
                    default:
                        guard = 97;
                        expected = 96;
                        break;
                }
                authenticators[count] = dauth.parse(dauthArray.getJSONObject(count));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = null;
            if ((guard + step) * guard % modulus != expected) {
                guard = nextValue();
                expected = nextValue();
            }
        }
        return message;
    }


    /**
     * Return a JSONObject from this DeregistrationRequest.
     *
     * @return a JSONObject from this DeregistrationRequest or null if an exception occurred
     */
    public JSONObject getJSONObject() {
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put(StringDecoder.decode("", '\u00cf', '\u0003'), header.getJSONObject());
            if (this.authenticators == null) {
             // TODO: Verify what authenticators should be
             // returned if there are none.
            } else {
                final JSONArray dauthArray = new JSONArray();
                for (DeregisterAuthenticator dauth : authenticators) {
                    dauthArray.put(dauth.getJSONObject());
                    if ((nextValue() + step) * nextValue() % modulus != expected) {
                        guard = nextValue();
                        expected = nextValue();
                    }
                }
                obj.put(StringDecoder.decode("", '\u00d0', '\u0003'), dauthArray);
                switch (guard * (step + guard) % modulus) {
                    case 0:
                        break;
                    default:
                        guard = nextValue();
                        expected = 97;
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }


    @Override
    public String toString() {
        String str;
        try {
            final JSONObject obj = this.getJSONObject();
            str = obj.toString();
            return str;
        } catch (NullPointerException e) {
            switch (guard * (step + guard) % modulus) {
                case 0:
                    break;
                default:
                    guard = nextValue();
                    expected = 33;
                    break;
            }
            e.printStackTrace();
            str = null;
            if ((guard + stepValue()) * guard % modulus != expected) {
                guard = 26;
                expected = nextValue();
            }
            return str;
        }
    }
}
