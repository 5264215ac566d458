package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deregister Authenticator object.
 */
public class DeregisterAuthenticator {
    private final String JK_aaid;
    private final String JK_keyID;
    private AAID aaid;
    private KeyID keyID;
    // Shared state counters, updated as a side effect of several methods
    public static int stateValue = 9 * 5 + 2;
    public static int stepSize = 1;
    public static int modulus = 6 -4;
    public static int stateResult;

 public DeregisterAuthenticator() {
        JK_aaid = StringDecoder.decodeKeyed("", '7', '\u00e6', '\0');
        JK_keyID = StringDecoder.decodeKeyed("", '\u0002', '\u00bb', '\0');
    }

    public DeregisterAuthenticator(String aaid, String keyID) {
        super();
        JK_aaid = StringDecoder.decode("", '\u0091', '\0');
        JK_keyID = StringDecoder.decode("", 'd', '\u0005');
        this.aaid = new AAID(aaid);
        this.keyID = new KeyID(keyID);
    }

    public AAID getAaid() {
        return aaid;
    }
    public static int getStateSeed(){
    	return 5 * 20 - 22;
    }

    /**
     * Returns a deregister authenticator object as JSON object for further
     * processing.
     *
     * @return deregister authenticator object as JSON object, or null if it
     *         could not be built
     */
    public JSONObject getJSONObject() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put(StringDecoder.decode("", '\u0083', '\u0004'), aaid.toString());
            obj.put(StringDecoder.decode("", '\u00fa', '\u0001'), keyID.toString());
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if (stateValue * (stepSize + stateValue) % modulus != 0)
    		{stateValue = 77; stateResult = getStateSeed();}
        obj = null;
        if (stateValue * (stepSize + stateValue) % modulus != 0)
    		{stateValue = 80; stateResult = 16;}
        return obj;
    }

    public KeyID getKeyID() {
        if (stateValue * (stepSize + stateValue) % modulus != 0)
        	{stateValue = 31; stateResult = getStateSeed();}
        int stateCheck = stateValue + stepSize;
    	onTrigger: for(boolean run = false; !run; ){
    		run = true;
    		if (stateCheck * stateValue % modulus != stateResult)
			{stateValue = 13; 
			stateResult = getStateSeed();}
    		break onTrigger;
    	}
    		
        return keyID;
    }

    /**
     * Parses deregister authenticator from JSONObject.
     *
     * @return this object, or null if parsing failed
     */
    public DeregisterAuthenticator parse(JSONObject jsonData) {
        try {
            aaid = new AAID(jsonData.getString(StringDecoder.decodeKeyed("", '\u00bc', '\u00e8', '\u0001')));
            keyID = new KeyID(jsonData.getString(StringDecoder.decodeKeyed("", '\u00df', '(', '\u0002')));
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (stateValue * (stepSize + stateValue) % modulus) 
		{
			case 0:
			break;
			default:
                stateValue = getStateSeed(); 
                stateResult = 4 *6 - 12;
			break;
		}
        int stateCheck = (getStateSeed() + stepSize) * getStateSeed();
        onTrigger : for (boolean run = false; !run;) {
            run = true;
            if (stateCheck % modulus != stateResult){
                stateValue = 59;
                stateResult = getStateSeed();
            }
        }; return null;
    }
}
