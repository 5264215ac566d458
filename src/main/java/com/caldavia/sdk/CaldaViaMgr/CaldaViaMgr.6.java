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

import decoder.StringDecoder;

public class CaldaViaMgr {
    // Guard counters that are checked and reshuffled along the call flow.
    public static int guardExpected;
    public static int guardValue;
    public static int guardModulus;
    public static int guardOffset;

    public interface ResultListener {
        void result(Bundle bResult);
    }

    public void getTrxSignatureFIDO(int alg, String data, String pubkey, int t, double amt, Context context, ResultListener listener) {
        try {
            String tag = StringDecoder.decryptPair("", '\u000b', '\u0002');
            String message = StringDecoder.decryptPair("", '\'', '\u0002') + String.valueOf(alg);
            int seed = guardSeed();
            if (seed * (guardOffset + seed) % guardModulus != 0) {
                guardValue = 87;
                guardExpected = 27;
            }
            Log.d(tag, message);
            Log.d(StringDecoder.decryptPair("", 'c', '\u0005'), StringDecoder.decryptPair("", '\u00e1', '\u0001') + String.valueOf(t));
            Log.d(StringDecoder.decryptTriple("", '\u0094', '\u0011', '\u0003'), StringDecoder.decryptPair("", '\u00ea', '\u0002') + data);
            Log.d(StringDecoder.decryptPair("", '\u00c1', '\u0001'), StringDecoder.decryptTriple("", '\u00aa', 'F', '\u0003') + pubkey);
            Log.d(StringDecoder.decryptTriple("", '\u00e3', '\u0099', '\u0000'), StringDecoder.decryptTriple("", 'J', '\u00d0', '\u0003') + String.valueOf(amt));
            DBMgr db = DBMgr.getInstance(context);
            DBReturn dbReturn = db.getDBValue(StringDecoder.decryptPair("", 'H', '\u0002'));
            if (!dbReturn.statusCode.equals(StringDecoder.decryptTriple("z{|}", '\u008c', 'B', '\u0002'))) {
                Bundle errBundle = new Bundle();
                errBundle.putString(StringDecoder.decryptPair("", '\u0004', '\u0003'), dbReturn.statusCode);
                listener.result(errBundle);
                Log.d(StringDecoder.decryptPair("", '\u0080', '\u0003'), StringDecoder.decryptTriple("", '\u0086', '\u00ab', '\u0002') + errBundle.toString());
                int current = guardValue;
                if (current * (guardOffset + current) % guardModulus != 0) {
                    guardValue = guardSeed();
                    guardExpected = 16;
                }
                return;
            }
            String data2 = dbReturn.value;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptPair("", '\u00e4', '\u0001'), String.valueOf(alg));
            bundle.putString(StringDecoder.decryptTriple("", '\f', '\t', '\u0002'), data);
            bundle.putString(StringDecoder.decryptPair("", '\u00a4', '\u0000'), pubkey);
            bundle.putString(StringDecoder.decryptTriple("", '\u0094', '\u00e7', '\u0003'), String.valueOf(amt));
            bundle.putString(StringDecoder.decryptPair("", '\u0014', '\u0004'), String.valueOf(context));
            bundle.putString(StringDecoder.decryptPair("", 'p', '\u0005'), data2);
            Bundle out_bundle = FuncObj.checkParamDict(MethodEnum.GET_TRX_SIGNATURE_FIDO, bundle);
            if (out_bundle != null) {
                Log.d(StringDecoder.decryptTriple("", '\u00da', 'p', '\u0003'), StringDecoder.decryptTriple("", '\u00d7', '\t', '\u0001') + out_bundle.toString());
                listener.result(out_bundle);
                return;
            }
            Bundle dict = new Bundle();
            if (alg > 2) {
                dict.putString(StringDecoder.decryptPair("", '\u0095', '\u0004'), StringDecoder.decryptTriple("", '.', '\u009a', '\u0002'));
                Log.d(StringDecoder.decryptTriple("", '\u00be', '\u009f', '\u0003'), dict.toString());
                listener.result(dict);
                return;
            }
            GtFido gt_fido = new GtFido();
            if (alg == 2) {
                int checkFingerAvail = gt_fido.checkFingerAvail();
                if (!Integer.toString(checkFingerAvail).equals(StringDecoder.decryptTriple("", '}', '\'', '\u0002'))) {
                    dict.putString(StringDecoder.decryptTriple("", 'e', '\u0085', '\u0000'), Integer.toHexString(checkFingerAvail).toUpperCase());
                    listener.result(dict);
                    Log.d(StringDecoder.decryptTriple("", 'h', '\n', '\u0001'), StringDecoder.decryptTriple("", 'z', '\u0017', '\u0001') + dict.toString());
                    return;
                }
            } else if (alg == 1) {
                int setFacialSpoofing = gt_fido.setFacialSpoofing(t);
                if (!Integer.toString(setFacialSpoofing).equals(StringDecoder.decryptPair("", '\u007f', '\u0001'))) {
                    dict.putString(StringDecoder.decryptPair("", ',', '\u0005'), Integer.toHexString(setFacialSpoofing).toUpperCase());
                    listener.result(dict);
                    String facialTag = StringDecoder.decryptPair("", '\u00aa', '\u0004');
                    if ((guardValue + guardOffset) * guardValue % guardModulus != guardExpected) {
                        guardValue = guardSeed();
                        guardExpected = guardSeed();
                    }
                    Log.d(facialTag, StringDecoder.decryptPair("", '7', '\u0005') + dict.toString());
                    return;
                }
            }
            DBReturn dbDevice = DBMgr.getInstance(context).getDBValue(StringDecoder.decryptTriple("", ' ', '7', '\u0000'));
            if (!dbDevice.statusCode.equals(StringDecoder.decryptTriple("", '\u00b6', '\u00e0', '\u0000'))) {
                dict.putString(StringDecoder.decryptPair("", '\r', '\u0004'), dbDevice.statusCode);
                listener.result(dict);
                Log.d(StringDecoder.decryptTriple("", '\u000e', 'o', '\u0000'), StringDecoder.decryptTriple("", '\u0087', '\u0019', '\u0000') + dict.toString());
                return;
            }
            String deviceKey = dbDevice.value;
            if (deviceKey == null || deviceKey.length() == 0) {
                String verFlag = SharedPreferencesHelper.getVerFlag(context);
                if ((guardValue + guardOffset) * guardValue % guardModulus != guardExpected) {
                    guardValue = guardSeed();
                    guardExpected = guardSeed();
                }
                if (verFlag.equals(StringDecoder.decryptPair("", '\u00fa', '\u0000'))) {
                    dict.putString(StringDecoder.decryptTriple("", 'O', '0', '\u0000'), StringDecoder.decryptPair("", '\u00fe', '\u0003'));
                } else {
                    dict.putString(StringDecoder.decryptPair("", '\u0082', '\u0003'), StringDecoder.decryptPair("", 'q', '\u0002'));
                }
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", ';', '\u0000'), StringDecoder.decryptPair("", '\u00ec', '\u0001') + dict.toString());
                return;
            }
            String initValue = KernelMgr.getInstance().getInitValue();
            String deviceData = KernelMgr.getInstance().getDeviceData(context, deviceKey);
            String deviceLabel = DeviceMgr.getInstance().getLabel();
            String deviceOS = DeviceMgr.getInstance().getDeviceOS();
            byte[] deviceHash = MyAlg.hexStrToBytes(MyAlg.getSHA256(KernelMgr.getInstance().getDeviceData(context, deviceKey)));
            String payload;
            try {
                pubkey = pubkey + StringDecoder.decryptTriple("", 'e', '\u00f0', '\u0003')
                        + MyAlg.bytesToHexString(MyAlg.getSHA1(data2.getBytes()))
                        + StringDecoder.decryptPair("", '\u0094', '\u0005')
                        + MyAlg.bytesToHexString(MyAlg.getSHA1(deviceData.getBytes()));
                payload = new String(pubkey.getBytes(), StringDecoder.decryptPair("", '\f', '\u0004'));
            } catch (Exception e) {
                payload = pubkey;
                e.printStackTrace();
                Log.d(StringDecoder.decryptTriple("", '\u00fe', '\u00bc', '\u0000'), StringDecoder.decryptPair("", 'X', '\u0000'));
            }
            DBReturn dbAuth = DBMgr.getInstance(context).getDBValue(StringDecoder.decryptTriple("", '\u008d', 'j', '\u0002'));
            if (!dbAuth.statusCode.equals(StringDecoder.decryptTriple("bcde", '\u009f', '\u0091', '\u0003'))) {
                dict.putString(StringDecoder.decryptPair("", '\u00f1', '\u0003'), dbAuth.statusCode);
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", '\u00fc', '\u0004'), StringDecoder.decryptPair("", 'x', '\u0001') + dict.toString());
                return;
            }
            String authValue = dbAuth.value;
            if (authValue == null || authValue.length() == 0) {
                String emptyKey = StringDecoder.decryptTriple("", '\u008a', '\u00f5', '\u0001');
                int current = guardValue;
                if (current * (guardOffset + current) % guardDivisor() != 0) {
                    guardValue = guardSeed();
                    guardExpected = 9;
                }
                dict.putString(emptyKey, StringDecoder.decryptTriple("", 'R', '\u0001', '\u0003'));
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", 'k', '\u0002'), StringDecoder.decryptPair("", 'k', '\u0002') + dict.toString());
                return;
            }
            Log.d(StringDecoder.decryptPair("", 'L', '\u0000'), StringDecoder.decryptPair("", '\u0084', '\u0005') + alg);
            Log.d(StringDecoder.decryptPair("", '\u0016', '\u0005'), StringDecoder.decryptTriple("", '^', 'v', '\u0001') + data2);
            Log.d(StringDecoder.decryptTriple("", '\u0019', '{', '\u0000'), StringDecoder.decryptTriple("", '\u00ed', 'B', '\u0002') + data);
            Log.d(StringDecoder.decryptPair("", '"', '\u0005'), StringDecoder.decryptTriple("", '\u0080', '\u00a1', '\u0003') + payload);
            Log.d(StringDecoder.decryptTriple("", '\u00f1', 'Y', '\u0000'), StringDecoder.decryptPair("", 'L', '\u0004') + authValue);
            Log.d(StringDecoder.decryptPair("", '1', '\u0004'), StringDecoder.decryptPair("", '\u008e', '\u0000') + amt);
            Log.d(StringDecoder.decryptPair("", '\u008f', '\u0005'), StringDecoder.decryptPair("", '\u00e6', '\u0003') + deviceHash);
            Log.d(StringDecoder.decryptTriple("", '\u00e9', 'X', '\u0003'), StringDecoder.decryptTriple("", '\u008a', '?', '\u0000'));
            gt_fido.auth(alg, data2, data, payload, authValue, amt, deviceHash, 0, new GtFidoCallback() {
                @Override
                public void onResult(GtFidoReturn gfr) {
                    try {
                        String status = Integer.toString(gfr.statusCode);
                        if (status.equals(StringDecoder.decryptPair("", '\u00c9', '\u0001'))) {
                            dict.putString(StringDecoder.decryptTriple("", '\u00c4', '?', '\u0002'), StringDecoder.decryptTriple("", '2', 'z', '\u0000'));
                            dict.putString(StringDecoder.decryptTriple("", 'P', '\u00b0', '\u0001'), gfr.signatureValue);
                            dict.putString(StringDecoder.decryptTriple("", '\u001c', '\u0090', '\u0000'), gfr.userIDEnc);
                            dict.putString(StringDecoder.decryptPair("", '~', '\u0001'), gfr.assertionFido);
                            dict.putString(StringDecoder.decryptPair("", '\u0004', '\u0000'), initValue);
                            dict.putString(StringDecoder.decryptPair("", '\u00ac', '\u0001'), deviceLabel);
                            dict.putString(StringDecoder.decryptPair("", 'o', '\u0003'), deviceOS);
                        } else {
                            dict.putString(StringDecoder.decryptTriple("", 'L', '\u00f2', '\u0001'), Integer.toHexString(gfr.statusCode).toUpperCase());
                        }
                        Log.d(StringDecoder.decryptPair("", '\u00e8', '\u0003'), dict.toString());
                        listener.result(dict);
                    } catch (Throwable undeclared) {
                        throw rethrow$(undeclared);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
