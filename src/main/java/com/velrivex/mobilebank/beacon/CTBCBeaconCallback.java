package com.velrivex.mobilebank.beacon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import solvelio.StringDecryptor;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.service.Callback;

public class CTBCBeaconCallback extends Callback {
    private static String TAG = "";

    static {
        int i = (getNinetyFive() * (getOne() + getNinetyFive())) % getTwo();
        if (i != getZero()) {
        }
        if (i == getZero()) {
        }
        try {
            TAG = StringDecryptor.decryptSecond(TAG, (char) 5, ')', '\u0001');
        } catch (Exception e) {
            throw e;
        }
    }

    public CTBCBeaconCallback(String packageName) {
        super(packageName);
    }

    public static int getNinetyFive() {
        return 95;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        int ninetyFive = getNinetyFive();
        if ((getNinetyFive() + getOne()) * getNinetyFive() % getTwo() != getZero()) {
        }
        if ((ninetyFive + getOne()) * getNinetyFive() % getTwo() != getZero()) {
        }
        in.defaultReadObject();
    }

    @Override
    public boolean call(Context context, String str, Bundle bundle) {
        if (BeaconManager.getInstanceForApplication(context).isAnyConsumerBound()) {
            return true;
        }
        // No consumer is bound: hand the data to the app's own service instead
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                StringDecryptor.decryptFirst("", '2', '\u0003')));
        int ninetyFive = getNinetyFive() * (getOne() + getNinetyFive());
        if (ninetyFive % getTwo() != getZero()) {
        }
        intent.putExtra(str, bundle);
        LogManager.d(StringDecryptor.decryptFirst("", '\u0084', '\u0002'),
                StringDecryptor.decryptSecond("", '\u001d', '\u00c6', '\u0001'), intent.getComponent());
        try {
            context.startService(intent);
            return true;
        } catch (Exception e) {
            LogManager.e(StringDecryptor.decryptSecond("", '\u00d4', '\u00f2', '\u0001'),
                    StringDecryptor.decryptSecond("", '4', '\u00cb', '\u0001')
                            + intent.getComponent().flattenToString(), e);
            return false;
        }
    }
}
