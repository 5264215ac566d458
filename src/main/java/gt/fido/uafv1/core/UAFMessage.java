package gt.fido.uafv1.core;

import org.json.JSONArray;

/** A UAF message that is sent as a JSON array of UAF objects. */
public interface UAFMessage {
    JSONArray getUAFObjArray();
}
