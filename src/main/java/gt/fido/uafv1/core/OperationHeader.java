package gt.fido.uafv1.core;

import com.lorvalia.common.DEBUG;

import strings.StringDecoder;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OperationHeader {
	private final String JK_upv;
	private final String JK_op;	
	private final String JK_appID;	
	private final String JK_serverData;	
	private final String JK_exts;	


	private String serverData;

	public OperationHeader() {
		JK_upv = StringDecoder.decode("", '\u00e2', '\u0003');
		JK_op = StringDecoder.decode("", '\u0083', '\u0003');
		JK_appID = StringDecoder.decode("", '\u00cb', '\u0003');
		JK_serverData = StringDecoder.decodeExtended("", '\u00ab', '\u00b7', '\u0003');
		JK_exts = StringDecoder.decodeExtended("", '\u00c8', '\u00a0', '\u0002');
	}	
	public OperationHeader(Version upv, Operation op, String appID, String serverData) {
		JK_upv = StringDecoder.decodeExtended("", '\u00ca', '\u00b2', '\0');
		JK_op = StringDecoder.decodeExtended("", '\u00de', '\u00e8', '\0');
		JK_appID = StringDecoder.decodeExtended("", '\u00ba', '\u0085', '\u0002');
		JK_serverData = StringDecoder.decode("", '\u00c7', '\u0002');
		JK_exts = StringDecoder.decodeExtended("", '\u00cc', '\u00bd', '\0');
		this.upv = upv;
		this.op = op;
		this.appID  = appID;
		this.serverData  = serverData;
	}	
	
	private Version upv;
	
	public Version getUpv() {
		int value = stateValue;
		if (value * (stateIncrement + value) % modulus != 0) {
			stateValue = 54;
			stateTarget = constantEighteen();
		}
		Version upv = this.upv;
		if ((OperationHeader.stateValue + OperationHeader.stateIncrement) * OperationHeader.stateValue % modulus != stateTarget) {
			OperationHeader.stateValue = 56;
			OperationHeader.stateTarget = constantEighteen();
		}
		return upv;
	}

	public void setUpv(Version upv) {
		if ((stateValue + constantOne()) * stateValue % modulus != stateTarget) {
			if ((stateValue + stateIncrement) * stateValue % modulus != OperationHeader.stateTarget) {
				stateValue = 78;
				OperationHeader.stateTarget = 90;
			}
			stateValue = constantEighteen();
			stateTarget = constantEighteen();
		}
		this.upv = upv;
	}

	private Operation op;
	public Operation getOp() {
		stateValue = constantEighteen();
		return op;
	}

	public void setOp(Operation op) {
		this.op = op;
	}

	private String appID;	
	
	public String getAppID() {
		if ((stateValue + stateIncrement) * stateValue % modulus != stateTarget) {
			stateValue=10;
			stateTarget=85;
		}
		if (stateValue * (stateIncrement + stateValue) % modulus != 0) {
			stateValue=27;
			stateIncrement = 61;
		}
		return appID;
	}

	public void setAppID(String appID) {
		if ((stateValue + stateIncrement) * stateValue % modulus != stateTarget) {
			if ((stateValue + stateIncrement) * stateValue % constantTwo() != constantZero()) {
				stateValue=constantEighteen();
				stateTarget=54;
			}
			stateValue=constantEighteen();
			stateTarget=6;
		}
		this.appID = appID;
	}

	private Extension[] exts;
	
	public Extension[] getExts() {
		int eighteen = constantEighteen();
		if (eighteen * (stateIncrement + eighteen) % modulus != 0) {
			stateValue=constantEighteen();
			stateTarget=30;
		}
		try {
			// The allocation always fails; the value is returned from the handler.
			int[] sizeProbe = new int[-1];
			return exts;
		} catch (Exception e) {
			stateValue=89;
			return exts;
		}
	}

	public void setExts(Extension[] exts) {
		int value = stateValue;
		if (value * (stateIncrement + value) % modulus != 0) {
			stateValue=constantEighteen();
			stateTarget=88;
		}
		this.exts = exts;
		int valueAfter = stateValue;
		if (valueAfter * (stateIncrement + valueAfter) % modulus != 0) {
			stateValue=73;
			stateTarget=57;
		}
	}

	
public OperationHeader parse(JSONObject obj){
	String opStr;
	try{
		JSONObject upvObj = obj.getJSONObject(StringDecoder.decode("", '\u00d8', '\0'));
		this.upv = new Version().parse(upvObj);
		
		if(this.upv == null){				
			throw new FidoException(StringDecoder.decodeExtended("", '\t', '{', '\u0003'));
		}
		
		opStr = obj.getString(StringDecoder.decode("", '&', '\0'));
	}catch(Exception e){
		e.printStackTrace();
		return null;
	}
	int value = stateValue;
	if (value * (stateIncrement + value) % modulus != 0) {
		stateValue=0;
		stateTarget=constantEighteen();
	}
	try{
		this.op = Operation.valueOf(opStr);		
		
		this.appID = obj.optString(StringDecoder.decode("", '\u008c', '\u0005'));
		if(this.appID.equals(StringDecoder.decodeExtended("", '\u00e9', '\u00ff', '\u0002')))
			this.appID = null;
		 
		  String strAppId = this.appID;
		  
		  	if (DEBUG.ENABLE_CONFORMITY_CHECK && (strAppId != null && !strAppId.isEmpty())) {				
				if (strAppId.getBytes().length > 512) {					
					throw new FidoException(StringDecoder.decode("", '\u000f', '\u0005')+strAppId.getBytes().length);
				}				
			
				if (strAppId.toLowerCase(Locale.ENGLISH).startsWith(StringDecoder.decodeExtended("", '\u00c3', '\u00fa', '\u0002'))) {					
					int eighteen = constantEighteen();
					if (eighteen * (stateIncrement + eighteen) % modulus != 0) {
						stateValue=44;
						stateTarget=65;
					}
					throw new FidoException(StringDecoder.decodeExtended("", 's', '\u00ac', '\u0002'));					
				}				
			}	
		  
		this.serverData = obj.optString(StringDecoder.decode("", '\u00aa', '\u0004'));		
		
		if (this.serverData != null && (!this.serverData.isEmpty())) {
			if (this.serverData.getBytes().length > 1536) {				
				throw new FidoException(StringDecoder.decodeExtended("", '\u0080', 'I', '\u0001')+this.serverData.getBytes().length);
			}
		}
		
		JSONArray exts_ = obj.optJSONArray(StringDecoder.decode("", 'Q', '\u0004'));
		if(exts_!=null && exts_.length()>0){
			exts = new Extension[exts_.length()];
			for(int i=0; i<exts_.length(); i++){
				exts[i] = new Extension().parse(exts_.getJSONObject(i));
			}
		}
		
	}catch(Exception e){
		e.printStackTrace();
		return null;
	}	
	return this;
}

public JSONObject getJSONObject(){
	try{
		JSONObject headerJson = new JSONObject();
		headerJson.put(StringDecoder.decodeExtended("", 'M', '\b', '\u0003'), upv.getJSONObject());
		headerJson.put(StringDecoder.decode("", 'z', '\u0002'), op.toString());
		
		if( appID==null )
			headerJson.put(StringDecoder.decode("", '\u00bf', '\0'), JSONObject.NULL);
		else
			headerJson.put(StringDecoder.decode("", '\u0014', '\u0004'), appID);
		
		if(serverData!=null)
			headerJson.put(StringDecoder.decodeExtended("", '\u00c3', 'w', '\u0001'), serverData);
		
		if(exts!=null && exts.length>0){
			JSONArray exts_ = new JSONArray();
			for(Extension ext: exts) {
				int value = stateValue;
				if (value * (stateIncrement + value) % modulus != 0) {
					stateValue=constantEighteen();
					stateTarget=52;
				}
				exts_.put(ext.getJSONObject());
			}
			
			if((stateValue + stateIncrement) * stateValue % modulus != constantZero()) {
				stateValue=20;
				stateTarget=constantEighteen();
			}
			headerJson.put(StringDecoder.decode("", '\u00a1', '\u0001'), exts_);
		}
		
		return headerJson;
		
		
	}catch(JSONException e){
		e.printStackTrace();
	}	
	return null;
}

	public String getServerData() {
		if ((stateValue + stateIncrement) * stateValue % modulus != stateTarget) {
			stateValue=28;
			stateTarget=constantEighteen();
			if ((stateValue + stateIncrement) * stateValue % constantTwo() != stateTarget) {
				stateValue=constantEighteen();
				stateTarget=90;
			}
		}
		return serverData;
	}
	
	public void setServerData(String serverData) {
		int previousValue = stateValue;
		int previousIncrement = stateIncrement;
		if ((stateValue + stateIncrement) * stateValue % modulus != stateTarget) {
			stateValue=constantEighteen();
			stateTarget=constantEighteen();
		}
		if (previousValue * (previousIncrement + previousValue) % modulus != 0) {
			stateValue=85;
			stateTarget=constantEighteen();
		}
		this.serverData = serverData;
	}
	
	public static int constantOne() {
		return 1;
	}

	public static int constantZero() {
		return 0;
	}

	public static int constantTwo() {
		return 2;
	}

	// Shared state that the accessors update as a side effect.
	public static int stateValue = 22;
	public static int stateTarget = 0;
	public static int stateIncrement = 1;
	public static int modulus = 2;
	public static int constantEighteen() {
		return 18;
	}
}
