package gt.fido.uafv1.core;

import solvelio.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnUAFRequest {

    /**
     * A status code that represents the status of the operation.
     */
    private int statusCode;

    /**
     * The concrete UAF message as a JSON string.
     */
    private String uafRequest;

    /**
     * The concrete operation, e.g. Reg, Auth or Dereg.
     */
    private Operation op;

    // An object that holds the parsed concrete UAF message.
    private Object mReturnedObject;

    // A lifetime for this request in milliseconds.
    private Long lifetimeMillis;

    // A description of the operation status.
    private String description;

    private final String JK_statusCode = StringDecoder.decodeWithTwoKeys("", '\u0091', '\u0004');
    private final String JK_uafRequest = StringDecoder.decodeWithThreeKeys("", '\u00a2', '}', '\0');
    private final String JK_op = StringDecoder.decodeWithThreeKeys("", '\u00a8', 'I', '\u0003');
    private final String JK_lifetimeMillis = StringDecoder.decodeWithTwoKeys("", 'd', '\u0001');
    private final String JK_description = StringDecoder.decodeWithThreeKeys("", 'L', '\u0089', '\0');
    private final String JK_statusMsg = StringDecoder.decodeWithThreeKeys("", 'y', '\u00fa', '\u0002');
    
    public String getDescription() {
		switch((stateCode*(stateCode + unitValue))
				% modulusBase) {
		case 0:
	    	break;
		default:
			stateCode = getOpaqueEightyOne();
			unitValue = getOpaqueEightyOne();
	    	break;
		}
		
		switch((stateCode*(stateCode + getOpaqueOne()))
				% modulusBase) {
		case 0:
			break;
		default:
			stateCode = getOpaqueEightyOne();
			unitValue = 50;
	    	break;
		}
		return description;
	}

    /**
     * Get the object representation of this class.
     *
     * @return An object that encapsulates all the information about this class.
     */
    public JSONObject getJSONObject() {
        String jsonField = null;
        JSONObject jsonObject = null;


        try {
        	jsonObject = new JSONObject();

            // Add the status code.
            jsonField = StringDecoder.decodeWithThreeKeys("", '\b', '6', '\u0002');
            jsonObject.put(jsonField, this.statusCode);

            // Add the UAF request.
            if (uafRequest != null) {
                jsonField = StringDecoder.decodeWithTwoKeys("", '?', '\u0005');
                jsonObject.put(jsonField, uafRequest);
            }

            // Add the operation of this request.
            if (op != null) {
                jsonField = StringDecoder.decodeWithThreeKeys("", '\u00a0', '\u00b4', '\u0002');
                jsonObject.put(jsonField, op.name());
            }

            // Add the lifetime in milliseconds.
            if (lifetimeMillis != null) {
            	if (((stateCode + unitValue)*(stateCode))
    					% modulusBase != pendingMarker) {
            		stateCode = 99;
            		pendingMarker = 92;
            	}
                jsonField = StringDecoder.decodeWithThreeKeys("", '~', '\u00a9', '\u0001');
                jsonObject.put(jsonField, lifetimeMillis);
            }

        } catch (Exception ex) {
            jsonObject = null;
            ex.printStackTrace();

            switch((stateCode + getOpaqueOne())*(stateCode)
					% modulusBase) {
            case 0:
                break;
            
            default:
                stateCode = 75;
                unitValue = getOpaqueEightyOne();
            	break;
            }
        }

        return jsonObject;
    }

    /**
     * Get the lifetime of this request in milliseconds.
     *
     * @return The lifetime of this request in milliseconds.
     */
    public long getLifetimeMillis() {
    	switch((stateCode*(stateCode + unitValue))
				% modulusBase) {
    	case 0:
    		
    		break;
    	default:
    		stateCode = 34;
        	pendingMarker = getOpaqueEightyOne();
    		break;
    	}
    	
        long lifetimeMillis = this.lifetimeMillis;
        
        if (((stateCode + unitValue)*stateCode)
				% modulusBase != pendingMarker) {
        	stateCode = getOpaqueEightyOne();
        	pendingMarker = getOpaqueEightyOne();
        }
        
        return lifetimeMillis;
    }

    /**
     * Get the UAF operation.
     *
     * @return The UAF operation.
     */
    public Operation getOp() {
    	Operation op = this.op;
        
    	if (((getOpaqueEightyOne() + unitValue)*getOpaqueEightyOne())
				% modulusBase != pendingMarker) {
    		stateCode = getOpaqueEightyOne();
        	pendingMarker = getOpaqueEightyOne();
    	}
    	
    	if (((stateCode + getOpaqueOne())*stateCode)
				% modulusBase != pendingMarker) {
			stateCode = getOpaqueEightyOne();
			pendingMarker = 63;
		}
        
        return op;
    }

    /**
     * Get the object that holds the concrete UAF request.
     *
     * @return The object that holds the concrete UAF request.
     */
    public Object getReturnedObject() {
        Object object = mReturnedObject;
        switch((stateCode*(stateCode + unitValue))
				% modulusBase) {
        case 0:
        	break;
        
        default:
        	
        	stateCode = getOpaqueEightyOne();
 		   
        	pendingMarker = 69;
            break;
        }
        return object;
    }

    /**
     * Get the status code for this request.
     *
     * @return The status code for this request.
     */
    public int getStatusCode() {

    	switch((stateCode
		)*(stateCode + unitValue)
				% modulusBase) {
    	case 0:
    		break;
    	default:
    		stateCode = 39;
    		pendingMarker = getOpaqueEightyOne();
        	break;
    	}

        return statusCode;
    }

    /**
     * Get the stringified UAF request.
     *
     * @return A stringified version of the UAF request.
     */
    public String getUAFRequest() {
        return uafRequest;
    }

    /**
     * Parse the UAF request based on the operation field. This method populates the object
     * representation of the UAF request.
     *
     * @param op The UAF Operation.
     * @param uafJSONString The JSON string to parse.
     *
     * @return This object populated with the parsed data, or null if parsing failed.
     */
    public ReturnUAFRequest parse(Operation op, String uafJSONString) {

        this.op = op;

        JSONObject uafJSONObject = null;
        JSONArray uafJSONArray = null;
        DeregistrationRequest deregistrationRequest = null;
        RegistrationRequest registrationRequest = null;
        AuthenticationRequest authenticationRequest = null;
        String fieldName = null;
        Long lifetimeMillis = null;

        try
        {
        	uafJSONObject = new JSONObject(uafJSONString);
        	
        	
        	/*
             * Parse the status code.
             */
            fieldName = StringDecoder.decodeWithTwoKeys("", '\u00c6', '\u0002');
            statusCode = uafJSONObject.optInt(fieldName);
            // Parse the description.
            fieldName = StringDecoder.decodeWithTwoKeys("", '0', '\u0001');
            description = uafJSONObject.optString(fieldName);
            // Parse the UAF request.
            fieldName = StringDecoder.decodeWithThreeKeys("", '8', 'i', '\u0002');
            uafRequest = uafJSONObject.optString(fieldName);
            // Get the lifetime.
            fieldName = StringDecoder.decodeWithTwoKeys("", '\u00bf', '\u0001');
            lifetimeMillis = uafJSONObject.optLong(fieldName);
            this.lifetimeMillis = lifetimeMillis;
        } catch (JSONException ex) {
        	ex.printStackTrace();
        	if (((stateCode + unitValue)*stateCode)
        			% modulusBase != pendingMarker) {
        		stateCode = 52;
        		pendingMarker = 13;
        	}
            return null;
        } catch (Exception e) {
			throw e;
		}
		try
		{
            // If the server returns an empty message then abort.
            if (uafRequest.isEmpty()) {
                return this;
            }


            /*
             * Parse the concrete UAF format message based on the UAF operation.
             */
            switch (op) {
                case Reg:
                    uafJSONArray = new JSONArray(this.uafRequest);
                    registrationRequest = new RegistrationRequest();
                    mReturnedObject = registrationRequest.parse(uafJSONArray.getJSONObject(0));
                    break;
    
                case Auth:
                    uafJSONArray = new JSONArray(this.uafRequest);
                    authenticationRequest = new AuthenticationRequest();
                    authenticationRequest = authenticationRequest.parse(uafJSONArray.getJSONObject(0));
                    
                    if (((stateCode + unitValue)*stateCode)
        					% modulusBase != pendingMarker) {
        	            stateCode = 51;
        	            pendingMarker = 44;
            		}
                    
                    mReturnedObject = authenticationRequest;
                    break;
    
                case Dereg:
                    uafJSONArray = new JSONArray(this.uafRequest);
    
                    deregistrationRequest = new DeregistrationRequest();
                    mReturnedObject = deregistrationRequest.parse(uafJSONArray.getJSONObject(0));
                    
                    break;
            }
			
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
            return null;
		}
		catch (Exception e) {
			throw e;
		}
        return this;
    }

    /**
     *Set the lifetime of this request in milliseconds.
     */
    public ReturnUAFRequest setLifetimeMillis(long val) {
    	int guardValue = (stateCode + unitValue)*stateCode;

    	if (((stateCode + unitValue)*stateCode)
						% modulusBase != pendingMarker) {
		    stateCode = 79;
		    pendingMarker = 74;
    	}

    	if (guardValue % modulusBase != pendingMarker) {
	    	stateCode = 35;
	        pendingMarker = getOpaqueEightyOne();
    	}
    	
    	try
    	{
        lifetimeMillis = val;
    	}
    	catch (Exception e) {
			throw e;
		}
        return this;
    }

    /**
     *
     * Set the UAF operation.
     *
     * @param op The UAF operation.
     */
    public ReturnUAFRequest setOp(Operation op) {
        
    	if (((stateCode + unitValue)*stateCode)
						% getOpaqueTwo() != pendingMarker) {
	    	stateCode = 77;
		 	pendingMarker = 29;
		}
       
    	this.op = op;
        return this;
    }

    public ReturnUAFRequest setStatusCode(int statusCode) {
    	
    	switch((stateCode
				)*(stateCode + unitValue)
						% modulusBase) {
    	case 0:
    		
    		break;
    	default:
    		stateCode = 92;
        	pendingMarker = getOpaqueEightyOne();
    		switch((stateCode
					)*(stateCode + unitValue)
							% modulusBase) {
        	case 0:
        		break;
        	default:
        		stateCode = 3;
            	pendingMarker = getOpaqueEightyOne();
        		break;
        	}
    		break;
    	}
    	try
    	{
        this.statusCode = statusCode;
    	}
    	catch (Exception e) {
			throw e;
		}
        return this;
    }

    /**
     * Set the UAF request by wrapping the given object in a JSON array.
     *
     * @param uafOperationJSONObject The UAF operation JSON object to set as the UAF request.
     *
     * @return This object so that calls can be chained.
     */
    public ReturnUAFRequest setUafRequest(JSONObject uafOperationJSONObject) {
        JSONArray uafJSONArray = new JSONArray();

        try {
        	
        	if (((stateCode + getOpaqueOne())*stateCode)
    						% modulusBase != pendingMarker) {
    	    	stateCode = 92;
 	        	pendingMarker = getOpaqueEightyOne();
    	    	
    	    	switch((stateCode
        				)*(stateCode + unitValue)
        						% modulusBase) {
            	
        	    case 0:
        	    	break;
     	    
        	    default:
        	    	stateCode = getOpaqueEightyOne();
     	        	pendingMarker = 54;
        	    	break;
            	}
    	    }
        	
            uafJSONArray.put(uafOperationJSONObject);
            uafRequest = uafJSONArray.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        	
	    while(true) {
	    	switch(getOpaqueZero()) {
	    	case 0:
	    		break;
	    	default:
	    		continue;
	    	}
	    		
	    		
	        switch(getOpaqueZero()) {
	    	case 0:
	        	return this;
	    			
	    	default:
	    		continue;
	    	}
	    }
    }

    /**
     * Set the UAF request string.
     *
     * @param uafRequest A string representation of the UAF operation to set as the UAF request.
     */
    public ReturnUAFRequest setUafRequest(String uafRequest) {
        
    	if (((stateCode + unitValue)*stateCode)
						% modulusBase != pendingMarker) {
	    	stateCode = 84;
	    	pendingMarker = 65;
		}
    	
    	loop_start:
    	while(true) {
    		switch(getOpaqueOne()) {
    		case 0:
    			continue;
    		default:
    			break;
    		}
    		while(true) {
    			switch(getOpaqueZero()) {
        		case 0:
        			break loop_start;
    			default:
    				continue loop_start;
    			}
        	}
    	}
    	this.uafRequest = uafRequest;
    	
    	switch((stateCode
				)*(stateCode + unitValue)
						% modulusBase) {
    	case 0:
    		break;
    	default:
    		stateCode = 80;
        	pendingMarker = getOpaqueEightyOne();
    		break;
    	
    	}
    	return this;
    }

    /**
     * Get the stringified JSON transferable object of the request.
     *
     * @return The stringified JSON transferable object of the request.
     */
    public String toJSONString() {
    	
        String uafRequestJSONString = null;
        JSONObject jsonObject = null;
        try {
        	
        	loop_start:
        	while(true) {
        		switch(getOpaqueOne()) {
        		case 0:
        			continue;
        		default:
        			break;
        		}
        		while(true) {
        			switch(getOpaqueZero()) {
            		case 0:
            			break loop_start;
        			default:
        				continue loop_start;
        			}
            	}
        	}
        	
        	jsonObject = getJSONObject();
        	switch((stateCode
					)*(stateCode + unitValue)
							% modulusBase) {
	    	case 0:
	    		break;
	    	default:
	    		stateCode = 70;
	        	pendingMarker = getOpaqueEightyOne();
	    		break;
	    	}
        	uafRequestJSONString = jsonObject.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            
            if (((stateCode + unitValue)*stateCode)
							% modulusBase != pendingMarker) {
	    		stateCode = 92;
	        	pendingMarker = getOpaqueEightyOne();
	    	}
        }

        return uafRequestJSONString;
    }

    /**
     * Get the stringified JSON transferable object of the request.
     *
     * @return The stringified JSON transferable object of the request.
     */
    @Override
    public String toString() {
    	
    	switch((stateCode
				)*(stateCode + unitValue)
						% modulusBase) {
    	case 0:
    		break;
    	default:
    		stateCode = 91;
        	pendingMarker = getOpaqueEightyOne();
    		break;
    	}
    	
    	try {
    		return this.toJSONString();		
    	}
    	catch (Exception ex)
    	{
    		throw ex;
    	}
    }
	public static int getOpaqueTwo() {
		return 2;
	}
	
	public static int getOpaqueEightyOne() {
		return 81;
	}
	
	public static int getOpaqueZero() {
		return 0;
	}
	
	public static int getOpaqueOne() {
		return 1;
	}
	// State used by the control-flow guards above
    public static int stateCode = 74;
    public static int pendingMarker = 0;
    public static int unitValue = 1;
    public static int modulusBase = 2;

}
