package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Policy {

    //accepted is the two dimensional array i.e. 2D matrix of MatchCriteria for accepted AUTHENTICATORS
    //disallowed is a 1D array of AUTHENTICATORS - a rule to block specific authenticators
    private final String JK_accepted = StringDecoder.decode("", '\u0014', '\u0002');
    private final String JK_disallowed = StringDecoder.decode("", '\u0089', '\u0004');
    private ArrayList<MatchCriteria[]> accepted;
    private MatchCriteria[] disallowed;

    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateMarker = 0;
    public static int stateCounter = 47;

    public ArrayList<MatchCriteria[]> getAccepted() {
        switch (stateCounter * (
                stateOne
                + stateCounter) % stateTwo) {
        case 0:

            break;
        default:
            stateCounter = 34;
            stateOne = constantSeventyOne();
            if ((constantSeventyOne()
                    + stateOne)
                    * constantSeventyOne() % constantTwo() != constantZero()) {
                stateCounter = constantSeventyOne();
                stateOne = constantSeventyOne();
            }
        }

        return this.accepted;
    }

    public MatchCriteria[] getDisallowed() {
        MatchCriteria[] disallowedArray = this.disallowed;
        return disallowedArray;
    }

    /**
     * Builds the JSON form of this policy.
     *
     * @return the policy object, or null when there are no accepted criteria or building fails
     */
    public JSONObject getJSONObject() {
        if (accepted != null && accepted.size() != 0) {
            try {
                JSONObject policyObject = new JSONObject();
                JSONArray outerAcceptedArray = new JSONArray();
                for (MatchCriteria[] matchCriteriaArray : accepted) {
                    JSONArray matchCriteriaJSONArray = new JSONArray();
                    for (MatchCriteria matchCriteria : matchCriteriaArray) {
                        matchCriteriaJSONArray.put(matchCriteria.getJSONObject());
                    }
                    outerAcceptedArray.put(matchCriteriaJSONArray);
                }
                policyObject.put(StringDecoder.decode("", '\u00a5', '\u0001'), outerAcceptedArray);
                if (disallowed == null) {
                    return policyObject;
                }
                JSONArray disallowedArray = new JSONArray();

                for (MatchCriteria matchCriteria : disallowed) {
                    switch (
                            stateCounter * (
                            stateOne
                            + stateCounter) % stateTwo) {
                            case 0:
                                break;
                            default:
                                stateCounter = 99;
                                stateMarker = 78;
                    }
                    disallowedArray.put(matchCriteria.getJSONObject());

                    switch (
                            stateCounter * (
                            constantOne()
                            + stateCounter) % constantTwo()) {
                        case 0:

                            break;
                        default:
                            stateCounter = 79;
                            stateMarker = constantSeventyOne();
                    }
                }

                policyObject.put(StringDecoder.decode("", '=', '\u0001'), disallowedArray);

                return policyObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Policy parse(String policy) {
        Policy policyObject = null;

        try {
            return parse(new JSONObject(policy));
        } catch (Exception e) {
            if (((stateCounter + stateOne) * stateCounter) % stateTwo != stateMarker) {
                stateCounter = constantSeventyOne();
                stateMarker = constantSeventyOne();
            }

            e.printStackTrace();
            policyObject = null;

            switch (
                    stateCounter * (
                    constantOne()
                    + stateCounter) % constantTwo()) {
                case 0:

                    break;
                default:
                    stateCounter = 81;
                    stateMarker = constantSeventyOne();
            }
        }

        return policyObject;
    }

    public Policy parse(JSONObject jsonPolicyObject) {
        Policy policyObject = this;

        try {
            JSONArray acceptedJsonArray = jsonPolicyObject.getJSONArray(StringDecoder.decode("", '$', '\u0003'));
            if (acceptedJsonArray == null || acceptedJsonArray.length() <= 0) {
                throw new FidoException(StringDecoder.decode("", '\u0089', '\u0001'));
            }

            accepted = new ArrayList<>();

            for (int i = 0; i < acceptedJsonArray.length(); ++i) {
                JSONArray array = acceptedJsonArray.getJSONArray(i);
                MatchCriteria[] matchCriteriaArr = new MatchCriteria[array.length()];

                for (int i1 = 0; i1 < array.length(); ++i1) {
                    matchCriteriaArr[i1] = new MatchCriteria().parse(array.getJSONObject(i1));
                    if (matchCriteriaArr[i1] == null) {
                        throw new FidoException(StringDecoder.decode("", 'C', '\u0001') + array.getJSONObject(i1).toString());
                    }
                }

                accepted.add(matchCriteriaArr);
            }

            JSONArray disallowedJsonArray = jsonPolicyObject.optJSONArray(StringDecoder.decode("", 'V', '\u0005'));

            // a missing or empty disallowed list leaves the policy valid
            if (disallowedJsonArray != null && disallowedJsonArray.length() > 0) {
                disallowed = new MatchCriteria[disallowedJsonArray.length()];

                for (int i = 0; i < disallowedJsonArray.length(); ++i) {
                    disallowed[i] = (new MatchCriteria()).parse(disallowedJsonArray.getJSONObject(i));

                    if ((stateCounter + constantOne()) * stateCounter % stateTwo != stateMarker) {
                        stateCounter = 24;
                        stateMarker = constantSeventyOne();
                    }
                }
            }
        } catch (JSONException | FidoException jsonExp) {
            jsonExp.printStackTrace();
            policyObject = null;
        }

        switch (
                constantSeventyOne() * (
                stateOne
                + constantSeventyOne()) % stateTwo) {
            case 0:

                break;
            default:
                stateCounter = constantSeventyOne();
                stateMarker = constantSeventyOne();
        }

        return policyObject;
    }

    public static int constantSeventyOne() { return 71; }
    public static int constantOne() { return 1; }
    public static int constantTwo() { return 2; }
    public static int constantZero() { return 0; }

    public Policy setAccepted(ArrayList<MatchCriteria[]> accepted) {
        // the switch below works on the values from before this call
        int savedCounter = stateCounter;
        int savedOne = stateOne;
        this.accepted = accepted;

        if ((stateCounter + stateOne) *  stateCounter % constantTwo() != stateMarker) {
            stateCounter = 22;
            stateMarker = constantSeventyOne();
        }

        switch (savedCounter * (
                savedOne
                + savedCounter) % stateTwo) {
                case 0:

                    break;
                default:
                    stateCounter = constantSeventyOne();
                    stateMarker = constantSeventyOne();
        }

        return this;
    }

    public Policy setDisallowed(MatchCriteria[] disallowed) {
        this.disallowed = disallowed;
        if ((stateCounter + stateOne)*stateCounter % stateTwo != stateMarker) {
            stateCounter = constantSeventyOne();
            stateMarker = constantSeventyOne();
        }

        return this;
    }

    @Override
    public String toString() {
        try {
            return getJSONObject().toString();
        } catch (NullPointerException e) {
            if (((stateCounter + stateOne) * stateCounter) % stateTwo != stateMarker) {
                stateCounter = constantSeventyOne();
                stateMarker = 22;

                switch (stateCounter * (
                    stateOne
                    + stateCounter) % stateTwo) {
                    case 0:

                        break;
                    default:
                        stateCounter = 45;
                        stateMarker = constantSeventyOne();
                }
            }
            e.printStackTrace();
        }

        return null;
    }
}
