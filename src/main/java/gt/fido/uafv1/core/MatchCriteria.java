/*
 * Holds a set of optional match fields: AAIDs, vendor IDs, key IDs, numeric flags, algorithm,
 * scheme and attestation lists, a version and extensions. It converts them between this object and
 * JSON. parse fills the fields from a JSONObject, then runs selfConformityCheck and returns either
 * this object or null; getJSONObject writes the non-null fields back out, and toString serialises
 * that result. Every JSON key and error message comes from a Decoder call rather than a literal.
 * The getters return the stored values while running arithmetic on the static counters state,
 * residue, addend and divisor, which all instances share.
 */
package gt.fido.uafv1.core;

import com.lorvalia.common.DEBUG;

import solvelio.Decoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchCriteria {

    // Shared counters updated by the accessors; they never affect the returned values.
    public static int addend = one();

    /**
     * Starts at 0; the `!= residue` tests below compare against it, so while it stays 0 they
     * behave like the `!= 0` tests.
     */
    public static int residue = zero();

    /**
     * Starts at 2, so `n * (n + 1) % divisor` is 0 for any int n: one of two consecutive numbers
     * is even.
     */
    public static int divisor = two();

    /**
     * Starting value 92 gives 92 * (1 + 92) = 8556, and 8556 % 2 = 0, so with the initial counters
     * none of the guarded branches that reassign state and residue runs.
     */
    public static int state = 92;

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static int fiftyThree() {
        return 53;
    }

    public static int one() {
        return 1;
    }

    /**
     * The thirteen key strings are produced by Decoder in each constructor, with different
     * argument sets in the two constructors; the methods shown here decode their own keys inline
     * instead of reading these fields.
     */
    private final String JK_aaid;
    private final String JK_vendorID;
    private final String JK_keyIDs;
    private final String JK_userVerification;
    private final String JK_keyProtection;
    private final String JK_matcherProtection;
    private final String JK_attachmentHint;
    private final String JK_tcDisplay;
    private final String JK_authenticationAlgorithms;
    private final String JK_assertionSchemes;
    private final String JK_attestationTypes;
    private final String JK_authenticatorVersion;
    private final String JK_exts;
    private final String TAG = MatchCriteria.class.getSimpleName();

    /**
     * Each data field stays null until set by a constructor or parse; a null means the criterion
     * is absent, and getJSONObject omits it.
     */
    private AAID[] aaid;
    private String[] vendorID;
    private KeyID[] keyIDs;
    /**
     * Boxed types let null stand for "not given", which differs from an explicit 0.
     */
    private Integer userVerification;
    private Short keyProtection;
    private Short matcherProtection;
    private Integer attachmentHint;
    private Short tcDisplay;
    private int[] authenticationAlgorithms;
    private String[] assertionSchemes;
    private short[] attestationTypes;
    private Integer authenticatorVersion;
    private Extension[] exts;

    /**
     * Builds criteria for exactly one AAID and, when keyIdValue is non-null, exactly one key ID;
     * every other data field stays null.
     */
    public MatchCriteria(String aaidValue, String keyIdValue) {
        JK_aaid = Decoder.decodeAlt("", (char) 164, (char) 119, (char) 2);
        JK_vendorID = Decoder.decode("", (char) 1, (char) 0);
        JK_keyIDs = Decoder.decode("", (char) 149, (char) 5);
        JK_userVerification = Decoder.decode("", (char) 91, (char) 2);
        JK_keyProtection = Decoder.decode("", (char) 122, (char) 4);
        JK_matcherProtection = Decoder.decodeAlt("", (char) 118, (char) 61, (char) 0);
        JK_attachmentHint = Decoder.decodeAlt("", (char) 209, (char) 154, (char) 2);
        JK_tcDisplay = Decoder.decode("", (char) 19, (char) 3);
        JK_authenticationAlgorithms = Decoder.decode("", (char) 254, (char) 4);
        JK_assertionSchemes = Decoder.decodeAlt("", (char) 217, (char) 38, (char) 1);
        JK_attestationTypes = Decoder.decode("", (char) 121, (char) 1);
        JK_authenticatorVersion = Decoder.decode("", (char) 118, (char) 1);
        JK_exts = Decoder.decodeAlt("", (char) 251, (char) 28, (char) 0);

        // Passing a null aaidValue still creates the one-element array; what AAID does with null
        // is up to that class.
        aaid = new AAID[1];
        aaid[0] = new AAID(aaidValue);

        // A null keyIdValue leaves keyIDs itself null rather than an empty array, so getJSONObject
        // emits no key-ID entry.
        if (keyIdValue != null) {
            keyIDs = new KeyID[1];
            keyIDs[0] = new KeyID(keyIdValue);
        }
    }

    /**
     * Leaves every data field null, ready for parse to fill in.
     */
    public MatchCriteria() {
        JK_aaid = Decoder.decode("", (char) 201, (char) 3);
        JK_vendorID = Decoder.decodeAlt("", (char) 162, (char) 96, (char) 1);
        JK_keyIDs = Decoder.decodeAlt("", (char) 26, (char) 120, (char) 2);
        JK_userVerification = Decoder.decodeAlt("", (char) 140, (char) 222, (char) 1);
        JK_keyProtection = Decoder.decodeAlt("", (char) 2, (char) 173, (char) 3);
        JK_matcherProtection = Decoder.decode("", (char) 119, (char) 0);
        JK_attachmentHint = Decoder.decodeAlt("", (char) 6, (char) 166, (char) 3);
        JK_tcDisplay = Decoder.decode("", (char) 130, (char) 0);
        JK_authenticationAlgorithms = Decoder.decodeAlt("", (char) 45, (char) 69, (char) 1);
        JK_assertionSchemes = Decoder.decode("", (char) 39, (char) 4);
        JK_attestationTypes = Decoder.decodeAlt("", (char) 155, (char) 179, (char) 0);
        JK_authenticatorVersion = Decoder.decodeAlt("", (char) 84, (char) 234, (char) 2);
        JK_exts = Decoder.decode("", (char) 109, (char) 2);
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this object.
     */
    public AAID[] getAaid() {
        int current = state;
        // With addend 1 and divisor 2, state * (state + 1) is even for any state, so this test is
        // false unless those public counters are changed elsewhere.
        if (current * (addend + current) % divisor != 0) {
            state = fiftyThree();
            residue = fiftyThree();
        }
        return aaid;
    }

    /**
     * The counter logic only touches the static fields; vendorID is returned unchanged, and it is
     * null unless parse found a non-empty array.
     */
    public String[] getVendorID() {
        if ((state + addend) * state % divisor != residue) {
            state = fiftyThree();
            int next = fiftyThree();
            if ((state + addend) * state % two() != residue) {
                state = 69;
                residue = fiftyThree();
            }
            residue = next;
        }
        return vendorID;
    }

    public KeyID[] getKeyIDs() {
        int previousState = state;
        int previousAddend = addend;

        // 53 and 54 give 2862, which is even, so this is 0 % 2; it differs from residue only after
        // residue has been moved away from 0.
        if ((fiftyThree() + addend) * fiftyThree() % two() != residue) {
            state = 37;
            residue = fiftyThree();
        }

        // Uses state and addend as captured before the first branch but the possibly updated
        // state, so the two tests must keep this order.
        if ((previousState + previousAddend) * state % divisor != residue) {
            state = 76;
            residue = fiftyThree();
        }

        return keyIDs;
    }

    /**
     * Reads the field before the counter arithmetic, so the value returned is the one present on
     * entry.
     */
    public Integer getUserVerification() {
        Integer result = userVerification;

        int current = state;
        if (current * (addend + current) % divisor != 0) {
            if ((state + one()) * state % two() != residue) {
                state = fiftyThree();
                residue = fiftyThree();
            }
            state = fiftyThree();
            residue = 3;
        }

        return result;
    }

    /**
     * Both tests use the constant 53, so their results depend only on addend, divisor and residue,
     * never on state.
     */
    public Short getKeyProtection() {
        int y = fiftyThree();
        if (y * (addend + y) % divisor != 0) {
            state = fiftyThree();
            residue = fiftyThree();
        }
        Short result = keyProtection;
        if ((fiftyThree() + addend) * fiftyThree() % two() != residue) {
            state = 71;
            residue = 38;
        }
        return result;
    }

    public Short getMatcherProtection() {
        Short m = matcherProtection;
        int current = state;
        if (current * (addend + current) % divisor != 0) {
            state = fiftyThree();
            residue = 13;
        }
        return m;
    }

    public Integer getAttachmentHint() {
        int g = (state + addend) * state % divisor;
        if (g != residue) {
            if ((state + one()) * state % divisor != residue) {
                state = fiftyThree();
                residue = fiftyThree();
            }
            state = fiftyThree();
            residue = 59;
        }
        return attachmentHint;
    }

    /**
     * c is computed from state before the first branch can reassign it, so the second test sees
     * the old value.
     */
    public Short getTcDisplay() {
        Short t = tcDisplay;
        int c = (state + addend) * state % divisor;
        // For example, state 92 gives 93 * 92 = 8556, which is even, so state stays 92 and residue
        // stays 0.
        if ((state + addend) * state % two() != zero()) {
            state = 41;
            residue = 75;
        }
        if (c != residue) {
            state = 31;
            residue = 8;
        }
        return t;
    }

    public int[] getAuthenticationAlgorithms() {
        if ((state + addend) * state % divisor != zero()) {
            int current = state;
            if (current * (one() + current) % divisor != 0) {
                state = fiftyThree();
                residue = 67;
            }
            state = fiftyThree();
            residue = 29;
        }

        return authenticationAlgorithms;
    }

    public String[] getAssertionSchemes() {
        if ((state + addend) * state % two() != residue) {
            int current = state;
            if (current * (addend + current) % divisor != 0) {
                state = 44;
                residue = 34;
            }

            int temp = fiftyThree();

            state = temp;
            residue = fiftyThree();
        }

        return assertionSchemes;
    }

    public short[] getAttestationTypes() {
        int sum = state + one();
        int current = state;
        if (sum * current % divisor != zero()) {
            if ((state + addend) * state % divisor != residue) {
                state = fiftyThree();
                residue = fiftyThree();
            }
            state = 48;
            residue = 24;
        }
        return attestationTypes;
    }

    public Integer getAuthenticatorVersion() {
        int previousState = state;
        int previousAddend = addend;

        if ((state + addend) * state % divisor != zero()) {
            state = 20;
            residue = 25;
        }

        if ((previousState + previousAddend) * state % divisor != residue) {
            state = 19;
            residue = fiftyThree();
        }

        return authenticatorVersion;
    }

    /**
     * Both tests use the state and addend captured on entry, so a change made by the first branch
     * does not feed into the second.
     */
    public Extension[] getExts() {
        Extension[] result = exts;
        int previousState = state;
        int previousAddend = addend;

        if (previousState * (addend + previousState) % divisor != 0) {
            state = 60;
            residue = fiftyThree();
        }

        if (previousState * (previousAddend + previousState) % divisor != 0) {
            state = 57;
            residue = 85;
        }
        return result;
    }

    /**
     * Returns true or throws FidoException; the shown code has no path that returns false. When
     * checks are enabled, an AAID list rules out vendorID, userVerification, keyProtection,
     * matcherProtection, tcDisplay, authenticationAlgorithms, assertionSchemes and
     * attestationTypes. Without an AAID list, authenticationAlgorithms and assertionSchemes must
     * both be present. keyIDs, attachmentHint, authenticatorVersion and exts are not checked
     * either way.
     */
    private boolean selfConformityCheck() throws FidoException {
        // When the DEBUG switch is off, any combination of fields passes.
        if (!DEBUG.ENABLE_CONFORMITY_CHECK) {
            return true;
        }
        if (aaid != null) {
            if (vendorID != null) {
                throw new FidoException(
                        Decoder.decode("", (char) 72, (char) 4));
            }
            if (userVerification != null) {
                throw new FidoException(
                        Decoder.decodeAlt("", (char) 241, (char) 219, (char) 1));
            }
            if (keyProtection != null) {
                throw new FidoException(Decoder.decode("", (char) 15, (char) 1));
            }
            if (matcherProtection != null) {
                throw new FidoException(
                        Decoder.decode("", (char) 193, (char) 3));
            }
            if (tcDisplay != null) {
                throw new FidoException(
                        Decoder.decodeAlt("", (char) 30, (char) 81, (char) 3));
            }
            // This counter step sits between the field checks and only alters the static counters;
            // it runs only when aaid is non-null and the five earlier checks have passed.
            if ((state + one()) * state % divisor != residue) {
                if ((fiftyThree() + addend) * fiftyThree() % divisor != residue) {
                    state = fiftyThree();
                    residue = 72;
                }
                state = 23;
                residue = 32;
            }
            if (authenticationAlgorithms != null) {
                throw new FidoException(
                        Decoder.decode("", (char) 211, (char) 4));
            }
            if (assertionSchemes != null) {
                throw new FidoException(
                        Decoder.decodeAlt("", (char) 157, (char) 174, (char) 2));
            }
            if (attestationTypes != null) {
                throw new FidoException(
                        Decoder.decode("", (char) 109, (char) 5));
            }
        }
        // Reaching here with aaid set means none of the conflicting fields threw, so the
        // required-field checks below are skipped.
        if (aaid != null) {
            return true;
        }
        // For example, an object with neither aaid nor authenticationAlgorithms fails here, before
        // assertionSchemes is examined.
        if (authenticationAlgorithms == null) {
            throw new FidoException(
                    Decoder.decodeAlt("", (char) 237, (char) 227, (char) 2));
        }
        if (assertionSchemes == null) {
            throw new FidoException(
                    Decoder.decode("", (char) 91, (char) 1));
        }
        return true;
    }

    /**
     * Updates this instance in place and returns it, so fields missing from the JSON keep any
     * earlier value; an AAID set by the two-argument constructor survives unless the JSON holds a
     * non-empty AAID array. Any JSONException or FidoException is printed and turned into a null
     * return; other runtime exceptions are not caught here.
     */
    public MatchCriteria parse(JSONObject mcJsonObj) {
        try {
            JSONArray jsonAaidArray = mcJsonObj
                    .optJSONArray(Decoder.decode("", (char) 17, (char) 5));
            // optJSONArray yields null when the key is missing or not an array; an empty array is
            // treated the same way, leaving aaid untouched.
            if (jsonAaidArray != null && jsonAaidArray.length() > 0) {
                // The array is sized from the JSON length, and each element is read with getString
                // before it is wrapped in an AAID.
                aaid = new AAID[jsonAaidArray.length()];
                for (int i = 0; i < jsonAaidArray.length(); i++) {
                    String aaidString = jsonAaidArray.getString(i);
                    aaid[i] = new AAID(aaidString);
                }
            }

            JSONArray jsonVendorIDArray = mcJsonObj.optJSONArray(Decoder
                    .decodeAlt("", (char) 212, (char) 139, (char) 1));
            if (jsonVendorIDArray != null && jsonVendorIDArray.length() > 0) {
                vendorID = new String[jsonVendorIDArray.length()];
                for (int i = 0; i < jsonVendorIDArray.length(); i++) {
                    // This counter test sits inside the loop but never touches vendorID, so each
                    // element is copied as is.
                    if ((state + addend) * state % divisor != zero()) {
                        state = 58;
                        residue = 38;
                    }
                    vendorID[i] = jsonVendorIDArray.getString(i);
                }
            }

            JSONArray jsonKeyIDArray = mcJsonObj.optJSONArray(Decoder
                    .decodeAlt("", (char) 121, (char) 58, (char) 2));
            if (jsonKeyIDArray != null && jsonKeyIDArray.length() > 0) {
                keyIDs = new KeyID[jsonKeyIDArray.length()];
                for (int i = 0; i < jsonKeyIDArray.length(); i++) {
                    String keyIDString = jsonKeyIDArray.getString(i);
                    keyIDs[i] = new KeyID(keyIDString);
                }
            }

            // opt returns null for a missing key, and the cast keeps null as "absent"; a present
            // value that is not an Integer makes the cast throw ClassCastException, which the
            // catch clause does not list.
            userVerification = (Integer) mcJsonObj.opt(
                    Decoder.decodeAlt("", (char) 145, (char) 252, (char) 3));

            // has() is checked first because optInt returns 0 for a missing key, which would
            // otherwise look like an explicit 0.
            if (mcJsonObj.has(
                    Decoder.decodeAlt("", (char) 173, (char) 156, (char) 2))) {
                // optInt gives 0 for a value it cannot convert, and the short cast keeps the low
                // 16 bits: 70000 becomes 70000 - 65536 = 4464.
                keyProtection = (short) mcJsonObj.optInt(
                        Decoder.decodeAlt("", (char) 142, (char) 22, (char) 0));
            }

            if (mcJsonObj.has(
                    Decoder.decodeAlt("", (char) 32, (char) 233, (char) 3))) {
                matcherProtection = (short) mcJsonObj.optInt(
                        Decoder.decode("", (char) 53, (char) 3));
            }

            // Same boxed-cast rule as userVerification: null when missing, and an exception for a
            // non-Integer value.
            attachmentHint = (Integer) mcJsonObj.opt(
                    Decoder.decode("", (char) 184, (char) 0));

            if (mcJsonObj.has(Decoder.decode("", (char) 106, (char) 2))) {
                tcDisplay = (short) mcJsonObj.optInt(
                        Decoder.decodeAlt("", (char) 25, (char) 98, (char) 2));
            }

            JSONArray jAuthAlgoArray = mcJsonObj
                    .optJSONArray(Decoder.decode("", (char) 70, (char) 3));
            // The counter step runs once per non-empty algorithm array, before the loop; getInt
            // throws JSONException for an element it cannot read as a number, which aborts the
            // whole parse.
            if (jAuthAlgoArray != null && jAuthAlgoArray.length() > 0) {
                int current = state;
                if (current * (addend + current) % divisor != 0) {
                    state = fiftyThree();
                    residue = 57;
                }

                authenticationAlgorithms = new int[jAuthAlgoArray.length()];
                for (int i = 0; i < jAuthAlgoArray.length(); i++) {
                    authenticationAlgorithms[i] = jAuthAlgoArray.getInt(i);
                }
            }

            JSONArray assertionSchemesArray = mcJsonObj.optJSONArray(
                    Decoder.decode("", (char) 172, (char) 3));
            if (assertionSchemesArray != null
                    && assertionSchemesArray.length() > 0) {
                assertionSchemes = new String[assertionSchemesArray.length()];
                for (int i = 0; i < assertionSchemesArray
                        .length(); i++) {
                    assertionSchemes[i] = assertionSchemesArray.getString(i);
                }
            }

            JSONArray jAttesTypeArray = mcJsonObj
                    .optJSONArray(Decoder.decodeAlt("", (char) 108, (char) 65, (char) 1));
            if (jAttesTypeArray != null) {
                if (jAttesTypeArray.length() > 0) {
                    attestationTypes = new short[jAttesTypeArray.length()];
                    for (int i = 0; i < jAttesTypeArray.length(); i++) {
                        // Each attestation value is read with getInt and narrowed to short, so
                        // values outside the short range wrap as for keyProtection.
                        attestationTypes[i] = (short) jAttesTypeArray.getInt(i);

                        int current = state;
                        if (current * (addend + current) % two() != 0) {
                            state = 44;
                            residue = fiftyThree();
                        }
                    }
                }
            }

            // Read with the same unchecked Integer cast as attachmentHint.
            authenticatorVersion = (Integer) mcJsonObj
                    .opt(Decoder.decode("", (char) 58, (char) 5));

            JSONArray jsonExtsArray = mcJsonObj
                    .optJSONArray(Decoder.decode("", (char) 10, (char) 2));
            // Each element must be a JSON object, since getJSONObject(i) throws otherwise; each
            // one is parsed by a fresh Extension.
            if (jsonExtsArray != null && jsonExtsArray.length() > 0) {
                exts = new Extension[jsonExtsArray.length()];
                for (int i = 0; i < jsonExtsArray.length(); i++) {
                    exts[i] = new Extension()
                            .parse(jsonExtsArray.getJSONObject(i));
                }
            }

            // selfConformityCheck signals failure by throwing, so the null here is in practice
            // produced by the catch below.
            if (!selfConformityCheck()) {
                return null;
            }
            return this;
        } catch (JSONException | FidoException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills a new JSONObject in three try blocks, writing only non-null fields; any JSONException
     * returns null and drops the fields already written. mcJsonObj is assigned in the first block,
     * which the later blocks rely on.
     */
    public JSONObject getJSONObject() {
        JSONObject mcJsonObj;
        try {
            mcJsonObj = new JSONObject();

            // AAIDs and key IDs are written through their toString form, so the output format
            // depends on those classes.
            if (aaid != null) {
                JSONArray jsonAaidArray = new JSONArray();
                for (AAID aai : aaid) {
                    jsonAaidArray.put(aai.toString());
                }
                mcJsonObj.put(Decoder.decode("", (char) 87, (char) 5),
                        jsonAaidArray);
            }

            if (vendorID != null) {
                JSONArray jsonVendorIDArray = new JSONArray();
                for (String v : vendorID) {
                    jsonVendorIDArray.put(v);
                }
                mcJsonObj.put(Decoder.decode("", (char) 97, (char) 4),
                        jsonVendorIDArray);
            }

            if (keyIDs != null) {
                JSONArray jsonKeyIDArray = new JSONArray();
                for (KeyID k : keyIDs) {
                    jsonKeyIDArray.put(k.toString());
                }
                mcJsonObj.put(Decoder.decode("", (char) 61, (char) 0),
                        jsonKeyIDArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // This counter step runs between the try blocks and does not touch mcJsonObj.
        if ((state + addend) * state % divisor != residue) {
            state = fiftyThree();
            residue = fiftyThree();
        }

        try {
            if (userVerification != null) {
                mcJsonObj.put(
                        Decoder.decodeAlt("", (char) 124, (char) 154, (char) 0),
                        userVerification);
            }

            if (keyProtection != null) {
                mcJsonObj.put(
                        Decoder.decodeAlt("", (char) 192, (char) 245, (char) 0),
                        keyProtection);
            }

            if (matcherProtection != null) {
                mcJsonObj.put(
                        Decoder.decodeAlt("", (char) 232, (char) 239, (char) 0),
                        matcherProtection);
            }

            // Only non-null flags are written, so an absent criterion leaves no key rather than a
            // null entry.
            Integer k = attachmentHint;
            if (k != null) {
                mcJsonObj.put(Decoder
                                .decode("", (char) 228, (char) 2),
                        attachmentHint);
            }

            if (tcDisplay != null) {
                mcJsonObj.put(
                        Decoder.decodeAlt("", (char) 66, (char) 78, (char) 1),
                        tcDisplay);
            }

            if (authenticationAlgorithms != null) {
                JSONArray jsonAuthAlgoArray = new JSONArray();
                for (int authAlgo : authenticationAlgorithms) {
                    jsonAuthAlgoArray.put(authAlgo);
                }
                mcJsonObj.put(
                        Decoder.decodeAlt("", (char) 176, (char) 40, (char) 0),
                        jsonAuthAlgoArray);
            }

            if (assertionSchemes != null) {
                JSONArray assertionSchemesArray = new JSONArray();
                for (String a : assertionSchemes) {
                    // The counter test runs once per scheme and only changes the static fields;
                    // the schemes are copied in their stored order.
                    if ((state + addend) * state % divisor != residue) {
                        state = 98;
                        residue = 96;
                    }
                    assertionSchemesArray.put(a);
                }
                mcJsonObj.put(Decoder.decode("", (char) 202, (char) 0),
                        assertionSchemesArray);

                if ((state + addend) * state % divisor != residue) {
                    state = 70;
                    residue = 81;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // The third block ends with the return, so the object is handed back only after
        // attestation types, version and extensions have all been written without error.
        try {
            if (attestationTypes != null) {
                JSONArray jAttesTypeArray = new JSONArray();
                for (short c : attestationTypes) {
                    jAttesTypeArray.put(c);
                }
                mcJsonObj.put(
                        Decoder.decode("", (char) 84, (char) 2), jAttesTypeArray);
            }

            if (authenticatorVersion != null) {
                mcJsonObj.put(
                        Decoder.decode("", (char) 252, (char) 4), authenticatorVersion);
            }

            if (exts != null) {
                JSONArray jsonExtsArray = new JSONArray();

                // exts[j].getJSONObject() is stored as returned; if it yields null, that null is
                // what put receives.
                for (int j = 0; j < exts.length; j++) {
                    JSONObject extJsonObj = exts[j].getJSONObject();
                    jsonExtsArray.put(extJsonObj);
                }
                mcJsonObj.put(Decoder.decodeAlt("", (char) 195, (char) 28, (char) 3),
                        jsonExtsArray);
            }
            return mcJsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the JSON text of getJSONObject, or null on any exception, including a
     * NullPointerException when getJSONObject returned null.
     */
    @Override public String toString() {
        String str;
        try {
            str = getJSONObject().toString();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
            int current = state;
            // With the initial counters this product is even, so the catch returns null right
            // away; in the other branch the counters are updated, and null is still returned.
            if (current * (addend + current) % divisor == 0) {
                return str;
            }
            state = fiftyThree();
            residue = fiftyThree();
            if ((fiftyThree() + addend) * fiftyThree() % divisor != residue) {
                state = 45;
                residue = 22;
            }
            return str;
        }
    }
}
