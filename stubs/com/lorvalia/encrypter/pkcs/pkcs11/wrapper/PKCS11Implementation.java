/*
 * Stand-in for the device-side PKCS#11 module that PKCS11Connector connects to. The module is a native
 * library on the device and can't be had here; this keeps the module name and what it was opened with,
 * and offers no token functions (the app's token is TokenApi).
 */
package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

import android.content.Context;

public class PKCS11Implementation implements PKCS11 {
    final String moduleName;
    final Object openedWith;

    public PKCS11Implementation(String moduleName, Context context) {
        this.moduleName = moduleName;
        this.openedWith = context;
    }

    public PKCS11Implementation(String moduleName, String osName) {
        this.moduleName = moduleName;
        this.openedWith = osName;
    }
}
