/*
 * Reads a metadata statement from JSON text into this object's fields; only the AAID must be
 * present, and the other fields take defaults or stay unset when absent.
 */
package gt.fido.uafv1.core.metadata;

import gt.fido.uafv1.core.FidoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/** The authenticator's own metadata statement. */
public class MetadataStatement {
    private String aaid;
    private String description;
    private int authenticatorVersion;
    private byte[][] attestationRootCertificates;
    private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;

    /** @return this, or null if the statement is not valid JSON or lacks its AAID */
    public MetadataStatement parse(String statement) throws UnsupportedEncodingException {
        // Only JSONException is caught, so any UnsupportedEncodingException passes out to the
        // caller; a JSON error midway returns null but leaves the fields already read set on this
        // object.
        try {
            JSONObject jsonObj = new JSONObject(statement);
            aaid = jsonObj.getString("aaid");
            // optString gives "" and optInt gives 0 when the key is missing.
            description = jsonObj.optString("description");
            authenticatorVersion = jsonObj.optInt("authenticatorVersion");
            JSONArray certs = jsonObj.optJSONArray("attestationRootCertificates");
            // A missing array leaves the field as it was (null on a new object); an empty one
            // gives a zero-length array.
            if (certs != null) {
                attestationRootCertificates = new byte[certs.length()][];
                for (int i = 0; i < certs.length(); i++) {
                    attestationRootCertificates[i] = FidoUtil.base64decode_rootCert(certs.getString(i));
                }
            }
            JSONArray pngs = jsonObj.optJSONArray("tcDisplayPNGCharacteristics");
            if (pngs != null) {
                tcDisplayPNGCharacteristics = new DisplayPNGCharacteristicsDescriptor[pngs.length()];
                for (int i = 0; i < pngs.length(); i++) {
                    tcDisplayPNGCharacteristics[i] = new DisplayPNGCharacteristicsDescriptor().parse(pngs.getJSONObject(i));
                }
            }
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
