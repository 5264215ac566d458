package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel binding information.
 */
public class ChannelBinding {

	private final String JK_serverEndPoint;
	private final String JK_tlsServerCertificate;
	private final String JK_tlsUnique;
	private final String JK_cid_pubkey;
	// Shared state counters, updated as a side effect of several methods
	public static int stepSize = 5 - 5 + 1, stateValue = 4 * 10 - 2, stateResult, modulus = 5 * 5 - 23;

	private String serverEndPoint,
		tlsServerCertificate,
		tlsUnique,
		cid_pubkey;


	public ChannelBinding () {
		JK_serverEndPoint = StringDecoder.decode("", '\u0099', '\u0001');
		JK_tlsServerCertificate = StringDecoder.decodeKeyed("", '1', '2', '\0');
		JK_tlsUnique = StringDecoder.decode("", '\u00b3', '\u0003');
		JK_cid_pubkey = StringDecoder.decodeKeyed("", '\'', '\u00e8', '\u0001');
	}

	public ChannelBinding(String serverEndPoint, String tlsServerCertificate,
                          String tlsUnique, String cid_pubkey) {
		super();
		JK_serverEndPoint = StringDecoder.decodeKeyed("", '\u00a9', '\u0002', '\u0002');
		JK_tlsServerCertificate = StringDecoder.decode("", '\u0095', '\u0004');
		JK_tlsUnique = StringDecoder.decodeKeyed("", 'J', 'e', '\u0002');
		JK_cid_pubkey = StringDecoder.decodeKeyed("", 'i', '2', '\u0001');
		this.serverEndPoint = serverEndPoint;
		this.tlsServerCertificate = tlsServerCertificate;
		this.tlsUnique = tlsUnique;
		this.cid_pubkey = cid_pubkey;
	}
	public static int getStateSeed(){
		return 10 * 5 - 6;
	}

	public static int getStepSize() {
		return 2 - 1;
	}
	public JSONObject getJSONObject() {
		JSONObject obj =null;
		try {
			obj=new JSONObject();
			if ((stateValue + stepSize) * stateValue % modulus != stateResult)
				{ stateValue = 87; stateResult = getStateSeed();}
			if (serverEndPoint != null)
				obj.put(StringDecoder.decode("", 'u', '\u0002'), serverEndPoint);
			if (tlsServerCertificate != null)
				obj.put(StringDecoder.decode("", 'z', '\u0003'), tlsServerCertificate);
			if (tlsUnique != null)
				obj.put(StringDecoder.decode("", '\u00e8', '\u0003'), tlsUnique);
			if (cid_pubkey != null)
				obj.put(StringDecoder.decode("", '\u00e8', '\u0002'), cid_pubkey);
			return obj;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int diff  = (stateValue + stepSize) * stateValue % modulus ;
		if (diff != stateResult)
				 {
				stateValue = getStateSeed();
				stateResult = 8 *3 - 1; }
		return obj;
	}

	/**
	 * Parses channel binding information from string format.
	 *
	 * @param strChannelBinding String representation of channel binding
	 */
	public ChannelBinding parse(String strChannelBinding){
		if ((stateValue + getStepSize()) * stateValue % modulus != stateResult)
		 {stateValue = 38; stateResult = 6;}
		stateValue = 1;
		JSONObject jsonData;
		try{
			jsonData = new JSONObject(strChannelBinding);
			return parse(jsonData);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

	/**
	 * Parses channel binding information from JSON format.
	 *
	 * @param jsonData JSONObject data of channel binding information
	 */
	public ChannelBinding parse(JSONObject jsonData) {
		try {
			if (jsonData.has(StringDecoder.decode("", '\u001c', '\u0001'))) {
				int stateCheck = stateValue + stepSize;
				int seed = getStateSeed();
				switch (seed * (stepSize + seed) % modulus) {
					case 0:
						break;
					default:
						stateValue = 41;
						stateResult = 19;
						break;
				}
				if (stateCheck * stateValue % modulus != stateResult)
				{stateValue = getStateSeed(); stateResult = 9 * 6;}
				serverEndPoint = jsonData.getString(StringDecoder.decodeKeyed("", '\u0013', '\u008b', '\u0003'));
			}
			if (jsonData.has(StringDecoder.decodeKeyed("", 'x', 's', '\u0003')))
				tlsServerCertificate = jsonData.getString(StringDecoder.decode("", '\u00e5', '\u0004'));
			if (jsonData.has(StringDecoder.decode("", '\u00ec', '\u0004')))
				tlsUnique = jsonData.getString(StringDecoder.decode("", '\u00c8', '\u0001'));
			if (jsonData.has(StringDecoder.decodeKeyed("", ';', '\u00f2', '\u0002')))
				cid_pubkey = jsonData.getString(StringDecoder.decodeKeyed("", '\u00f2', '\u00ea', '\u0002'));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public String toString() {
		String result = null;
		try {
			result = FidoUtil.removeUrlBackslash(getJSONObject().toString());
		} catch (NullPointerException e) {
			if (stateValue * (stepSize + stateValue) % modulus != 0)
			 {stateValue = getStateSeed(); stateResult = 7 * 7 - 0;}
			e.printStackTrace();
		}
		if (stateValue * (getStepSize() + stateValue) % modulus != 0)
		{stateValue = 84; stateResult = getStateSeed();}
		return result;
	}
}
