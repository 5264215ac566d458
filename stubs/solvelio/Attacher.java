/*
 * Stand-in for solvelio.Attacher, a context hook of the obfuscator runtime that is not in the tree.
 * It keeps the context it is given and does nothing more.
 */
package solvelio;

import android.content.Context;

public final class Attacher {

    public static Context context;

    public static void attach(Context context) {
        Attacher.context = context;
    }
}
