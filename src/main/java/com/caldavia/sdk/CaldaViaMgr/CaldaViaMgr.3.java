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

import solvelio.KeyStrings;

public class CaldaViaMgr {
    public static int expectedCheck;
    public static int cycleState;
    public static int modulusValue;
    public static int cycleStep;
    private static Context ctx;

    public void genDeviceFIDO(String cardLocation, final String userId, final boolean checkPassed, final ResultListener resultListener) {
        Log.d(KeyStrings.decodeMixed("", '\u00b3', '\u0087', '\u0002'), KeyStrings.decode("", '\u00f1', '\u0001') + cardLocation);
        Log.d(KeyStrings.decodeMixed("", '\u001f', '\u0086', '\u0002'), KeyStrings.decodeMixed("", 'o', 'D', '\u0002') + userId);
        Log.d(KeyStrings.decode("", 'z', '\u0002'), KeyStrings.decodeMixed("", '\u0081', '_', '\u0001') + checkPassed);
        Bundle paramDict = new Bundle();
        paramDict.putString(KeyStrings.decode("", '\u001c', '\u0005'), cardLocation);
        paramDict.putString(KeyStrings.decodeMixed("", '\u00d4', '-', '\u0003'), userId);
        MethodEnum functionStatus = MethodEnum.GEN_DEVICE_FIDO;
        int initialState = cycleState;
        if (initialState * (cycleStep + initialState) % modulusValue != 0) {
            cycleState = 97;
            expectedCheck = nextCheckValue();
        }
        Bundle errorDict = FuncObj.checkParamDict(functionStatus, paramDict);
        if (errorDict != null) {
            Log.d(KeyStrings.decodeMixed("", '\u0003', '1', '\u0002'), KeyStrings.decode("", 'S', '\u0001') + errorDict.toString());
            resultListener.result(errorDict);
        } else {
            final Bundle bundleData = new Bundle();
            final String vendorID = DeviceMgr.getInstance().getLabel();
            final String deviceOS = DeviceMgr.getInstance().getDeviceOS();

            String oldUserId = null;
            DBReturn oldUserIdR = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decodeMixed("", 'a', '\u00cc', '\u0002'));

            if (oldUserIdR.statusCode.equals(KeyStrings.decode("", 'Q', '\u0002'))) {
                oldUserId = oldUserIdR.value;
            }
            Log.d(KeyStrings.decode("", 'G', '\u0001'), KeyStrings.decode("", '[', '\0') + oldUserId);
            if (!checkPassed && oldUserId != null) {
                // Reuse the stored registration and authenticate with it
                Log.d(KeyStrings.decodeMixed("", 'O', 'Y', '\0'), KeyStrings.decode("", '\u009e', '\0'));
                DBReturn keyID1 = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '#', '\u0001'));
                if (keyID1.statusCode.equals(KeyStrings.decode("", '\u000e', '\u0001'))) {
                    Log.d(KeyStrings.decodeMixed("", '\u00d2', '8', '\u0001'), KeyStrings.decode("", '\u000e', '\u0004'));
                    String keyID1Value = keyID1.value;
                    if (keyID1Value != null) {
                        Log.d(KeyStrings.decode("", '\u00cd', '\u0001'), KeyStrings.decodeMixed("", 'M', 'L', '\u0002'));
                        final String initValue = KernelMgr.getInstance().getInitValue();
                        final String uidSign = KernelMgr.getInstance().getDeviceData(ctx, keyID1Value);
                        DBReturn keyID2 = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '\f', '\u0003'));
                        if (keyID2.statusCode.equals(KeyStrings.decode("]^_`", '\u00d5', '\0'))) {
                            Log.d(KeyStrings.decodeMixed("", '+', '\u00ef', '\0'), KeyStrings.decodeMixed("", '\u00a6', '\u00a9', '\u0002'));
                            String keyID2Value = keyID2.value;
                            if (keyID2Value != null && keyID2Value.length() != 0) {
                                String oldUserId_hashed;
                                try {
                                    Log.d(KeyStrings.decode("", '\u00cd', '\0'), KeyStrings.decode("", '\u007f', '\u0005'));
                                    cardLocation = cardLocation + KeyStrings.decodeMixed("", '\u00d4', '\u00c1', '\u0003')
                                            + MyAlg.bytesToHexString(MyAlg.getSHA1(KernelMgr.getInstance().getInitValue().getBytes()));
                                    oldUserId_hashed = new String(cardLocation.getBytes(), KeyStrings.decode("", '\u009b', '\u0005'));
                                } catch (Exception e) {
                                    oldUserId_hashed = cardLocation;
                                    Log.d(KeyStrings.decodeMixed("", '\u0015', '\u00f9', '\u0003'), KeyStrings.decode("", '\u009b', '\u0004'));
                                    e.printStackTrace();
                                }
                                double nowTime = new Double(DeviceMgr.getInstance().getNowTime());
                                GtFido.setContext(ctx);
                                GtFido Gtfido = new GtFido();
                                Log.d(KeyStrings.decode("", '\u00e0', '\u0004'), KeyStrings.decodeMixed("", '\u00ef', '\u0015', '\0'));
                                Log.d(KeyStrings.decode("", '\u00b7', '\u0003'), KeyStrings.decode("", 'F', '\u0004') + oldUserId);
                                Log.d(KeyStrings.decode("", '\u00d2', '\u0002'), KeyStrings.decodeMixed("", 'H', ' ', '\u0001') + userId);
                                Log.d(KeyStrings.decodeMixed("", '\n', '\u0093', '\u0003'), KeyStrings.decode("", '\u009e', '\u0004') + oldUserId_hashed);
                                String keyTag = KeyStrings.decodeMixed("", '\u0095', '\u00d7', '\u0001');
                                String keyMessage = KeyStrings.decodeMixed("", '\u00e0', 'b', '\u0002') + keyID2Value;
                                logLoop:
                                while (true) {
                                    logSwitch:
                                    switch (0) {
                                        case 0:
                                            break;
                                        case 1:
                                            continue;
                                        default:
                                            while (true) {
                                                switch (0) {
                                                    case 0:
                                                        break logSwitch;
                                                    case 1:
                                                        continue logLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                    }
                                    Log.d(keyTag, keyMessage);
                                    Log.d(KeyStrings.decode("", '\u000e', '\u0003'), KeyStrings.decode("", '\u00b8', '\0') + nowTime);
                                    Log.d(KeyStrings.decode("", 'N', '\u0004'), KeyStrings.decode("", '\u00ec', '\u0003') + getProtectKey(keyID1Value).toString());
                                    String authTag = KeyStrings.decodeMixed("", '\u009e', '\u00f5', '\u0001');
                                    authLoop:
                                    while (true) {
                                        authSwitch:
                                        switch (0) {
                                            case 0:
                                                break;
                                            case 1:
                                                continue;
                                            default:
                                                while (true) {
                                                    switch (0) {
                                                        case 0:
                                                            break authSwitch;
                                                        case 1:
                                                            continue authLoop;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                        }
                                        Log.d(authTag, KeyStrings.decodeMixed("", '\u00b5', 'N', '\u0003'));
                                        final String finalOldUserId = oldUserId;
                                        Gtfido.auth(0, oldUserId, userId, oldUserId_hashed, keyID2Value, nowTime, getProtectKey(keyID1Value), 1, new GtFidoCallback() {
                                            public static int callbackStep = 1;
                                            public static int callbackState = 69;
                                            public static int callbackCheck;
                                            public static int callbackModulus = 2;

                                            public static int callbackNextCheck() {
                                                return 4;
                                            }

                                            @Override
                                            public void onResult(GtFidoReturn gtfr) {
                                                if (Integer.toHexString(gtfr.statusCode).equals(KeyStrings.decode("", '\u00dd', '\u0001'))) {
                                                    Log.d(KeyStrings.decodeMixed("", '<', '\u00bb', '\0'), KeyStrings.decodeMixed("", '\u00e6', '?', '\u0003'));
                                                    bundleData.putString(KeyStrings.decode("", '\u00bd', '\0'), KeyStrings.decode("", 'D', '\u0003'));
                                                    if ((callbackState + callbackStep) * callbackState % callbackModulus != callbackCheck) {
                                                        callbackState = 69;
                                                        callbackCheck = callbackNextCheck();
                                                    }
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'M', '\u00a2', '\u0003'), gtfr.signatureValue);
                                                    bundleData.putString(KeyStrings.decodeMixed("", '9', '\u001a', '\u0003'), gtfr.assertionFido);
                                                    bundleData.putString(KeyStrings.decode("", '\u00d5', '\u0003'), initValue);
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'v', '\u001f', '\0'), uidSign);
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'J', '\t', '\u0003'), vendorID);
                                                    bundleData.putString(KeyStrings.decode("", '6', '\u0005'), deviceOS);
                                                    String userIdKey = KeyStrings.decode("", '\u008f', '\u0002');
                                                    if ((callbackState + callbackStep) * callbackState % callbackModulus != callbackCheck) {
                                                        callbackState = callbackNextCheck();
                                                        callbackCheck = callbackNextCheck();
                                                    }
                                                    bundleData.putString(userIdKey, finalOldUserId);
                                                } else {
                                                    Log.d(KeyStrings.decode("", '\u00a3', '\u0004'), KeyStrings.decode("", '\u00d1', '\u0003'));
                                                    bundleData.putString(KeyStrings.decodeMixed("", '\u009e', '\u001c', '\u0001'), Integer.toHexString(gtfr.statusCode).toUpperCase());
                                                }
                                                resultListener.result(bundleData);
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                            Log.d(KeyStrings.decode("", '7', '\u0004'), KeyStrings.decode("", '\u0019', '\0'));
                            bundleData.putString(KeyStrings.decodeMixed("", '\u00da', '\u00be', '\0'), KeyStrings.decodeMixed("", '@', '\u00a5', '\u0002'));
                            resultListener.result(bundleData);
                        } else {
                            bundleData.putString(KeyStrings.decode("", '\u0087', '\u0002'), keyID2.statusCode);
                            Log.d(KeyStrings.decode("", 'l', '\u0002'), KeyStrings.decodeMixed("", '\u00ff', '\u00c3', '\u0002') + bundleData.toString());
                            if ((cycleState + cycleStep) * cycleState % modulusValue != expectedCheck) {
                                cycleState = 69;
                                expectedCheck = nextCheckValue();
                            }
                            resultListener.result(bundleData);
                        }
                    } else {
                        if (SharedPreferencesHelper.getVerFlag(ctx).equals(KeyStrings.decode("", 'v', '\0'))) {
                            bundleData.putString(KeyStrings.decode("", '\u0081', '\u0001'), KeyStrings.decode("", '\u0086', '\u0005'));
                        } else {
                            bundleData.putString(KeyStrings.decodeMixed("", '\u0090', '+', '\u0002'), KeyStrings.decodeMixed("", 'C', ']', '\0'));
                        }
                        Log.d(KeyStrings.decodeMixed("", '\u00f7', '\u00e0', '\u0002'), bundleData.toString());
                        resultListener.result(bundleData);
                    }
                } else {
                    Log.d(KeyStrings.decodeMixed("", '\u00f8', '\u0007', '\u0003'), KeyStrings.decodeMixed("", '9', '\u008b', '\u0002'));
                    bundleData.putString(KeyStrings.decode("", '{', '\u0001'), keyID1.statusCode);
                    resultListener.result(bundleData);
                }
            } else {
                // Drop the old registration and register a new FIDO credential
                Log.d(KeyStrings.decode("", 'I', '\u0005'), KeyStrings.decode("", '\u00de', '\u0003'));
                deRegFido();
                DBMgr.getInstance(ctx).resetKeyAndDBData();
                String genTime = KernelMgr.getInstance().getUTC();

                DBReturn status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decodeMixed("", '\u0088', 'M', '\u0002'), genTime);

                if (!status.statusCode.equals(KeyStrings.decodeMixed("", '?', '\u00b3', '\0'))) {
                    Log.d(KeyStrings.decodeMixed("", '\u00f5', '\u00b7', '\u0002'), KeyStrings.decode("", '\u0099', '\0'));
                    Bundle returnDict = new Bundle();
                    returnDict.putString(KeyStrings.decode("", '\u0091', '\u0004'), status.statusCode);
                    resultListener.result(returnDict);
                } else {
                    String initValue = KernelMgr.getInstance().getInitValue();
                    String uidSign = KernelMgr.getInstance().getDeviceData(ctx, genTime);
                    String oldUserId_hashed;
                    try {
                        Log.d(KeyStrings.decodeMixed("", ')', '\u009a', '\0'), KeyStrings.decode("", '\u00bd', '\u0002'));
                        cardLocation = cardLocation + KeyStrings.decodeMixed("", '\u00bd', '\u00ca', '\0')
                                + MyAlg.bytesToHexString(MyAlg.getSHA1(KernelMgr.getInstance().getInitValue().getBytes()));
                        oldUserId_hashed = new String(cardLocation.getBytes(), KeyStrings.decode("", 'q', '\u0003'));
                    } catch (Exception e) {
                        oldUserId_hashed = cardLocation;
                        String errorTag = KeyStrings.decodeMixed("", '\u00d9', '\u0095', '\u0002');
                        int stateOnError = cycleState;
                        if (stateOnError * (cycleStepValue() + stateOnError) % modulusValue != 0) {
                            cycleState = 47;
                            expectedCheck = 30;
                        }
                        Log.d(errorTag, KeyStrings.decodeMixed("", '\n', '\u00ae', '\u0001'));
                        e.printStackTrace();
                    }
                    GtFidoReturn registerResult = new GtFido().reg(oldUserId_hashed, userId, getProtectKey(genTime));
                    Log.d(KeyStrings.decode("", '\u00ab', '\u0005'), KeyStrings.decode("", '\u0006', '\u0005') + oldUserId_hashed);
                    Log.d(KeyStrings.decode("", '\u00f1', '\u0003'), KeyStrings.decode("", '7', '\u0005') + userId);
                    Log.d(KeyStrings.decode("", '>', '\0'), KeyStrings.decode("", '\u00fa', '\u0003') + oldUserId_hashed);
                    String keyTag = KeyStrings.decode("", '\u009f', '\0');
                    String keyMessage = KeyStrings.decode("", 'k', '\u0005') + getProtectKey(genTime).toString();
                    int stateBeforeLog = cycleState;
                    if (stateBeforeLog * (cycleStep + stateBeforeLog) % modulusValue != 0) {
                        cycleState = 82;
                        expectedCheck = nextCheckValue();
                    }
                    Log.d(keyTag, keyMessage);
                    int statusCode = registerResult.statusCode;
                    int stateBeforeCheck = cycleState;
                    if (stateBeforeCheck * (cycleStep + stateBeforeCheck) % modulusValue != 0) {
                        cycleState = nextCheckValue();
                        expectedCheck = 60;
                    }
                    if (Integer.toString(statusCode).equals(KeyStrings.decode("", '4', '\0'))) {
                        String storeTag = KeyStrings.decode("", '\u001f', '\0');
                        storeLoop:
                        while (true) {
                            storeSwitch:
                            switch (1) {
                                case 0:
                                    continue;
                                case 1:
                                    break;
                                default:
                                    while (true) {
                                        switch (0) {
                                            case 0:
                                                break storeSwitch;
                                            case 1:
                                                continue storeLoop;
                                            default:
                                                continue;
                                        }
                                    }
                            }
                            Log.d(storeTag, KeyStrings.decode("", '\u00ed', '\u0004'));
                            DBReturn keyId1Status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decodeMixed("", '+', '\u00c0', '\u0002'), registerResult.keyId1);
                            if (!keyId1Status.statusCode.equals(KeyStrings.decode("9:;<", '\u0088', '\u0005'))) {
                                Bundle returnDict = new Bundle();
                                returnDict.putString(KeyStrings.decodeMixed("", '\u00fd', '\u00b4', '\0'), keyId1Status.statusCode);
                                Log.d(KeyStrings.decode("", '\u00f7', '\0'), returnDict.toString());
                                resultListener.result(returnDict);
                                int stateOnStoreError = cycleState;
                                if (stateOnStoreError * (cycleStep + stateOnStoreError) % modulusValue != 0) {
                                    cycleState = 46;
                                    expectedCheck = nextCheckValue();
                                }
                                return;
                            }
                            DBReturn keyId2Status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decode("", 'y', '\u0001'), registerResult.keyId2);
                            if (!keyId2Status.statusCode.equals(KeyStrings.decode("", 'W', '\u0002'))) {
                                Log.d(KeyStrings.decodeMixed("", '\n', '\u00af', '\u0003'), KeyStrings.decodeMixed("", '\u00a4', '\u00d4', '\u0003'));
                                Bundle returnDict = new Bundle();
                                returnDict.putString(KeyStrings.decode("", '\u009f', '\u0003'), keyId2Status.statusCode);
                                resultListener.result(returnDict);
                                return;
                            }
                            bundleData.putString(KeyStrings.decode("", 'U', '\u0001'), KeyStrings.decodeMixed("", '\u00c3', 'C', '\0'));
                            if ((cycleState + cycleStep) * cycleState % modulusValue != currentCheckValue()) {
                                cycleState = 76;
                                expectedCheck = 34;
                            }
                            bundleData.putString(KeyStrings.decode("", '\u008d', '\u0001'), registerResult.signatureValue);
                            bundleData.putString(KeyStrings.decode("", 'c', '\0'), registerResult.assertionFido);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u007f', '\u00b7', '\0'), initValue);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u008a', '\u0098', '\u0001'), uidSign);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u00ba', '\u00e2', '\u0002'), vendorID);
                            bundleData.putString(KeyStrings.decode("", 'Y', '\0'), deviceOS);
                            bundleData.putString(KeyStrings.decode("", '\u0082', '\u0003'), null);
                            SharedPreferencesHelper.setIsGenDevice(ctx, true);
                            Log.d(KeyStrings.decodeMixed("", '\u0001', '$', '\0'), String.valueOf(SharedPreferencesHelper.getIsGenDevice(ctx)));
                            Log.d(KeyStrings.decode("", '\u00ea', '\0'), KeyStrings.decodeMixed("", '4', 'R', '\0') + bundleData.toString());
                            break;
                        }
                    } else {
                        bundleData.putString(KeyStrings.decodeMixed("", '\u008e', '<', '\0'), Integer.toHexString(registerResult.statusCode).toUpperCase());
                        Log.d(KeyStrings.decode("", '\u00e3', '\0'), KeyStrings.decodeMixed("", '\u00d3', '[', '\0'));
                    }
                    resultListener.result(bundleData);
                }
            }
        }
    }

    public interface ResultListener {
        void result(Bundle resultInfo);
    }

}
