package com.velrivex.mobilebank.beacon;

import android.content.Context;
import android.content.Intent;

import com.unarin.cordova.beacon.LocationManager;

import solvelio.ContextAttacher;
import gggggg.EncryptedAssets;
import solvelio.StringDecryptor;

import java.util.Set;

import org.altbeacon.beacon.BeaconIntentProcessor;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.MonitoringStatus;

public class CTBCBeaconIntentProcessor extends BeaconIntentProcessor {
    private static String TAG = "";
    public static int unitValue = 1;
    public static int twoValue = 2;
    public static int stateCode = 76;

    public static int stateMark;

    static {
        try {
            TAG = StringDecryptor.decryptFirst(TAG, (char) 243, '\u0001');
        } catch (Exception e) {
            throw e;
        }

        if ((83 + 1) * 83 % twoValue != stateMark) {
            stateCode = 10;
            stateMark = 81;
        }

        if (stateCode * (unitValue + stateCode) % twoValue == 0) {
        } else {
            stateCode = 83;
            stateMark = 58;
        }
    }

    public static int getZeroValue() {
        return 0;
    }

    public static int getOneValue() {
        return 1;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getEightyThree() {
        return 83;
    }

    public void convertIntentsToCallbacks(Context context, Intent intent) {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        MonitoringData monitoringData = null;
        if (intent != null && intent.getExtras() != null && intent.getExtras().getBundle(StringDecryptor.decryptSecond("", '\u008d', '\u0081', '\u0002')) != null) {
            monitoringData = MonitoringData.fromBundle(intent.getExtras().getBundle(StringDecryptor.decryptSecond("", 'V', '1', '\u0003')));
        }

        if (monitoringData != null) {
            LogManager.d(StringDecryptor.decryptFirst("", '\u0016', '\u0002'), StringDecryptor.decryptFirst("", '\u00b0', '\u0003'));
            Set<MonitorNotifier> monitoringNotifiers = beaconManager.getMonitoringNotifiers();
            if ((monitoringNotifiers == null || monitoringNotifiers.size() == 0)) {
                LocationManager.BeaconBootstrapNotifier beaconBootstrapNotifierInstance = new LocationManager().new BeaconBootstrapNotifier(null, context);
                beaconManager.addMonitorNotifier(beaconBootstrapNotifierInstance);
                monitoringNotifiers = beaconManager.getMonitoringNotifiers();
            }

            if (monitoringNotifiers != null) {
                for (MonitorNotifier notifier : monitoringNotifiers) {
                    LogManager.d(StringDecryptor.decryptFirst("", '8', '\u0000'), StringDecryptor.decryptFirst("", '\u00d3', '\u0001'), notifier);
                    Region region = monitoringData.getRegion();
                    int i = 0;
                    if (monitoringData.isInside()) {
                        i = 1;
                    }
                    if ((stateCode + unitValue) * stateCode % twoValue != stateMark) {
                        stateCode = 13;
                        stateMark = getEightyThree();
                    }

                    notifier.didDetermineStateForRegion(i, region);
                    MonitoringStatus.getInstanceForApplication(context).updateLocalState(region, i);
                    if (monitoringData.isInside()) {
                        if ((getEightyThree() + unitValue) * getEightyThree() % twoValue != getZeroValue()) {
                            stateCode = getEightyThree();
                            stateMark = getEightyThree();
                        }
                        notifier.didEnterRegion(monitoringData.getRegion());
                    } else {
                        notifier.didExitRegion(monitoringData.getRegion());
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        try {
            ContextAttacher.attach(getApplicationContext());
            if (stateCode * (getOneValue() + stateCode) % twoValue != 0) {
                stateCode = getEightyThree();
                stateMark = 7;
            }
            if (getEightyThree() * (unitValue + getEightyThree()) % getTwoValue() != 0) {
                stateCode = 29;
                stateMark = 62;
            }

            EncryptedAssets.setAppContext(getApplicationContext());
            super.onCreate();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Context androidContext;
        try {
            androidContext = getApplicationContext();
        } catch (Exception e2) {
            throw e2;
        }
        int check = (stateCode + unitValue) * stateCode;
        if ((stateCode + getOneValue()) * stateCode % twoValue != stateMark) {
            stateCode = getEightyThree();
            stateMark = 61;
        }
        if (check % twoValue != stateMark) {
            stateCode = getEightyThree();
            stateMark = getEightyThree();
        }
        try {
            convertIntentsToCallbacks(androidContext, intent);
        } catch (Exception e3) {
            throw e3;
        }

    }

}
