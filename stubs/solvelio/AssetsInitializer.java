/*
 * Stand-in for solvelio.AssetsInitializer, a context hook of the obfuscator runtime that is not in the tree.
 * It keeps the context it is given and does nothing more.
 */
package solvelio;

import android.content.Context;

public final class AssetsInitializer {

    public static Context context;

    public static void attach(Context context) {
        AssetsInitializer.context = context;
    }
}
