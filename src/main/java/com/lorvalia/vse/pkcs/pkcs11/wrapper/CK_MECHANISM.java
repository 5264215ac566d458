package com.lorvalia.vse.pkcs.pkcs11.wrapper;

/** A PKCS#11 mechanism and its parameter. */
public class CK_MECHANISM {
    public long mechanism;
    public Object pParameter;
}
