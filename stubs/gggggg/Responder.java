/*
 * Stand-in for gggggg.Responder, the protection runtime's response to a failed check (a debugger
 * found, an archive that does not match), which is not in the tree. It ends the job that ran the
 * check with the runtime's own gggggg.UncheckedException.
 */
package gggggg;

public final class Responder {

    public static void respond() {
        throw new UncheckedException();
    }
}
