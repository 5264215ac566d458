package com.caldavia.ctbcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.caldavia.ctbcrb.api.caldaViaDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtpDialogTest {

    @Test
    public void theDialogsStopAtHiddenStrings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        caldaViaDialog dialogs = new caldaViaDialog(activity, "channel", "http://127.0.0.1:1", 5, 5, null);
        // createDialog asks for the window manager by a hidden name (""), gets none and ends on it
        for (NullPointerException stop : new NullPointerException[] {
                assertThrows(NullPointerException.class, () -> dialogs.retrieveOTP("0912345678", null)),
                assertThrows(NullPointerException.class, dialogs::setPin)})
            assertEquals("createDialog", stop.getStackTrace()[0].getMethodName());
        // SignupView colours its title bar with a hidden colour, read as text that is no colour
        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class,
                () -> dialogs.signup("0912345678", "", "", null));
        assertEquals("Unknown color", colour.getMessage());
    }
}
