/*
 * Stand-in for gggggg.Responder, the protection runtime's response to a failed check (a debugger
 * found, an archive entry that does not match), which is not in the tree. It counts the responses
 * and does nothing more.
 */
package gggggg;

public final class Responder {

    public static int responses;

    public static void respond() {
        responses++;
    }
}
