package com.lorvalia.generic.pkcs.pkcs11.wrapper;

/** A PKCS#11 attribute: its type and value. */
public class CK_ATTRIBUTE {
    public long type;
    public Object pValue;
}
