package gt.fido.uafv1.core;

import solvelio.KeyStrings;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FinalChallengeParams Object
 *
 */
public class FinalChallengeParams {

	/** AppID of the requesting application. */
	private String appID;
	
	private final String JK_appID;

	/** Challenge previously received from server. */
	private ServerChallenge challenge;
	
	private final String JK_challenge;
	
	/** 
	 * The FacetID of the requesting application, as provided by the FIDO Client.
	 */
	private String facetID;
	
	private final String JK_facetID;
	
	/**
	 * A dictionary object that contains channel binding information.
	 */
	private ChannelBinding channelBinding;
	
	private final String JK_channelBinding;

	public FinalChallengeParams() {
		JK_appID = KeyStrings.decode("", '\u00d3', '\u0003');
		JK_challenge = KeyStrings.decode("", '\u00ab', '\u008f', '\u0003');
		JK_facetID = KeyStrings.decode("", '1', '\u0005', '\u0001');
		JK_channelBinding = KeyStrings.decode("", 'q', ',', '\u0001');
	}
	
	public FinalChallengeParams(String appID, ServerChallenge challenge,
			String facetID, String tlsdata) {
		super();
		JK_appID = KeyStrings.decode("", '\u009f', 'Z', '\0');
		JK_challenge = KeyStrings.decode("", 'p', '\u0002');
		JK_facetID = KeyStrings.decode("", '\u00d4', '\0');
		JK_channelBinding = KeyStrings.decode("", '\u00b6', '\u0005');
		this.appID = appID;
		this.challenge = challenge;
		this.facetID = facetID;
		this.channelBinding = new ChannelBinding().parse(tlsdata);
	}

	
	public String getAppID() {
		 if((guardStateA+guardStateB)*guardStateA%guardModulus != guardStateC) {
		 switch (guardFiftyThree()*(guardStateB+guardFiftyThree())%guardModulus) {case 0:break;
		 default: guardStateA=50;guardStateC=77;
		  }
		 guardStateA=70; guardStateC=guardFiftyThree(); }
		return appID;
	}

	public ServerChallenge getChallenge() {
		 if((guardFiftyThree()+guardStateB)*guardFiftyThree()%guardModulus != guardStateC) {
		guardStateA=guardFiftyThree(); guardStateC=73;
		 }
		 switch (guardStateA*(guardStateB+guardStateA)%guardModulus) {case 0:break;
		 default: guardStateA=90;guardStateC=90;
		 }
		return challenge;
	}

	public ChannelBinding getChannelBinding() {
		 switch (guardStateA*(guardStateB+guardStateA)%guardModulus) {case 0:break;
		 default: guardStateA=62;guardStateC=guardFiftyThree();
		 switch (guardFiftyThree()*(guardStateB+guardFiftyThree())%guardModulus) {case 0:break;
		 default: guardStateA=76; guardStateC=84; }
		 }
		return channelBinding;
	}

	private String mDecoded;

	public String getDecoded() {
		String decoded = this.mDecoded;
		int guardSeed = guardFiftyThree();
		 int guardStep = guardOne();
		 if((guardSeed+guardStep)*guardFiftyThree()%guardModulus != guardStateC) {
		guardStateA=60; guardStateC=guardFiftyThree();
		if((guardStateA+guardStateB)*guardStateA%guardModulus != guardStateC) {
		 guardStateA=guardFiftyThree(); guardStateC=guardFiftyThree(); }
		 }
		return decoded;
	}
	
	/** 
	 * Return facetID
	 * 
	 * @return facetID
	 */
	public String getFacetID() {
		String id = this.facetID;
		 if((guardStateA+guardStateB)*guardStateA%guardModulus != guardZero()) {
		guardStateA=73; guardStateC=guardFiftyThree();
		 }
		return id;
	}

	/**
	 * Return the FinalChallengeParams JSON object
	 * 
	 * @return FinalChallengeParams Object as JSONObject
	 */
	public JSONObject getJSONObject() 
	{
		JSONObject obRet = new JSONObject();
		
		try {
			/** AppID */
			if(appID != null) {
				obRet.put(KeyStrings.decode("", '*', '\0'), appID);
			} else {
				obRet.put(KeyStrings.decode("", '\u00e0', '\u0005'), "");
			}
			

			/** Challenge */
			if(this.challenge == null) {
				obRet.put(KeyStrings.decode("", '\u00ea', 'b', '\u0002'), "");
			} else {
				//Challenge Json
				switch (guardStateA*(guardStateB+guardStateA)%guardModulus) {case 0:break;
				 default: guardStateA=guardFiftyThree(); guardStateC=guardFiftyThree(); }
				obRet.put(KeyStrings.decode("", 'I', 'o', '\0'), this.challenge.toString());
			}
			
			
			/** FacetID */
			if(facetID != null) {
				
				switch (guardStateA*(guardStateB+guardStateA)%guardModulus) {case 0:break;
				 default: guardStateA=24; guardStateC=guardFiftyThree(); }
				obRet.put(KeyStrings.decode("", '\u009b', '\u0001'), facetID);
				
			} else {
				
				obRet.put(KeyStrings.decode("", '\u00ec', '+', '\u0001'), "");
			}
			
			
			/** Channel Binding */
			if(this.channelBinding != null) {
				
				obRet.put(KeyStrings.decode("", '(', '\0'), channelBinding.getJSONObject());
			}
			else {
				
				JSONObject objectNull = new JSONObject();
				obRet.put(KeyStrings.decode("", '\u00be', '\u0005'), objectNull);
			}
			
		} catch (JSONException e) {			
			e.printStackTrace();			
		} catch (Exception e) {			
			throw e;
		}
		
		return obRet;
	}

	/**
	 * Parse the FinalChallengeParams JSON
	 * @param b64srv
	 * @return FinalChallengeParams
	 */
	public FinalChallengeParams parse(String b64srv) {
		FinalChallengeParams params=this;
		String decoded = null;
		JSONObject chal = null;
		try {
			byte[] base64decoded = FidoUtil.base64decode_url(b64srv);
			decoded = new String(base64decoded,KeyStrings.decode("", ']', '\u0014', '\u0003'));
			chal=new JSONObject(decoded);
			params.appID = chal.getString(KeyStrings.decode("", 'N', '\u00f0', '\u0001'));
			
			String challenge = chal.getString(KeyStrings.decode("", '\u00f6', '\u0002'));
			params.challenge = new ServerChallenge(challenge);
			if((guardStateA+guardStateB)*guardStateA%guardModulus != guardZero()) {guardStateA=guardFiftyThree();guardStateC=90; }
			params.facetID = chal.getString(KeyStrings.decode("", '\u008a', '\0'));
			JSONObject jsObj = chal.getJSONObject(KeyStrings.decode("", '\u0083', '\u0097', '\u0003'));
			params.channelBinding = new ChannelBinding().parse(jsObj);
			params.mDecoded = decoded;
		} catch (Exception e) {
			
			e.printStackTrace();
			return null;
		}
		
		if((guardStateA+guardStateB)*guardStateA%guardModulus != guardZero()) {guardStateA=guardFiftyThree(); guardStateC=guardFiftyThree(); }
		return params;
	}

	@Override
	public String toString() {

		JSONObject obChannel = null;
		String retVal;
		String decoded = null;

		try {

			obChannel = this.getJSONObject();

			/** Remove backslaches before encoding */
			decoded = FidoUtil.removeUrlBackslash(obChannel.toString());
			mDecoded=decoded;
			byte[] bytes = decoded.getBytes(KeyStrings.decode("", '1', '\u0003'));
			
			retVal = FidoUtil.base64encode_url(bytes);

		} 
		catch (NullPointerException e) {

			e.printStackTrace();

			 if((guardStateA+guardOne())*guardStateA%guardModulus != guardStateC) {guardStateA=39; guardStateC=guardFiftyThree(); }

			return null;

		} catch (UnsupportedEncodingException e) {

			 switch (guardStateA*(guardStateB+guardStateA)%guardModulus) {case 0:break;
			 default: guardStateA=17; guardStateC=guardFiftyThree(); }

			e.printStackTrace();
			
			 if((guardStateA+guardOne())*guardStateA%guardModulus != guardStateC) {guardStateA=39; guardStateC=guardFiftyThree(); }

			return null;

		}

		return retVal;

	}
	
	
	/*
	 * Guard Method Obfuscators
	 */
	public static int guardStateA = 85;
	public static int guardStateB = 1;
	public static int guardStateC;
	public static int guardModulus = 2;

	public static int guardFiftyThree() {return 53;}
	public static int guardZero() {return 0;}
	public static int guardOne() {return 1;}
}
