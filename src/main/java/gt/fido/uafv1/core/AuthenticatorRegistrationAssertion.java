package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import gt.fido.uafv1.core.metadata.DisplayPNGCharacteristicsDescriptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticatorRegistrationAssertion {


    private final String assertionSchemeKey;
    private final String assertionKey;
    private final String tcDisplayPNGCharacteristicsKey;
    private final String extsKey;
    private String assertionScheme;
    private String assertion;

    private ArrayList<DisplayPNGCharacteristicsDescriptor> tcDisplayPNGCharacteristics;
    private ArrayList<Extension> exts;


    public AuthenticatorRegistrationAssertion() {
        super();
        assertionSchemeKey = StringDecoder.decodePair("", '\u00fb', '\u0003');
        assertionKey = StringDecoder.decodeTriple("", ':', '\u00fe', '\u0001');
        tcDisplayPNGCharacteristicsKey = StringDecoder.decodeTriple("", 'n', '\u00ab', '\u0001');
        extsKey = StringDecoder.decodePair("", '\u0016', '\u0001');
    }

    public AuthenticatorRegistrationAssertion(String assertionScheme, String assertion) {
        super();
        assertionSchemeKey = StringDecoder.decodeTriple("", '\u00ac', 'r', '\u0003');
        assertionKey = StringDecoder.decodeTriple("", 'S', 'E', '\u0000');
        tcDisplayPNGCharacteristicsKey = StringDecoder.decodePair("", '\u00cc', '\u0005');
        extsKey = StringDecoder.decodePair("", '\u00ce', '\u0005');
        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
    }

    public AuthenticatorRegistrationAssertion addExtension(Extension ext) {
        if (ext != null) {
            if (exts == null) {
                if ((value + offset) * value % modulus != remainder) {
                    value = 66;
                    if ((value + offset) * value % modulus != remainder) {
                        value = 56;
                        remainder = getDefaultValue();
                    }
                    remainder = 79;
                }
                exts = new ArrayList<Extension>();
            }
            exts.add(ext);
        }
        return this;
    }

    public AuthenticatorRegistrationAssertion addPNGCharacteristics(DisplayPNGCharacteristicsDescriptor pngCharacteristicsDescriptor) {
        if (pngCharacteristicsDescriptor != null) {
            if (tcDisplayPNGCharacteristics == null) {
                tcDisplayPNGCharacteristics = new ArrayList<DisplayPNGCharacteristicsDescriptor>();
            }
            tcDisplayPNGCharacteristics.add(pngCharacteristicsDescriptor);
            if (value * (offset + value) % modulus != 0) {
                value = getDefaultValue();
                remainder = getDefaultValue();
            }
            if (value * (offset + value) % modulus != 0) {
                value = getDefaultValue();
                remainder = getDefaultValue();
            }
        }
        return this;
    }

    public String getAssertion() {
        if ((value + offset) * value % getModulus() != remainder) {
            value = 83;
            remainder = 28;
        }
        return assertion;
    }

    public String getAssertionScheme() {
        String scheme = assertionScheme;
        if ((value + offset) * value % modulus != remainder) {
            value = getDefaultValue();
            remainder = 11;
        }
        return scheme;
    }

    public ArrayList<Extension> getExts() {
        if (value * (offset + value) % modulus != 0) {
            value = getDefaultValue();
            remainder = getDefaultValue();
        }
        ArrayList<Extension> result = exts;
        if (value * (getOffset() + value) % modulus != 0) {
            value = getDefaultValue();
            remainder = getDefaultValue();
        }
        return result;
    }

    public JSONObject getJSONObject() {
        if (assertionScheme != null && assertion != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decodeTriple("", '|', 'K', '\u0000'), assertionScheme);
                if (value * (value + offset) % modulus != 0) {
                    value = getDefaultValue();
                    remainder = 41;
                }
                jsonObject.put(StringDecoder.decodePair("", '\u0001', '\u0002'), assertion);

                if (tcDisplayPNGCharacteristics != null) {
                    JSONArray pngCharacteristics = new JSONArray();
                    if ((value + offset) * value % modulus != remainder) {
                        value = 75;
                        remainder = getDefaultValue();
                    }
                    for (DisplayPNGCharacteristicsDescriptor characteristics : tcDisplayPNGCharacteristics) {
                        pngCharacteristics.put(characteristics.getJSONObject());
                    }
                    jsonObject.put(StringDecoder.decodeTriple("", '\u00ac', '<', '\u0003'), pngCharacteristics);
                }
                JSONArray extensions;
                if (exts != null) {
                    extensions = new JSONArray();
                    for (Extension ext : exts) {
                        extensions.put(ext.getJSONObject());
                    }
                    jsonObject.put(StringDecoder.decodePair("", '\u00c9', '\u0005'), extensions);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
            return jsonObject;
        } else {
            return null;
        }
    }

    public ArrayList<DisplayPNGCharacteristicsDescriptor> getTcDisplayPNGCharacteristics() {
        if ((getDefaultValue() + offset) * getDefaultValue() % modulus != remainder) {
            value = 71;
            remainder = 24;
        }
        return tcDisplayPNGCharacteristics;
    }

    public AuthenticatorRegistrationAssertion parse(String jsonString) {
        value = 23;
        if ((value + offset) * value % getModulus() != remainder) {
            value = getDefaultValue();
            remainder = 39;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return parse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public AuthenticatorRegistrationAssertion parse(JSONObject jsonObject) {
        AuthenticatorRegistrationAssertion assertion = null;
        try {
            assertionScheme = jsonObject.getString(StringDecoder.decodePair("", '\u00be', '\u0004'));
            this.assertion = jsonObject.getString(StringDecoder.decodeTriple("", '\u00e1', 'q', '\u0002'));
            JSONArray pngCharacteristics = jsonObject.optJSONArray(StringDecoder.decodeTriple("", 'V', '$', '\u0001'));
            if (pngCharacteristics != null && pngCharacteristics.length() > 0) {
                tcDisplayPNGCharacteristics = new ArrayList<DisplayPNGCharacteristicsDescriptor>();
                for (int i = 0; i < pngCharacteristics.length(); i++) {
                    if (value * (offset + value) % modulus != 0) {
                        value = getDefaultValue();
                        remainder = getDefaultValue();
                    }
                    DisplayPNGCharacteristicsDescriptor characteristics = new DisplayPNGCharacteristicsDescriptor().parse(pngCharacteristics.getJSONObject(i));
                    tcDisplayPNGCharacteristics.add(characteristics);
                    value = getDefaultValue();
                }
            }
            JSONArray extensions = jsonObject.optJSONArray(StringDecoder.decodeTriple("", '\u0018', ';', '\u0002'));
            if (extensions != null && extensions.length() > 0) {
                exts = new ArrayList<Extension>();
                for (int i = 0; i < extensions.length(); i++) {
                    Extension extension = new Extension().parse(extensions.getJSONObject(i));
                    exts.add(extension);
                }
            }
            assertion = this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return assertion;
    }

    @Override
    public String toString() {
        String json = null;
        try {
            JSONObject jsonObject = getJSONObject();
            json = jsonObject.toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (value * (offset + value) % modulus != 0) {
                value = 27;
                remainder = getDefaultValue();
                if ((value + offset) * value % modulus != remainder) {
                    value = 84;
                    remainder = getDefaultValue();
                }
            }
        }
        return json;
    }

    public static int getModulus() {
        return 2;
    }

    public static int getOffset() {
        return 1;
    }

    public static int getDefaultValue() {
        return 69;
    }

    public static int getZero() {
        return 0;
    }

    public static int modulus = 2;
    public static int value = 18;
    public static int offset = 1;
    public static int remainder;
}
