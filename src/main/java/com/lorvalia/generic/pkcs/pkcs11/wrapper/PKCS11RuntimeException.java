package com.lorvalia.generic.pkcs.pkcs11.wrapper;

/**
 * Unlike PKCS11Exception, this holds no error code; each constructor only passes a message, a
 * wrapped exception, or both to TokenRuntimeException.
 */
public class PKCS11RuntimeException extends TokenRuntimeException
{
    /**
     * Default constructor.
     *
     * Creates an instace of this exception.
     *
     */
    public PKCS11RuntimeException()
    {
        super();
    }


    /**
     * Constructor.
     * Creates an instance of this exception with detailed error description.
     *
     * @param message                           The description of the error.
     *
     */
    public PKCS11RuntimeException(String message)
    {
        super(message);
    }

    /**
     * Constructor.
     * Packages another exception object in this exception.
     *
     * @param e                                 The exception to be packaged within this exception.
     *
     */
    public PKCS11RuntimeException(Exception e)
    {
        // Use this form when only the underlying exception is available; no description text is
        // added.
        super(e);
    }

    /**
     * Constructor.
     * Packages another exception object in this exception with detailed error
     * description.
     *
     * @param message                           The description of the error.
	 *
     * @param e                                 The exception to be packaged within this exception.
     *
     */
    public PKCS11RuntimeException(String message, Exception e)
    {
        super(message, e);
    }
}
