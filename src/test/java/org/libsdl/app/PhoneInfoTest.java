package org.libsdl.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

    @Test
    public void phoneStateReportsScreenPhoneMemoryPackageAndRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        String report = new PhoneInfo().PhoneState(activity);

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        assertTrue(report, report.startsWith("Width:" + width + "\nHeight:" + height + "\n可用空间："));
        assertTrue(report, report.contains("\nIMEI号：356938035643809\n"));
        assertTrue(report, report.contains("\nPackage:" + activity.getPackageName() + "\n"));
        assertTrue(report, report.contains("\nRoot:false\nApps"));
    }
}
