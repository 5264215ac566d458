package gt.fido.uafv1.core;

import solvelio.StringUnscrambler;

import org.json.JSONException;
import org.json.JSONObject;

public class ASMRequest {

    public static int stepOne = one();

    private static String argsName = StringUnscrambler.unscramble("", '\u004d', '\u0046', '\u0003');
    private static String asmVersionName = StringUnscrambler.unscramble("", '\u00e3', '\u00b0', '\u0000');
    private static String authenticatorIndexName = StringUnscrambler.unscramble("",'\u00d6', '\u00b6', '\u0000');
    private static String extsName = StringUnscrambler.unscrambleShort("", '\u00f9', '\u0001');
    private static String requestTypeName = StringUnscrambler.unscramble("", '\u0071', '\u00b5', '\u0000');

    private Object args;
    private Version asmVersion;
    private byte authenticatorIndex;
    private JSONObject mObject;
    private RequestType requestType;

    public static int stepCounter = 12;
    public static int modulus = two();
    public static int checkValue;

    static {
        if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

        }else{
            stepCounter = sixtySix();
            checkValue = sixtySix();
        }
        switch (stepCounter * (stepOne + stepCounter) % modulus) {
            case 0:
                break;
            default:
                stepCounter = sixtySix();
                checkValue = 91;
        }
    }

    public static int sixtySix() {
        return 25 * 3 - 9;
    }

    public static int one() {
        return 3 - 2;
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    public ASMRequest authenticate(byte authenticatorIndex, AuthenticateIn args) {
        requestType = RequestType.Authenticate;
        asmVersion = new Version(1,0);
        this.authenticatorIndex = authenticatorIndex;
        this.args = args;

        JSONObject jReq;
        try {
            jReq = new JSONObject();
            jReq.put(StringUnscrambler.unscramble("", '\u00a6', '\u0040', '\u0003'), requestType.toString());
            jReq.put(StringUnscrambler.unscrambleShort("", '\u00dd', '\u0000'), asmVersion.getJSONObject());
            jReq.put(StringUnscrambler.unscramble("", '\u007e', '\u00ea', '\u0002'), authenticatorIndex);
            String argString = StringUnscrambler.unscramble("", '\u00d1', '\u0019', '\u0003');
            JSONObject argsJson = args.getJSONObject();
            if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

            }else{
                stepCounter = sixtySix();
                checkValue = 34;
            }
            jReq.put(argString, argsJson);
            mObject = jReq;
        } catch (JSONException e) {
            e.printStackTrace();
            mObject = null;
        }

        return this;
    }

    public ASMRequest deregister(byte authenticatorIndex, DeregisterIn args) {
        stepCounter = 4;
        requestType = RequestType.Deregister;
        asmVersion = new Version(1,0);
        this.authenticatorIndex = authenticatorIndex;
        this.args = args;

        JSONObject jReq;
        try {
            jReq = new JSONObject();
            jReq.put(StringUnscrambler.unscramble("", '\u00a4','\u00fe','\u0001'),requestType.toString());
            jReq.put(StringUnscrambler.unscrambleShort("", '\u007a', '\u0001'), asmVersion.getJSONObject());
            jReq.put(StringUnscrambler.unscramble("", '\u00b1', '\u0053', '\u0000'), authenticatorIndex);
            String argString = StringUnscrambler.unscrambleShort("", '\u0035', '\u0002');

            JSONObject argJson = args.getJSONObject();
            if ((stepCounter + stepOne) * stepCounter % modulus == zero()){

            }else{
                stepCounter = sixtySix();
                checkValue = sixtySix();
            }

            jReq.put(argString, argJson);

            mObject = jReq;
        } catch (JSONException e) {
            e.printStackTrace();
            mObject = null;
        }

        return this;
    }

    public Object getArgs() {
        if ((sixtySix() + stepOne) * sixtySix() % modulus == checkValue){

        }else{
            stepCounter = 56;
            checkValue = 68;
            switch (stepCounter * (stepOne + stepCounter) % modulus) {
                case 0:
                    break;
                default:
                    stepCounter = 74;
                    checkValue = sixtySix();
            }
        }
        return args;
    }

    public Version getAsmVersion() {
        return asmVersion;
    }

    public byte getAuthenticatorIndex() {
        if ((stepCounter + stepOne) * stepCounter % modulus == zero()){

        }else{
            stepCounter = 80;
            checkValue = 61;
        }
        switch (stepCounter * (stepOne + stepCounter) % modulus) {
            case 0:
                break;
            default:
                stepCounter = sixtySix();
                checkValue = sixtySix();
        }
        return authenticatorIndex;
    }

    private Extension[] exts;

    public Extension[] getExts() {
        if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

        }else{
            stepCounter = 13;
            switch (stepCounter * (stepOne + stepCounter) % modulus) {
                case 0:
                    break;
                default:
                    stepCounter = sixtySix();
                    checkValue = 46;
            }
            checkValue = sixtySix();
        }
        return exts;
    }

    public ASMRequest getInfo() {
        requestType = RequestType.GetInfo;
        asmVersion = new Version(1,0);

        JSONObject args;
        try {
            args = new JSONObject();
            args.put(StringUnscrambler.unscramble("", '\u003f', '\u0059', '\u0000'), requestType.toString());
            if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

            }else{
                stepCounter = sixtySix();
                checkValue = sixtySix();
                if ((sixtySix() + stepOne) * sixtySix() % modulus == checkValue){

                }else{
                    stepCounter = 53;
                    checkValue = sixtySix();
                }
            }
            args.put(StringUnscrambler.unscramble("", '\u0006', '\u00af', '\u0001'), asmVersion.getJSONObject());

            mObject = args;
        } catch (JSONException e) {
            e.printStackTrace();
            mObject = null;
        }

        return this;
    }
    public ASMRequest getRegistrations(byte authenticatorIndex) {
        requestType = RequestType.GetRegistrations;
        asmVersion = new Version(1,0);
        this.authenticatorIndex = authenticatorIndex;

        JSONObject args;
        try {
            args = new JSONObject();
            String requestTypeString = StringUnscrambler.unscrambleShort("", '\u00ce', '\u0002');
            if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

            }else{
                stepCounter = sixtySix();
                checkValue = 83;
            }
            args.put(requestTypeString, requestType.toString());
            args.put(StringUnscrambler.unscrambleShort("", '\u00ec', '\u0004'), asmVersion.getJSONObject());
            args.put(StringUnscrambler.unscramble("", '\u009f','\u0046','\u0002'), authenticatorIndex);
            if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

            }else{
                stepCounter = 79;
                checkValue = 96;
            }
            mObject = args;
        } catch (JSONException e) {
            e.printStackTrace();
            mObject = null;
        }

        return this;
    }

    public RequestType getRequestType() {
        switch (stepCounter * (stepOne + stepCounter) % modulus) {
            case 0:
                break;
            default:
                stepCounter = 84;
                checkValue = 39;
        }
        if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

        }else{
            stepCounter = sixtySix();
            checkValue = sixtySix();
        }
        return requestType;
    }

    public ASMRequest parse(String jsonReq) {
        if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

        }else{
            stepCounter = 99;
            checkValue = 55;
        }
        try {
            mObject = new JSONObject(jsonReq);
            return parse(mObject);
        } catch (JSONException e) {
            e.printStackTrace();
            if ((stepCounter + one()) * stepCounter % modulus == zero()){

            }else{
                stepCounter = 76;
                checkValue = sixtySix();
            }
            return null;
        }
    }

    public ASMRequest parse(JSONObject jObject) {
        try {
            requestType = RequestType.valueOf(jObject.getString(StringUnscrambler.unscramble("", '\u0006', '\u00c7', '\u0002')));
            JSONObject asmVersionjObject = jObject.getJSONObject(StringUnscrambler.unscramble("", '\u0016', '\u0047', '\u0001'));
            asmVersion = new Version().parse(asmVersionjObject);

            if (requestType != RequestType.GetInfo) {
                authenticatorIndex = (byte) jObject.getInt(StringUnscrambler.unscramble("", '\u007a', '\u004f', '\u0001'));
            }

            JSONObject argsJson;
            switch (requestType) {
                case Authenticate:
                    argsJson = jObject.getJSONObject(StringUnscrambler.unscramble("", '\u007e', '\u0084', '\u0003'));
                    args = new AuthenticateIn().parse(argsJson);
                    break;

                case Register:
                    switch (stepCounter * (stepOne + stepCounter) % modulus) {
                        case 0:
                            break;
                        default:
                            stepCounter = 21;
                            checkValue = 51;
                    }
                    argsJson = jObject.getJSONObject(StringUnscrambler.unscramble("", '\u00c2', '\u006d', '\u0000'));
                    if ((stepCounter + one()) * stepCounter % modulus == checkValue){

                    }else{
                        stepCounter = 2;
                        checkValue = sixtySix();
                    }
                    args = new RegisterIn().parse(argsJson);
                    break;

                case Deregister:
                    argsJson = jObject.getJSONObject(StringUnscrambler.unscrambleShort("", '\u0014', '\u0003'));
                    args = new DeregisterIn().parse(argsJson);
                    break;

            } // end switch

            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ASMRequest register(byte authenticatorIndex, RegisterIn args) {
        requestType = RequestType.Register;
        asmVersion = new Version(1,0);
        this.authenticatorIndex = authenticatorIndex;
        this.args = args;

        JSONObject jReq;
        try {
            jReq = new JSONObject();
            jReq.put(StringUnscrambler.unscrambleShort("", '\u0011', '\u0005'), requestType.toString());
            String name = StringUnscrambler.unscramble("", '\u0062', '\u00c6', '\u0001');
            switch (stepCounter * (stepOne + stepCounter) % modulus) {
                case 0:
                    break;
                default:
                    stepCounter = 20;
                    checkValue = sixtySix();
            }
            jReq.put(name, asmVersion.getJSONObject());
            jReq.put(StringUnscrambler.unscrambleShort("", '\u0010', '\u0005'), authenticatorIndex);
            if ((sixtySix() + stepOne) * sixtySix() % modulus == checkValue){

            }else{
                stepCounter = sixtySix();
                checkValue = sixtySix();
            }
            jReq.put(StringUnscrambler.unscrambleShort("", '\u00d0', '\u0002'), args.getJSONObject());
            mObject = jReq;
        } catch (JSONException e) {
            e.printStackTrace();
            mObject = null;
        }
        return this;
    }

    @Override
    public String toString() {
        if ((stepCounter + stepOne) * stepCounter % modulus == checkValue){

        }else{
            stepCounter = 2;
            checkValue = 52;
        }
        try {
            return FidoUtil.removeUrlBackslash(mObject.toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
            switch (stepCounter * (stepOne + stepCounter) % two()) {
                case 0:
                    break;
                default:
                    stepCounter = sixtySix();
                    checkValue = sixtySix();
            }

        }

        return null;
    }
}
