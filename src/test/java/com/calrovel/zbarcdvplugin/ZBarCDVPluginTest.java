/*
 * Robolectric tests of the ZBarCDVPlugin Cordova plugin inside the AppStart app: reading a QR code
 * from a picked picture, returning a picked or photographed picture as Base64 JPEG turned by its
 * EXIF orientation, and live scanning with pause, restart and stop. Pickers and the camera app are
 * played by answering the activity the plugin starts, and replies collects the results the plugin
 * sends back.
 */
package com.calrovel.zbarcdvplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velrivex.mobilebank.AppStart;
import com.velrivex.mobilebank.Page;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZBarCDVPluginTest {

    /** The device's media store: every picture it is asked for is the file in PATH. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set the picture for the next pick without holding the provider
         * instance Robolectric creates.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so MatrixCursor accepts it only when the query asks for
            // exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private AppStart app;
    private CordovaPlugin plugin;
    private final Page replies = new Page();

    @Before
    public void start() throws Exception {
        app = new AppStart();
        plugin = app.webView.getPluginManager().getPlugin("ZBarCDVPlugin");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static File png(BitMatrix code, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set modules are black; elsewhere the left half is white and the right half blue,
                // so in a 300-wide picture columns 150 to 299 outside the code are blue. With code
                // null the picture holds no code at all.
                image.setRGB(x, y, code != null && x < 200 && y < 200 && code.get(x, y) ? 0 : x < width / 2 ? 0xFFFFFF : 0x3366CC);
            }
        }
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Runs the action and answers the activity it started as the picker or camera app would. */
    private void pick(String action, JSONArray args, int resultCode, Intent data) throws Exception {
        // execute must return true, meaning the plugin took the action; then the started intent is
        // answered with the given result code and data, as the picker or camera app would.
        assertTrue(plugin.execute(action, args, replies));
        ShadowActivity activity = shadowOf(app.activity);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, data);
    }

    private void pickPicture(String action, File picture) throws Exception {
        MediaStoreProvider.path = picture.getPath();
        // The media id in the URI does not matter, since the provider returns the same path for
        // any query.
        pick(action, new JSONArray("[400, 400]"), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    private static BufferedImage jpeg(String base64) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
    }

    @Test
    public void showImagePickerAnswersTheQrCodeText() throws Exception {
        // A 300 by 240 picture with the code in its top-left corner yields the encoded text as an
        // OK result.
        pickPicture("showImagePicker", png(qr("TWQRP://pay/0042"), 300, 240));
        assertEquals("TWQRP://pay/0042", replies.last(PluginResult.Status.OK));
    }

    @Test
    public void showImagePickerFailsWithoutACodeAndAnswersACancel() throws Exception {
        // A picture without a code gives an ERROR result "fail", while a cancelled picker gives an
        // OK result "cancelled".
        pickPicture("showImagePicker", png(null, 300, 240));
        assertEquals("fail", replies.last(PluginResult.Status.ERROR));

        pick("showImagePicker", new JSONArray(), Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", replies.last(PluginResult.Status.OK));
    }

    @Test
    public void galleryImgToBase64AnswersTheJpeg() throws Exception {
        pickPicture("galleryImgToBase64", png(null, 120, 80));
        BufferedImage image = jpeg(replies.last(PluginResult.Status.OK));
        assertEquals(120, image.getWidth());
        assertEquals(80, image.getHeight());
    }

    @Test
    public void cameraImgToBase64TurnsThePhotoAsItsExifSays() throws Exception {
        ComponentName cameraApp = new ComponentName("org.example.camera", "org.example.camera.Capture");
        // Registers an activity that handles ACTION_IMAGE_CAPTURE in the default category, so the
        // capture intent has an app to resolve to.
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(app.activity.getPackageManager()).addIntentFilterForActivity(cameraApp, capturing);
        assertTrue(plugin.execute("cameraImgToBase64", new JSONArray(), replies));
        ShadowActivity activity = shadowOf(app.activity);
        Intent capture = activity.getNextStartedActivityForResult().intent;
        // The plugin names the output file in EXTRA_OUTPUT; the test writes the camera's photo
        // there before answering.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage shot = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(shot, "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // EXIF orientation 6 means the picture must be turned 90 degrees clockwise to display
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        activity.receiveResult(capture, Activity.RESULT_OK, null);
        BufferedImage image = jpeg(replies.last(PluginResult.Status.OK));
        // Turning swaps the sides: the 120 by 80 shot comes back 80 wide and 120 high.
        assertEquals(80, image.getWidth());
        assertEquals(120, image.getHeight());
    }

    @Test
    public void showZbarPushesEachScanAndPausesAndStops() throws Exception {
        assertTrue(plugin.execute("showZbar", new JSONArray("[\"QR\", 10, 20, 300, 200, false, false]"), replies));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = (ViewGroup) app.activity.getFragmentManager().findFragmentByTag("Scanner").getView();
        ViewGroup scannerView = (ViewGroup) frame.getChildAt(0);
        // While scanning, the scanner view has two children, the first a SurfaceView; one child is
        // left once it pauses.
        assertEquals(2, scannerView.getChildCount());
        shadowOf((SurfaceView) scannerView.getChildAt(0)).getFakeSurfaceHolder().emitSurfaceChanged(0, 300, 200);
        Camera camera = ReflectionHelpers.getField(scannerView, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());

        // a 640x480 NV21 preview frame holding a QR code
        BitMatrix code = qr("TWQRP://pay/0099");
        // NV21 is a full-size Y plane followed by half as many chroma bytes: 640*480 = 307200 plus
        // 153600 gives 460800 bytes.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            int x = i % 640, y = i / 640;
            // y = i / 640 runs up to 719, so y < 480 keeps the code to the Y plane; luma is black
            // on set modules and 0xFF elsewhere, and every chroma byte is 0xFF too.
            nv21[i] = (byte) (y < 480 && x < 200 && y < 200 && code.get(x, y) ? 0 : 0xFF);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        PluginResult scan = replies.results.peekFirst();
        assertEquals("TWQRP://pay/0099", replies.last(PluginResult.Status.OK));
        // The scan result keeps the callback open for later scans, and the scanner pauses after
        // one code, so the second frame adds no result.
        assertTrue(scan.getKeepCallback());
        assertEquals("the scan pauses the scanner", 1, scannerView.getChildCount());
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals(1, replies.results.size());

        assertTrue(plugin.execute("pauseZbar", new JSONArray(), replies));
        assertEquals("paused", replies.last(PluginResult.Status.OK));
        Page restart = new Page();
        // Showing again while paused adds the surface back but answers nothing to the new
        // callback; the next scan becomes the third result on the first one, after the first scan
        // and "paused".
        assertTrue(plugin.execute("showZbar", new JSONArray("[\"QR\", 10, 20, 300, 200, false, false]"), restart));
        assertEquals(2, scannerView.getChildCount());
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals("later scans go to the first callback", 3, replies.results.size());
        assertTrue(restart.results.isEmpty());

        assertTrue(plugin.execute("stopZbar", new JSONArray(), replies));
        // After stopZbar, the looper run removes the scanner: the camera is released and the frame
        // leaves the window.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stopped", replies.last(PluginResult.Status.OK));
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(frame.isAttachedToWindow());
    }
}
