/*
 * Stand-in for gggggg.EncryptedAssets, a context hook of the obfuscator runtime that is not in the tree.
 * It keeps the context it is given and does nothing more.
 */
package gggggg;

import android.content.Context;

public final class EncryptedAssets {

    public static Context context;

    public static void setAppContext(Context context) {
        EncryptedAssets.context = context;
    }
}
