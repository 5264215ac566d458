package com.lorvalia.generic.pkcs.pkcs11.wrapper;

public class PKCS11Exception extends TokenException
{
    /**
     * Set only by the constructor and returned unchanged by getErrorCode, so callers can branch on
     * the code instead of parsing the message.
     */
    protected long errorCode_;

    /**
     * Constructor taking an error code indicating the reason for the
     * exception.
     *
     */
    public PKCS11Exception(long errorCode, String message)
    {
        super(message);

        errorCode_ = errorCode;
    }

    /**
     * Returns the error code, which indicates the reason for the exception.
     */
    public long getErrorCode()
    {
        try {

            return errorCode_;

        } catch (Exception exception) {
            throw exception;
        }

    }


    public static int twoValue() {
        return 2;
    }

    /**
     * 返回的是41
     */
    public static int fortyOneValue() {
        return 41;
    }

    public static int oneValue() {
        return 1;
    }

    public static int zeroValue() {
        return 0;
    }
}
