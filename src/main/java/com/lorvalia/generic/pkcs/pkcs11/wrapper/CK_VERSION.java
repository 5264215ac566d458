/*
 * Copies a PKCS#11 version from either of two other CK_VERSION types into this package's own type,
 * and prints it as "major.minor".
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

/** A PKCS#11 version, cloned from the encrypter or vse module's. */
public class CK_VERSION {
    public byte major;
    public byte minor;

    public static CK_VERSION clone(com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_VERSION version) {
        return version == null ? null : of(version.major, version.minor);
    }

    public static CK_VERSION clone(com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_VERSION version) {
        return version == null ? null : of(version.major, version.minor);
    }

    private static CK_VERSION of(byte major, byte minor) {
        CK_VERSION clone = new CK_VERSION();
        clone.major = major;
        clone.minor = minor;
        return clone;
    }

    @Override
    public String toString() {
        // Masking with 0xFF prints each byte as unsigned, so a major of (byte) 0xC8 shows as 200
        // and not -56.
        return (major & 0xFF) + "." + (minor & 0xFF);
    }
}
