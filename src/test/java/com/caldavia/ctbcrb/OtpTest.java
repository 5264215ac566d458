/*
 * Robolectric tests of the OTP client's server layer against a local OtpServer: two constructors
 * that fail at once, the four WebService calls (signup, device check, device registration,
 * transaction fetch) in the order a device uses them, and how WebService reports a dropped or
 * failed call. Each call answers through an Answers listener whose callbacks arrive on the main
 * looper, so a test runs that looper while it waits.
 */
package com.caldavia.ctbcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;

import com.caldavia.ctbcrb.api.caldaVia;
import com.caldavia.ctbcrb.control.SetPin;
import com.caldavia.ctbcrb.utils.AESUtil;
import com.caldavia.ctbcrb.utils.ErrorCode;
import com.caldavia.ctbcrb.view.SetPinView;
import com.caldavia.ctbcrb.webservice.WebService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import otpserver.OtpServer;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    private final OtpServer server;

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server.
     */
    public OtpTest() throws Exception {
        server = new OtpServer(0);
    }

    @After
    public void stopServer() {
        // Runs after every test, also after one that stopped the server itself.
        server.stop();
    }

    /** Records what a call answers, in order; the answer comes on the main thread. */
    static class Answers implements WebService.OnWebServiceListener {
        final List<String> events = new ArrayList<>();
        JSONObject reply;

        public void onStart() { events.add("start"); }
        public void onSuccess(String result) {
            events.add("success");
            try { reply = new JSONObject(result); } catch (Exception e) { throw new AssertionError(e); }
        }
        public void onError(String message) { events.add("error:" + message); }
        public void onFinish() { events.add("finish"); }

        /**
         * Waits at most 500 rounds of 10 ms, about five seconds, for onFinish; each round runs the
         * main looper's pending tasks, which is where the listener's callbacks are delivered, and
         * a timeout just returns the events so far.
         */
        Answers await() throws InterruptedException {
            for (int i = 0; i < 500 && !events.contains("finish"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private WebService webService(String url) {
        WebService webService = new WebService();
        webService.setUrl(url);
        webService.setConnectTimeout(5);
        webService.setReadTimeout(5);
        webService.setChannel("channel");
        return webService;
    }

    @Test
    public void theApiAndTheSetPinDialogStopAtTheHiddenPreferencesMethod() throws Exception {
        // caldaViaAPI opens its preferences through a Context method whose name is hidden (""),
        // so caldaVia (the server API) and SetPin (the set-PIN dialog) end in their constructors
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertThrows(NoSuchMethodException.class, () -> new caldaVia(activity, "channel", server.url(), 5, 5));
        SetPinView view = new SetPinView(activity);
        assertThrows(NoSuchMethodException.class, () -> new SetPin(activity, view, new Dialog(activity)));
    }

    @Test
    public void webServiceCallsTheFourOperationsOfTheServer() throws Exception {
        WebService webService = webService(server.url());
        byte[] md5 = MessageDigest.getInstance("MD5").digest("SERIAL01".getBytes(StandardCharsets.US_ASCII));
        // The MD5 digest is 16 bytes, 32 hex characters; repeated three times it makes a
        // 96-character initial value.
        String initialValue = HexFormat.of().formatHex(md5).repeat(3);

        Answers signup = new Answers();
        webService.callSignup_Perso("19800101", "zh", initialValue, "ESN-0001", "prefix", signup);
        // Before await runs the main looper, only onStart has been recorded.
        assertEquals(List.of("start"), signup.events);
        assertEquals(List.of("start", "success", "finish"), signup.await().events);
        assertEquals(OtpServer.OK, signup.reply.getString("code"));
        String customerId = signup.reply.getString("customerID");
        assertEquals(192, signup.reply.getString("deviceData").length());

        Answers paired = new Answers();
        webService.callCheck_Device(customerId, initialValue, paired);
        assertEquals(OtpServer.OK, paired.await().reply.getString("code"));
        Answers otherDevice = new Answers();
        // Swapping 'a' for 'b' gives a value the server did not store for this customer.
        webService.callCheck_Device(customerId, initialValue.replace('a', 'b'), otherDevice);
        assertEquals(OtpServer.NOT_PAIRED, otherDevice.await().reply.getString("code"));

        Answers register = new Answers();
        webService.callRegister_Device(customerId, "token-1", "Android 15", register);
        assertEquals(OtpServer.OK, register.await().reply.getString("code"));
        // pushToken shows the server kept the token sent with the registration.
        assertEquals("token-1", server.pushToken(customerId));

        Answers none = new Answers();
        webService.callGet_Trans_Data(customerId, "", none);
        // The customer has no transaction yet; after addTransaction the same call answers OK.
        assertEquals(OtpServer.NO_TRANSACTION, none.await().reply.getString("code"));
        server.addTransaction(customerId, "Pay 100 to 123-456");
        Answers trans = new Answers();
        webService.callGet_Trans_Data(customerId, "", trans);
        assertEquals(OtpServer.OK, trans.await().reply.getString("code"));

        // decrypted as caldaVia and SignatureOTP do, under the 16-character ESN of the device record
        byte[] data = AESUtil.decrypt(new byte[16], AESUtil.SHA256_To_Bytes("ESN-0001\0\0\0\0\0\0\0\0"),
                Base64.decode(trans.reply.getString("data"), Base64.DEFAULT));
        JSONObject detail = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONObject("transDetail");
        assertEquals("Pay 100 to 123-456", detail.getString("messageText"));
    }

    @Test
    public void webServiceReportsAFailedConnectionAndDropsAnswersAfterDisconnect() throws Exception {
        Answers dropped = new Answers();
        WebService webService = webService(server.url());
        webService.callRegister_Device("0000000001", "token", "Android", dropped);
        // Disconnecting right after the call means that, even after 300 ms and a looper run, no
        // success, error or finish reaches the listener.
        webService.disconnect();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start"), dropped.events);

        // With the server stopped, the same WebService, used again after disconnect, reports
        // CONNECTION_FAILURE through onError and still ends with onFinish.
        server.stop();
        Answers failed = new Answers();
        webService.callRegister_Device("0000000001", "token", "Android", failed);
        assertEquals(List.of("start", "error:" + ErrorCode.CONNECTION_FAILURE, "finish"), failed.await().events);
    }
}
