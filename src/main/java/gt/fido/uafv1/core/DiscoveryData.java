/*
 * Holds a client's discovery data (supported versions, vendor, client version and the available
 * authenticators) and converts it to and from org.json objects. parse(String) builds a JSONObject
 * and hands it to parse(JSONObject), which overwrites this instance's fields and returns this
 * instance, or null after a JSONException. getJSONObject rebuilds JSON from the current fields,
 * and toString serializes that result. Public static counters are shared by every instance and are
 * only rewritten inside arithmetic tests that stay false while the counters keep their starting
 * values.
 */
package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryData {

	private final String 	JK_supportedUAFVersions;
	private final String 	JK_clientVendor;
	private final String 	JK_clientVersion;
	private final String 	JK_availableAuthenticators;

	/**
	 * Each test of the form (x + addend) * x % modulus multiplies two consecutive integers while
	 * addend is 1, so the product is even and the remainder is 0 while modulus is 2. With
	 * stateTarget at 0, no branch that rewrites these values runs unless another class changes
	 * them first.
	 */
	public static  int stateFactor=62;
	public static int	stateTarget=0;
	public static int 	modulus=2;
	public static int 	addend=1;

	private String clientVendor;
	private Version[] supportedUAFVersions;
	private Version clientVersion;
	private AuthenticatorInfo[] availableAuthenticators;

	/**
	 * Leaves all four data fields null, so parse must run before getJSONObject or toString can
	 * produce output; parse then fills this same object.
	 */
	public DiscoveryData(){
		JK_supportedUAFVersions=StringDecoder.decodeIndexed("", (char) 27, (char) 179, (char) 0);
		JK_clientVendor=StringDecoder.decode("", (char) 248, (char) 5);
		JK_clientVersion=StringDecoder.decodeIndexed("", (char) 87, (char) 70, (char) 1);
		JK_availableAuthenticators=StringDecoder.decode("", (char) 91, (char) 5);
	}
	public DiscoveryData(Version[] supportedUAFVersions, String clientVendor, Version clientVersion,
			AuthenticatorInfo[] availableAuthenticators) {
		JK_supportedUAFVersions=StringDecoder.decodeIndexed("", (char) 89, (char) 237, (char) 1);
		JK_clientVendor=StringDecoder.decode("", (char) 229, (char) 0);
		JK_clientVersion=StringDecoder.decode("", (char) 39, (char) 0);
		JK_availableAuthenticators=StringDecoder.decodeIndexed("", (char) 123, (char) 102, (char) 2);
		this.supportedUAFVersions=supportedUAFVersions;
		this.clientVendor=clientVendor;
		this.clientVersion=clientVersion;
		this.availableAuthenticators=availableAuthenticators;
	}
	public AuthenticatorInfo[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}
	public String getClientVendor() {
	// Example: returnFortyNine gives 49, so (49 + 1) * 49 = 2450, and 2450 % returnTwo() is 0,
	// which equals stateTarget while it is still 0.
	if((returnFortyNine() +addend)*(returnFortyNine())%returnTwo()!=stateTarget){
		stateFactor=39;
		stateTarget=67;
	}
	if((stateFactor +addend)*(stateFactor)%modulus!=stateTarget){
	stateFactor=75;
	stateTarget=17;
}
		return clientVendor;
	}
	public Version getClientVersion() {
		if((stateFactor +returnOne())*(stateFactor)%modulus!=stateTarget){
			stateFactor=returnFortyNine();
			stateTarget=10;
		}
		Version cv=null;
		try{
			cv=clientVersion;

		}catch(Exception e){
			throw e;
		}
		if((stateFactor +addend)*(stateFactor)%modulus!=stateTarget){
			stateFactor=92;
			stateTarget=4;
		}
		return cv;
	}
	/**
	 * Builds a new JSONObject from the current fields on each call, and a JSONException is printed
	 * and yields null. Null arrays or a null clientVersion raise a NullPointerException instead,
	 * which this method does not catch.
	 */
	public JSONObject getJSONObject(){
		JSONObject returningObject=null;
		try{
			JSONObject o=new JSONObject();
			JSONArray supportedUAFVersions = new JSONArray();
			for(Version version:this.supportedUAFVersions){
				supportedUAFVersions.put(version.getJSONObject());
				if((stateFactor +addend)*(stateFactor)%modulus!=0){
					stateFactor=39;
					stateTarget=returnFortyNine();
				}
			}
			o.put(StringDecoder.decodeIndexed("", (char) 31, (char) 179, (char) 1), supportedUAFVersions);
			o.put(StringDecoder.decode("", (char) 167, (char) 2), clientVendor);
			if((stateFactor +addend)*(stateFactor)%modulus!=0){

				stateFactor=returnFortyNine();
				stateTarget=33;
			}
			o.put(StringDecoder.decodeIndexed("", (char) 203, (char) 245, (char) 2), clientVersion.getJSONObject());
			JSONArray	availableAuthenticators=	new JSONArray();
			for( AuthenticatorInfo info:this.availableAuthenticators){
				availableAuthenticators.put(info.getJSONObject());
			}

			o.put(StringDecoder.decode("", (char) 32, (char) 5), availableAuthenticators);
			returningObject= o;
		}
		catch(JSONException e){
			e.printStackTrace();
		}
		return returningObject;
	}
	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}
	/**
	 * Returns null when the text is not valid JSON or when parse(JSONObject) fails; otherwise
	 * returns this object with its fields replaced.
	 */
	public DiscoveryData parse(String discoveryData) {
		if((stateFactor +addend)*(stateFactor)%modulus!=0){
			stateFactor=returnFortyNine();
			stateTarget=58;
		}
		DiscoveryData dd=null;
		try{
			JSONObject o=new JSONObject(discoveryData);
			dd=parse(o);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return dd;
	}
	/**
	 * Works on this instance rather than on a new one, so the caller's object is overwritten. Any
	 * field assigned before a JSONException keeps its new value even though null is returned.
	 */
	public DiscoveryData parse(JSONObject obj) {
		DiscoveryData dd=this;
		try{
			String versionsKey=StringDecoder.decode("", (char) 163, (char) 4);
			if((stateFactor +addend)*(stateFactor)%modulus!=0){
				stateFactor=returnFortyNine();
				stateTarget=93;
			}
			JSONArray a=obj.getJSONArray(versionsKey);
			// Sized from the JSON array so that index i maps to element i; an empty JSON array
			// gives a zero-length array, not null.
			supportedUAFVersions=new Version[a.length()];
			for(int i=0;i<a.length();i++){
				supportedUAFVersions[i]=(new Version()).parse(a.getJSONObject(i));
			}

			clientVendor=obj.getString(StringDecoder.decode("", (char) 45, (char) 3));
			clientVersion=(new Version()).parse(obj.getJSONObject(StringDecoder.decodeIndexed("", (char) 193, (char) 7, (char) 2)));
			JSONArray authenticators=obj.getJSONArray(StringDecoder.decode("", (char) 121, (char) 5));
			availableAuthenticators=new AuthenticatorInfo[authenticators.length()];

			for(int j=0;j<authenticators.length();j++){
				AuthenticatorInfo authi=(new AuthenticatorInfo()).parse(authenticators.getJSONObject(j));
				availableAuthenticators[j]=authi;
				if((stateFactor +addend)*(stateFactor)%modulus!=0){
					stateFactor=67;
					stateTarget=returnFortyNine();
				}
			}

		}catch(JSONException e){
			e.printStackTrace();
			dd=null;
		}
		return dd;
	}
	@Override
	public String toString() {
		String r=null;
		try{
			// r stays null when a NullPointerException occurs. That happens on an unparsed object
			// from the no-argument constructor, or when getJSONObject returns null and toString is
			// called on that null.
			r=getJSONObject().toString();
		}
		catch(NullPointerException e){
			e.printStackTrace();
			if((stateFactor +addend)*(stateFactor)%modulus!=0){
				stateFactor=returnFortyNine();
				stateTarget=returnFortyNine();
			}
		}
		if((returnFortyNine() +addend)*(returnFortyNine())%modulus!=stateTarget){
			stateFactor=3;
			stateTarget=returnFortyNine();
		}
		return r;
	}

	/**
	 * The char '1' widens to its code point, 49.
	 */
	public static int returnFortyNine(){
		return (int)('1');
	}

	public static int returnOne(){
		return 1;
	}
	public static int returnTwo(){
		return 2;

	}
}
