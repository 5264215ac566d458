package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.KernelMgr.KernelMgr;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

import solvelio.KeyTable;

public class CaldaViaMgr
{
    public static int expectedCheck;
    public static int cycleState;
    public static int modulus;
    public static int scratchOffset;
    private static Context ctx;

    public interface ResultListener {
        void result(Bundle result);
    }

    public void decryptDataFIDO(String cipherData, ResultListener resultListener) {
        try {
            Log.d(KeyTable.decode("", 'G', '\u0087', '\u0003'),
                    KeyTable.decode("", '\u0090', '\u00cd', '\u0003') + cipherData);
            DBMgr dbMgr = DBMgr.getInstance(ctx);

            if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
                cycleState = 95;
                expectedCheck = getSeventyThreeCode();
            }

            DBReturn fidoToken = dbMgr.getDBValue(KeyTable.decode("", '\u00fe', 'v', '\u0001'));
            if (fidoToken.statusCode.equals(KeyTable.decode("", '\u00f4', '\u00c4', '\u0001'))) {
                String keyId = fidoToken.value;
                Bundle dataFIDORequest = new Bundle();
                dataFIDORequest.putString(KeyTable.decode("", '1', '\u007f', '\u0003'), cipherData);
                dataFIDORequest.putString(KeyTable.decode("", '%', '\u00ce', '\u0003'), keyId);
                Bundle validationResult = FuncObj.checkParamDict(MethodEnum.DECRYPT_DATA_FIDO, dataFIDORequest);
                if (validationResult != null) {
                    resultListener.result(validationResult);
                    Log.d(KeyTable.decodeShort("", '{', '\u0005'),
                            KeyTable.decodeShort("", 'i', '\u0001') + validationResult.toString());
                    return;
                }
            } else {
                Bundle _result = new Bundle();
                _result.putString(KeyTable.decodeShort("", 'g', '\u0002'), fidoToken.statusCode);
                resultListener.result(_result);
                Log.d(KeyTable.decodeShort("", '\u00a7', '\u0001'),
                        KeyTable.decodeShort("", '\n', '\u0004') + _result.toString());
                return;
            }

            Bundle result = new Bundle();
            DBReturn keyIdFromDB = DBMgr.getInstance(ctx)
                    .getDBValue(KeyTable.decodeShort("", '\u001d', '\u0005'));
            if (keyIdFromDB.statusCode.equals(KeyTable.decode("", '\u00f7', '}', '\u0001'))) {
                String keyId = keyIdFromDB.value;
                if (keyId == null || keyId.length() == 0) {
                    result.putString(KeyTable.decodeShort("", '\u00e8', '\u0002'),
                            KeyTable.decode("", '\u0094', 'L', '\u0001'));
                    resultListener.result(result);
                    Log.d(KeyTable.decodeShort("", ';', '\0'),
                            KeyTable.decode("", ']', 'x', '\0') + result.toString());
                    return;
                }

                DBReturn protectKeyFromDB = DBMgr.getInstance(ctx)
                        .getDBValue(KeyTable.decodeShort("", '\u00e1', '\0'));
                if (!protectKeyFromDB.statusCode.equals(KeyTable.decode("", '\u001c', '1', '\0'))) {
                    result.putString(KeyTable.decodeShort("", 'D', '\u0005'), protectKeyFromDB.statusCode);
                    resultListener.result(result);
                    Log.d(KeyTable.decode("", 'P', '\u00d8', '\u0001'),
                            KeyTable.decode("", '<', '\u00fb', '\0') + result.toString());
                    return;
                }
                String protectKey = protectKeyFromDB.value;

                if (protectKey == null || protectKey.length() == 0) {
                    if (SharedPreferencesHelper.getVerFlag(ctx).equals(KeyTable.decodeShort("", '\u00d5', '\u0001'))) {
                        if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
                            cycleState = 58;
                            expectedCheck = getSeventyThreeCode();
                        }
                        result.putString(KeyTable.decodeShort("", '\u009d', '\u0003'),
                                KeyTable.decodeShort("", 'n', '\u0004'));
                    } else {
                        result.putString(KeyTable.decodeShort("", '`', '\u0004'),
                                KeyTable.decodeShort("", 'y', '\u0002'));
                    }
                    resultListener.result(result);
                    Log.d(KeyTable.decode("", '}', 'e', '\u0001'),
                            KeyTable.decodeShort("", '\u001a', '\0') + result.toString());
                    return;
                }

                GtFidoReturn gtFidoReturn = new GtFido().asymDecrypt(cipherData, keyId, getProtectKey(protectKey));
                if (Integer.toString(gtFidoReturn.statusCode).equals(KeyTable.decode("", '%', 'g', '\u0001'))) {
                    String plainData = new String(gtFidoReturn.data);
                    result.putString(KeyTable.decode("", 'Z', '\u00c5', '\0'),
                            KeyTable.decode("", 'o', '\u0092', '\u0002'));
                    result.putString(KeyTable.decodeShort("", '-', '\u0003'), plainData);
                } else {
                    result.putString(KeyTable.decodeShort("", '\u00dd', '\u0002'),
                            Integer.toHexString(gtFidoReturn.statusCode).toUpperCase());
                    cycleState = 96;
                }
                Log.d(KeyTable.decode("", 'G', 'j', '\u0001'), result.toString());
                resultListener.result(result);
                return;
            }

            result.putString(KeyTable.decode("", '/', '\u00ef', '\u0001'), keyIdFromDB.statusCode);
            resultListener.result(result);
            Log.d(KeyTable.decodeShort("", '\u00cd', '\u0001'),
                    KeyTable.decode("", '\u0088', 'h', '\u0003') + result.toString());
            if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
                cycleState = 88;
                expectedCheck = 17;
            }
        } catch (Throwable undeclared) {
            // Exceptions are passed on to the caller unchanged
            throw rethrowUnchecked(undeclared);
        }
    }

    public void deleteFaceFIDO(String cipherData, ResultListener resultListener) {
        try {
            if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
                cycleState = 13;
                expectedCheck = 0;
            }
            DBReturn fidoToken = DBMgr.getInstance(ctx)
                    .getDBValue(KeyTable.decode("", '\u0091', '\u0013', '\0'));
            String operationReturn = fidoToken.statusCode;
            String keyId;
            if (operationReturn.equals(KeyTable.decode("", '\u0002', '&', '\u0001'))) {
                keyId = fidoToken.value;

                Bundle deleteFaceRequest = new Bundle();
                deleteFaceRequest.putString(KeyTable.decode("", '\u0004', 'm', '\0'), cipherData);
                deleteFaceRequest.putString(KeyTable.decodeShort("", '*', '\u0003'), keyId);
                Bundle validationResult = FuncObj.checkParamDict(MethodEnum.DELETE_FACE_FIDO, deleteFaceRequest);
                if (validationResult != null) {
                    resultListener.result(validationResult);
                    Log.d(KeyTable.decodeShort("", '\u00a2', '\u0003'),
                            KeyTable.decode("", '\u009c', '\f', '\u0003') + validationResult.toString());
                } else {
                    String protectKey = null;
                    DBReturn protectKeyFromDB = DBMgr.getInstance(ctx)
                            .getDBValue(KeyTable.decodeShort("", '\u00c8', '\u0004'));
                    if (protectKeyFromDB.statusCode.equals(KeyTable.decodeShort("LMNO", '\u00dd', '\u0003'))) {
                        protectKey = protectKeyFromDB.value;
                    }
                    if (protectKey == null || protectKey.length() == 0) {
                        protectKey = KernelMgr.getInstance().getUTC();
                    }
                    Bundle result = new Bundle();

                    int returnCode = new GtFido().delBio(1, keyId, cipherData, getProtectKey(protectKey));
                    String gtFido_status = Integer.toString(returnCode);
                    if (gtFido_status.equals(KeyTable.decode("", 'q', '3', '\u0003'))) {
                        result.putString(KeyTable.decode("", '\u00de', '\u00be', '\u0003'),
                                KeyTable.decode("", '\u009b', '\u00a0', '\0'));
                    } else {
                        result.putString(KeyTable.decode("", '\u00aa', '\u00fd', '\u0001'),
                                Integer.toHexString(returnCode).toUpperCase());
                        if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
                            cycleState = getSeventyThreeCode();
                            expectedCheck = 20;
                        }
                    }
                    Log.d(KeyTable.decode("", '\u00b9', 'G', '\u0001'), result.toString());
                    resultListener.result(result);
                }
            } else {
                Bundle result = new Bundle();
                result.putString(KeyTable.decode("", '\u00fa', '\u00bd', '\0'), fidoToken.statusCode);
                resultListener.result(result);
                Log.d(KeyTable.decode("", '\u00f4', '\u008a', '\u0001'),
                        KeyTable.decodeShort("", 'N', '\u0005') + result.toString());
            }
        } catch (Throwable undeclared) {
            // Exceptions are passed on to the caller unchanged
            throw rethrowUnchecked(undeclared);
        }
    }
}
