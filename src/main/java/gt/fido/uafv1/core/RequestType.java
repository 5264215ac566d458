package gt.fido.uafv1.core;

/** The ASM request types. */
public enum RequestType {
    GetInfo, Register, Authenticate, Deregister, GetRegistrations
}
