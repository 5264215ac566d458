package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

import solvelio.StringCipher;

public class CaldaViaMgr {
    private static Context ctx;
    public static int expectedCheck;

    public static int cycleState;
    public static int modulus;
    public static int scratchOffset;

    public void initSDK(Context context) {
        if (context != null) {
            if (cycleState * (scratchOffset + cycleState) % modulus != expectedCheck) {
                cycleState = 3;
                expectedCheck = 9;
            }
            ctx = context;

            GtFido.setContext(ctx);

            if (cycleState * (scratchOffset + cycleState) % modulus != expectedCheck) {
                cycleState = 11;
                expectedCheck = getSeventyThreeCode();
            }
        }
    }

    public void setCustSeqFIDO(String customerSequence, ResultListener resultListener) {
        Bundle _bundle = new Bundle();
        Log.d(StringCipher.decode("", '`', '\0'),
                StringCipher.decode("", '#', '\u0002') + customerSequence);
        if (!SharedPreferencesHelper.getIsGenDevice(ctx)) {
            Log.d(StringCipher.decodeKeyed("", '>', '\u001c', '\0'),
                    StringCipher.decode("", '\u0093', '\u0004'));
            Bundle _bundleErrorMsg = new Bundle();
            _bundleErrorMsg.putString(StringCipher.decodeKeyed("", '+', '\u008f', '\u0003'),
                    StringCipher.decodeKeyed("", '\u00da', '\u0090', '\u0001'));
            resultListener.result(_bundleErrorMsg);
            return;
        }

        // check params for Request
        Bundle _chkBundle = new Bundle();
        _chkBundle.putString(StringCipher.decodeKeyed("", '0', '\u00ef', '\u0003'), customerSequence);
        _chkBundle = FuncObj.checkParamDict(MethodEnum.SET_CUSTSEQ_FIDO, _chkBundle);

        if (_chkBundle != null) {
            resultListener.result(_chkBundle);
            switch (cycleState * (getOneCode() + cycleState) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = 83;
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            Log.d(StringCipher.decode("", 'V', '\u0001'),
                    StringCipher.decodeKeyed("", '\u001e', 'x', '\u0002') + _chkBundle.toString());
            return;
        }

        // Get FIDO Key
        DBMgr _dbMgr = DBMgr.getInstance(ctx);
        DBReturn _dbRetFIDOKey = _dbMgr.getDBValue(StringCipher.decode("", '\u00ec', '\u0001'));
        if (_dbRetFIDOKey.statusCode.equals(StringCipher.decodeKeyed("/012", 'v', 'w', '\u0002')) == false) {
            Bundle _bundleErrorMsg = new Bundle();
            _bundleErrorMsg.putString(StringCipher.decode("", '\u00cc', '\u0004'), _dbRetFIDOKey.statusCode);
            resultListener.result(_bundleErrorMsg);
            Log.d(StringCipher.decode("", '~', '\u0002'),
                    StringCipher.decode("", 'j', '\u0004') + _bundleErrorMsg.toString());
            return;
        }

        String fidoKey = _dbRetFIDOKey.value;
        if (fidoKey == null || fidoKey.length() == 0) {
            _bundle.putString(StringCipher.decodeKeyed("", 't', '@', '\u0003'),
                    StringCipher.decodeKeyed("", '\u0093', '\u000e', '\0'));
            resultListener.result(_bundle);
            Log.d(StringCipher.decode("", 'H', '\0'),
                    StringCipher.decodeKeyed("", '+', '!', '\u0003'));
            return;
        }

        DBReturn _dbRetDeviceGuid = DBMgr.getInstance(ctx).getDBValue(StringCipher.decode("", '\u0017', '\0'));
        if (_dbRetDeviceGuid.statusCode.equals(StringCipher.decode("", '\u00e4', '\u0002')) == false) {
            if ((cycleState + scratchOffset) * cycleState % getTwoCode() != expectedCheck) {
                cycleState = getSeventyThreeCode();
                expectedCheck = getSeventyThreeCode();
            }
            _bundle.putString(StringCipher.decodeKeyed("", '\u008b', '\u00ff', '\u0003'),
                    _dbRetDeviceGuid.statusCode);
            resultListener.result(_bundle);
            switch (cycleState * (getOneCode() + cycleState) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = getSeventyThreeCode();
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            Log.d(StringCipher.decode("", 'c', '\u0002'),
                    StringCipher.decode("", '\u0015', '\u0005') + _bundle.toString());
            return;
        }

        String deviceGuid = _dbRetDeviceGuid.value;
        if (deviceGuid == null || deviceGuid.length() == 0) {
            String chkVerFlag = SharedPreferencesHelper.getVerFlag(ctx);
            if (chkVerFlag.equals(StringCipher.decodeKeyed("", '\u00f1', '|', '\u0002')) == true) {
                _bundle.putString(StringCipher.decodeKeyed("", '}', '\u00b8', '\u0002'),
                        StringCipher.decodeKeyed("", '\u00b9', '\u00fe', '\u0001'));
            } else {
                _bundle.putString(StringCipher.decodeKeyed("", 'M', '\u00f7', '\u0002'),
                        StringCipher.decode("", '\u00ec', '\u0005'));
            }

            Log.d(StringCipher.decode("", '\u00f4', '\u0004'),
                    StringCipher.decodeKeyed("", 'P', '\u00e3', '\u0001') + _bundle.toString());
            resultListener.result(_bundle);
            return;
        }

        GtFido _gtFido = new GtFido();
        Log.d(StringCipher.decodeKeyed("", ':', '\u0004', '\u0003'),
                StringCipher.decode("", '!', '\u0004') + customerSequence);

        GtFidoReturn _gtFidoReturn = _gtFido.asymDecrypt(customerSequence, fidoKey, getProtectKey(deviceGuid));

        if (Integer.toString(_gtFidoReturn.statusCode)
                .equals(StringCipher.decodeKeyed("", 'm', '\u008d', '\u0002')) != true) {
            _bundle.putString(StringCipher.decode("", '7', '\u0003'),
                    Integer.toHexString(_gtFidoReturn.statusCode).toUpperCase());
            Log.d(StringCipher.decodeKeyed("", ':', '\u00da', '\0'),
                    StringCipher.decode("", '\u00d0', '\u0001') + _bundle.toString());
            resultListener.result(_bundle);
            return;
        }

        String data;
        Log.d(StringCipher.decode("", '\u00d1', '\u0005'), StringCipher.decode("", '\u0081', '\u0001'));
        data = new String(_gtFidoReturn.data);
        Log.d(StringCipher.decodeKeyed("", '$', '\u00d3', '\u0003'),
                StringCipher.decode("", '\u0097', '\u0002') + data);

        _dbMgr = DBMgr.getInstance(ctx);
        DBReturn _dbRetCustSeq = _dbMgr.setDBValue(StringCipher.decode("", '\\', '\u0004'), data);

        switch (cycleState * (scratchOffset + cycleState) % modulus) {
            case 0:
                break;
            default:
                cycleState = getSeventyThreeCode();
                expectedCheck = 72;
                break;
        }

        String chkStatus = _dbRetCustSeq.statusCode;
        if (chkStatus.equals(StringCipher.decode("", '\u00ea', '\u0004')) == true) {
            Bundle _sendedBundle = new Bundle();
            _sendedBundle.putString(StringCipher.decodeKeyed("", '\u00c1', '\u00a9', '\u0002'),
                    StringCipher.decode("", 'D', '\u0002'));
            resultListener.result(_sendedBundle);
            Log.d(StringCipher.decodeKeyed("", '\u00cc', '\u001d', '\u0001'),
                    StringCipher.decode("", '\u0094', '\u0003'));
        } else {
            Bundle _sendedBundle = new Bundle();
            _sendedBundle.putString(StringCipher.decodeKeyed("", '\u00be', '6', '\0'), _dbRetCustSeq.statusCode);
            resultListener.result(_sendedBundle);
            Log.d(StringCipher.decode("", '\u00c0', '\0'),
                    StringCipher.decode("", '\u00b9', '\u0004') + _sendedBundle.toString());
        }
    }

    public interface ResultListener {
        abstract void result(Bundle bundle);
    }

}
