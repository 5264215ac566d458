package com.lorvalia.vse.pkcs.pkcs11.wrapper;

/** A PKCS#11 attribute: its type and value. */
public class CK_ATTRIBUTE {
    public long type;
    public Object pValue;

    public CK_ATTRIBUTE(long type, Object pValue) {
        this.type = type;
        this.pValue = pValue;
    }
}
