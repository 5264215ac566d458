/*
 * Holds a token's text fields as char arrays, its flags, session and PIN-length limits, memory
 * totals, hardware and firmware versions and clock as plain public fields, with no checks or
 * defaults.
 */
package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

/** A PKCS#11 token's information. */
public class CK_TOKEN_INFO {
    public char[] label;
    public char[] manufacturerID;
    public char[] model;
    public char[] serialNumber;
    public long flags;
    public long ulMaxSessionCount;
    public long ulSessionCount;
    public long ulMaxRwSessionCount;
    public long ulRwSessionCount;
    public long ulMaxPinLen;
    public long ulMinPinLen;
    public long ulTotalPublicMemory;
    public long ulFreePublicMemory;
    public long ulTotalPrivateMemory;
    public long ulFreePrivateMemory;
    public CK_VERSION hardwareVersion;
    public CK_VERSION firmwareVersion;
    public char[] utcTime;
}
