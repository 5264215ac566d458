package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrustedFacet {
    private final String JK_version;
    private final String JK_ids;
    // Shared state rewritten by the opaque checks spread through the methods below
    public static int multiplier;
    public static int offsetBase;
    public static int residue;
    public static int modulus;
    private Version version;
    private ArrayList<String> ids;

    static {
        TrustedFacet.multiplier = 15;
        TrustedFacet.offsetBase = 1;
        TrustedFacet.residue = (TrustedFacet.multiplier + TrustedFacet.offsetBase) * TrustedFacet.multiplier % (TrustedFacet.modulus = 2);
    }
    
    public TrustedFacet() {
        this.JK_version = StringDecoder.decode("", '\u00db', '\u0003');
        this.JK_ids = StringDecoder.decode("", '6', '\u0003');
    }
    
    public TrustedFacet(final Version version, final ArrayList<String> ids) {
        this.JK_version = StringDecoder.decode("", '\u001b', '\u0002');
        this.JK_ids = StringDecoder.decodeKeyed("", '\u00f2', '\u0088', '\u0001');
        this.version = version;
        this.ids = ids;
    }
    
    public ArrayList<String> getIds() {
        if ((TrustedFacet.multiplier + TrustedFacet.offsetBase) * TrustedFacet.multiplier % TrustedFacet.modulus != TrustedFacet.residue) {
            switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                case 0: {
                    break;
                }
                default: {
                    TrustedFacet.multiplier = 47;
                    TrustedFacet.residue = 35;
                    break;
                }
            }
            TrustedFacet.multiplier = getSwitchValue();
            TrustedFacet.residue = 73;
        }
        return this.ids;
    }
    
    public JSONObject getJSONObject() {
        try {
            final JSONObject object = new JSONObject();
            if (this.version != null) {
                object.put(StringDecoder.decode("", '\u00d6', '\u0005'), (Object)this.version.getJSONObject());
                if (this.ids != null) {
                    final JSONArray idArray = new JSONArray();
                    final Iterator<String> iterator = this.ids.iterator();
                    while (iterator.hasNext()) {
                        idArray.put((Object)iterator.next());
                    }
                    object.put(StringDecoder.decode("", '\u00f2', '\0'), (Object)idArray);
                }
                else {
                    throw new FidoException(StringDecoder.decodeKeyed("", '\u00e8', '\u00a0', '\u0003'));
                }
            }
            else {
                switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                    case 0: {
                        break;
                    }
                    default: {
                        TrustedFacet.multiplier = 36;
                        TrustedFacet.residue = 28;
                        break;
                    }
                }
                throw new FidoException(StringDecoder.decode("", '\u0006', '\u0001'));
            }
            switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                case 0: {
                    break;
                }
                default: {
                    TrustedFacet.multiplier = getSwitchValue();
                    TrustedFacet.residue = 91;
                    break;
                }
            }
            return object;
        }
        catch (JSONException | FidoException exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    public Version getVersion() {
        if ((getSwitchValue() + TrustedFacet.offsetBase) * getSwitchValue() % TrustedFacet.modulus != TrustedFacet.residue) {
            TrustedFacet.multiplier = 16;
            TrustedFacet.residue = getSwitchValue();
        }
        switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
            case 0: {
                break;
            }
            default: {
                TrustedFacet.multiplier = getSwitchValue();
                TrustedFacet.residue = 46;
                break;
            }
        }
        return this.version;
    }
    
    public TrustedFacet parse(final String string) {
        TrustedFacet facet;
        try {
            facet = this.parse(new JSONObject(string));
        }
        catch (JSONException exception) {
            exception.printStackTrace();
            facet = null;
            switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                case 0: {
                    break;
                }
                default: {
                    TrustedFacet.multiplier = getSwitchValue();
                    TrustedFacet.residue = 23;
                    break;
                }
            }
        }
        if ((TrustedFacet.multiplier + TrustedFacet.offsetBase) * TrustedFacet.multiplier % TrustedFacet.modulus != TrustedFacet.residue) {
            TrustedFacet.multiplier = 74;
            TrustedFacet.residue = 24;
        }
        return facet;
    }
    
    public TrustedFacet parse(final JSONObject jsonObject) {
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject(StringDecoder.decode("", '\u000b', '\u0002'));
            this.version = new Version().parse(jsonObject2);
            if (this.version == null) {
                throw new FidoException(StringDecoder.decodeKeyed("", '\u00a8', '\u00ca', '\u0002'));
            }
            final JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode("", '\u00ca', '\u0005'));
            if (jsonArray != null) {
                this.ids = new ArrayList<String>();
                int n = 0;
                while (true) {
                    if ((TrustedFacet.multiplier + getUnitValue()) * TrustedFacet.multiplier % TrustedFacet.modulus != TrustedFacet.residue) {
                        TrustedFacet.multiplier = getSwitchValue();
                        TrustedFacet.residue = 27;
                    }
                    if (n >= jsonArray.length()) {
                        break;
                    }
                    final String string = jsonArray.getString(n);
                    if (string != null && !string.isEmpty()) {
                        switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                            case 0: {
                                break;
                            }
                            default: {
                                TrustedFacet.multiplier = getSwitchValue();
                                TrustedFacet.residue = getSwitchValue();
                                break;
                            }
                        }
                        this.ids.add(string);
                    }
                    ++n;
                }
            }
        }
        catch (JSONException | FidoException ex) {
            ((Throwable)ex).printStackTrace();
            return null;
        }
        return this;
    }
    
    public boolean simpleAssert(final String s) {
        boolean b = false;
        try {
            final Iterator<String> iterator = this.ids.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(s)) {
                    b = true;
                    break;
                }
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        if ((TrustedFacet.multiplier + getUnitValue()) * TrustedFacet.multiplier % TrustedFacet.modulus != TrustedFacet.residue) {
            try {
                TrustedFacet.multiplier = 87;
                TrustedFacet.residue = 49;
            }
            catch (Exception ex2) {
                throw ex2;
            }
            switch (getSwitchValue() * (getSwitchValue() + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                case 0: {
                    break;
                }
                default: {
                    TrustedFacet.multiplier = getSwitchValue();
                    TrustedFacet.residue = 21;
                    break;
                }
            }
        }
        return b;
    }
    
    public static int getUnitValue() {
        return 1;
    }
    
    @Override
    public String toString() {
        try {
            switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                case 0: {
                    break;
                }
                default: {
                    TrustedFacet.multiplier = 63;
                    TrustedFacet.residue = 39;
                    break;
                }
            }
            try {
                return this.getJSONObject().toString();
            }
            catch (NullPointerException ex) {
                ((Exception)ex).printStackTrace();
                final String s = null;
                switch (TrustedFacet.multiplier * (TrustedFacet.multiplier + TrustedFacet.offsetBase) % TrustedFacet.modulus) {
                    case 0: {
                        break;
                    }
                    default: {
                        TrustedFacet.multiplier = getSwitchValue();
                        TrustedFacet.residue = 59;
                        break;
                    }
                }
                return s;
            }
        }
        catch (Exception ex2) {
            throw ex2;
        }
    }
    
    public static int getSwitchValue() {
        return 78;
    }
}
