/*
 * Stand-in for solvelio.TableLoader of the protection runtime, which is not in the tree. The
 * runtime loads the stored checksum table with it; this stand-in has no table to load.
 */
package solvelio;

public final class TableLoader {

    public static void loadAndStore() {
    }
}
