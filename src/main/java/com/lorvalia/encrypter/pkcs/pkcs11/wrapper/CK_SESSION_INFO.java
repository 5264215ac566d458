/*
 * Holds a session's slot, state, flags and device error code as plain public fields.
 */
package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

/** A PKCS#11 session's information. */
public class CK_SESSION_INFO {
    public long slotID;
    public long state;
    public long flags;
    public long ulDeviceError;
}
