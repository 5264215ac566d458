package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoCallback;
import com.lorvalia.fido.GtFidoReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

import strings.StringTable;

public class CaldaViaMgr {
    public static int guardState;
    public static int guardSeed;
    public static int guardModulus;
    public static int guardOffset;

    public interface ResultListener{
        public abstract void result(Bundle bundle);
    }

    /**
     * Set feature for FIDO
     * Feature support: 1 and 2; 2 also requires an available fingerprint sensor
     * @param feature : the feature type to set.
     * @param pin : the PIN
     * @param context : the specified context to call this function
     * @param resultListener : a callback receiving the result Bundle
     */
    public void setFeatureFIDO(int feature, String pin, final Context context, final ResultListener resultListener){

        Log.d(StringTable.decode("", '!', '\0'), StringTable.decodeExtended("", '\u00cf', '\u00e3', '\u0002')+String.valueOf(feature));
        Log.d(StringTable.decode("", '\u0010', '\u0001'), StringTable.decode("", 'P', '\0'));

        final DBReturn aesKeyDBReturn = DBMgr.getInstance(context).getDBValue(StringTable.decodeExtended("", '\u00d1', '\u0004', '\0'));
        String aesStatusCode = aesKeyDBReturn.statusCode;

        // rotate the guard state
        int seed = guardSeed;
        switch (seed * (guardOffset + seed) % guardModulus) {
            case 0:
                break;
            default:
                guardSeed = nextGuardSeed();
                guardState = nextGuardSeed();
                break;
        }

        if(aesStatusCode.equals(StringTable.decodeExtended("", '\u00ac', 'M', '\u0002'))){
            //got the stored key successfully
            final String base64AESKey = aesKeyDBReturn.value;
            Log.d(StringTable.decode("", 'm', '\u0002'), StringTable.decode("", '\u0005', '\u0002'));

            //collect the parameters to validate
            Bundle paramDict = new Bundle();
            paramDict.putString(StringTable.decode("", '\u0096', '\u0004'), String.valueOf(feature));
            paramDict.putString(StringTable.decode("", '\u0082', '\u0005'), pin);
            paramDict.putString(StringTable.decodeExtended("", '\u00c8', '\u0083', '\u0001'), String.valueOf(context));
            if ((guardSeed + guardOffset) * guardSeed % guardDivisor() != guardExpected()) {
                guardSeed = nextGuardSeed();
                guardState = 84;
            }
            paramDict.putString(StringTable.decode("", '@', '\u0005'), base64AESKey);

            //to check whether param meet the requirement
            Bundle checkReturn = FuncObj.checkParamDict(MethodEnum.SET_FEATURE_FIDO, paramDict);

            // rotate the guard state
            int nextSeed = nextGuardSeed();
            switch (nextSeed * (guardOffset + nextSeed) % guardModulus) {
                case 0:
                    break;
                default:
                    guardSeed = nextGuardSeed();
                    guardState = 14;
                    break;
            }

            if(checkReturn != null){
                resultListener.result(checkReturn);
                return;
            }

            final Bundle resultDict = new Bundle();
            if(feature == 1 || feature == 2){
                GtFido fido = new GtFido();
                if(feature == 2){
                    int getFP = fido.checkFingerAvail();
                    String getFPReturnReturn = Integer.toString(getFP);
                    if(!getFPReturnReturn.equals(StringTable.decode("", 'I', '\u0005'))){
                        resultDict.putString(StringTable.decode("", '\u00d5', '\0'), Integer.toHexString(getFP).toUpperCase());
                        resultListener.result(resultDict);
                        Log.d(StringTable.decodeExtended("", 'd', '\r', '\0'), StringTable.decodeExtended("", '\u009e', '\u0002', '\u0003')+resultDict.toString());
                        return;
                    }
                }
                GtFido.setContext(context);
                final DBReturn aesCertDBReturn = DBMgr.getInstance(context).getDBValue(StringTable.decodeExtended("", 'F', '\u008e', '\u0003'));
                if(aesCertDBReturn.statusCode.equals(StringTable.decode("", '\u00e7', '\u0005'))){
                    //got the stored value successfully
                    String aesKey = aesCertDBReturn.value;
                    if(aesKey == null || aesKey.length() == 0){
                        String bioVer = SharedPreferencesHelper.getVerFlag(context);
                        if(!bioVer.equals(StringTable.decode("", '\u00db', '\u0001'))){
                            resultDict.putString(StringTable.decodeExtended("", '\u000f', 's', '\u0003'), StringTable.decodeExtended("", 'a', 'R', '\0'));
                        }else{
                            resultDict.putString(StringTable.decodeExtended("", '\u0094', 'o', '\u0003'), StringTable.decode("", '%', '\u0002'));
                        }
                        resultListener.result(resultDict);
                        Log.d(StringTable.decode("", '\u00e8', '\u0001'), StringTable.decode("", 'y', '\u0003'));
                        return;
                    }
                    byte[] protectKey = getProtectKey(aesKey);

                    fido.setBio(feature, base64AESKey, pin, protectKey, new GtFidoCallback() {
                        @Override
                        public void onResult(GtFidoReturn arg0) {
                            String stateCodeString = Integer.toString(arg0.statusCode);
                            if(!stateCodeString.equals(StringTable.decodeExtended("", '\u009c', '\u0002', '\u0002'))){
                                resultDict.putString(StringTable.decode("", '\u0091', '\u0002'), Integer.toHexString(arg0.statusCode).toUpperCase());
                            }else{
                                resultDict.putString(StringTable.decodeExtended("", '0', '\u00f8', '\u0001'), StringTable.decode("", '\u00e8', '\u0005'));
                            }

                            Log.d(StringTable.decode("", '\u008f', '\u0003'), StringTable.decode("", '\u00f6', '\u0003')+resultDict.toString());
                            resultListener.result(resultDict);
                        }
                    });
                }else{
                    //failed to get the stored value
                    resultDict.putString(StringTable.decode("", 'r', '\u0002'), aesCertDBReturn.statusCode);
                    resultListener.result(resultDict);
                    Log.d(StringTable.decode("", '8', '\u0005'), StringTable.decodeExtended("", '\u0081', '\u0002', '\u0001')+resultDict.toString());
                }
            }else{
                //not support this type fido feature
                resultDict.putString(StringTable.decode("", '-', '\u0004'), StringTable.decode("", '\u00a3', '\u0001'));
                resultListener.result(resultDict);
            }
        }else{
            //failed to get the stored key
            Bundle logsDict = new Bundle();
            logsDict.putString(StringTable.decode("", '\u00fd', '\u0005'), aesKeyDBReturn.statusCode);
            resultListener.result(logsDict);
            Log.d(StringTable.decodeExtended("", '\u0001', '\u00dd', '\0'),
                    StringTable.decode("", '\u0098', '\u0004')+logsDict.toString());
        }
    }
}
