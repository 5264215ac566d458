/*
 * Unchecked counterpart of TokenException: the wrapped exception sits in its own field rather than
 * as Throwable's cause, and toString appends it to the base text after a decoded separator.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import solvelio.StringDecoder;

/**
 * Unchecked exception for token errors, optionally wrapping another exception.
 */

public class TokenRuntimeException extends RuntimeException {

    /**
     * This stays null unless one of the two wrapping constructors sets it.
     */
    protected Exception encapsulatedException_;

    public TokenRuntimeException() {}

    public TokenRuntimeException(String message) {
        super(message);
    }

    public TokenRuntimeException(Exception encapsulatedException) {
        this.encapsulatedException_ = encapsulatedException;
    }

    public TokenRuntimeException(String message, Exception encapsulatedException) {
        super(message);
        this.encapsulatedException_ = encapsulatedException;
    }

    public Exception getEncapsulatedException() {
        return encapsulatedException_;
    }

    public static int twoConstant() {
        return 2;
    }

    public static int fortyThreeConstant() {
        return 43;
    }

    public static int oneConstant() {
        return 1;
    }

    @Override
    public String toString() {
        // With no wrapped exception, the result is just Throwable's class name and message.
        StringBuffer buffer = new StringBuffer(super.toString());

        if (encapsulatedException_ != null) {
            // The separator comes from StringDecoder.decode, and the wrapped exception's own
            // toString follows it.
            buffer.append(StringDecoder.decode("", '\u0081', (char) 0));
            buffer.append(encapsulatedException_.toString());
        }

        return buffer.toString();
    }
}
