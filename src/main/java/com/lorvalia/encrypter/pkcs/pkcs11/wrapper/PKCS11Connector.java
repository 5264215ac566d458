/*
 * Creates PKCS#11 module connections. Each static factory returns a new PKCS11Implementation built
 * from a library name plus either an Android Context or an OS name, after checking and possibly
 * resetting public static counters shared by all calls.
 */
package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

import android.content.Context;

import java.io.IOException;

public class PKCS11Connector {

    /**
     * The protected constructor keeps callers on the static factories while still allowing
     * subclasses.
     */
    protected PKCS11Connector() {
    }

    public static PKCS11 connectToPKCS11Module(String dllName, Context context) throws IOException {
        // updates the shared state counters before connecting
        int value = stateValue;
        // With the initial values 22 and 1, 22*23=506 is even, so the counters stay unchanged.
        if (value * (stateOffset + value) % getModulusBase() != 0) {
            stateValue = getSeedValue();
            stateOffset = 37;
        }
        return new PKCS11Implementation(dllName, context);
    }

    public static PKCS11 connectToPKCS11Module(String dllName, String osName) throws IOException {
        // updates the shared state counters before connecting
        if ((stateValue + stateOffset) * stateValue % stateModulus != stateCheck) {
            stateValue = getSeedValue();
            stateCheck = getSeedValue();
            int value = stateValue;
            if (value * (stateOffset + value) % stateModulus != 0) {
                stateValue = 28;
                stateCheck = getSeedValue();
            }
        }
        return new PKCS11Implementation(dllName, osName);
    }

    public static int stateOffset 	  = 1;
    public static int stateModulus   = 2;
    public static int stateValue     = 22;
    public static int stateCheck 	  = 0;

    public static int getModulusBase() {
        return 2;
    }

    public static int getSeedValue() {
        return 51;
    }
}
