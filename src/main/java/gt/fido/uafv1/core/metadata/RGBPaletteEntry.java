package gt.fido.uafv1.core.metadata;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of a PNG palette: red, green and blue. */
public class RGBPaletteEntry {
    private int r;
    private int g;
    private int b;

    public JSONObject getJSONObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("r", r);
            jsonObj.put("g", g);
            jsonObj.put("b", b);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObj;
    }

    /** @return this, or null if the entry lacks a colour */
    public RGBPaletteEntry parse(JSONObject jsonObj) {
        try {
            r = jsonObj.getInt("r");
            g = jsonObj.getInt("g");
            b = jsonObj.getInt("b");
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
