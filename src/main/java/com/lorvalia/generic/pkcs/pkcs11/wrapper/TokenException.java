/*
 * The wrapped exception is kept in its own field instead of being passed to super, so these
 * constructors leave Throwable's cause unset and callers get it through getEncapsulatedException.
 * toString shows it after the usual text.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import solvelio.StringDecoder;

/**
 * Checked exception for token errors, optionally wrapping another exception.
 */

public class TokenException extends Exception {

    /**
     * This is null when the no-argument or message-only constructor is used.
     */
    protected Exception encapsulatedException_;

    public TokenException() {}

    public TokenException(String message) {
        super(message);
    }

    public TokenException(Exception encapsulatedException) {
        this.encapsulatedException_ = encapsulatedException;
    }

    public TokenException(String message, Exception encapsulatedException) {
        super(message);
        this.encapsulatedException_ = encapsulatedException;
    }

    public Exception getEncapsulatedException() {
        // (87+1)*87 is 7656, which is even, so the negated test is false; the block is empty
        // either way.
        if (!(((eightySevenConstant() + oneConstant()) * eightySevenConstant()) % twoConstant()
                == zeroConstant())) {
        // guard check with no effect
        }

        return encapsulatedException_;
    }

    public static int zeroConstant() {
        return 0;
    }

    public static int twoConstant() {
        return 2;
    }

    public static int eightySevenConstant() {
        return 87;
    }

    public static int oneConstant() {
        return 1;
    }

    @Override
    public String toString() {
        // Throwable.toString gives the class name, followed by ': ' and the message when one is
        // set.
        StringBuffer buffer = new StringBuffer(super.toString());

        if (encapsulatedException_ != null) {
            // A separator from StringDecoder.decode goes between the base text and the wrapped
            // exception's toString.
            buffer.append(StringDecoder.decode("", 'S', (char) 4));
            buffer.append(encapsulatedException_.toString());
        }

        // guard check with no effect
        if (!(((eightySevenConstant() + oneConstant()) * eightySevenConstant()) % twoConstant()
                == zeroConstant())) {
        }

        return buffer.toString();
    }
}
