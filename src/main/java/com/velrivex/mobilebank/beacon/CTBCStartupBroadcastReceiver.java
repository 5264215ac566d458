package com.velrivex.mobilebank.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import solvelio.ContextAttacher;
import gggggg.EncryptedAssets;
import solvelio.StringDecryptor;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.service.ScanJobScheduler;
import org.altbeacon.beacon.startup.StartupBroadcastReceiver;

public class CTBCStartupBroadcastReceiver extends StartupBroadcastReceiver {
    private static String TAG = "";
    public static int unitB = 1;
    public static int twoB = 2;
    public static int codeA = 79;
    public static int codeB;


    static {
        try {
            TAG = StringDecryptor.decryptFirst(TAG, (char) 73, '\u0001');
        } catch (Exception e) {
            throw e;
        }
    }

    public static int getOneB() {
        return 1;
    }

    public static int getThirtyFive() {
        return 35;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ContextAttacher.attach(context);
            EncryptedAssets.setAppContext(context);
            LogManager.d(StringDecryptor.decryptFirst("", '\u00dc', '\u0001'), StringDecryptor.decryptFirst("", '\u00d0', '\u0000'), new Object[0]);
            int i2 = Build.VERSION.SDK_INT;
            if (i2 < 18) {
                LogManager.w(StringDecryptor.decryptFirst("", '\u001f', '\u0001'), StringDecryptor.decryptFirst("", '\u00ff', '\u0001'), new Object[]{Integer.valueOf(Build.VERSION.SDK_INT)});
                return;
            }

            if (intent.getAction().equals(StringDecryptor.decryptFirst("", '\u00b2', '\u0000'))) {
                if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
                    BeaconManager.getInstanceForApplication(context).setBackgroundMode(true);
                    ScanJobScheduler.getInstance().applySettingsToScheduledJob(context, BeaconManager.getInstanceForApplication(context));
                }
                return;
            }

            if ((codeA + unitB) * codeA % twoB != codeB) {
                codeA = 18;
                codeB = 9;
            }


            while (intent.getBooleanExtra(StringDecryptor.decryptSecond("", 'X', 'u', '\u0002'), false)) {
                LogManager.d(StringDecryptor.decryptFirst("", '!', '\u0005'), StringDecryptor.decryptFirst("", '\u0095', '\u0002'), new Object[0]);
                return;
            }

            if ((codeA + getOneB()) * codeA % twoB != codeB) {
                codeA = getThirtyFive();
                codeB = getThirtyFive();
            }

            LogManager.d(StringDecryptor.decryptSecond("", '\u0090', '\u0088', '\u0003'), StringDecryptor.decryptFirst("", '\u00b4', '\u0001'), new Object[]{intent, intent.getStringExtra(StringDecryptor.decryptFirst("", '\u00c7', '\u0001'))});

        } catch (Exception e2) {
            throw e2;
        }
    }
}
