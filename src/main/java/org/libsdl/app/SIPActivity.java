/*
 * Runs an in-call overlay as an Android service. onStart builds a full-screen window through
 * WindowManager that holds a GPU image view, a name line, a call timer, a stats line built from
 * GetBandWidth and SDLActivity.getCpuUsage, a DTMF keypad and speaker, hang-up and mute buttons.
 * It then starts timers, sensors and a broadcast receiver. Almost all state is static and shared
 * with static entry points such as showWindow, zoomOutWindow and closeWindow, which post their
 * work to SDLActivity.parentActivity's UI thread. The width of mainLayoutParams doubles as the
 * mode flag: equal to VIDEO_WINDOW_WIDTH means the small draggable floating window, anything else
 * means full screen.
 */
package org.libsdl.app;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.egoo.GPUImage.GPUImage;
import com.egoo.GPUImage.GPUImageFilter;
import com.egoo.GPUImage.GPUImageView;
import com.egoo.GPUImage.Rotation;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Only the first onStart that finds a parent activity builds the UI and sets singleton. Most
 * callbacks use singleton != null to tell whether the overlay is live. The instance is also the
 * touch listener for the root layout and the toolbars, and the listener for the accelerometer,
 * magnetic and proximity sensors.
 */
public class SIPActivity extends Service implements OnTouchListener, SensorEventListener
{
	/**
	 * Pinch-zoom handling for the full-screen image; the accumulated zoom lives in
	 * mainWindow.scale.
	 */
	private class ScaleGestureListener implements OnScaleGestureListener
	{
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			Log.i(LOG_TAG, "onScale " + detector.getFocusX() + " " + detector.getFocusY());

			// Clears single-finger panning so that, once a pinch starts, lifting to one finger
			// does not pan the image until a fresh ACTION_DOWN.
			singleTouchMoving = false;
			mainWindow.updateScale(detector.getScaleFactor());

		    return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			Log.e(LOG_TAG, "onScaleBegin " + detector.getFocusX() + " " + detector.getFocusY());
			// The focus y is flipped to be measured from the bottom edge: on a 1920-pixel-high
			// screen a focus at y=400 becomes 1520. onTouch flips pan deltas the same way.
			mainWindow.updateFocus(detector.getFocusX(), screenHeight - detector.getFocusY());
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			Log.e(LOG_TAG, "onScaleEnd");

			singleTouchMoving = false;
			// A pinch that ends below 1.0 snaps back: updateScale(0) resets the scale to 1 and
			// resizeWindow repositions the view. Zooms above 1 are kept so the user can pan.
			if (mainWindow.scale < 1.0f) {
				mainWindow.updateScale(0);
				mainWindow.resizeWindow();
			}
		}
	}

	/**
	 * Registered by createBroadcastReceiver and unregistered in closeWindow; screen-off, screen-on
	 * and unlock events are only logged.
	 */
	private class ScreenBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					Log.e(LOG_TAG, "ACTION_SCREEN_OFF");
				} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
					Log.e(LOG_TAG, "ACTION_SCREEN_ON");
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
					Log.e(LOG_TAG, "ACTION_USER_PRESENT");
				} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
					Log.e(LOG_TAG, "ACTION_CLOSE_SYSTEM_DIALOGS");
					// Closing system dialogs shrinks the full-screen overlay into the floating
					// window; zoomOutWindow does nothing if it is already small.
					zoomOutWindow();
				} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
					Log.e(LOG_TAG, "ACTION_ACL_CONNECTED");
					// Blocks this callback for three seconds before routing audio off the speaker
					// when a Bluetooth link connects. The sleep's InterruptedException, like any
					// other exception, is caught and logged below.
					Thread.sleep(3000);
					SDLActivity.setSpeakerOn(false);
				} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
					Log.e(LOG_TAG, "ACTION_ACL_DISCONNECTED");
					// A Bluetooth disconnect switches back to the speakerphone.
					SDLActivity.setSpeakerOn(true);
				}
			} catch (Exception e) {
				Log.e(LOG_TAG, e.toString());
			}
		}
	}

	/**
	 * One GPU-rendered image surface inside the overlay; only mainWindow is created in this class.
	 * Every method checks imageView for null because closeWindow nulls it.
	 */
	private class VideoWindow
	{
		private String name = null;

		/**
		 * bitmap is a decoded copy owned by this window and recycled by closeWindow; avatar only
		 * points at one of the shared static bitmaps.
		 */
		private Bitmap bitmap = null;
		private Bitmap avatar = null;

		private ViewGroup parent = null;

		private GPUImageView imageView = null;

        private TextView textView = null;

		/**
		 * Accumulated zoom factor, with 1.0 meaning unzoomed; updatePosition pans only while it is
		 * above 1.
		 */
		private float scale = 1.0f;

		/**
		 * Detaches the view from its recorded parent and recycles the owned bitmap, but leaves the
		 * shared static bitmaps to the outer closeWindow, which recycles them itself.
		 */
		public void closeWindow()
		{
			if ((imageView != null) && (imageView.getParent() != null)) {
				parent.removeView(imageView);
			}

			if ((bitmap != null) && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

			name = null;
			bitmap = null;
			avatar = null;
			parent = null;
			imageView = null;
		}

		public VideoWindow(final Context context)
		{
			imageView = new GPUImageView(context);

            textView = new TextView(context);

			scale = 1;
		}

		/**
		 * Horizontal hit test against the view's x and its right edge, inclusive at both ends;
		 * returns false once the view is gone.
		 */
		public boolean pointInView(float x)
		{
			return ((imageView != null) && (x >= imageView.getX()) && (x <= imageView.getRight()));
		}

		/**
		 * Called right after updateScale(0) in onScaleEnd and onEventClicked; it passes
		 * Integer.MAX_VALUE for both position arguments of the image view.
		 */
		public void resizeWindow()
		{
			if (imageView != null) {
				imageView.updatePosition(Integer.MAX_VALUE, Integer.MAX_VALUE);
			}
		}

		/**
		 * Full-screen look: shows the shared bmpBackground1 center-cropped, while the freshly
		 * decoded copy only fills the owned bitmap field.
		 */
		public void setBigBitmap()
		{
			if (imageView != null) {
				avatar = bmpBackground1;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_call_background_1);

				imageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
				imageView.setImage(avatar);
			}
		}

		public void setFilter(GPUImageFilter filter) {
			if (imageView != null) {
				imageView.setFilter(filter);
			}
		}

		/**
		 * Attaches only once. If the view already has a parent, the call is ignored and the
		 * earlier parent stays recorded.
		 */
		public void setParent(ViewGroup parent, ViewGroup.LayoutParams params)
		{
			if ((imageView != null) && (imageView.getParent() == null)) {
				this.parent = parent;

				parent.addView(imageView, params);
			}
		}

		/**
		 * Floating-window look. For mainWindow the image is chosen from mainLayoutParams.width, so
		 * the caller must set that width first. zoomOutWindow sets it to VIDEO_WINDOW_WIDTH
		 * beforehand, which selects the rounded bmpBackground0.
		 */
		public void setSmallBitmap()
		{
			if (imageView != null) {
				avatar = bmpAvatar;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);

				imageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
				if (this == mainWindow) {
					if (mainLayoutParams.width == VIDEO_WINDOW_WIDTH)
						imageView.setImage(SDLActivity.makeRoundCorner(bmpBackground0));
					else
						imageView.setImage(SDLActivity.makeRoundCorner(bmpBackground1));
				} else {
					imageView.setImage(avatar);
				}
			}
		}

		public void updateFocus(float x, float y)
		{
			if (imageView != null) {
				imageView.updateFocus(x, y);
			}
		}

		/**
		 * Applies only while attached, since ViewGroup.updateViewLayout throws for a view that is
		 * not its child.
		 */
		public void updateLayout(ViewGroup.LayoutParams params)
		{
			if ((imageView != null) && (imageView.getParent() != null)) {
				parent.updateViewLayout(imageView, params);
			}
		}

		/**
		 * Panning is ignored at scale 1 or below, so dragging an unzoomed image does nothing.
		 */
		public void updatePosition(int x, int y)
		{
			if ((imageView != null) && (scale > 1)) {
				imageView.updatePosition(x, y);
			}
		}

		public void updateRotation(Rotation r)
		{
			if (imageView != null) {
				imageView.setRotation(r);
			}
		}

		/**
		 * A factor of 0 is a reset sentinel rather than a real factor. Otherwise factors compound:
		 * from 1.0, a pinch step of 1.2 gives 1.2, and then 0.9 gives 1.08. The view receives both
		 * the running total and the step.
		 */
		public void updateScale(float factor)
		{
			if (imageView != null) {
				if (factor == 0) {
					imageView.updateScale(1.0f, 1.0f);
					scale = 1.0f;
				} else {
					scale *= factor;
					imageView.updateScale(scale, factor);
				}
			}
		}
	}

	/**
	 * Tag for every log line in this class.
	 */
	public static String LOG_TAG = "VidyoMobile";

	/**
	 * Set in onStart and cleared first in closeWindow's teardown; most handlers return early while
	 * it is null.
	 */
	public static SIPActivity singleton = null;

	public static native void SetParent(Activity activity);

	/**
	 * Sizes in pixels, filled in by createMainLayout and layoutToolbar; they stay 0 until then.
	 */
	private static int VIDEO_WINDOW_WIDTH = 0;
	private static int VIDEO_WINDOW_HEIGHT = 0;

    private static int TOOLBAR_WIDTH = 0;
    private static int TOOLBAR_HEIGHT = 0;
    private static int TOOLBAR_BUTTON_WIDTH = 0;
    private static int TOOLBAR_BUTTON_HEIGHT = 0;
    private static int TITLEBAR_BUTTON_WIDTH = 0;
    private static int TITLEBAR_BUTTON_HEIGHT = 0;

	/**
	 * Top-left of the floating window in screen pixels. It is updated while the small window is
	 * dragged and reused by zoomOutWindow, so the window reopens where it was left.
	 */
	private static float lastX = 40;
	private static float lastY = 110;
	/**
	 * Display size, read once in createMainLayout and not updated afterwards; every toolbar and
	 * text position is computed from it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	/**
	 * Status bar height from the system dimen resource, or 100 if that resource is not found; the
	 * name, timer and title rows are placed below it.
	 */
	private static int stausBarHeight = 0;

	/**
	 * Raw screen coordinates of the previous touch, used for incremental drag and pan deltas.
	 */
	private static float lastRawX = 0;
	private static float lastRawY = 0;

	/**
	 * View-relative coordinates of the last ACTION_DOWN; an ACTION_UP within 10 pixels of them on
	 * both axes counts as a tap.
	 */
	private static float lastDownX = 0;
	private static float lastDownY = 0;

	/**
	 * Call start in whole seconds since the epoch. It is set in createTimer, reset by
	 * callStartedCallback, and formatted into textViewTime every second.
	 */
	private static long timeBegin = 0;

	/**
	 * Shared bitmaps decoded in createMainLayout and recycled in closeWindow.
	 */
	private static Bitmap bmpAvatar = null;
	private static Bitmap bmpBackground0 = null;
	private static Bitmap bmpBackground1 = null;

	/**
	 * The only VideoWindow; the scale listener and the touch handler drive it.
	 */
	private static VideoWindow mainWindow = null;

	private static ViewGroup mainLayout = null;

	/**
	 * True only when the current gesture began with one pointer and no pinch has happened since;
	 * it gates panning in onTouch.
	 */
	private static boolean singleTouchMoving = false;

	/**
	 * Five rows: 1-2-3, 4-5-6, 7-8-9, star-0-sharp, and speaker-hangup-mute in the upright layout.
	 * closeWindow nulls toolbar5, and several methods use its null test to mean the toolbar UI is
	 * not built.
	 */
	private static LinearLayout toolbar1 = null;
	private static LinearLayout toolbar2 = null;
	private static LinearLayout toolbar3 = null;
	private static LinearLayout toolbar4 = null;
	private static LinearLayout toolbar5 = null;

	private static TextView textViewName = null;
	private static TextView textViewStat = null;
	private static TextView textViewTime = null;
    private static TextView textViewLogo = null;

	/**
	 * Daemon timers, constructed with true, so they do not keep the process alive. timerTime and
	 * timerCPU tick every second and timerSIP every 100 ms.
	 */
	private static Timer timerTime = null;
	private static Timer timerCPU = null;
	private static Timer timerSIP = null;

	private static WindowManager windowManager = null;
	/**
	 * Parameters of the overlay root. Its width is compared against VIDEO_WINDOW_WIDTH throughout
	 * to tell floating mode from full-screen mode.
	 */
	private static WindowManager.LayoutParams mainLayoutParams = null;

	/**
	 * UI state toggled by the speaker and mute buttons; layoutToolbar picks the button images from
	 * them.
	 */
	private static boolean speakerEnable = false;
	private static boolean micphoneEnable = true;

	private static ScaleGestureDetector mScaleGestureDetector = null;

	private static ScreenBroadcastReceiver mBroadcastReceiver;

	/**
	 * Sensor and wake-lock handles created in createSensorManager and released in closeWindow.
	 */
	private static SensorManager sensorManager = null;
	private static Sensor accSensor = null;
	private static Sensor magSensor = null;
	private static Sensor disSensor = null;

	private static PowerManager powerManager = null;
	private static PowerManager.WakeLock localWakeLock = null;

	/**
	 * rotation is the image rotation derived from currentOrientation in updateOrientation. The
	 * four ORIENTATION constants select how the keypad is ordered and rotated.
	 */
	private static Rotation rotation = Rotation.NORMAL;
	private static int currentOrientation = 0;
	private static int ORIENTATION_UP = 0;
	private static int ORIENTATION_DOWN = 1;
	private static int ORIENTATION_LEFT = 2;
	private static int ORIENTATION_RIGHT = 3;

	/**
	 * About 57.3; converts the radian angles from SensorManager.getOrientation into degrees.
	 */
	private static float degreePerRadian = (float) (180.0 / 3.14159265359);
	/**
	 * Latest accelerometer and magnetometer vectors. mR and mI have 16 entries, the 4x4 form that
	 * getRotationMatrix accepts, and mOrientation receives azimuth, pitch and roll in radians.
	 */
	private static float[] mGData = new float[3];
	private static float[] mMData = new float[3];
	private static float[] mR = new float[16]; 
	private static float[] mI = new float[16]; 
	private static float[] mOrientation = new float[3];

	/**
	 * Twelve dialpad keys. Each has a touch listener that swaps its pressed image and a click
	 * listener that sends its DTMF character.
	 */
	private static ImageButton btn0 = null;
	private static ImageButton btn1 = null;
	private static ImageButton btn2 = null;
	private static ImageButton btn3 = null;
	private static ImageButton btn4 = null;
	private static ImageButton btn5 = null;
	private static ImageButton btn6 = null;
	private static ImageButton btn7 = null;
	private static ImageButton btn8 = null;
	private static ImageButton btn9 = null;
	private static ImageButton btnStar = null;
	private static ImageButton btnSharp = null;

	private static ImageButton btnSignal = null;
	private static ImageButton btnZoomOut = null;

	private static ImageButton btnSpeaker = null;
	private static ImageButton btnMuteMicphone = null;
	private static ImageButton btnHangup = null;


	/**
	 * SIPClientMainLoop is pumped on the UI thread by two timers, while GetBandWidth is called on
	 * timerCPU's own thread.
	 */
	public static native void SIPClientMainLoop();
	public static native String GetBandWidth();
	public static native void SIPClientMakeCall(String Username, String Password, String hostAddr, String dialCode);
	public static native void SIPClientReleaseCall();
	/**
	 * Takes the key as an int. The click listeners pass char literals, which widen to their
	 * character codes, for example '0' as 48 and '#' as 35.
	 */
	public static native void SIPClientSendDTMF(int flag);

	public static native void SIPClientStart(Activity parent, String regiserHost, String registerName);
	public static native void SIPClientStop();
	public static native void SIPClientMuteCall();
	public static native void SIPClientUnmuteCall();


	/**
	 * Tears the overlay down and ends the call, all on the UI thread. Nothing happens when
	 * parentActivity is null, and the singleton check makes a second call a no-op. singleton is
	 * nulled early so that guarded paths such as updateAudioDevice and the zoom methods stop
	 * touching half-released state. The call is released through SDLActivity and the native client
	 * last, after the views and bitmaps are gone.
	 */
	public static void closeWindow()
	{

		final Activity activity = SDLActivity.parentActivity;

		if (activity != null) {
			Log.i(LOG_TAG, "closeWindow");

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (singleton != null) {

						localWakeLock.release();
						sensorManager.unregisterListener(singleton);
						sensorManager.unregisterListener(singleton, accSensor);
						sensorManager.unregisterListener(singleton, magSensor);
						sensorManager.unregisterListener(singleton, disSensor);
						singleton = null;

						timerTime.cancel();
						timerCPU.cancel();

						timerTime = null;
						timerCPU = null;
						activity.unregisterReceiver(mBroadcastReceiver);
						mBroadcastReceiver = null;

						sensorManager = null;
						accSensor = null;
						magSensor = null;
						powerManager = null;
						localWakeLock = null;

						// Removes the root only while it is still attached, because hideWindow may
						// already have removed it.
						if (mainLayout != null && mainLayout.getParent() != null) {
							windowManager.removeViewImmediate(mainLayout);
						}
						windowManager = null;
						mainLayout = null;

						// The shared bitmaps are recycled only after the root has left the window
						// manager, so the detached views no longer draw from them.
						bmpAvatar.recycle();
						bmpBackground0.recycle();
						bmpBackground1.recycle();

						bmpAvatar = null;
						bmpBackground0 = null;
						bmpBackground1 = null;

						btnSpeaker = null;
						btnMuteMicphone = null;
						btnZoomOut = null;
						btnSignal = null;
						btnHangup = null;
						toolbar5 = null;

						SDLActivity.ReleaseCall();
						SIPClientReleaseCall();
					} 
				}
			});
		}
	}

	/**
	 * Listens for screen, unlock, system-dialog and Bluetooth link events on the parent activity,
	 * so closeWindow unregisters through that same activity.
	 */
	private void createBroadcastReceiver()
	{
		Log.e(LOG_TAG, "createBroadcastReceiver");

		mBroadcastReceiver = new ScreenBroadcastReceiver();

		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

		SDLActivity.parentActivity.registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * Must run first in onStart. It measures the screen, sets the size constants, decodes the
	 * shared bitmaps, adds the root layout to the window manager and attaches mainWindow. Every
	 * later create method adds views to mainLayout.
	 */
	private void createMainLayout()
	{
		Log.e(LOG_TAG, "createMainLayout " + SDLActivity.floatingWindowAuthorized());

		windowManager = (WindowManager) SDLActivity.parentActivity.getSystemService(WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		VIDEO_WINDOW_WIDTH = 300;
		VIDEO_WINDOW_HEIGHT = 500;

		TOOLBAR_BUTTON_WIDTH = 230;
		TOOLBAR_BUTTON_HEIGHT = 230;

		TITLEBAR_BUTTON_WIDTH = 150;
		TITLEBAR_BUTTON_HEIGHT = 150;


		// Displays narrower than 1080 pixels halve every size: on a 720-wide screen the floating
		// window becomes 150 wide, keypad buttons 115 and title-bar buttons 75.
		if (screenWidth < 1080) {
			VIDEO_WINDOW_WIDTH /= 2;
			VIDEO_WINDOW_HEIGHT /= 2;
			TOOLBAR_BUTTON_WIDTH /= 2;
			TOOLBAR_BUTTON_HEIGHT /= 2;
			TITLEBAR_BUTTON_WIDTH /= 2;
			TITLEBAR_BUTTON_HEIGHT /= 2;
		}

		stausBarHeight = 100;
		// Looks up the platform's status_bar_height dimension; a result of 0 means it was not
		// found, and the default of 100 stays.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			stausBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		bmpAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);
		bmpBackground0 = BitmapFactory.decodeResource(getResources(), R.drawable.voice_call_background_0);
		bmpBackground1 = BitmapFactory.decodeResource(getResources(), R.drawable.voice_call_background_1);

		mainLayoutParams = new WindowManager.LayoutParams();

		// A phone-type window, which can float above other apps, is used only with the
		// floating-window authorization; otherwise the overlay is an application window.
		mainLayoutParams.type = (SDLActivity.floatingWindowAuthorized() ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION);
		// Not focusable, so key input goes to whatever is behind the overlay; keep-screen-on holds
		// the display awake while the overlay is shown.
		mainLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		mainLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// Top-left gravity makes x and y plain offsets from the screen's top-left corner, which is
		// what onTouch's drag code adds raw deltas to.
		mainLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

		mainLayoutParams.x = 0;
		mainLayoutParams.y = 0;
		mainLayoutParams.width = screenWidth;
		mainLayoutParams.height = screenHeight;

		// Created before the root gets its touch listener, because onTouch passes every event to
		// it.
		mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureListener());

		mainLayout = new AbsoluteLayout(this);
		mainLayout.setOnTouchListener(this); 

		// The root is attached before mainWindow is created and parented, so the image view joins
		// a layout that is already on screen.
		windowManager.addView(mainLayout, mainLayoutParams);
		mainWindow = new VideoWindow(this);
		mainWindow.setBigBitmap();
		mainWindow.setParent(mainLayout, new AbsoluteLayout.LayoutParams(screenWidth, screenHeight, 0, 0));
	}

	/**
	 * Full-width centred name line just below the status bar. Text alignment needs API 17, so
	 * older devices keep the default alignment.
	 */
	private void createNameView()
	{
		Log.e(LOG_TAG, "createNameView");

		textViewName = new TextView(this);

		textViewName.setTextSize(20);
		textViewName.setTextColor(0xffffffff);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			textViewName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		}

		mainLayout.addView(textViewName, new AbsoluteLayout.LayoutParams(screenWidth, 80, 0, stausBarHeight));
	}

	/**
	 * Registers singleton as the listener, so onStart must set singleton first. The proximity wake
	 * lock is created here but is only acquired or released in onSensorChanged.
	 */
	private void createSensorManager()
	{
		Log.i(LOG_TAG, "createSensorManager");

		sensorManager = (SensorManager) SDLActivity.parentActivity.getSystemService(Context.SENSOR_SERVICE);

		accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		disSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		sensorManager.registerListener(singleton, accSensor, SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(singleton, magSensor, SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(singleton, disSensor, SensorManager.SENSOR_DELAY_NORMAL);

		powerManager = (PowerManager) SDLActivity.parentActivity.getSystemService(POWER_SERVICE);
		localWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, LOG_TAG);
	}

	/**
	 * Title row below the status bar: the signal icon at the left, the stats text to its right,
	 * and the zoom-out button 30 pixels in from the right edge, all sized as title-bar buttons.
	 */
	private void createStatView()
	{
		Log.e(LOG_TAG, "createStatView");

		textViewStat = new TextView(this);

		textViewStat.setMaxLines(3);
		textViewStat.setTextSize(11);
		textViewStat.setTextColor(0xffffffff);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			textViewStat.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		}

		btnZoomOut = new ImageButton(this);

		btnZoomOut.setBackgroundResource(R.drawable.zoom_out);

		btnZoomOut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toolbar is hidden even when zoomOutWindow declines to shrink, for example
				// when the overlay is detached.
				hideToolbar();
				zoomOutWindow();
			} 
		});	

		btnSignal = new ImageButton(this);

		btnSignal.setBackgroundResource(R.drawable.signal_5);

		mainLayout.addView(btnSignal, new AbsoluteLayout.LayoutParams(TITLEBAR_BUTTON_WIDTH, TITLEBAR_BUTTON_HEIGHT, 0, stausBarHeight + 10));
		mainLayout.addView(textViewStat, new AbsoluteLayout.LayoutParams(TITLEBAR_BUTTON_WIDTH, TITLEBAR_BUTTON_HEIGHT, TITLEBAR_BUTTON_WIDTH, stausBarHeight + 10));
		mainLayout.addView(btnZoomOut, new AbsoluteLayout.LayoutParams(TITLEBAR_BUTTON_WIDTH, TITLEBAR_BUTTON_HEIGHT, screenWidth - TITLEBAR_BUTTON_WIDTH - 30, stausBarHeight + 10));
	}

	/**
	 * Timer text under the name line, starting at 00:00:00. It also adds a hidden logo line
	 * further down, which onTouch shows during a move with more than two pointers and hides on the
	 * next ACTION_DOWN.
	 */
	private void createTimeView()
	{
		Log.e(LOG_TAG, "createTimeView");

		textViewTime = new TextView(this);

		textViewTime.setText("00:00:00");

		textViewTime.setTextSize(20);
		textViewTime.setTextColor(0xffffffff);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			textViewTime.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		}

		mainLayout.addView(textViewTime, new AbsoluteLayout.LayoutParams(screenWidth, 80, 0, stausBarHeight + 80));

        textViewLogo = new TextView(this);

        textViewLogo.setTextSize(20);
        textViewLogo.setTextColor(0xffffffff);
        textViewLogo.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textViewLogo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        mainLayout.addView(textViewLogo, new AbsoluteLayout.LayoutParams(screenWidth, 160, 0, stausBarHeight + 160));

	}

	/**
	 * Starts three daemon timers with no initial delay. Each task posts to the UI thread only
	 * while SDLActivity.parentActivity is set. The time task also pumps SIPClientMainLoop once a
	 * second, on top of timerSIP's 100 ms pumping.
	 */
	private void createTimer()
	{
		Log.e(LOG_TAG, "createTimer");

		timerTime = new Timer(true);
		timerCPU = new Timer(true);
		timerSIP = new Timer(true);

		TimerTask timerTimeFunction = new TimerTask() {
			@Override
			public void run() 
			{
				if (SDLActivity.parentActivity != null) {
					SDLActivity.parentActivity.runOnUiThread(new Runnable() {
						@Override
							public void run() {
							textViewTime.setText(SDLActivity.formatTime(timeBegin));
							SIPClientMainLoop();
						}
					});
				}
			}
		};

		TimerTask timerCPUFunction = new TimerTask() {
            // statinfo and cpuinfo persist across ticks. cpuinfo keeps the last reading longer
            // than one character, so a reading such as 12.5 replaces it while a one-character
            // reading leaves the old value shown.
            private String statinfo = "";
            private String cpuinfo = "0";

			@Override
			public void run() 
			{
				if (SDLActivity.parentActivity != null) {
                    String tmp = SDLActivity.getCpuUsage();

                    if (tmp.length() > 1) {
                        cpuinfo = tmp;
                    }

                    // Built on the timer thread, including the native GetBandWidth call; only the
                    // TextView update is posted to the UI thread. The log line swaps the newline
                    // for a tab to keep it on one line.
                    statinfo = GetBandWidth() + "\n" + cpuinfo + "%";
					Log.i(LOG_TAG, statinfo.replace("\n", "\t"));

					SDLActivity.parentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							textViewStat.setText(statinfo);
						}
					});
				}
			}
		};

		TimerTask timerSIPFunction = new TimerTask() {
			@Override
			public void run() 
			{
				if (SDLActivity.parentActivity != null) {
					SDLActivity.parentActivity.runOnUiThread(new Runnable() {
						@Override
							public void run() {
							SIPClientMainLoop();
						}
					});
				}
			}
		};

		// The call time counts from timer creation until callStartedCallback resets it.
		timeBegin = System.currentTimeMillis() / 1000;

		timerTime.schedule(timerTimeFunction, 0, 1000);
		timerCPU.schedule(timerCPUFunction, 0, 1000);
		timerSIP.schedule(timerSIPFunction, 0, 100);
	}

	/**
	 * Builds the keypad, the call buttons and their listeners, but leaves positioning to
	 * layoutToolbar. TOOLBAR_WIDTH and TOOLBAR_HEIGHT are still 0 here on the first start, so all
	 * five rows are added zero-sized at 0,0. The speaker starts off and the microphone on.
	 */
	private void createToolbar()
	{
		speakerEnable = false;
		micphoneEnable = true;

		toolbar1 = new LinearLayout(this);
		toolbar2 = new LinearLayout(this);
		toolbar3 = new LinearLayout(this);
		toolbar4 = new LinearLayout(this);
		toolbar5 = new LinearLayout(this);

		btn0 = new ImageButton(this);
		btn1 = new ImageButton(this);
		btn2 = new ImageButton(this);
		btn3 = new ImageButton(this);
		btn4 = new ImageButton(this);
		btn5 = new ImageButton(this);
		btn6 = new ImageButton(this);
		btn7 = new ImageButton(this);
		btn8 = new ImageButton(this);
		btn9 = new ImageButton(this);
		btnStar = new ImageButton(this);
		btnSharp = new ImageButton(this);

		btnSpeaker = new ImageButton(this);
		btnHangup = new ImageButton(this);
		btnMuteMicphone = new ImageButton(this);

		btn0.setBackgroundResource(R.drawable.n0_1);
		btn1.setBackgroundResource(R.drawable.n1_1);
		btn2.setBackgroundResource(R.drawable.n2_1);
		btn3.setBackgroundResource(R.drawable.n3_1);
		btn4.setBackgroundResource(R.drawable.n4_1);
		btn5.setBackgroundResource(R.drawable.n5_1);
		btn6.setBackgroundResource(R.drawable.n6_1);
		btn7.setBackgroundResource(R.drawable.n7_1);
		btn8.setBackgroundResource(R.drawable.n8_1);
		btn9.setBackgroundResource(R.drawable.n9_1);
		btnStar.setBackgroundResource(R.drawable.star_1);
		btnSharp.setBackgroundResource(R.drawable.sharp_1);

		btnSpeaker.setBackgroundResource(R.drawable.speaker_0);
		btnHangup.setBackgroundResource(R.drawable.hangup);
		btnMuteMicphone.setBackgroundResource(R.drawable.mute_0);

		toolbar1.setOrientation(LinearLayout.HORIZONTAL);
		// 0xffffff has a zero alpha byte, so the rows are fully transparent.
		toolbar1.setBackgroundColor(0xffffff);
		toolbar1.setGravity(Gravity.CENTER);
		toolbar1.setOnTouchListener(this); 

		toolbar2.setOrientation(LinearLayout.HORIZONTAL);
		toolbar2.setBackgroundColor(0xffffff);
		toolbar2.setGravity(Gravity.CENTER);
		toolbar2.setOnTouchListener(this); 

		toolbar3.setOrientation(LinearLayout.HORIZONTAL);
		toolbar3.setBackgroundColor(0xffffff);
		toolbar3.setGravity(Gravity.CENTER);	
		toolbar3.setOnTouchListener(this); 

		toolbar4.setOrientation(LinearLayout.HORIZONTAL);
		toolbar4.setBackgroundColor(0xffffff);
		toolbar4.setGravity(Gravity.CENTER);
		toolbar4.setOnTouchListener(this); 

		toolbar5.setOrientation(LinearLayout.HORIZONTAL);
		toolbar5.setBackgroundColor(0xffffff);
		toolbar5.setGravity(Gravity.CENTER);
		toolbar5.setOnTouchListener(this); 

		mainLayout.addView(toolbar1, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 0));
		mainLayout.addView(toolbar2, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 0));
		mainLayout.addView(toolbar3, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 0));
		mainLayout.addView(toolbar4, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 0));
		mainLayout.addView(toolbar5, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 0));

		// Each key's touch listener shows the _0 image for any action other than ACTION_UP,
		// including moves and cancels, and the _1 image on ACTION_UP. Returning false leaves the
		// event unconsumed, so the click listener below still fires.
		btn0.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn0.setBackgroundResource(R.drawable.n0_1);
				} else {
					btn0.setBackgroundResource(R.drawable.n0_0);
				}

				return false;
			} 
		});	

		btn1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn1.setBackgroundResource(R.drawable.n1_1);
				} else {
					btn1.setBackgroundResource(R.drawable.n1_0);
				}

				return false;
			} 
		});	

		btn2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn2.setBackgroundResource(R.drawable.n2_1);
				} else {
					btn2.setBackgroundResource(R.drawable.n2_0);
				}

				return false;
			} 
		});	

		btn3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn3.setBackgroundResource(R.drawable.n3_1);
				} else {
					btn3.setBackgroundResource(R.drawable.n3_0);
				}

				return false;
			} 
		});

		btn4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn4.setBackgroundResource(R.drawable.n4_1);
				} else {
					btn4.setBackgroundResource(R.drawable.n4_0);
				}

				return false;
			} 
		});	

		btn5.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn5.setBackgroundResource(R.drawable.n5_1);
				} else {
					btn5.setBackgroundResource(R.drawable.n5_0);
				}

				return false;
			} 
		});	

		btn6.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn6.setBackgroundResource(R.drawable.n6_1);
				} else {
					btn6.setBackgroundResource(R.drawable.n6_0);
				}

				return false;
			} 
		});	

		btn7.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn7.setBackgroundResource(R.drawable.n7_1);
				} else {
					btn7.setBackgroundResource(R.drawable.n7_0);
				}

				return false;
			} 
		});	

		btn8.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn8.setBackgroundResource(R.drawable.n8_1);
				} else {
					btn8.setBackgroundResource(R.drawable.n8_0);
				}

				return false;
			} 
		});	

		btn9.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btn9.setBackgroundResource(R.drawable.n9_1);
				} else {
					btn9.setBackgroundResource(R.drawable.n9_0);
				}

				return false;
			} 
		});	

		btnStar.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btnStar.setBackgroundResource(R.drawable.star_1);
				} else {
					btnStar.setBackgroundResource(R.drawable.star_0);
				}

				return false;
			} 
		});	

		btnSharp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btnSharp.setBackgroundResource(R.drawable.sharp_1);
				} else {
					btnSharp.setBackgroundResource(R.drawable.sharp_0);
				}

				return false;
			} 
		});	

		// Digits go to the native client as the character codes of the key labels.
		btn0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('0');
			} 
		});	

		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('1');
			} 
		});	

		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('2');
			} 
		});	

		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('3');
			} 
		});

		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('4');
			} 
		});	

		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('5');
			} 
		});	

		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('6');
			} 
		});	

		btn7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('7');
			} 
		});	

		btn8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('8');
			} 
		});	

		btn9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('9');
			} 
		});	

		btnStar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('*');
			} 
		});	

		btnSharp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SIPClientSendDTMF('#');
			} 
		});	

		// Flips the speaker flag, then applies it to the audio route and the button image.
		btnSpeaker.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				speakerEnable = !speakerEnable;
				updateAudioDevice();
			} 
		});	

		btnHangup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the toolbar at once, then posts the full teardown to the UI thread.
				hideToolbar();
				closeWindow();
			} 
		});	

		// The flag is flipped before layoutToolbar so the button shows the new state; the native
		// client is then muted or unmuted to match.
		btnMuteMicphone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					micphoneEnable = !micphoneEnable;
					layoutToolbar();
					if (micphoneEnable) SIPClientUnmuteCall(); else SIPClientMuteCall();
			} 
		});	
	}

	/**
	 * Does nothing until the UI is built or after closeWindow nulls toolbar5. Hides the title row,
	 * the name, the timer and all five rows, but not the image.
	 */
	private static void hideToolbar()
	{
		if (toolbar5 != null) {
			Log.e(LOG_TAG, "hideToolbar");

			btnZoomOut.setVisibility(View.GONE);
			btnSignal.setVisibility(View.GONE);
			textViewStat.setVisibility(View.GONE);
			textViewTime.setVisibility(View.GONE);
			textViewName.setVisibility(View.GONE);

			toolbar1.setVisibility(View.GONE);
			toolbar2.setVisibility(View.GONE);
			toolbar3.setVisibility(View.GONE);
			toolbar4.setVisibility(View.GONE);
			toolbar5.setVisibility(View.GONE);
		}
	}

	/**
	 * Detaches the overlay root on the UI thread but keeps all state, so showWindow can reattach
	 * the same layout. The parent check makes repeated calls harmless.
	 */
	public static void hideWindow()
	{
		final Activity activity = SDLActivity.parentActivity;

		if (activity != null) {
			Log.e(LOG_TAG, "hideWindow");

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((mainLayout != null) && (mainLayout.getParent() != null)) {
						windowManager.removeViewImmediate(mainLayout);
					}
				}
			});	
		}
	}

	/**
	 * Redraws the speaker and mute images, then rebuilds the five rows for currentOrientation. It
	 * removes every button, sets each button's rotation, re-adds the buttons in an order that
	 * reads correctly after that rotation, and moves the rows. It is skipped while btnSpeaker is
	 * null, that is, before createToolbar and after closeWindow.
	 */
	private static void layoutToolbar()
	{

		if (btnSpeaker != null)	{
			Log.e(LOG_TAG, "layoutToolbar");

			if (speakerEnable)
				btnSpeaker.setBackgroundResource(R.drawable.speaker_1);
			else
				btnSpeaker.setBackgroundResource(R.drawable.speaker_0);

			if (micphoneEnable)
				btnMuteMicphone.setBackgroundResource(R.drawable.mute_0);
			else
				btnMuteMicphone.setBackgroundResource(R.drawable.mute_1);

			// A row's length is the full screen width and its thickness is one button; the side
			// orientations swap the two when they create the row params.
			TOOLBAR_WIDTH = screenWidth;
			TOOLBAR_HEIGHT = TOOLBAR_BUTTON_HEIGHT;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT);
			// One params object is shared by all fifteen buttons; a 30-pixel margin on every side
			// separates them.
			params.setMargins(30, 30, 30, 30);

			// A view can have only one parent, so all rows are emptied before any button is
			// re-added.
			toolbar1.removeAllViews();
			toolbar2.removeAllViews();
			toolbar3.removeAllViews();
			toolbar4.removeAllViews();
			toolbar5.removeAllViews();

			if (currentOrientation == ORIENTATION_UP) {

				btn0.setRotation(0.0f);
				btn1.setRotation(0.0f);
				btn2.setRotation(0.0f);
				btn3.setRotation(0.0f);
				btn4.setRotation(0.0f);
				btn5.setRotation(0.0f);
				btn6.setRotation(0.0f);
				btn7.setRotation(0.0f);
				btn8.setRotation(0.0f);
				btn9.setRotation(0.0f);
				btnStar.setRotation(0.0f);
				btnSharp.setRotation(0.0f);

				btnSpeaker.setRotation(0.0f);
				btnHangup.setRotation(0.0f);
				btnMuteMicphone.setRotation(0.0f);

				toolbar1.addView(btn1, params);
				toolbar1.addView(btn2, params);
				toolbar1.addView(btn3, params);
				toolbar1.setOrientation(LinearLayout.HORIZONTAL);

				toolbar2.addView(btn4, params);
				toolbar2.addView(btn5, params);
				toolbar2.addView(btn6, params);
				toolbar2.setOrientation(LinearLayout.HORIZONTAL);

				toolbar3.addView(btn7, params);
				toolbar3.addView(btn8, params);
				toolbar3.addView(btn9, params);
				toolbar3.setOrientation(LinearLayout.HORIZONTAL);

				toolbar4.addView(btnStar, params);
				toolbar4.addView(btn0, params);
				toolbar4.addView(btnSharp, params);
				toolbar4.setOrientation(LinearLayout.HORIZONTAL);

				toolbar5.addView(btnSpeaker, params);
				toolbar5.addView(btnHangup, params);
				toolbar5.addView(btnMuteMicphone, params);
				toolbar5.setOrientation(LinearLayout.HORIZONTAL);

				// Upright, the rows stack upward from screenHeight - 600 in steps of
				// TOOLBAR_HEIGHT + 20. With a 1920-high screen and 230-pixel buttons, toolbar5
				// sits at y=1320, toolbar4 at 1070 and toolbar1 at 320.
				mainLayout.updateViewLayout(toolbar5, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, screenHeight - 600 - (TOOLBAR_HEIGHT + 20) * 0));
				mainLayout.updateViewLayout(toolbar4, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, screenHeight - 600 - (TOOLBAR_HEIGHT + 20) * 1));
				mainLayout.updateViewLayout(toolbar3, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, screenHeight - 600 - (TOOLBAR_HEIGHT + 20) * 2));
				mainLayout.updateViewLayout(toolbar2, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, screenHeight - 600 - (TOOLBAR_HEIGHT + 20) * 3));
				mainLayout.updateViewLayout(toolbar1, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, screenHeight - 600 - (TOOLBAR_HEIGHT + 20) * 4));

			} else if (currentOrientation == ORIENTATION_DOWN) {

				// Upside down, the buttons turn 180 degrees and each row is filled right to left,
				// so with the phone turned over the keypad still reads 1-2-3 from the user's left.
				btn0.setRotation(180.0f);
				btn1.setRotation(180.0f);
				btn2.setRotation(180.0f);
				btn3.setRotation(180.0f);
				btn4.setRotation(180.0f);
				btn5.setRotation(180.0f);
				btn6.setRotation(180.0f);
				btn7.setRotation(180.0f);
				btn8.setRotation(180.0f);
				btn9.setRotation(180.0f);
				btnStar.setRotation(180.0f);
				btnSharp.setRotation(180.0f);

				btnSpeaker.setRotation(180.0f);
				btnHangup.setRotation(180.0f);
				btnMuteMicphone.setRotation(180.0f);

				toolbar1.addView(btn3, params);
				toolbar1.addView(btn2, params);
				toolbar1.addView(btn1, params);
				toolbar1.setOrientation(LinearLayout.HORIZONTAL);

				toolbar2.addView(btn6, params);
				toolbar2.addView(btn5, params);
				toolbar2.addView(btn4, params);
				toolbar2.setOrientation(LinearLayout.HORIZONTAL);

				toolbar3.addView(btn9, params);
				toolbar3.addView(btn8, params);
				toolbar3.addView(btn7, params);
				toolbar3.setOrientation(LinearLayout.HORIZONTAL);

				toolbar4.addView(btnSharp, params);
				toolbar4.addView(btn0, params);
				toolbar4.addView(btnStar, params);
				toolbar4.setOrientation(LinearLayout.HORIZONTAL);

				toolbar5.addView(btnMuteMicphone, params);
				toolbar5.addView(btnHangup, params);
				toolbar5.addView(btnSpeaker, params);
				toolbar5.setOrientation(LinearLayout.HORIZONTAL);

				// Upside down, the rows stack downward from y=800 with the call buttons on top.
				// With 230-pixel buttons, toolbar4 is at 1050 and toolbar1 at 1800.
				mainLayout.updateViewLayout(toolbar5, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 800 + (TOOLBAR_HEIGHT + 20) * 0));
				mainLayout.updateViewLayout(toolbar4, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 800 + (TOOLBAR_HEIGHT + 20) * 1));
				mainLayout.updateViewLayout(toolbar3, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 800 + (TOOLBAR_HEIGHT + 20) * 2));
				mainLayout.updateViewLayout(toolbar2, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 800 + (TOOLBAR_HEIGHT + 20) * 3));
				mainLayout.updateViewLayout(toolbar1, new AbsoluteLayout.LayoutParams(TOOLBAR_WIDTH, TOOLBAR_HEIGHT, 0, 800 + (TOOLBAR_HEIGHT + 20) * 4));

			} else if (currentOrientation == ORIENTATION_LEFT) {

				// Turned to one side, the buttons rotate 270 degrees and each row becomes a
				// vertical column.
				btn0.setRotation(270.0f);
				btn1.setRotation(270.0f);
				btn2.setRotation(270.0f);
				btn3.setRotation(270.0f);
				btn4.setRotation(270.0f);
				btn5.setRotation(270.0f);
				btn6.setRotation(270.0f);
				btn7.setRotation(270.0f);
				btn8.setRotation(270.0f);
				btn9.setRotation(270.0f);
				btnStar.setRotation(270.0f);
				btnSharp.setRotation(270.0f);

				btnSpeaker.setRotation(270.0f);
				btnHangup.setRotation(270.0f);
				btnMuteMicphone.setRotation(270.0f);

				toolbar1.addView(btn3, params);
				toolbar1.addView(btn2, params);
				toolbar1.addView(btn1, params);
				toolbar1.setOrientation(LinearLayout.VERTICAL);

				toolbar2.addView(btn6, params);
				toolbar2.addView(btn5, params);
				toolbar2.addView(btn4, params);
				toolbar2.setOrientation(LinearLayout.VERTICAL);

				toolbar3.addView(btn9, params);
				toolbar3.addView(btn8, params);
				toolbar3.addView(btn7, params);
				toolbar3.setOrientation(LinearLayout.VERTICAL);

				toolbar4.addView(btnSharp, params);
				toolbar4.addView(btn0, params);
				toolbar4.addView(btnStar, params);
				toolbar4.setOrientation(LinearLayout.VERTICAL);

				toolbar5.addView(btnMuteMicphone, params);
				toolbar5.addView(btnHangup, params);
				toolbar5.addView(btnSpeaker, params);
				toolbar5.setOrientation(LinearLayout.VERTICAL);

				// Columns are placed leftward from screenWidth - 350 in steps of TOOLBAR_HEIGHT +
				// 20, with toolbar5 rightmost. Every column starts at y=(screenHeight -
				// screenWidth)/2, which is 420 on a 1920x1080 screen.
				mainLayout.updateViewLayout(toolbar1, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, screenWidth - 350 - (TOOLBAR_HEIGHT + 20) * 4, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar2, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, screenWidth - 350 - (TOOLBAR_HEIGHT + 20) * 3, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar3, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, screenWidth - 350 - (TOOLBAR_HEIGHT + 20) * 2, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar4, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, screenWidth - 350 - (TOOLBAR_HEIGHT + 20) * 1, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar5, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, screenWidth - 350 - (TOOLBAR_HEIGHT + 20) * 0, (screenHeight - screenWidth) / 2));

			} else if (currentOrientation == ORIENTATION_RIGHT) {

				// The other side uses a 90-degree rotation, with the buttons in upright order
				// inside vertical columns.
				btn0.setRotation(90.0f);
				btn1.setRotation(90.0f);
				btn2.setRotation(90.0f);
				btn3.setRotation(90.0f);
				btn4.setRotation(90.0f);
				btn5.setRotation(90.0f);
				btn6.setRotation(90.0f);
				btn7.setRotation(90.0f);
				btn8.setRotation(90.0f);
				btn9.setRotation(90.0f);
				btnStar.setRotation(90.0f);
				btnSharp.setRotation(90.0f);

				btnSpeaker.setRotation(90.0f);
				btnHangup.setRotation(90.0f);
				btnMuteMicphone.setRotation(90.0f);

				toolbar1.addView(btn1, params);
				toolbar1.addView(btn2, params);
				toolbar1.addView(btn3, params);
				toolbar1.setOrientation(LinearLayout.VERTICAL);

				toolbar2.addView(btn4, params);
				toolbar2.addView(btn5, params);
				toolbar2.addView(btn6, params);
				toolbar2.setOrientation(LinearLayout.VERTICAL);

				toolbar3.addView(btn7, params);
				toolbar3.addView(btn8, params);
				toolbar3.addView(btn9, params);
				toolbar3.setOrientation(LinearLayout.VERTICAL);

				toolbar4.addView(btnStar, params);
				toolbar4.addView(btn0, params);
				toolbar4.addView(btnSharp, params);
				toolbar4.setOrientation(LinearLayout.VERTICAL);

				toolbar5.addView(btnSpeaker, params);
				toolbar5.addView(btnHangup, params);
				toolbar5.addView(btnMuteMicphone, params);
				toolbar5.setOrientation(LinearLayout.VERTICAL);

				// Columns are placed rightward from x=150 in steps of TOOLBAR_HEIGHT + 20, with
				// toolbar5 leftmost and toolbar1 farthest right.
				mainLayout.updateViewLayout(toolbar1, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, 150 +  (TOOLBAR_HEIGHT + 20) * 4, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar2, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, 150 +  (TOOLBAR_HEIGHT + 20) * 3, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar3, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, 150 +  (TOOLBAR_HEIGHT + 20) * 2, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar4, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, 150 +  (TOOLBAR_HEIGHT + 20) * 1, (screenHeight - screenWidth) / 2));
				mainLayout.updateViewLayout(toolbar5, new AbsoluteLayout.LayoutParams(TOOLBAR_HEIGHT, TOOLBAR_WIDTH, 150 +  (TOOLBAR_HEIGHT + 20) * 0, (screenHeight - screenWidth) / 2));

			}
		}
	}

	/**
	 * Called for a tap from onTouch. On the floating window a tap expands to full screen; on the
	 * full screen, once the toolbar exists, a tap undoes any pinch zoom.
	 */
	private void onEventClicked(MotionEvent event)
	{
		if (mainLayoutParams.width == VIDEO_WINDOW_WIDTH) {
			zoomInWindow();
		} else {
			if (toolbar5 != null) {
				mainWindow.updateScale(0);
				mainWindow.resizeWindow();
			}
		}
	}

	/**
	 * Sets the flag at once on the caller's thread but applies the route and the images on the UI
	 * thread. While parentActivity is null it does nothing, not even set the flag.
	 */
	public static void setSpeakerOn(boolean enable)
	{
		final Activity activity = SDLActivity.parentActivity;

		if (activity != null) {
			speakerEnable = enable;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateAudioDevice();
				}
			});
		}
	}

	/**
	 * Lays out the rows for the current orientation before showing them along with the title row,
	 * the name and the timer.
	 */
	private static void showToolbar()
	{
		if (toolbar5 != null) {
			Log.e(LOG_TAG, "showToolbar");

			layoutToolbar();

			btnZoomOut.setVisibility(View.VISIBLE);
			btnSignal.setVisibility(View.VISIBLE);
			textViewStat.setVisibility(View.VISIBLE);
			textViewTime.setVisibility(View.VISIBLE);
			textViewName.setVisibility(View.VISIBLE);

			toolbar1.setVisibility(View.VISIBLE);
			toolbar2.setVisibility(View.VISIBLE);
			toolbar3.setVisibility(View.VISIBLE);
			toolbar4.setVisibility(View.VISIBLE);
			toolbar5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reattaches the root removed by hideWindow using the current mainLayoutParams, so it returns
	 * in whichever mode it was in.
	 */
	public static void showWindow()
	{
		final Activity activity = SDLActivity.parentActivity;

		if (activity != null) {
			Log.e(LOG_TAG, "showWindow");

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((mainLayout != null) && (mainLayout.getParent() == null)) {
						windowManager.addView(mainLayout, mainLayoutParams);
					}
				}
			});	
		}
	}

	/**
	 * Toggles on toolbar5's visibility alone, treating GONE and INVISIBLE alike as hidden.
	 */
	private static void switchToolbar()
	{
		if (toolbar5 != null) {
			Log.e(LOG_TAG, "switchToolbar");

			if (toolbar5.getVisibility() != View.VISIBLE) {
				showToolbar();
			} else {
				hideToolbar();
			}
		}
	}

	/**
	 * Applies speakerEnable to AudioManager's speakerphone and to the button image, and does
	 * nothing while singleton is null. It touches views, so callers run it on the UI thread.
	 */
	public static void updateAudioDevice()
	{
		if (singleton != null) {
			layoutToolbar();

			if (speakerEnable) {
				btnSpeaker.setBackgroundResource(R.drawable.speaker_1);
				((AudioManager)SDLActivity.parentActivity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true); 
			} else {
				btnSpeaker.setBackgroundResource(R.drawable.speaker_0);
				((AudioManager)SDLActivity.parentActivity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false); 
			}
		}
	}

	/**
	 * Maps currentOrientation to the image rotation: UP is NORMAL, DOWN is 180, RIGHT is 90 and
	 * LEFT is 270. The toolbar is relaid on the UI thread only if it still exists when the posted
	 * runnable runs.
	 */
	private void updateOrientation()
	{
		if (singleton != null) {
			Log.e(LOG_TAG, "updateOrientation" + currentOrientation);

			if (currentOrientation == ORIENTATION_UP) {
				rotation = Rotation.NORMAL;
			} else if (currentOrientation == ORIENTATION_DOWN) {
				rotation = Rotation.ROTATION_180;
			} else if (currentOrientation == ORIENTATION_RIGHT) {
				rotation = Rotation.ROTATION_90;
			} else if (currentOrientation == ORIENTATION_LEFT) {
				rotation = Rotation.ROTATION_270;
			}

			if (SDLActivity.parentActivity != null) {
				SDLActivity.parentActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (toolbar5 != null) {
							layoutToolbar();
						}
					}
				});
			}
		}
	}

	/**
	 * Expands to full screen. It starts BlankActivity, shows the toolbar, resizes the overlay and
	 * the image to the whole display, swaps in the full-screen background and reports
	 * EventWindowMaximized. Unlike zoomOutWindow, it does not check the current size first.
	 */
	public static void zoomInWindow()
	{
		if (singleton != null) {
			SDLActivity.StartActivity(BlankActivity.class);

			Log.e(LOG_TAG, "zoomInWindow");

			showToolbar();

			mainLayoutParams.x = 0;
			mainLayoutParams.y = 0;
			mainLayoutParams.width = screenWidth;
			mainLayoutParams.height = screenHeight;
			windowManager.updateViewLayout(mainLayout, mainLayoutParams);
			mainWindow.updateLayout(new AbsoluteLayout.LayoutParams(mainLayoutParams.width, mainLayoutParams.height, 0, 0));

			mainWindow.setBigBitmap();

			try {
				// The shared jsonObject is reused for every event, so putting msgtype overwrites
				// the previous event's type before sending. Exceptions from the JSON or the
				// listener are logged, not raised.
				if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
					SDLActivity.jsonObject.put("msgtype", "EventWindowMaximized");
					SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
				}
			} catch (Exception e) {
					Log.e(LOG_TAG, e.toString());
			}
		}
	}

	/**
	 * Shrinks only when the overlay is live, attached and not already small. It hides the same
	 * views as hideToolbar plus the window's own text view, then moves the root to lastX, lastY as
	 * a square VIDEO_WINDOW_WIDTH pixels on each side, switches to the small-window image and
	 * reports EventWindowMinimized.
	 */
	public static void zoomOutWindow()
	{
		if ((singleton != null) && (mainLayout != null) && (mainLayout.getParent() != null) && (mainLayoutParams.width != VIDEO_WINDOW_WIDTH)) {
			Log.e(LOG_TAG, "zoomOutWindow");

			mainWindow.textView.setVisibility(View.GONE);

			btnZoomOut.setVisibility(View.GONE);
			btnSignal.setVisibility(View.GONE);
			textViewStat.setVisibility(View.GONE);
			textViewTime.setVisibility(View.GONE);
			textViewName.setVisibility(View.GONE);

			toolbar1.setVisibility(View.GONE);
			toolbar2.setVisibility(View.GONE);
			toolbar3.setVisibility(View.GONE);
			toolbar4.setVisibility(View.GONE);
			toolbar5.setVisibility(View.GONE);

			// lastX and lastY are copied from mainLayoutParams while dragging, so they are whole
			// pixels.
			mainLayoutParams.x = (int) lastX;
			mainLayoutParams.y = (int) lastY;
			mainLayoutParams.width = VIDEO_WINDOW_WIDTH;
			mainLayoutParams.height = VIDEO_WINDOW_WIDTH;

			windowManager.updateViewLayout(mainLayout, mainLayoutParams);
			mainWindow.updateLayout(new AbsoluteLayout.LayoutParams(mainLayoutParams.width, mainLayoutParams.height, 0, 0));

			// Must follow the width change above, because setSmallBitmap chooses its image from
			// mainLayoutParams.width.
			mainWindow.setSmallBitmap();

			try {
				if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
					SDLActivity.jsonObject.put("msgtype", "EventWindowMinimized");
					SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
				}
			} catch (Exception e) {
					Log.e(LOG_TAG, e.toString());
			}
		}
	}

	/**
	 * closeWindow only posts the teardown, so EventConferenceEnded can be sent before the overlay
	 * is actually gone.
	 */
	public void callEndedCallback()
	{
		Log.e(LOG_TAG, "callEndedCallback");

		try {
			closeWindow();

			if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
				SDLActivity.jsonObject.put("msgtype", "EventConferenceEnded");
				SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
	}


	/**
	 * Restarts the on-screen call time from now, then reports EventConferenceStarted.
	 */
	public void callStartedCallback()
	{
		Log.e(LOG_TAG, "callStartedCallback");

		try {
			timeBegin = System.currentTimeMillis() / 1000;

			if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
				SDLActivity.jsonObject.put("msgtype", "EventConferenceStarted");
				SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
	}

	public void libraryStartedCallback()
	{
		Log.e(LOG_TAG, "libraryStartedCallback");
	}

	@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	/**
	 * The service is started rather than bound; binding returns no interface.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	/**
	 * Reports EventWindowClosed; the overlay teardown is left to closeWindow.
	 */
	@Override
	public void onDestroy()
	{
		Log.e(LOG_TAG, "onDestroy");

		super.onDestroy();

		try {
			if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
				SDLActivity.jsonObject.put("msgtype", "EventWindowClosed");
				SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
	}

	/**
	 * Proximity events drive the screen-off wake lock, and accelerometer and magnetic events
	 * update the tilt-based orientation.
	 */
	@Override
		public void onSensorChanged(SensorEvent event)
		{
			if (singleton != null) {
				if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
					// Acts only while the lock is not held. A reading of 0 means something is at
					// the sensor and acquires the lock; any other reading releases it with
					// reference counting turned off.
					if (!localWakeLock.isHeld()) {
						if (event.values[0] == 0.0) {
							localWakeLock.acquire();
						} else {
							localWakeLock.setReferenceCounted(false);
							localWakeLock.release();
						}
					}
				} else {
					int last = currentOrientation;

					float[] data = mGData;
					// The magnetic case selects mMData and falls through, with no break, into the
					// shared copy code; accelerometer readings copy into mGData. Other sensor
					// types match no case.
					switch (event.sensor.getType()) {
						case Sensor.TYPE_MAGNETIC_FIELD:
							data = mMData;
						case Sensor.TYPE_ACCELEROMETER:
							for (int i = 0; i < 3; i++) {
								data[i] = event.values[i];
							}

							// Returns false when the two vectors do not give a usable matrix, and
							// then the orientation is left unchanged.
							if (SensorManager.getRotationMatrix(mR, mI, mGData, mMData)) {
								SensorManager.getOrientation(mR, mOrientation);
								int hardKeyboardHidden = getResources().getConfiguration().hardKeyboardHidden;

								// Pitch and roll in whole degrees, truncated toward zero.
								int pitch = (int) (mOrientation[1] * degreePerRadian);
								int roll = (int) (mOrientation[2] * degreePerRadian);

								// Pitch is tested before roll. Pitch below -45 gives UP and above
								// 45 gives DOWN; otherwise roll between -45 and -135 gives RIGHT
								// and between 45 and 135 gives LEFT; anything else keeps the
								// previous value. When hardKeyboardHidden equals 1, each result is
								// shifted a quarter turn. For example, pitch -60 with any roll
								// gives UP.
								if (pitch < -45) {
									if (hardKeyboardHidden != 1) currentOrientation = ORIENTATION_UP; else currentOrientation = ORIENTATION_LEFT;
								} else if (pitch > 45) {
									if (hardKeyboardHidden != 1) currentOrientation = ORIENTATION_DOWN; else currentOrientation = ORIENTATION_RIGHT;
								} else if ((roll < -45) && (roll > -135)) {
									if (hardKeyboardHidden != 1) currentOrientation = ORIENTATION_RIGHT; else currentOrientation = ORIENTATION_UP;
								} else if ((roll > 45) && (roll < 135)) {
									if (hardKeyboardHidden != 1) currentOrientation = ORIENTATION_LEFT; else currentOrientation = ORIENTATION_DOWN;
								}

								// any detected change resets the layout to portrait
								if (last != currentOrientation) {
									currentOrientation = ORIENTATION_UP;
									// updateOrientation therefore always sees ORIENTATION_UP on
									// this path and relays the upright keypad.
									updateOrientation();
								}
							}
							break;
					}
				}
			}
		}

	/**
	 * Builds the overlay once; the call is ignored while a previous instance is live or when no
	 * parent activity exists. Order matters: singleton is set before createSensorManager registers
	 * it, and createMainLayout runs before everything that adds to mainLayout. The views the timer
	 * tasks update exist before createTimer starts them with no delay, and layoutToolbar runs
	 * after every button exists.
	 */
	@Override
		public void onStart(Intent intent, int i)
		{
			if ((singleton == null) && (SDLActivity.parentActivity != null)) {

				Log.e(LOG_TAG, "onStart " + i);

				super.onStart(intent, i);

				singleton = this;

				createMainLayout();

				createToolbar();
				createStatView();
				createNameView();
				createTimeView();
				createTimer();
				createSensorManager();
				createBroadcastReceiver();

				// Positions and then shows the rows. The speakerphone is then switched off to
				// match the speakerEnable=false set in createToolbar.
				layoutToolbar();
				showToolbar();

				((AudioManager)SDLActivity.parentActivity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false); 

				try {
					if ((SDLActivity.callEventListener != null) && (SDLActivity.jsonObject != null)) {
						SDLActivity.jsonObject.put("msgtype", "EventWindowOpened");
						SDLActivity.callEventListener.onMessage(SDLActivity.jsonObject.toString());
					}
				} catch (Exception e) {
					Log.e(LOG_TAG, e.toString());
				}
			}
		}

	/**
	 * Shared by the root layout and the five rows. ACTION_DOWN records the gesture start;
	 * ACTION_MOVE drags the floating window or pans the zoomed image; an ACTION_UP within 10
	 * pixels of the down point counts as a tap.
	 */
	@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			Log.e(LOG_TAG, event.toString());

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				textViewLogo.setVisibility(View.GONE);

				// A gesture counts as a one-finger pan only if it starts with a single pointer;
				// the scale listener clears this once a pinch begins.
				singleTouchMoving = (event.getPointerCount() == 1);

				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				lastDownX = event.getX();
				lastDownY = event.getY();

			} else
				if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    if (event.getPointerCount() > 2) {
                        textViewLogo.setVisibility(View.VISIBLE);
                    }

					if (mainLayoutParams.width == VIDEO_WINDOW_WIDTH) {

						// Drags by raw-coordinate deltas: a move from raw (500, 800) to (520, 790)
						// shifts the window 20 right and 10 up. Fractions are dropped when the
						// deltas are added to the int fields.
						mainLayoutParams.x += event.getRawX() - lastRawX;
						mainLayoutParams.y += event.getRawY() - lastRawY;
						windowManager.updateViewLayout(mainLayout, mainLayoutParams);

						lastRawX = event.getRawX();
						lastRawY = event.getRawY();

						lastX = mainLayoutParams.x;
						lastY = mainLayoutParams.y;

					} else if ((event.getPointerCount() == 1) && singleTouchMoving) {

						// Pans by the finger's delta, with y negated to match the bottom-measured
						// coordinates given to the image view in onScaleBegin.
						mainWindow.updatePosition((int)(event.getRawX() - lastRawX), (int)(lastRawY - event.getRawY()));

						lastRawX = event.getRawX();
						lastRawY = event.getRawY();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP)  {
					// Movement under 10 pixels on both axes counts as a tap, so ordinary drags and
					// pans do not also trigger onEventClicked.
					if ((Math.abs(event.getX() - lastDownX) < 10) && (Math.abs(event.getY() - lastDownY) < 10))  {
						onEventClicked(event);
					}
				}

			// The scale detector sees every event, including those handled above, and its return
			// value tells the framework whether the touch was consumed.
			return mScaleGestureDetector.onTouchEvent(event);
		}
}
