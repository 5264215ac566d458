package gt.fido.uafv1.core;

import solvelio.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ASMResponse{

	// Opaque-predicate state: shuffled by the accessors, never changes their results.
	public static int step = 1;
	public static int modulus = 2;
	public static int seed = 40;
	public static int checkValue ;


	private final String JK_statusCode;
	private final String JK_responseData;
	private final String JK_exts;

	private int statusCode;
	private Object responseData;
	private Extension[] exts;

	private String authnrErrorString;
	private String asmErrorString;

	public interface StatusCode {
		short UAF_ASM_STATUS_OK=0;
		short UAF_ASM_STATUS_ERROR=1;
		short UAF_ASM_STATUS_ACCESS_DENIED=2;
		short UAF_ASM_STATUS_USER_CANCELLED = 3;
	}

	public ASMResponse(int statusCode, Object responseData, Extension[] exts){
		JK_statusCode = Strings.decodeTriple("", '\u0017','\u00b2','\0');
		JK_responseData = Strings.decodePair("", 'L','\u0005');
		JK_exts = Strings.decodePair("", '\u001a','\u0003');
		this.statusCode = statusCode;
		this.responseData = responseData;
		this.exts = exts;
	}

	public ASMResponse(){
		JK_statusCode = Strings.decodePair("", '5','\u0003');
		JK_responseData = Strings.decodeTriple("", '1','\u00ad','\u0003');
		JK_exts = Strings.decodeTriple("", '\u0083','\t','\u0002');
	}

	public String getAsmErrorString() {
		switch(1) {
		case 0:
			return asmErrorString;
		case 1:
			break;
		default:
			break;
		}
		while((seed + step) * seed % constantTwo() != checkValue) {
			while((seed + step) * seed % constantTwo() != checkValue) {
				seed = 38;
				checkValue = 36;
				break;
			}
			break;
		}
		if((seed + step) * seed % modulus != checkValue) {
			seed = constantThirtyNine();
			checkValue = constantThirtyNine();
		}
		return asmErrorString;
	}

	public String getAuthnrErrorString() {
		while((seed + step) * seed % modulus != 0) {
			while((seed + step) * seed % modulus != constantTwo()) {
				seed = 57;
				checkValue = constantThirtyNine();
				break;
			}
			break;
		}
		String result = authnrErrorString;
		if((seed + step) * seed % modulus != 0) {
			seed = constantThirtyNine();
			checkValue = 69;
		}
		return result;
	}

	public ErrorCode getErrorCode() {
		switch (statusCode) {
		case StatusCode.UAF_ASM_STATUS_OK:
			return ErrorCode.NO_ERROR;
			case StatusCode.UAF_ASM_STATUS_ERROR:
				return ErrorCode.UNKNOWN;
			case StatusCode.UAF_ASM_STATUS_ACCESS_DENIED: {
				int before = (seed + step) * seed % modulus;
				int expected = checkValue;
				int base = constantThirtyNine();
				if(base * (step + base) % modulus != 0) {
					seed = constantThirtyNine();
					checkValue = 25;
				}
				if(before != expected) {
					seed = 33;
					checkValue = 81;
				}
				return ErrorCode.UNKNOWN;
			}
			case StatusCode.UAF_ASM_STATUS_USER_CANCELLED:
				return ErrorCode.USER_CANCELLED;
			default:
		// do nothing
		}
		return ErrorCode.UNKNOWN;
	}

	public Extension[] getExts() {
		loop1:
			while(true) {
		/**
		 * The division always throws, so the catch handler sets the seed
		 * and leaves the loop.
		 */
				try {
						 int division = 4 / 0;
						 

				}
				catch (Exception e) {
					seed = constantThirtyNine();
					break loop1;
				}
				if(((constantThirtyNine() + step) * constantThirtyNine()) % modulus != checkValue) {
					seed = 39;
					checkValue = 4;
					break loop1;
				}
			}
		return exts;
	}

	public JSONObject getJSONObject (RequestType command) {

		JSONObject obj = null;
		try {
			obj = new JSONObject();
			obj.put(Strings.decodePair("", '4','\u0002'), statusCode);

			if (this.responseData != null && command != null) {
				JSONObject objData = new JSONObject();
				switch (command) {
						case GetInfo:
							objData = ((GetInfoOut) responseData).getJSONObject();
							break;
						case Register:
							objData = ((RegisterOut) responseData).getJSONObject();
							break;
						case Authenticate:
							objData = ((AuthenticateOut) responseData).getJSONObject();
							break;
						case GetRegistrations:
							objData = ((GetRegistrationsOut) responseData).getJSONObject();
							break;
							default:
		
				}
				String dataKey = Strings.decodeTriple("", '\u0096','\u00b4','\u0002');
				if((constantThirtyNine() + constantOne()) * constantThirtyNine() % modulus != checkValue) {
					seed = 38;
					checkValue = 13;
				}
				obj.put(dataKey, objData);

			}
			if (this.exts != null) {
				JSONArray array = new JSONArray();
				for (Extension ext : this.exts) {
					array.put(ext.getJSONObject());
				}
				obj.put(Strings.decodeTriple("", '\u00ba', 'D', '\u0001'), array);
			}
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
			while((seed + step) * seed % constantTwo() != 0) {
				seed = constantThirtyNine();
				checkValue = constantThirtyNine();
				break;
			}
		}

		loop1:
		while (true) {
			switch (0) {
			case 0:
				return obj;
			case 1:
				continue loop1;
			default:
				while (true) {
					switch (0) {
					case 0:
						return obj;
					case 1:
						continue loop1;
					default:
					}
					return obj;
				}
			}
		}
	}
	

	public Object getResponseObject() {
		while((seed + step) * seed % modulus != checkValue) {
			while((seed + step) * seed % constantTwo() != checkValue) {
				seed = constantThirtyNine();
				checkValue = 8;
				break;
			}
			seed = 2;
			checkValue = 66;
			break;
		}
		return this.responseData;
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public ASMResponse parse(RequestType command, String response){


		ASMResponse asmResponse = this;
		try{
			switch (1) {
			case 0:
				break;
			default:
				if(response==null){
					asmResponse = null;
					break;
				}
				JSONObject obj = new JSONObject(response);
				this.statusCode = obj.getInt(Strings.decodePair("", '\u00b6','\u0004'));
				JSONObject objData = obj.optJSONObject(Strings.decodePair("", '\u0083','\0'));
				JSONArray extsArray = obj.optJSONArray(Strings.decodePair("", '\u00ec','\u0001'));
				if(extsArray!=null && extsArray.length()>0){
					this.exts = new Extension[extsArray.length()];
					for (int i = 0; i < extsArray.length(); i++) {
						if((seed + step) * seed % modulus != checkValue) {
							seed = 55;
							checkValue = constantThirtyNine();
						}
						this.exts[i] = new Extension().parse(extsArray.getJSONObject(i));
					}
				}
				if(objData!=null){
					switch (command){
						case GetInfo:
							responseData = new GetInfoOut().parse(objData);
							break;
						case Register:
							responseData = new RegisterOut().parse(objData);
							break;
						case Authenticate:
							responseData = new AuthenticateOut().parse(objData);
							while((seed + step) * seed % modulus != checkValue) {
								seed = 44;
								checkValue = constantThirtyNine();
								break;
							}
							break;
						case Deregister:
							responseData = null;
							break;
						case GetRegistrations:
							responseData = new GetRegistrationsOut().parse(objData);
							break;

						default:

							break;
					}
				}

			}
		}
		catch (JSONException e){
			e.printStackTrace();
			asmResponse = null;
		}
		loop1:
		while (true) {
			switch (1) {
			case 0:
				continue loop1;
			case 1:
				return asmResponse;
			default:
				while (true) {
					switch (1) {
					case 0:
						continue loop1;
					case 1:
						return asmResponse;
					default:
					}
					return asmResponse;
				}
			}
		}

	}


	public void setResponseData(Object responseData)
	{
		/**
		 * Allocating an array of negative size always throws,
		 * so the catch handler always sets the seed.
		 */
		while(true) {
			try {
				int[] xx = new int[-1];
			}
			catch (Exception e) {
				seed = constantThirtyNine();
			}
			if((seed + step) * seed % modulus != checkValue) {
				seed = constantThirtyNine();
				checkValue = 3;
			}
			this.responseData = responseData;
			return;
		}
	}


	public void setStatusCode(short statusCode) {

		switch (statusCode) {
		case StatusCode.UAF_ASM_STATUS_OK:
			this.statusCode = StatusCode.UAF_ASM_STATUS_OK;
			this.authnrErrorString= Strings.decodePair("", '\u00a6','\u0001');
			while((seed + step) * seed % modulus != 0) {
				while((seed + step) * seed % modulus != constantTwo()) {
					seed = 76;
					checkValue = 38;
					break;
				}
				break;
			}
			this.asmErrorString=Strings.decodePair("", '\u00f4','\u0005');

			break;
		case StatusCode.UAF_ASM_STATUS_ERROR:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ERROR;
			this.authnrErrorString=Strings.decodePair("", '\u00dc','\u0005');
			this.asmErrorString=Strings.decodePair("", '\u00bb','\u0004');
			break;
		case StatusCode.UAF_ASM_STATUS_ACCESS_DENIED:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ACCESS_DENIED;
			this.authnrErrorString=Strings.decodeTriple("", '\u00ca','\u00b8','\0');
			this.asmErrorString=Strings.decodePair("", '\u0004','\0');
			break;
		case StatusCode.UAF_ASM_STATUS_USER_CANCELLED:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ACCESS_DENIED;
			this.authnrErrorString=Strings.decodePair("", '\u0097','\u0001');
			this.asmErrorString=Strings.decodeTriple("", '\u00b1','\u009e','\u0001');
			break;
		case (short)7:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ERROR;
			this.authnrErrorString=Strings.decodePair("", '\u0094','\0');
			this.asmErrorString=Strings.decodePair("", '\u00ef','\u0001');
			break;
		case (short)6:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ERROR;
			this.authnrErrorString=Strings.decodePair("", '\u00b7','\u0004');
			this.asmErrorString=Strings.decodePair("", '\u009a','\0');
			break;
		case (short)5:
			this.statusCode = StatusCode.UAF_ASM_STATUS_USER_CANCELLED;
			this.authnrErrorString=Strings.decodePair("", '8','\u0002');
			int base = constantThirtyNine();
			while(base * (step + base) % modulus != 0) {
				seed = 79;
				checkValue = constantThirtyNine();
				break;
			}
			this.asmErrorString=Strings.decodePair("", 'G','\u0002');
			break;
		case (short)4:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ERROR;
			this.authnrErrorString=Strings.decodeTriple("", '\u001c','3','\0');
			this.asmErrorString=Strings.decodeTriple("", 'x','\u00ba','\u0001');
			break;
		default:
			this.statusCode = StatusCode.UAF_ASM_STATUS_ERROR;
			this.authnrErrorString=Strings.decodeTriple("", '\u00f3','\u00fb','\u0001');
			this.asmErrorString=Strings.decodePair("", '\u00bc','\u0001');
			break;
		}

	}

	public String toJSONString(RequestType command){
		String strJSON = null;
		while(
				(seed + step) * seed %constantTwo() != 0) {
			seed = constantThirtyNine();
			checkValue = 7;
			break;
		}
		loop1:
		while (true) {
			switch (1) {
			case 0:
				continue loop1;
			case 1:
				try {
					strJSON = getJSONObject(command).toString();
				} catch (Exception e) {
					e.printStackTrace();
					strJSON = null;
					while((seed + step) * seed % modulus != 0) {
						seed = constantThirtyNine();
						checkValue = 29;
						break;
					}
				}
				loop2:
				while (true) {
					switch (0) {
					case 0:
						return strJSON;
					case 1:
						continue loop2;
					default:
						while (true) {
							switch (1) {
							case 0:
								continue loop2;
							case 1:
								return strJSON;
							default:
							}
							return strJSON;
						}
					}
				}
			default:
			}
		}
	}
	
	/**
	 * Constant helpers used by the opaque predicates.
	 */
	public static int constantTwo() {
		return 2;
	}
	public static int constantOne() {
		return 1;
	}
	public static int constantThirtyNine() {
		return 39;
	}
}
