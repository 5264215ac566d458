/*
 * Holds the four inputs of a registration request (app ID, username, final challenge and a short
 * attestation type) and converts them to and from JSON through org.json. An instance is filled
 * either by the four-argument constructor or by parse, which overwrites the fields of the same
 * object and returns it. getJSONObject and toString go the other way. Every JSON key is built by
 * StringDecoder at the moment it is used. The getters and converters also run checks that may
 * reassign the static counters declared at the end of the class.
 */
package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterIn {
    private final String JK_appID;
    private final String JK_username;
    private final String JK_finalChallenge;
    private final String JK_attestationType;

    /**
     * Mutable payload. A default-constructed instance holds null strings and attestationType 0
     * until parse succeeds.
     */
    private String appID;
    private String username;
    private String finalChallenge;
    private short attestationType;

    /**
     * No-argument form, meant to be followed by parse.
     */
    public RegisterIn() {
        JK_appID = StringDecoder.decodeTwoKey("", (char) 186, (char) 1);
        JK_username = StringDecoder.decodeThreeKey("", (char) 34, (char) 200, (char) 0);
        JK_finalChallenge = StringDecoder.decodeTwoKey("", (char) 202, (char) 5);
        JK_attestationType = StringDecoder.decodeThreeKey("", (char) 121, (char) 57, (char) 1);
    }

	public RegisterIn(String appID, String username, String finalChallenge, short attestationType) {
        JK_appID = StringDecoder.decodeTwoKey("", (char) 245, (char) 2);
        JK_username = StringDecoder.decodeThreeKey("", (char) 252, (char) 129, (char) 1);
        JK_finalChallenge = StringDecoder.decodeThreeKey("", (char) 213, (char) 7, (char) 2);
        JK_attestationType = StringDecoder.decodeThreeKey("", (char) 37, (char) 136, (char) 3);

        this.appID = appID;
		this.username = username;
		this.finalChallenge = finalChallenge;
		this.attestationType = (short) attestationType;
	}

	public String getAppID() {
        // With stepOffset 1 and modulus 2, (n + 1) * n multiplies two consecutive integers, so it
        // is always even and the remainder is 0. For example, 31 * 30 = 930 and 930 % 2 = 0. The
        // branch therefore runs only when guardState is nonzero.
        if ((constantThirty() + stepOffset) * constantThirty() % modulus != guardState) {
            guardState = 60;
            if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
                counterValue = 30;
                guardState = constantThirty();
            }
        }

        return appID;
	}

    public short getAttestationType() {
        int c = (counterValue + stepOffset) * counterValue % constantTwo();
        int g = guardState;

        if (c != g) {
            counterValue = 87;
            guardState = constantThirty();
        }

        if ((counterValue + stepOffset) * counterValue % modulus != constantZero()) {
            counterValue = constantThirty();
            guardState = constantThirty();
        }

        return attestationType;
    }

    public String getFinalChallenge() {

        // The outer test fires only when guardState is nonzero. It then always ends with
        // counterValue 80 and guardState 30, because the inner reassignment is overwritten
        // straight away.
        if ((counterValue + stepOffset) * counterValue % constantTwo() != guardState) {
            if ((counterValue + stepOffset) * counterValue % modulus != constantZero()) {
                counterValue = 76;
                guardState = 87;
            }
            counterValue = 80;
            guardState = constantThirty();
        }

        return finalChallenge;
    }

	public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decodeTwoKey("", (char) 24, (char) 3), appID);
            jo.put(StringDecoder.decodeTwoKey("", (char) 98, (char) 3), username);
            jo.put(StringDecoder.decodeTwoKey("", (char) 178, (char) 5), finalChallenge);

            // Only the static counters change here, so the attestationType written on the next
            // line is still the stored field.
            if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
                if ((constantThirty() + stepOffset) * constantThirty() % modulus != guardState) {
                    counterValue = constantThirty();
                    guardState = constantThirty();
                }
                counterValue = 4;
                guardState = constantThirty();
            }

            jo.put(StringDecoder.decodeTwoKey("", (char) 149, (char) 1), attestationType);

        } catch (JSONException e) {
            // On failure this returns null instead of a partly built object; toString relies on
            // this null.
            e.printStackTrace();
            return null;
        }

        return jo;
	}

    public String getUsername() {
        int c = (counterValue + constantOne()) * counterValue % modulus;
        int g = guardState;
        if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
            counterValue = constantThirty();
            guardState = 12;
        }

        if (c != g) {
            counterValue = constantThirty();
            guardState = constantThirty();
        }

        return username;
    }

    /**
     * Valid JSON text is handed to parse(JSONObject), whose result, possibly null, is returned as
     * is. Malformed text falls through to the final null.
     */
    public RegisterIn parse(String st) {
        try {
            return parse(new JSONObject(st));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (counterValue * (constantOne() + counterValue) % modulus != 0) {
            counterValue = 51;
            guardState = 76;
        }

        if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
            counterValue = constantThirty();
            guardState = 10;
        }

        return null;
    }

    public RegisterIn parse(JSONObject json) {
        try {
            // Fields are assigned one at a time. If a later key is missing or has the wrong type,
            // the fields already read keep their new values even though the method returns null.
            appID = json.getString(StringDecoder.decodeThreeKey("", (char) 45, (char) 110, (char) 1));
            if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
                counterValue = 4;
                guardState = constantThirty();
            }
            username = json.getString(StringDecoder.decodeThreeKey("", (char) 203, (char) 155, (char) 2));
            finalChallenge = json.getString(StringDecoder.decodeThreeKey("", (char) 81, (char) 110, (char) 2));
            // getInt reads the full int. The cast on the next line keeps only the low 16 bits, so
            // 70000 becomes 70000 - 65536 = 4464.
            int tmp = json.getInt(StringDecoder.decodeTwoKey("", (char) 74, (char) 5));
            short short_tmp = (short) tmp;
            if (counterValue * (stepOffset + counterValue) % modulus != 0) {
                counterValue = 43;
                guardState = constantThirty();
            }
            attestationType = short_tmp;
            return this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	@Override
	public String toString() {
        try {
            // A null from getJSONObject makes toString() throw NullPointerException, which is
            // caught below, so this method returns null as well.
            return getJSONObject().toString();
        } catch (NullPointerException npe) {
            if ((counterValue + stepOffset) * counterValue % modulus != guardState) {
                counterValue = constantThirty();
                guardState = 46;
            }
            npe.printStackTrace();
        }
        if (counterValue * (stepOffset + counterValue) % modulus != 0) {
            counterValue = constantThirty();
            guardState = 23;
        }
        return null;
	}

    // State counters updated by the getters and parsers; they never change the returned values.
    public static int guardState;
    /**
     * These counters are static, so every instance reads and updates the same values. Starting at
     * 85, the first check computes (85 + 1) * 85 = 7310, and 7310 % 2 = 0.
     */
    public static int counterValue = 85;
    public static int stepOffset = constantOne();
    public static int modulus = constantTwo();

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantThirty() {
        return 30;
    }
}
