package com.velrivex.mobilebank.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.unarin.cordova.beacon.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.logging.Logger;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.MonitoringStatus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solvelio.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
    private final Region region = new Region("branch", null, null, null);

    @Before
    public void clearNotifiers() {
        beaconManager.removeAllMonitorNotifiers();
    }

    private void handle(boolean inside) {
        Intent intent = new Intent(app, CTBCBeaconIntentProcessor.class)
                .putExtra(StringDecryptor.decryptSecond("", 'V', '1', '\u0003'), new MonitoringData(inside, region).toBundle());
        CTBCBeaconIntentProcessor processor = Robolectric.buildService(CTBCBeaconIntentProcessor.class, intent).create().get();
        processor.onHandleIntent(intent);
    }

    @Test
    public void processorTurnsMonitoringDataIntoCallsOnTheNotifiersAndTheStatus() {
        List<String> calls = new ArrayList<>();
        beaconManager.addMonitorNotifier(new MonitorNotifier() {
            public void didEnterRegion(Region r) { calls.add("enter " + r.getUniqueId()); }
            public void didExitRegion(Region r) { calls.add("exit " + r.getUniqueId()); }
            public void didDetermineStateForRegion(int state, Region r) { calls.add("state " + state + " " + r.getUniqueId()); }
        });
        MonitoringStatus status = MonitoringStatus.getInstanceForApplication(app);
        handle(true);
        assertTrue(status.stateOf(region).getInside());
        handle(false);
        assertFalse(status.stateOf(region).getInside());
        assertEquals(List.of("state 1 branch", "enter branch", "state 0 branch", "exit branch"), calls);
    }

    @Test
    public void processorAddsTheBootstrapNotifierOnlyForMonitoringData() {
        CTBCBeaconIntentProcessor processor = Robolectric.buildService(CTBCBeaconIntentProcessor.class).create().get();
        processor.onHandleIntent(new Intent().putExtra("ranging", new Bundle()));
        assertTrue(beaconManager.getMonitoringNotifiers().isEmpty());
        handle(true);
        assertEquals(1, beaconManager.getMonitoringNotifiers().size());
        assertTrue(beaconManager.getMonitoringNotifiers().iterator().next() instanceof LocationManager.BeaconBootstrapNotifier);
    }

    @Test
    public void startupReceiverLogsTheIntentItIsGivenUnlessFlagged() {
        List<Object[]> logged = new ArrayList<>();
        Logger logger = LogManager.getLogger();
        LogManager.setLogger((Logger) java.lang.reflect.Proxy.newProxyInstance(Logger.class.getClassLoader(),
                new Class<?>[] {Logger.class}, (proxy, method, args) -> logged.add((Object[]) args[args.length - 1])));
        try {
            Intent powered = new Intent(Intent.ACTION_POWER_CONNECTED).setPackage(app.getPackageName());
            app.sendBroadcast(powered);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, logged.size());
            assertEquals(Intent.ACTION_POWER_CONNECTED, ((Intent) logged.get(1)[0]).getAction());

            logged.clear();
            app.sendBroadcast(powered.putExtra(StringDecryptor.decryptSecond("", 'X', 'u', '\u0002'), true));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, logged.size());
            assertEquals(0, logged.get(1).length);
        } finally {
            LogManager.setLogger(logger);
        }
    }

    @Test
    public void callbackStartsTheAppServiceOnlyWhileNoConsumerIsBound() {
        Bundle data = new MonitoringData(true, region).toBundle();
        CTBCBeaconCallback callback = new CTBCBeaconCallback(app.getPackageName());
        assertTrue(callback.call(app, "monitoringData", data));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertSame(data, started.getBundleExtra("monitoringData"));

        BeaconConsumer consumer = new BeaconConsumer() {
            public void onBeaconServiceConnect() {}
            public Context getApplicationContext() { return app; }
            public void unbindService(ServiceConnection connection) { app.unbindService(connection); }
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                return app.bindService(intent, connection, flags);
            }
        };
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        beaconManager.bind(consumer);
        try {
            assertTrue(callback.call(app, "monitoringData", data));
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            beaconManager.unbind(consumer);
        }
    }
}
