package com.caldavia.sdk.Helper.Obj.FuncObj;

import android.os.Bundle;

import com.caldavia.sdk.CaldaViaMgr.CaldaViaMgr;
import com.caldavia.sdk.Helper.Obj.ErrorCodeObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

public class FuncObj {

    // null when every parameter of the call is given, else the result Bundle that reports the error
    public static Bundle checkParamDict(MethodEnum method, Bundle paramDict) {
        for (String key : paramDict.keySet()) {
            String value = paramDict.getString(key);
            if (value == null || value.length() == 0) {
                Bundle error = new Bundle();
                error.putString(CaldaViaMgr.IGM_RETURNCODE_KEY, ErrorCodeObj.ER_IDG_SPECIAL_ERROR_TEMPORARILY);
                return error;
            }
        }
        return null;
    }
}
