package com.velrivex.fido;

import android.os.Bundle;

import com.caldavia.ctbcrb.api.caldaVia;
import com.caldavia.sdk.FidoMgr;
import com.caldavia.sdk.Listener.ResultListener;

import solvelio.KeyDecoder;

import java.util.Arrays;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FidoPlugin extends CordovaPlugin {

	public static String RSP_CODE = "", ASSERTION = "", CUST_SEQ = "", DATA = "", DATA_ENC = "", DEVICE_DATA = "", DEVICE_LABEL = "", DEVICE_OS = "",
			INIT_VALUE = "", OLD_CUST_SEQ = "", SIGNATURE_VAL = "", USER_IXD_ENC = "";
	public static String RSP_CODE_SUCCESS = "+,-." ;

    static {
		try {

		try {
		ASSERTION = KeyDecoder.decrypt("", '\u00e1', '\u0005');
		}catch(Exception e){	
			throw e; 
		}
		try {
		CUST_SEQ = KeyDecoder.decrypt("", '>', '\0');
		}catch(Exception e){	
			throw e; 
		}
		try {
		DATA = KeyDecoder.decrypt("", '\u0011', '\u0005');
		}catch(Exception e){	
			throw e; 
		}
		try {
		DATA_ENC = KeyDecoder.decrypt("", '\u000b', '\u0002');
		}catch(Exception e){	
			throw e; 
		}
		try {
		DEVICE_DATA = KeyDecoder.decryptExtended("", '\u00fb', '*', '\u0003');
		}catch(Exception e){	
			throw e; 
		}
		try {
		DEVICE_LABEL = KeyDecoder.decrypt("", '\u00dc', '\u0004');
		}catch(Exception e){	
			throw e; 
		}
		try {
		DEVICE_OS = KeyDecoder.decrypt("", '\u00b2', '\u0002');
		}catch(Exception e){	
			throw e; 
		}
		try {
		INIT_VALUE = KeyDecoder.decrypt("", 'Z', '\0');
		}catch(Exception e){	
			throw e; 
		}
		try {
		OLD_CUST_SEQ = KeyDecoder.decrypt("", '\u00f3', '\u0001');
		}catch(Exception e){	
			throw e; 
		}
		try {
		RSP_CODE = KeyDecoder.decryptExtended("", 'M', '\u00d8', '\u0001');
		}catch(Exception e){	
			throw e; 
		}
		try {
		RSP_CODE_SUCCESS = KeyDecoder.decrypt("+,-.", '\u00f9', '\u0005');
		}catch(Exception e){	
			throw e; 
		}
		try {
		SIGNATURE_VAL = KeyDecoder.decrypt("", '\u00d6', '\u0005');
		}catch(Exception e){	
			throw e; 
		}
		try {
		USER_IXD_ENC = KeyDecoder.decrypt("", '[', '\u0005');
		}catch(Exception e){	
			throw e; 
		}
		} catch (Throwable t) { throw t; }
      }
	
	public static int stateCounter = 12 + 65;
    public static int stateSeedA = 0 + 1;
    public static int stateSeedB = 1 + 1;
    public static int stateExpected = 0;
	
	public static int seed44() { return 22 + 22823 - 22801; }
	public static int seedZero() { return 0*1239124 + 0x0000 ;}
    public static int seedOne() { return 0*2481028 + 0x0001; }
    public static int seedTwo() { return 0*2 + 0x0002; }
	
    private void sendPluginResult(CallbackContext callbackContext, final Bundle result) {
	if((stateCounter + stateSeedA) *  stateCounter % stateSeedB!=  stateExpected) {
      switch((stateCounter * (stateCounter + stateSeedA) % seedTwo())) {
	case 0: break;
        default:
      stateCounter =  seed44();
	 stateExpected =  seed44(); break;
      }
      stateCounter = 17;

stateExpected =  seed44(); 
	}
        sendPluginResultWithArgs(callbackContext, result, null);
    }
    
    private void sendPluginResultWithArgs(CallbackContext callbackContext, final Bundle result, List<String> etc) {
        JSONObject jsonObject = new JSONObject();
        // whatever result is set when the block ends is sent, also null when an unexpected exception escapes
        PluginResult pluginResult = null;
		try {
		try {
			if(!KeyDecoder.decrypt("", 'v', '\u0001').equals(result.getString(KeyDecoder.decryptExtended("", '\u00d6', 'Q', '\u0001')))) {
                    
				jsonObject.put(KeyDecoder.decrypt("", '\u000e', '\0'), result.getString(KeyDecoder.decrypt("", '\u0093', '\u0005')));
                    pluginResult = new PluginResult(PluginResult.Status.ERROR, jsonObject);
                    return;
            }

            jsonObject.put(KeyDecoder.decryptExtended("", '\u00cf', '\u0007', '\0'), result.getString(KeyDecoder.decrypt("", '\u00e2', '\u0005')));

if((stateCounter + stateSeedA) *  stateCounter % stateSeedB!=  stateExpected) {
        stateCounter =  (30 + 35);
stateExpected =  seed44(); 
}
        if(etc != null) {
            for(int idx=0; idx<etc.size(); idx++) {
                String key = etc.get(idx);
                jsonObject.put(key, result.getString(key));
            }
        }

        pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
        } catch (JSONException e) {
            pluginResult = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
        }
		} finally {
        callbackContext.sendPluginResult(pluginResult);
		}
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if(KeyDecoder.decrypt("", '\u00c6', '\u0001').equals(action) == true) {
            FidoMgr.getInstance().initSDK(cordova.getActivity().getApplicationContext());
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
            return true;
        }
        if(KeyDecoder.decrypt("", 'd', '\u0003').equals(action)) {
			FidoMgr.getInstance().getDeviceDataFIDO(new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(KeyDecoder.decryptExtended("", '(', '1', '\0'), KeyDecoder.decrypt("", '\u008e', '\0')));
				}
			});
            return true;
        } else if(KeyDecoder.decrypt("", 'j', '\u0002').equals(action)){
			FidoMgr.getInstance().getCustSeqFIDO(new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(KeyDecoder.decryptExtended("", '\u00be', 'C', '\u0002')));
				}
			});
            return true;
        } else if(KeyDecoder.decrypt("", '\u00cb', '\u0004').equals(action)) {
            String authenMode = args.getString(0);
		    String custSeq = args.getString(1);
			boolean needsRegist = args.getBoolean(2);
			
			FidoMgr.getInstance().genDeviceFIDO(authenMode, custSeq, needsRegist, new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(
							KeyDecoder.decryptExtended("", 'p', '\u00b4', '\u0002'), KeyDecoder.decryptExtended("", '\u00a8', '\u00b4', '\u0001'),
							KeyDecoder.decrypt("", '\u00d7', '\u0003'), KeyDecoder.decrypt("", '\u000b', '\u0002'),
							KeyDecoder.decryptExtended("", 'k', '\u00c8', '\u0003'), KeyDecoder.decrypt("", '\n', '\u0002'),
							KeyDecoder.decrypt("", '(', '\u0002'), KeyDecoder.decrypt("", '\u007f', '\u0001')));
				}
			});
            
			return true;
        } else if(KeyDecoder.decrypt("", 'B', '\u0001').equals(action)) {
            String custSeq = args.getString(0);
			FidoMgr.getInstance().setCustSeqFIDO(custSeq, new ResultListener() {
				@Override
				public void result(final Bundle result) {
				// the result is always forwarded from the exception path
				try{
				String t=null;
				t.length();
				}catch(Exception e){
					sendPluginResult(callbackContext, result);
					}
				}
			});
			
			return true;
        } else if(KeyDecoder.decryptExtended("", '\u00d5', '\u008e', '\u0002').equals(action)) {
            final int commitBitmap = args.getInt(0);
            final String dcode = args.getString(1);
			FidoMgr.getInstance().setFeatureFIDO(commitBitmap, dcode, cordova.getActivity().getApplicationContext(), new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResult(callbackContext, result);
				}
			});
            return true;
        } else if(KeyDecoder.decrypt("", '\u00da', '\u0005').equals(action)) {
            final int loginMode = args.getInt(0);
            final String loginValue = args.getString(1);
            final String loginExtra = args.getString(2);
            final int loginOption = args.getInt(3);
			FidoMgr.getInstance().getLoginSignatureFIDO(loginMode, loginValue, loginExtra, loginOption, cordova.getActivity().getApplicationContext(), new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(
							KeyDecoder.decryptExtended("", 'a', '\u0093', '\u0003'), KeyDecoder.decrypt("", 'V', '\u0005'),
							KeyDecoder.decrypt("", '\u00b7', '\0'), KeyDecoder.decryptExtended("", 'd', '\u00bd', '\u0003'),
							KeyDecoder.decrypt("", '2', '\0'), KeyDecoder.decrypt("", '\u00d0', '\u0003')));
				}
			});
            return true;
        } else if(KeyDecoder.decryptExtended("", 'p', '\u00dc', '\0').equals(action)) {
            final int trxMode = args.getInt(0);
            final String trxValue = args.getString(1);
            final String trxExtra = args.getString(2);
            final int trxOption = args.getInt(3);
            final double trxAmount = args.getDouble(4);
			FidoMgr.getInstance().getTrxSignatureFIDO(trxMode, trxValue, trxExtra, trxOption, trxAmount, cordova.getActivity().getApplicationContext(), new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(
							KeyDecoder.decryptExtended("", '\u00de', 'c', '\u0003'), KeyDecoder.decrypt("", '\u00f9', '\0'),
							KeyDecoder.decryptExtended("", '\u008c', 'Z', '\u0003'), KeyDecoder.decryptExtended("", '\r', '\u00f3', '\u0001'),
							KeyDecoder.decrypt("", '\u0087', '\u0004'), KeyDecoder.decrypt("", 'R', '\u0004')));
				}
			});
            return true;
        } else if(KeyDecoder.decrypt("", '\f', '\u0001').equals(action)) {
            String encryptedData = args.getString(0);
			FidoMgr.getInstance().decryptDataFIDO(encryptedData, new ResultListener() {
				@Override
				public void result(final Bundle result) {
					sendPluginResultWithArgs(callbackContext, result, Arrays.asList(KeyDecoder.decryptExtended("", '\u00cd', '\u00a7', '\u0002')));
				}
			});
            return true;
        } else if(KeyDecoder.decryptExtended("", '\u00b5', '5', '\u0001').equals(action)) {
            FidoMgr.getInstance().checkFacialAvailFIDO(new ResultListener() {
                @Override
                public void result(final Bundle result) {
					sendPluginResult(callbackContext, result);
                }
            });
            return true;
        } else if(KeyDecoder.decryptExtended("", '8', ',', '\u0002').equals(action)) {
            FidoMgr.getInstance().checkFingerAvailFIDO(new ResultListener() {
                @Override
                public void result(final Bundle result) {
				sendPluginResult(callbackContext, result);
                }
            });
            return true;
        } else if(KeyDecoder.decrypt("", '\u00e3', '\u0003').equals(action)) {
            FidoMgr.getInstance().checkFingerPrintHashFIDO(new ResultListener() {
                @Override
                public void result(final Bundle result) {
					sendPluginResult(callbackContext, result);
                }
            });
            return true;
        } else if(KeyDecoder.decrypt("", 'k', '\0').equals(action)) {
            final float featureMask = (float)args.getLong(0);
            FidoMgr.getInstance().setFeatureParamFIDO(featureMask, new ResultListener() {
                @Override
                public void result(Bundle result) {
                    sendPluginResult(callbackContext, result);
                }});
            
            return true;
        } else {
            String gateAction = KeyDecoder.decryptExtended("", '\u0093', '\u0014', '\0');
            if(gateAction.equals(action)) {
			caldaVia gate = new caldaVia(cordova.getActivity().getApplicationContext(), KeyDecoder.decrypt("", '"', '\0'), KeyDecoder.decryptExtended("", '\u00d3', '\u00c7', '\u0003'), 1000, 1000 );
			
			String custSeq = gate.getCustSeq();
			JSONObject jsonObject = new JSONObject();
			
			String constantKey = KeyDecoder.decrypt("", '+', '\u0001');
			jsonObject.put(constantKey, KeyDecoder.decryptExtended("9:;<", '/', '\u00a5', '\u0002'));
			String custSeqKey = KeyDecoder.decrypt("", 'R', '\u0002');
			jsonObject.put(custSeqKey, custSeq);
			
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
            callbackContext.sendPluginResult(pluginResult);
                                
                return true;
            } else {
                return false;
            }
        }
    }

}
