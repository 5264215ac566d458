/*
 * Sends each server operation as a JSON POST on its own thread and hands the reply back through
 * the main-thread Handler, so the callbacks after onStart run on the main thread while onStart
 * runs on the caller's thread. A counter taken when a call starts and compared when its answer
 * arrives lets disconnect() silence every call already in flight. The URL, channel and timeouts
 * are read when each request is built and sent.
 */
package com.caldavia.ctbcrb.webservice;

import android.os.Handler;
import android.os.Looper;

import com.caldavia.ctbcrb.utils.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OTP server's client. Each call POSTs a JSON object (the channel and the call's fields) to the
 * server URL followed by "/" and the operation's name, on a worker thread, and answers its listener on
 * the main thread: onStart at once, then onSuccess with the reply (or onError with
 * ErrorCode.CONNECTION_FAILURE), then onFinish. An https server is checked by EasyX509TrustManager over
 * the system's trusted certificates. The timeouts are in seconds.
 */
public class WebService {

    public interface OnWebServiceListener {
        void onStart();
        void onSuccess(String result);
        void onError(String message);
        void onFinish();
    }

    private String url;
    private String channel;
    private int connectTimeout;
    private int readTimeout;
    /**
     * Only the latest post's connection is kept, so disconnect() closes that one alone.
     */
    private HttpURLConnection connection;
    // disconnect() counts up, and a call started before it gets no answer
    private int disconnects;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConnectTimeout(int seconds) {
        connectTimeout = seconds;
    }

    public void setReadTimeout(int seconds) {
        readTimeout = seconds;
    }

    public synchronized void disconnect() {
        disconnects++;
        if (connection != null)
            connection.disconnect();
    }

    public void callCheck_Device(String userId, String initialValue, OnWebServiceListener listener) {
        call("Check_Device", listener, "userId", userId, "initialValue", initialValue);
    }

    public void callSignup_Perso(String birthday, String language, String initialValue, String deviceESN,
                                 String deviceHash, OnWebServiceListener listener) {
        call("Signup_Perso", listener, "birthday", birthday, "language", language, "initialValue", initialValue,
                "deviceESN", deviceESN, "deviceHash", deviceHash);
    }

    public void callRegister_Device(String customerId, String deviceToken, String mobileOS,
                                    OnWebServiceListener listener) {
        call("Register_Device", listener, "customerId", customerId, "deviceToken", deviceToken,
                "mobileOS", mobileOS);
    }

    public void callGet_Trans_Data(String customerId, String password, OnWebServiceListener listener) {
        call("Get_Trans_Data", listener, "customerId", customerId, "password", password);
    }

    private void call(final String operation, final OnWebServiceListener listener, String... fields) {
        final JSONObject body = new JSONObject();
        try {
            body.put("channel", channel);
            // fields alternate name and value, so their count must be even.
            for (int i = 0; i < fields.length; i += 2)
                body.put(fields[i], fields[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        final int started;
        synchronized (this) {
            // Read under the same lock disconnect() takes, so the snapshot and a concurrent
            // increment cannot interleave.
            started = disconnects;
        }
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    // Any IOException, including a timeout, an HTTP error status or a bad URL,
                    // leaves reply null and is reported as CONNECTION_FAILURE.
                    reply = post(operation, body.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (WebService.this) {
                            // A disconnect() since the call started drops the answer, including
                            // onFinish.
                            if (started != disconnects)
                                return;
                        }
                        if (result == null)
                            listener.onError(ErrorCode.CONNECTION_FAILURE);
                        else
                            listener.onSuccess(result);
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }

    private String post(String operation, String body) throws IOException {
        // A url ending in a slash gives a double slash before the operation name.
        HttpURLConnection conn = (HttpURLConnection) new URL(url + "/" + operation).openConnection();
        if (conn instanceof HttpsURLConnection) {
            try {
                SSLContext ssl = SSLContext.getInstance("TLS");
                // The SSL context is built anew for each request; key managers and the random
                // source are left to the defaults.
                ssl.init(null, new TrustManager[] {new EasyX509TrustManager((KeyStore) null)}, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        synchronized (this) {
            // Stored before any network use so disconnect() can close a request that is still
            // connecting or waiting.
            connection = conn;
        }
        // Seconds to milliseconds: 30 becomes 30000; 0 means no timeout for HttpURLConnection.
        conn.setConnectTimeout(connectTimeout * 1000);
        conn.setReadTimeout(readTimeout * 1000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 (or 0); the whole reply is held in memory and decoded as
            // UTF-8.
            for (int n; (n = in.read(buffer)) > 0; )
                reply.write(buffer, 0, n);
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
