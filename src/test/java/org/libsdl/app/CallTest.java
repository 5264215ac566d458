package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import agent.AgentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A call started from SDLActivity: the call window, its controls and the agent's websocket. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final AgentServer agent = new AgentServer(0);
    private Activity activity;
    private String url;

    @Before
    public void setUp() throws Exception {
        url = agent.open();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        SIPActivity.closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        SDLActivity.ReleaseCall();
        awaitWebSocketThreadEnd();
        agent.stop(1000);
    }

    private static void awaitWebSocketThreadEnd() throws InterruptedException {
        for (int i = 0; i < 600 && SDLActivity.webSocketStarted; i++) {
            Thread.sleep(10);
        }
    }

    private void startCall(String wss) throws Exception {
        SDLActivity.StartCall(activity, new JSONObject().put("wss", wss), messages::add);
    }

    /** Starts the service SDLActivity asked for, as the system would, with a proximity sensor reading "far". */
    private ServiceController<SIPActivity> startService() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(SIPActivity.class.getName(), intent.getComponent().getClassName());
        ServiceController<SIPActivity> controller = Robolectric.buildService(SIPActivity.class, intent).create().startCommand(0, 1);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] { 5 }).setTimestamp(1).build());
        return controller;
    }

    private ViewGroup window() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        return (ViewGroup) views.get(views.size() - 1);
    }

    /** The call window's n-th row of buttons, from the top. */
    private LinearLayout row(int n) {
        ViewGroup window = window();
        for (int i = 0; i < window.getChildCount(); i++) {
            if ((window.getChildAt(i) instanceof LinearLayout) && (n-- == 0)) {
                return (LinearLayout) window.getChildAt(i);
            }
        }
        throw new AssertionError("no row");
    }

    /** Runs the main thread until a message holding text has come, and returns it. */
    private String await(String text) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : messages) {
                if (message.contains(text)) {
                    return message;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no message with " + text + " in " + messages);
    }

    private double bandwidth() {
        return Double.parseDouble(SIPActivity.GetBandWidth().replace("kbps", ""));
    }

    @Test
    public void callWindowSendsKeysTogglesAudioAndHangsUp() throws Exception {
        startCall(url);
        ServiceController<SIPActivity> service = startService();
        await("EventWindowOpened");
        View speaker = row(4).getChildAt(0), hangup = row(4).getChildAt(1), mute = row(4).getChildAt(2);

        mute.performClick();
        await("EventConferenceStarted");
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bandwidth(), 0);
        row(1).getChildAt(1).performClick(); // the key 5
        assertTrue(bandwidth() > 0);

        double muted = bandwidth();
        mute.performClick();
        for (int i = 0; i < 200 && bandwidth() <= muted; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(bandwidth() > muted);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        speaker.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        speaker.performClick();
        assertFalse(audio.isSpeakerphoneOn());

        ViewGroup window = window();
        hangup.performClick();
        assertNull(SIPActivity.singleton);
        assertNull(window.getParent());
        await("EventConferenceEnded");
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(SIPActivity.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        await("EventWindowClosed");
    }

    @Test
    public void tapOnSmallWindowBringsTheAppBack() throws Exception {
        startCall(url);
        startService();
        ViewGroup window = window();
        int fullWidth = window.getLayoutParams().width;
        window.getChildAt(8).performClick(); // zoom out: after the video, the five rows, the signal and the stats
        await("EventWindowMinimized");
        assertNotEquals(fullWidth, window.getLayoutParams().width);

        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 12, 11, 0));
        await("EventWindowMaximized");
        assertEquals(fullWidth, window.getLayoutParams().width);
        Intent front = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), front.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(BlankActivity.class, front).create().get().isFinishing());
        row(4).getChildAt(1).performClick(); // hang up
    }

    @Test
    public void websocketSendsTheDeviceReportPassesFramesOnAndReportsAClose() throws Exception {
        startCall(url);
        String report = await("Width:");
        assertEquals(SDLActivity.msgWillBeSent, report);

        agent.push("{\"msgtype\":\"AgentText\"}");
        await("AgentText");

        messages.clear();
        agent.closeConnections();
        assertEquals("WEBSOCKET_CLOSED", new JSONObject(await("EventError")).getString("error"));
        await("Width:"); // connected again, the pending message goes out again

        SDLActivity.ReleaseCall();
        awaitWebSocketThreadEnd();
        assertFalse(SDLActivity.webSocketStarted);
    }

    @Test
    public void unreachableAgentIsReportedAndTheThreadGivesUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        startCall("ws://127.0.0.1:" + port);
        await("WEBSOCKET_CONNECT_FIALED");
        awaitWebSocketThreadEnd();
        assertFalse(SDLActivity.webSocketStarted);
        assertNull(SDLActivity.singleton);
    }
}
