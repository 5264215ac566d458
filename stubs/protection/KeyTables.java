/*
 * Stand-in for protection.KeyTables, a context hook of the obfuscator runtime that is not in the tree.
 * It keeps the context it is given and does nothing more.
 */
package protection;

import android.content.Context;

public final class KeyTables {

    public static Context context;

    public static void attach(Context context) {
        KeyTables.context = context;
    }
}
