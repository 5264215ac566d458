package org.libsdl.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;

import com.ws.WebSocketClient.WebSocket;
import com.ws.WebSocketClient.WebSocketState;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/**
 * Glue between the host page and the video call. The native SIP client is loaded with this class.
 * StartCall registers and dials with the parameters in jsonObject, opens the call window
 * (SIPActivity) and sends the device report to the agent, which opens the agent's websocket
 * (WebSocketThread). Events reach the page through callEventListener as JSON messages with a
 * "msgtype".
 */
public class SDLActivity
{
	/**
	 * Receives each event for the page and each text the agent sends.
	 */
	public interface CallEventListener
	{
		void onMessage(String message);
	}

	public static Activity parentActivity = null;

	/**
	 * The call's parameters: "wss" (the agent's websocket), "registerHost", "registerName",
	 * "username", "password", "hostAddr" and "dialCode". Events go out as this object with its
	 * "msgtype" set.
	 */
	public static JSONObject jsonObject = null;

	public static CallEventListener callEventListener = null;

	public static WebSocket webSocketClient = null;

	/**
	 * Set while a call session is open. Once it and SIPActivity.singleton are both null, the
	 * websocket thread disconnects and ends.
	 */
	public static SDLActivity singleton = null;

	/**
	 * The last text for the agent; the websocket thread sends it on every connect.
	 */
	public static String msgWillBeSent = null;

	public static boolean webSocketStarted = false;

	private static long lastCpuTicks = 0;
	private static long lastCpuTime = 0;

	static {
		System.loadLibrary("sipclient");
	}

	public static void StartCall(Activity parent, JSONObject json, CallEventListener listener)
	{
		parentActivity = parent;
		jsonObject = json;
		callEventListener = listener;
		singleton = new SDLActivity();

		SIPActivity.SetParent(parent);
		SIPActivity.SIPClientStart(parent, json.optString("registerHost"), json.optString("registerName"));
		SIPActivity.SIPClientMakeCall(json.optString("username"), json.optString("password"), json.optString("hostAddr"), json.optString("dialCode"));
		parent.startService(new Intent(parent, SIPActivity.class));

		SendMsg2Agent(new PhoneInfo().PhoneState(parent));
	}

	/**
	 * Sends the text at once while the websocket is open; otherwise keeps it for the connect and
	 * starts the websocket thread if it is not running.
	 */
	public static void SendMsg2Agent(String msg)
	{
		msgWillBeSent = msg;
		if ((webSocketClient != null) && (webSocketClient.getState() == WebSocketState.OPEN)) {
			webSocketClient.sendText(msg);
		} else if (!webSocketStarted) {
			webSocketStarted = true;
			new WebSocketThread().start();
		}
	}

	/**
	 * Tells the page of an error as an "EventError" message with the error under "error".
	 */
	public static void FireEventError(String error)
	{
		try {
			if (callEventListener != null) {
				callEventListener.onMessage(new JSONObject().put("msgtype", "EventError").put("error", error).toString());
			}
		} catch (Exception e) {
			Log.e(SIPActivity.LOG_TAG, e.toString());
		}
	}

	/**
	 * Called when the agent's websocket is done: ends the session and stops the SIP client.
	 */
	public static void closeWindow()
	{
		singleton = null;
		SIPActivity.SIPClientStop();
	}

	/**
	 * Called as the call window closes: ends the session and stops the call window's service.
	 */
	public static void ReleaseCall()
	{
		singleton = null;
		parentActivity.stopService(new Intent(parentActivity, SIPActivity.class));
	}

	public static void setSpeakerOn(boolean enable)
	{
		SIPActivity.setSpeakerOn(enable);
	}

	public static boolean floatingWindowAuthorized()
	{
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.canDrawOverlays(parentActivity);
	}

	public static Bitmap makeRoundCorner(Bitmap bitmap)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float radius = bitmap.getWidth() / 10f;

		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * Time since timeBegin (in seconds) as "hh:mm:ss".
	 */
	public static String formatTime(long timeBegin)
	{
		long seconds = System.currentTimeMillis() / 1000 - timeBegin;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * The share of one CPU this process used since the previous call, in percent; "" on the first
	 * call.
	 */
	public static String getCpuUsage()
	{
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
			String line = reader.readLine();
			// After the command name come the state, ..., utime (12th) and stime (13th), in 1/100 s.
			String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
			long ticks = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
			long time = System.nanoTime() / 10000000;
			String usage = ((lastCpuTime == 0) || (time == lastCpuTime)) ? "" : String.format(Locale.US, "%.1f", 100.0 * (ticks - lastCpuTicks) / (time - lastCpuTime));

			lastCpuTicks = ticks;
			lastCpuTime = time;
			return usage;
		} catch (Exception e) {
			Log.e(SIPActivity.LOG_TAG, e.toString());
			return "";
		}
	}

	public static void StartActivity(Class<?> cls)
	{
		parentActivity.startActivity(new Intent(parentActivity, cls));
	}
}
