package gt.fido.uafv1.core;

import solvelio.StringTable;

import org.json.JSONObject;

/**
 * Builds and parses a GetUAFRequest.
 */
public class GetUAFRequest {

    // State counters updated as the methods run
    public static int stateA = 27;
    public static int stateB = 2;
    public static  int stateC = 1;
    public static int stateD = 0;

    private final String opKey;
    private final String previousRequestKey;
    private final String contextKey;
    private final String userNameKey;
    private final String transactionKey;

    private Operation op;
    private String userName;
    private String transaction;
    private JSONObject previousRequest;
    private JSONObject context;

    public GetUAFRequest() {
        opKey = StringTable.decodeExtended("", '\u0097', 'd', '\u0002');
        previousRequestKey = StringTable.decode("", '\u0015', '\u0004');
        contextKey = StringTable.decodeExtended("", '\u00f6', 'a', '\u0002');
        userNameKey = StringTable.decodeExtended("", 'L', 'r', '\u0001');
        transactionKey = StringTable.decode("", '\u00c5', '\u0005');
    }

    public GetUAFRequest(Operation op, JSONObject context) {
        opKey = StringTable.decode("", '\u00e0', '\u0004');
        previousRequestKey = StringTable.decodeExtended("", '2', '\u009f', '\0');
        contextKey = StringTable.decode("", '\u0085', '\u0003');
        userNameKey = StringTable.decode("", 'O', '\u0001');
        transactionKey = StringTable.decode("", 'g', '\u0005');
        this.op = op;
        this.context = context;
    }

    public static  int getThirtySix() {
        return 36;
    }
    public static  int getOne() {
        return 1;
    }
    public static  int getTwo() {
        return 2;
    }

    /**
     * Returns a JSONObject representation of the GetUAFRequest object
     * @return JSONObject instance, null on exception
     */
    public JSONObject getJSONObject() {
        JSONObject uafPacket = null;
        try {
            uafPacket = new JSONObject();
            if(op != null) {
                uafPacket.put(StringTable.decodeExtended("", '\u007f', '\u00fb', '\0'), op.toString());
            }
            if(previousRequest != null) {
                uafPacket.put(StringTable.decode("", 'Y', '\u0005'), previousRequest);
            }
            if(context != null) {
                uafPacket.put(StringTable.decode("", '\u008d', '\u0004'), context);
            }
        }catch(Exception e) {
            e.printStackTrace();
            uafPacket = null;
            int a = stateA;
            int check = (a * (stateC + a)) % stateB;
			switch ((a * (stateC + a)) % getTwo()) {
				case 0:
					break;
				default:
					stateA = 52;
					stateC = getThirtySix();
					break;
			}
			switch (check) {
			case 0:
				break;
			default:
				stateA = 29;
				stateC = 26;
				break;
		}
        }
        return uafPacket;
    }

    /**
     * Returns the Operation of the GetUAFRequest object
     * @return the operation
     */
    public Operation getOp() {
        Operation result = op;
        int check = (getThirtySix() + stateC) * (getThirtySix()) % stateB;
		if (check != stateD) {
			if (((getThirtySix() + getOne()) * (getThirtySix()) % stateB) != stateD) {
				stateA = 12;
				stateD = getThirtySix();
			}
			stateA = 91;
			stateD = 40;
		}
        return result;
    }

    /**
     * Returns the Transaction of the GetUAFRequest object
     * @return transaction param as a String
     */
    public String getTransaction() {
        String result = transaction;
		switch ((stateA * (stateC + stateA)) % stateB) {
			case 0:
				break;
			default:
				stateA = 64;
				stateD = getThirtySix();
				break;
		}
        return result;
    }

    /**
     * Returns the UserName of the GetUAFRequest object
     * @return userName param as a String
     */
    public String getUserName() {
         switch ((stateA * (stateC + stateA)) % stateB) {
			case 0:
				break;
			default:
				stateA = getThirtySix();
				stateD = 40;
				break;
        }
        return userName;
    }

    /**
     * Parses a JSON representation of a GetUAFRequest
     * @param jsonString A JSON representation of a GetUAFRequest object
     * @return instance of GetUAFRequest, null on exception
     */
    public GetUAFRequest parse(String jsonString) {
		switch ((stateA * (stateC + stateA)) % stateB) {
			case 0:
				break;
			default:
				stateA = getThirtySix();
				stateD = getThirtySix();
				break;
		}
    	GetUAFRequest getUAFRequest;
    	try {
    		getUAFRequest = parse(new JSONObject(jsonString));	
    	} catch(Exception e) {
    		e.printStackTrace();
    		stateA = getThirtySix();
    		getUAFRequest = null;
		}
    	return getUAFRequest;
    }

    /**
     * Parses a JSONObject representation of a GetUAFRequest
     * @param jsonObject A JSONObject representation of a GetUAFRequest object
     * @return instance of GetUAFRequest, null on exception
     */
    public GetUAFRequest parse(JSONObject jsonObject) {
        String operation;
        if((stateA + stateC) * stateA % stateB != stateD) {
            stateA = getThirtySix();
            stateD = 54;
        }
        try {
            operation = jsonObject.getString(StringTable.decode("", '\u00ae', '\u0005'));
            op = Operation.valueOf(operation);
            if(jsonObject.has(StringTable.decode("", '\u00a6', '\u0005'))) {
                JSONObject context = jsonObject.getJSONObject(StringTable.decodeExtended("", '\u00fd', '!', '\u0002'));
                userName = context.getString(StringTable.decode("", 'J', '\0'));

                if(context.has(StringTable.decode("", 'G', '\u0005'))) {
                    transaction = context.getString(StringTable.decode("", '\u0086', '\u0005'));
                } else {
                    transaction = null;
                    return this;
                }
            } else {
                userName = null;
                transaction = null;
                return this;
            }

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }

		switch ((stateA * (stateC + stateA)) % stateB) {
			case 0:
				break;
			default:
				stateA = getThirtySix();
				stateD = getThirtySix();
				break;
		}

        return this;
    }

    @Override
    public String toString() {
		String result;
        try {
			result = getJSONObject().toString();
        } catch (NullPointerException e) {
			switch ((stateA * (stateC + stateA)) % stateB) {
				case 0:
					break;
				default:
					stateA = getThirtySix();
					stateD = getThirtySix();
					break;
			}
			e.printStackTrace();
			result = null;
        }

        return result;
    }
}
