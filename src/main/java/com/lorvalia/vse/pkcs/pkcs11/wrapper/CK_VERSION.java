package com.lorvalia.vse.pkcs.pkcs11.wrapper;

/** A PKCS#11 version: major and minor number. */
public class CK_VERSION {
    public byte major;
    public byte minor;
}
