package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

import solvelio.KeyTableDecoder;

public class CaldaViaMgr {
    public static int expectedCheck;
    public static int cycleState;
    public static int modulus;
    public static int scratchOffset;

    public interface ResultListener {
        /**
         * Receives the result bundle of an asynchronous call.
         *
         * @param resultBundle the result values
         */
        void result(Bundle resultBundle);
    }

    private static Context ctx;

    public void setFeatureParamFIDO(final float threshold, final ResultListener listener) {
        final String TAG = KeyTableDecoder.decodeText("", '\u00c1', '\u0004');
        Log.d(TAG, KeyTableDecoder.decodeText("", '|', '\u0003') + String.valueOf(threshold));

        // Read the stored value
        DBReturn dbReturnObj = DBMgr.getInstance(ctx)
                .getDBValue(KeyTableDecoder.decodeTextWide("", '\u00b7', '\u0089', '\u0002'));
        if (dbReturnObj.statusCode.equals(KeyTableDecoder.decodeTextWide("", '\u009e', 'G', '\u0002'))) {

            String keyBundleStr = dbReturnObj.value;
            // Setup bundle to check threshold
            Bundle getParamBundle = new Bundle();
            getParamBundle.putString(KeyTableDecoder.decodeText("", '\u0015', '\0'),
                    String.valueOf(threshold));
            getParamBundle.putString(KeyTableDecoder.decodeTextWide("", '\u00fd', 'P', '\u0003'),
                    keyBundleStr);
            Bundle checkBundle = FuncObj.checkParamDict(MethodEnum.SET_FEATURE_PARAM_FIDO,
                    getParamBundle);
            if (null != checkBundle) {
                listener.result(checkBundle);
                Log.d(KeyTableDecoder.decodeTextWide("", '\u00a8', '\u0017', '\0'),
                        KeyTableDecoder.decodeText("", '\u008d', '\0') + checkBundle.toString());
                return;
            }

            Bundle resultBundle = new Bundle();

            // Threshold must lie within [-1, 1]
            if (threshold < -1 || threshold > 1) {
                resultBundle.putString(KeyTableDecoder.decodeText("", '\u00b7', '\0'),
                        KeyTableDecoder.decodeTextWide("", 'U', 'A', '\u0003'));
                listener.result(resultBundle);
                Log.d(KeyTableDecoder.decodeText("", '\u00b8', '\u0005'), resultBundle.toString());
                return;
            }
            GtFido obj = new GtFido();
            int returnValue = obj.setFacialParam(threshold);

            // Process result
            if (Integer.toString(returnValue)
                    .equals(KeyTableDecoder.decodeText("", '\u00c4', '\u0002'))) {
                resultBundle.putString(KeyTableDecoder.decodeTextWide("", 'g', '\f', '\0'),
                        KeyTableDecoder.decodeTextWide("", '\u00ed', '\u0087', '\u0002'));
            } else {
                resultBundle.putString(KeyTableDecoder.decodeTextWide("", '\u0095', '\u00a7', '\u0001'),
                        Integer.toHexString(returnValue)
                        .toUpperCase());
            }
            // Return response
            Log.d(KeyTableDecoder.decodeText("", '\u0013', '\0'), resultBundle.toString());
            listener.result(resultBundle);
            return;
        }

        // Lookup failed, pass its status code on
        Bundle resultBundle = new Bundle();
        resultBundle.putString(KeyTableDecoder.decodeTextWide("", '\u00d9', 'o', '\u0002'),
                dbReturnObj.statusCode);
        listener.result(resultBundle);

        if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
            int state = cycleState;
            switch (state * (getOneCode() + state) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = 5;
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            cycleState = 84;
            expectedCheck = getSeventyThreeCode();
        }
        Log.d(KeyTableDecoder.decodeTextWide("", 'U', '\u00b0', '\0'),
                KeyTableDecoder.decodeTextWide("", 'z', '~', '\0')
                + resultBundle.toString());
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
