/*
 * Checked exception whose detail message, when given, passes unchanged to Exception.
 */
package gt.fido.uafv1.core;

public class FidoException extends Exception {
    public FidoException() {
    }

    public FidoException(String detailMessage) {
        super(detailMessage);
    }
}
