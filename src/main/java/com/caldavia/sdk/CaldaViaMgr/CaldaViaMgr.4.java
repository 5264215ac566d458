package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;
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
	public static int modulus;
	public static int scratchOffset;
	private static Context ctx;

	public interface ResultListener {
		public void result( Bundle result );
	}

	public void getCustSeqFIDO( final ResultListener listener ){

		String functionState;
		Bundle state = new Bundle();
		DBReturn ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '2', '\001'));
		if (ret.statusCode.equals(KeyStrings.decode("{|}~", 'K', '\005'))) {
			functionState = ret.value;
			Bundle args = new Bundle();
			args.putString(KeyStrings.decode("", '\u00e6', '\001'), functionState);

			Bundle bundle = FuncObj.checkParamDict(MethodEnum.GET_CUSTSEQ_FIDO, args);
			if (bundle == null) {
				state.putString(KeyStrings.decode("", ' ', '\000'), ret.statusCode);
				state.putString(KeyStrings.decode("", '\u0094', '\001'), functionState);
				// updates the shared check counters
				if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
					cycleState = 80;
					expectedCheck = getSeventyThreeCode();
				}
				Log.d(KeyStrings.decode("", '.', '\000'), KeyStrings.decode("", '\u00c8', '\002') + state.toString());
				listener.result(state);
				return;
			}

			listener.result(bundle);
			// updates the shared check counters
			if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
				cycleState = getSeventyThreeCode();
				expectedCheck = 61;
			}
			Log.d(KeyStrings.decode("", '%', '\000'), KeyStrings.decode("", '\u00c9', '\000') + bundle.toString());
		} else {
			state.putString(KeyStrings.decode("", '\u00fe', '\001'), ret.statusCode);
			// updates the shared check counters
			if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
				cycleState = 80;
				expectedCheck = getSeventyThreeCode();
			}
			Log.d(KeyStrings.decode("", '.', '\000'), KeyStrings.decode("", '\u00c8', '\002') + state.toString());
			listener.result(state);

		}
	}

	public void getDeviceDataFIDO( final ResultListener listener ) {
		Bundle state = new Bundle();
		Exception e4;
		String initValue = null;
		DBReturn Ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '-', '\005'));
		if (!Ret.statusCode.equals(KeyStrings.decodeKeyed("$%&'", '\u009f', 'S', '\003'))) {
			try {
				state.putString(KeyStrings.decodeKeyed("", '\u00e9', ']', '\002'), Ret.statusCode);
				// updates the shared check counters
				if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
					cycleState = 5;
					expectedCheck = 18;
				}
				Log.d(KeyStrings.decodeKeyed("", '7', 'x', '\000'), KeyStrings.decodeKeyed("", '\u00e4', '\u00a1', '\000') + state.toString());
				listener.result(state);
				return;
			} catch (Exception e5) {
				e4 = e5;
				throw rethrow(e4);
			}
		}
		Bundle args = new Bundle();
		try {
			String value;
			args.putString(KeyStrings.decode("", '\u008a', '\002'), Ret.value);

			Bundle bundle = FuncObj.checkParamDict(MethodEnum.GET_DEVICEDATA_FIDO, args);
			if (bundle == null) {
				Ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decodeKeyed("", '\u00c3', '\u00e7', '\002'));
				if (Ret.statusCode.equals(KeyStrings.decodeKeyed("\"#$%", '\u00e5', '\u00f3', '\002'))) {
					value = Ret.value;
				} else {
					return;
				}
			} else {
				listener.result(bundle);
				Log.d(KeyStrings.decode("", '\u0082', '\001'), KeyStrings.decode("", '\u00d5', '\003') + bundle.toString());
				return;
			}
			// updates the shared check counters
			if ((cycleState + getOneCode()) * cycleState % modulus != expectedCheck) {
				cycleState = 4;
				expectedCheck = 27;
			}
			if (value != null) {
				initValue = KernelMgr.getInstance().getInitValue();
				value = KernelMgr.getInstance().getDeviceData(ctx, value);
				state.putString(KeyStrings.decode("", '9', '\005'), KeyStrings.decodeKeyed("", '\u0088', '#', '\000'));
				state.putString(KeyStrings.decodeKeyed("", '\u00c7', '\u00e3', '\002'), initValue);
				state.putString(KeyStrings.decode("", '\u0083', '\003'), value);
				Log.d(KeyStrings.decodeKeyed("", '\u00f2', 'Q', '\002'), KeyStrings.decode("", 'j', '\005') + state.toString());
				listener.result(state);
				return;
			} else if (!SharedPreferencesHelper.getVerFlag(ctx).equals(KeyStrings.decodeKeyed("", 'Y', '\u00c7', '\000'))) {
				state.putString(KeyStrings.decode("", 'w', '\001'), KeyStrings.decode("", '\034', '\000'));
			} else {
				state.putString(KeyStrings.decodeKeyed("", '\u0084', '5', '\000'), KeyStrings.decodeKeyed("", '\u00f2', '\u00b2', '\000'));
			}
			Log.d(KeyStrings.decode("", '\u0089', '\000'), KeyStrings.decodeKeyed("", 't', '|', '\001') + state.toString());
			listener.result(state);
		} catch (Exception e6) {
			e4 = e6;
			throw rethrow(e4);
		}
	}
}
