package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

/** A connection to a PKCS#11 module, as PKCS11Connector hands it out. */
public interface PKCS11 {
}
