package gt.fido.uafv1.core;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Extension {
    private final String JK_id;
    private final String JK_data;
    private final String JK_fail_if_unknown;

    String id;
    String data;
    boolean fail_if_unknown;
    public static int counter = 6;
    public static int addend = 1;
    public static int divisor = 2;
    public static int pendingValue = 0;

    public Extension(){
        JK_id = StringDecoder.decodeTwoKeys("", '{', '\u0005');
        JK_data = StringDecoder.decodeThreeKeys("", '\u0091', '\u00dc', '\u0000');
        JK_fail_if_unknown = StringDecoder.decodeThreeKeys("", 'p', '9', '\u0000');
    }

    public Extension(String ID, String DATA, boolean FAIL_IF_UNKNOWN){
        JK_id = StringDecoder.decodeThreeKeys("", '_', 'n', '\u0002');
        JK_data = StringDecoder.decodeThreeKeys("", 'x', '1', '\u0002');
        JK_fail_if_unknown = StringDecoder.decodeTwoKeys("", 'U', '\u0005');
        this.id = ID;
        this.data = DATA;
        this.fail_if_unknown = FAIL_IF_UNKNOWN;
    }

    public JSONObject getJSONObject() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(StringDecoder.decodeTwoKeys("", '\u0004', '\u0003'), this.id);
            json.put(StringDecoder.decodeThreeKeys("", '\u00e5', '\u0017', '\u0003'), this.data);
            json.put(StringDecoder.decodeTwoKeys("", '\u001e', '\u0003'), this.fail_if_unknown);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        if ((counter + addend) * counter % divisor != 0) {
            counter = sixtyFiveValue();
            pendingValue = sixtyFiveValue();
        }

        return json;
    }

    public Extension parse(String jsonData){
        Extension extension = null;
        JSONObject obj;
        try {
            obj = new JSONObject(jsonData);
            if ((counter + addend) * counter % twoValue() != 0) {
                counter = sixtyFiveValue();
                pendingValue = sixtyFiveValue();
            }

            if ((counter + addend) * counter % divisor != 0) {
                counter = 8;
                pendingValue = 47;
            }
            extension = parse(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extension;
    }

    public Extension parse(JSONObject jsonObj) {
        Extension extension = this;

        try {
            extension.id = jsonObj.getString(StringDecoder.decodeTwoKeys("", '\u00c7', '\u0003'));
            if ((counter + addend) * counter % divisor != zeroValue()) {
                counter = 12;
                pendingValue = 15;
                if ((counter + addend) * counter % divisor != pendingValue) {
                    counter = 33;
                    pendingValue = 30;
                }
            }

            extension.data = jsonObj.getString(StringDecoder.decodeThreeKeys("", '\u0002', '\t', '\u0003'));
            extension.fail_if_unknown = jsonObj.getBoolean(StringDecoder.decodeTwoKeys("", 'R', '\u0001'));
        } catch (JSONException e) {
            e.printStackTrace();
            extension = null;
        }

        return extension;
    }

    @Override
    public String toString() {
        if ((sixtyFiveValue() + addend) * sixtyFiveValue() % divisor != pendingValue) {
            if ((counter + addend) * counter % divisor != pendingValue) {
                counter = sixtyFiveValue();
                pendingValue = sixtyFiveValue();
            }

            counter = sixtyFiveValue();
            pendingValue = sixtyFiveValue();
        }

        JSONObject obj = null;
        String jsonString = null;
        try {
            obj = this.getJSONObject();
            jsonString = obj.toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int twoValue() {
        return 2;
    }

    public static int sixtyFiveValue() {
        return 65;
    }
}
