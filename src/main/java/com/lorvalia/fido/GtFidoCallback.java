/*
 * Receives the GtFidoReturn of a finished FIDO operation.
 */
package com.lorvalia.fido;

public interface GtFidoCallback {
    void onResult(GtFidoReturn gtFidoReturn);
}
