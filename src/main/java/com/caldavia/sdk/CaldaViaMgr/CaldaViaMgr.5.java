package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoCallback;
import com.lorvalia.fido.GtFidoReturn;
import com.caldavia.sdk.DeviceMgr.DeviceMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.KernelMgr.KernelMgr;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

public class CaldaViaMgr {
    // State of the built-in consistency checks
    public static int expectedCheck;
    public static int cycleState;
    public static int modulus;
    public static int scratchOffset;

    public interface ResultListener{
        void result(Bundle obj);
    }

    public void getLoginSignatureFIDO(int actionCode, String uid, String serverChallengeData,int fidoSpoofMode,Context mContext,ResultListener obResultListener) {
        Log.d(solvelio.StringDecoder.decodeTwo("", 'D', '\u0005'), solvelio.StringDecoder.decodeThree("", '\u008f', '\u0082', '\u0003') + String.valueOf(actionCode));
        Log.d(solvelio.StringDecoder.decodeThree("", '\u0004', 'k', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u0083', '\u0004') + uid);
        Log.d(solvelio.StringDecoder.decodeTwo("", '\u0095', '\u0004'), solvelio.StringDecoder.decodeThree("", '[', '\u00f6', '\u0001'));
        Log.d(solvelio.StringDecoder.decodeThree("", 'h', 'K', '\u0003'), solvelio.StringDecoder.decodeThree("", '\\', '\u008e', '\u0003') + String.valueOf(fidoSpoofMode));
        DBReturn obRet = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeTwo("", '\u00bd', '\u0002'));
        if(obRet.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u00a9', '\u0001'))) {
            String auth = obRet.value;
            Log.d(solvelio.StringDecoder.decodeTwo("", ';', '\u0004'), solvelio.StringDecoder.decodeTwo("", '\u008e', '\u0002'));
            Bundle bundle = new Bundle();
            bundle.putString(solvelio.StringDecoder.decodeThree("", '\u00cd', '\u0007', '\u0000'), String.valueOf(actionCode));
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u0090', '\u0004'), uid);
            switch ((cycleState+scratchOffset)*cycleState %modulus) {
                case 0 :
                    break;
                default:
                    cycleState = getSeventyThreeCode();
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00be', '\u0001'), serverChallengeData);
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e3', '\u0005'),  String.valueOf(mContext));
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '<', '\u0005'), auth);
            Bundle rtnFidoBundle = FuncObj.checkParamDict(MethodEnum.GET_LOGIN_SIGNATURE_FIDO, bundle);

            if (rtnFidoBundle != null) {
                obResultListener.result(rtnFidoBundle);
                Log.d(solvelio.StringDecoder.decodeTwo("", 'L', '\u0005'), solvelio.StringDecoder.decodeTwo("", '\u0004', '\u0001') + rtnFidoBundle.toString());
            } else {
                Bundle fidoJavaBundle = new Bundle();
                if (actionCode > 2) {
                    fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e4', '\u0003'), solvelio.StringDecoder.decodeThree("", 'W', '\u0016', '\u0000'));
                    if ((cycleState+scratchOffset)*cycleState %modulus==expectedCheck){
                    }else {
                        cycleState = getSeventyThreeCode();
                        expectedCheck = getSeventyThreeCode();
                    }
                    obResultListener.result(fidoJavaBundle);
                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00e2', '\u0000'), fidoJavaBundle.toString());
                } else {
                    GtFido.setContext(mContext);
                    GtFido gtFido = new GtFido();
                    if (actionCode == 2) {
                        int resultInt = gtFido.checkFingerAvail();

                        if (Integer.toString(resultInt).equals(solvelio.StringDecoder.decodeTwo("", 'e', '\u0001'))) {
                            // available, continue with authentication
                        } else {
                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e0', '\u0003'), Integer.toHexString(resultInt).toUpperCase());
                            obResultListener.result(fidoJavaBundle);
                            Log.d(solvelio.StringDecoder.decodeTwo("", 'w', '\u0003'), solvelio.StringDecoder.decodeThree("", '\u0098', 'F', '\u0000') + fidoJavaBundle.toString());
                            return;
                        }
                    } else if (actionCode == 1) {

                        int resultInt = gtFido.setFacialSpoofing(fidoSpoofMode);
                        if (Integer.toString(resultInt).equals(solvelio.StringDecoder.decodeTwo("", '9', '\u0003'))) {
                            // set, continue with authentication
                        } else {

                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u009c', '\u0000'), Integer.toHexString(resultInt).toUpperCase());
                            obResultListener.result(fidoJavaBundle);
                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u00ff', '\u0004'), solvelio.StringDecoder.decodeTwo("", '\u001d', '\u0002') + fidoJavaBundle.toString());
                            return;
                        }
                    }
                    DBReturn rtnDBValue = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeThree("", '\u0081', '\u00d9', '\u0001'));
                    if (!rtnDBValue.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u00b6', '\u0002'))) {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", 'y', '\u0003'), rtnDBValue.statusCode);
                        obResultListener.result(fidoJavaBundle);
                        Log.d(solvelio.StringDecoder.decodeThree("", '\u0001', '\u00bd', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u001e', '\u0001') + fidoJavaBundle.toString());
                        return;
                    }
                    String dbFidoValue = rtnDBValue.value;
                    if (dbFidoValue != null && dbFidoValue.length() != 0) {

                        String initValJ = KernelMgr.getInstance().getInitValue();

                        String rtnDeviceReturn = KernelMgr.getInstance().getDeviceData(mContext, dbFidoValue);
                        String label = DeviceMgr.getInstance().getLabel();
                        String os = DeviceMgr.getInstance().getDeviceOS();
                        double nowMillis = new Double(DeviceMgr.getInstance().getNowTime());
                        try {
                            byte[] rtnHashData = MyAlg.getSHA1(rtnDeviceReturn.getBytes());

                            StringBuilder challangeStrBld = new StringBuilder()
                                    .append(serverChallengeData)
                                    .append(solvelio.StringDecoder.decodeThree("", '\u00ad', '\u0098', '\u0003'))
                                    .append(MyAlg.bytesToHexString(MyAlg.getSHA1(auth.getBytes())))
                                    .append(solvelio.StringDecoder.decodeTwo("", '-', '\u0003'))
                                    .append(MyAlg.bytesToHexString(rtnHashData));

                            int scanF = (cycleState+scratchOffset)*cycleState;
                            if (scanF%modulus==expectedCheck){
                            }else {
                                cycleState = 32;
                                expectedCheck = 60;
                            }

                            serverChallengeData = challangeStrBld.toString();
                            serverChallengeData = new String(serverChallengeData.getBytes(), solvelio.StringDecoder.decodeThree("", '\u00d7', '\u00ca', '\u0003'));

                            int scanB = (cycleState+scratchOffset)*cycleState;
                            if (scanB % modulus==expectedCheck){
                            }else {
                                cycleState = getSeventyThreeCode();
                                expectedCheck = 56;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u0004', '\u0001'), solvelio.StringDecoder.decodeTwo("", '\u00e4', '\u0002'));
                        }



                        DBReturn rtnSwitchDb = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeTwo("", '\u00da', '\u0001'));
                        if (rtnSwitchDb.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u0080', '\u0004'))) {
                            String switchValue = rtnSwitchDb.value;
                            if ((switchValue!=null)){

                                if (((cycleState+scratchOffset)*cycleState)%modulus==expectedCheck){
                                }else {
                                    cycleState = 71;
                                    expectedCheck = 77;
                                }

                                if (switchValue.length() != 0) {
                                    Log.d(solvelio.StringDecoder.decodeThree("", '6', '\u00c2', '\u0000'), solvelio.StringDecoder.decodeThree("", '\u0082', '\u00b5', '\u0003') + String.valueOf(actionCode));
                                    Log.d(solvelio.StringDecoder.decodeThree("", 'S', '\u0013', '\u0001'), solvelio.StringDecoder.decodeTwo("", '\u008a', '\u0000'));
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u0082', ',', '\u0002'), solvelio.StringDecoder.decodeThree("", 't', '\u00cd', '\u0000') + uid);
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u00b6', '{', '\u0003'), solvelio.StringDecoder.decodeTwo("", '0', '\u0002'));
                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u0093', '\u0002'), solvelio.StringDecoder.decodeTwo("", '{', '\u0002') + String.valueOf(nowMillis));
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u00eb', '#', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u00c1', '\u0000'));
                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u007f', '\u0005'), solvelio.StringDecoder.decodeThree("", '\u00e9', '\u00d9', '\u0001'));


                                    GtFidoCallback obGtFidoCallback = new GtFidoCallback() {
                                        // State of the callback's own consistency checks
                                        public int checkModulus = 2;
                                        public int checkExpected;
                                        public int checkState = 65;
                                        public int checkOffset = 1;

                                        public int getCheckModulus() {
                                            return 2;
                                        }

                                        public int getCheckOffset() {
                                            return 1;
                                        }

                                        public int getNextCheckState() {
                                            return 69;
                                        }

                                       @Override
                                        public void onResult(GtFidoReturn obGtFidoReturn) {
                                           String statusCodeStr = Integer.toString(obGtFidoReturn.statusCode);
                                           if (statusCodeStr.equals(solvelio.StringDecoder.decodeTwo("", '\u00fc', '\u0001'))) {
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e9', '\u0001'), solvelio.StringDecoder.decodeTwo("", 'W', '\u0005'));

                                               if ((checkState+getCheckOffset())*checkState%checkModulus==checkExpected){
                                               }else {
                                                   checkState = getNextCheckState();
                                                   checkExpected = 88;
                                               }

                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00da', '\u00e7', '\u0001'), obGtFidoReturn.signatureValue);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00b0', '\u0005'), obGtFidoReturn.userIDEnc);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00ae', '\u00c5', '\u0003'), obGtFidoReturn.assertionFido);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u0005', '\u0087', '\u0002'), initValJ);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e2', '\u0003'), label);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", 'y', '\u0003'), os);

                                           } else {

                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e1', '\u0002'), Integer.toHexString(obGtFidoReturn.statusCode).toUpperCase());
                                               if ((checkState+checkOffset)*checkState % getCheckModulus()==checkExpected){
                                               }else {
                                                   checkState = 11;
                                                   checkExpected = 71;
                                               }
                                           }
                                           Log.d(solvelio.StringDecoder.decodeTwo("", 'G', '\u0004'), fidoJavaBundle.toString());
                                           obResultListener.result(fidoJavaBundle);
                                        }
                                    };
                                    gtFido.auth(actionCode, auth, uid, serverChallengeData, switchValue, nowMillis, getProtectKey(dbFidoValue), 0, obGtFidoCallback);
                                    return;
                                } else {

                                    fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00d2', '\u0001'), solvelio.StringDecoder.decodeThree("", '!', '4', '\u0003'));
                                    obResultListener.result(fidoJavaBundle);

                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00fb', '\u0002'), solvelio.StringDecoder.decodeTwo("", ' ', '\u0001') + fidoJavaBundle.toString());
                                    return;
                                }

                            } else {

                                fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00d2', '\u0001'), solvelio.StringDecoder.decodeThree("", '!', '4', '\u0003'));
                                obResultListener.result(fidoJavaBundle);

                                Log.d(solvelio.StringDecoder.decodeTwo("", '\u00fb', '\u0002'), solvelio.StringDecoder.decodeTwo("", ' ', '\u0001') + fidoJavaBundle.toString());
                                return;
                            }

                        } else {

                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00a5', 'k', '\u0000'), rtnSwitchDb.statusCode);
                            obResultListener.result(fidoJavaBundle);

                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u00c8', '\u0004'), solvelio.StringDecoder.decodeThree("", 'o', '\u0015', '\u0000') + fidoJavaBundle.toString());
                            return;
                        }
                    } else if (SharedPreferencesHelper.getVerFlag(mContext).equals(solvelio.StringDecoder.decodeThree("", '\u00d8', '\u00af', '\u0000'))) {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u001c', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u0016', '\u0003'));
                    } else {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '5', '\u0000'), solvelio.StringDecoder.decodeThree("", '\u00e1', '\u0014', '\u0001'));
                    }
                    obResultListener.result(fidoJavaBundle);
                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00d4', '\u0003'), solvelio.StringDecoder.decodeTwo("", '\u00d6', '\u0005')+ fidoJavaBundle.toString());
                    return;
                }
            }

        } else {
            Bundle fidoJavaBundle = new Bundle();
            if ((cycleState+scratchOffset)*cycleState %modulus==expectedCheck){
            }else {
                cycleState = 92;
                expectedCheck = getSeventyThreeCode();
            }
            fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", 'b', 'K', '\u0003'), obRet.statusCode);
            obResultListener.result(fidoJavaBundle);
            Log.d(solvelio.StringDecoder.decodeTwo("", '\u001e', '\u0003'), solvelio.StringDecoder.decodeThree("", '\u00b7', 'N', '\u0001') + fidoJavaBundle.toString());
        }
    }


}
