package gt.fido.uafv1.core;

/** The UAF operations; passed as an intent extra, so it is Serializable as every enum is. */
public enum Operation {
    Reg, Auth, Dereg
}
