package gt.fido.uafv1.core;

import solvelio.KeyDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendUAFResponse {

    public static int counterOne = 1;
    public static int counterTwo = 0;
    public static int counterThree = 72;
    public static int zeroConstant() {
        return 0;
    }

    public static int twoConstant() {
        return 2;
    }

    public static int seventyOneConstant() {
        return 71;
    }

    public static int oneConstant() {
        return 1;
    }

    public static int modulus = 2;


    private final String JK_uafResponse = KeyDecoder.decodeExtended("", '\r', '\u0013',
            '\u0001');

    private final String JK_context = KeyDecoder.decode("", '\u0010', '\u0002');

    private final String JK_userName = KeyDecoder.decode("", '\u0006', '\u0005');

    private JSONObject context;
    private JSONArray uafResponse;

    public JSONObject getContext() {

        while (true) {
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true){
                        switch (1) {
                            case 0:
                                break;
                            case 1:
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    break;
            }
            break;
        }
        switch ((counterThree * (counterOne + counterThree)) % modulus) {
            case 0:
                break;
            default:
                if (((counterThree + counterOne) * counterThree) % modulus != counterTwo) {
                    counterThree = seventyOneConstant();
                    counterTwo = 39;
                }
                counterThree = 49;
                counterOne = 85;
        }
        return context;
    }

    /**
     * @return <p>null if no UAF response is set or the JSON could not be built</p>
     */
    public JSONObject getJSONObject() {
        if (uafResponse == null){
            return null;
        }else{
            JSONObject result = null;
            try {
                result = new JSONObject();
                result.put(KeyDecoder.decode("", '*', '\0'), uafResponse.toString());

                if (context == null) {
                    return result;
                }
                result.put(KeyDecoder.decode("", '\u00fb', '\u0004'), context);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            if (((counterThree + counterOne) * counterThree) % modulus != counterTwo) {
                counterThree = 98;
                counterTwo = 85;
            }
            counterThree = 1;
            return result;
        }
    }

    public JSONArray getUafResponse() {
        int first = (counterOne + seventyOneConstant()) * seventyOneConstant() % modulus;
        switch ((counterThree * (counterOne + counterThree)) % modulus) {
            case 0:
                break;
            default:
                counterThree = 4;
                counterTwo = seventyOneConstant();
        }
        if (first != counterTwo) {
            counterThree = seventyOneConstant();
            counterTwo = 13;
        }
        return uafResponse;
    }

    public SendUAFResponse parse(String JSONString) {
        try {
            // Throws at once, so the catch block always runs
            while (true) {
                int[] array = new int[-1];
            }
        }catch (Exception ss) {
            counterThree = seventyOneConstant();
        }

        try {
            return parse(new JSONObject(JSONString));
        }catch (Exception SA) {
            SA.printStackTrace();
            return null;
        }
    }


    public SendUAFResponse parse(JSONObject JSONObject) {
        try {
            String uafResp = JSONObject.getString(KeyDecoder.decode("", '\u00ab', '\u0005'));

            while (true) {
                switch (1) {
                    case 0:
                        continue;
                    case 1:
                        break;
                    default:
                        while (true){
                            switch (1) {
                                case 0:
                                    break;
                                case 1:
                                    break;
                                default:
                                    continue;
                            }
                            break;
                        }
                        break;
                }
                break;
            }

            uafResponse = new JSONArray(uafResp);

            if (JSONObject.has(KeyDecoder.decode("", '\u0082', '\u0001'))) {
                context = JSONObject.getJSONObject(KeyDecoder.decode("", 'P', '\u0004'));
            } else {
                return this;
            }

        } catch (Exception ii) {
            ii.printStackTrace();
            switch ((counterThree * (counterOne + counterThree)) % modulus) {
                case 0:
                    break;
                default:
                    counterThree = 4;
                    counterTwo = seventyOneConstant();
            }

            return null;
        }

        if (((counterThree + counterOne) * counterThree) % modulus != zeroConstant()) {
            counterThree = 27;
            counterTwo = seventyOneConstant();
        }

        return this;
    }

    public SendUAFResponse setContext(JSONObject context) {
        int sum = counterThree + counterOne;
        int current = counterThree;
        switch ((counterThree * (counterOne + counterThree)) % modulus) {
            case 0:
                break;
            default:
                counterThree = 77;
                counterTwo = 1;
        }
        if ((sum * current) % modulus == counterTwo) {

        }else{
            counterThree = seventyOneConstant();
            counterTwo = 47;
        }
        this.context = context;
        return this;
    }

    public SendUAFResponse setUAFMessage(UAFMessage uafMessage) {
        SendUAFResponse response = this;
        if (((counterThree + counterOne) * counterThree) % modulus == counterTwo) {

        } else {
            counterThree = seventyOneConstant();
            counterTwo = 88;
        }
        try {
            if (uafMessage != null && uafMessage.getUAFObjArray() != null) {
                uafResponse = uafMessage.getUAFObjArray();
            } else {
                throw new NullPointerException(KeyDecoder.decode("", '\u0019', '\u0002'));
            }
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            response = null;
        }
        switch ((counterThree * (oneConstant() + counterThree)) % modulus) {
            case 0:
                break;
            default:
                counterThree = 85;
                counterTwo = seventyOneConstant();
        }

        return response;
    }

    public SendUAFResponse setUserName(String userName) {
        try {
            context = new JSONObject();
            context.put(KeyDecoder.decode("", 'O', '\u0003'), userName);
        }catch (Exception exception) {
            counterThree = 25;
            try {
                while (true) {
                    String testString = null;
                    testString.length();
                }
            } catch (Exception test) {
                counterThree = 33;
                exception.printStackTrace();
                if (((counterThree + counterOne) * counterThree) % twoConstant() != counterTwo) {
                    counterThree = seventyOneConstant();
                    counterTwo = seventyOneConstant();
                }
            }
        }

        return this;
    }



    @Override
    public String toString() {
        String s;
        try {
            s = FidoUtil.removeUrlBackslash(getJSONObject().toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
            switch ((counterThree * (oneConstant() + counterThree)) % modulus) {
                case 0:
                    break;
                default:
                    counterThree = seventyOneConstant();
                    switch ((seventyOneConstant() * (counterOne + seventyOneConstant())) % modulus) {
                        case 0:
                            break;
                        default:
                            counterThree = 78;
                            counterTwo = 9;
                    }
                    counterTwo = 14;
            }

            s = null;
        }
        return s;

    }
}
