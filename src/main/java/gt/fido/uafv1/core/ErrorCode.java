package gt.fido.uafv1.core;

/** The error a UAF client reports for an ASM status. */
public enum ErrorCode {
    NO_ERROR, UNKNOWN, USER_CANCELLED
}
