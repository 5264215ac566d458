/*
 * Activity that logs its creation and then finishes itself at once, showing no content of its own.
 */
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;

public class BlankActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("BlankActivity", "onCreate");
        super.onCreate(savedInstanceState);
        finish();
    }
}
