/*
 * Byte constants naming the status an authenticator command returns, numbered consecutively from
 * zero.
 */
package gt.fido.uafv1.core;

public interface AuthnrStatusCode {
	/**
	 * Zero is the success value, and each code from one to seven names a distinct failure.
	 */
	public static final byte UAF_CMD_STATUS_OK = 0;
	public static final byte UAF_CMD_STATUS_ERR_UNKNOWN = 1;
	public static final byte UAF_CMD_STATUS_ACCESS_DENIED = 2;
	public static final byte UAF_CMD_STATUS_USER_NOT_ENROLLED = 3;
	public static final byte UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT= 4;
	public static final byte UAF_CMD_STATUS_USER_CANCELLED= 5;
	public static final byte UAF_CMD_STATUS_CMD_NOT_SUPPORTED= 6;
	public static final byte UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED = 7;
}
