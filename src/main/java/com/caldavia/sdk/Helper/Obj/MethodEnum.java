package com.caldavia.sdk.Helper.Obj;

// The SDK calls whose parameters FuncObj.checkParamDict checks.
public enum MethodEnum {
    DECRYPT_DATA_FIDO,
    DELETE_FACE_FIDO,
    GEN_DEVICE_FIDO,
    GET_CUSTSEQ_FIDO,
    GET_DEVICEDATA_FIDO,
    GET_LOGIN_SIGNATURE_FIDO,
    GET_TRX_SIGNATURE_FIDO,
    SET_CUSTSEQ_FIDO,
    SET_FEATURE_FIDO,
    SET_FEATURE_PARAM_FIDO
}
