/*
 * Cordova entry point for a QR/bar code reader. It shows, pauses and stops a ScannerFragment
 * overlay, and it offers three image flows that finish in onActivityResult. Those flows decode a
 * gallery image and scan it for a QR code, return a gallery image as base64 JPEG, or return a
 * camera photo as base64 JPEG. execute stores the latest callback in a shared field and starts an
 * activity with a request code. onActivityResult uses that code to pick the flow and answers
 * through the stored callback. Images are first downsampled with power-of-two sampling toward the
 * REQ_WIDTH/REQ_HEIGHT bounds.
 */
package com.calrovel.zbarcdvplugin;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calrovel.zbarcdvplugin.core.DisplayUtils;
import com.calrovel.zbarcdvplugin.zbar.BarcodeFormat;
import com.calrovel.zbarcdvplugin.zbar.Result;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ZBarCDVPlugin extends CordovaPlugin {

    /**
     * Each picker or camera Intent is launched with one of these codes, and onActivityResult
     * branches on it.
     */
    public static int REQUEST_SCANCODE_GALLERY_IMG = 10;  //for scan code from gallery
    public static int REQUEST_BASE64_GALLERY_IMG = 11; //for get base64 based on pick image from gallery
    public static int REQUEST_BASE64_CAMERA_IMG = 12; //for get base64 based on take image by using camera
    public static int USE_GALLERY = 13;  //if selected gallery

    /**
     * Decode bounds, 300 by default. They are static, so values set by showImagePicker also apply
     * to later base64 requests.
     */
    private static int REQ_WIDTH = 300;
    private static int REQ_HEIGHT = 300;
    private static int ICON_WIDTH = 160;

    /**
     * Number of scan passes over a gallery image: pass 0 draws it plainly, pass 1 draws it through
     * a color filter.
     */
    private static final int MAX_RETRY = 2;

    private static String MESSAGE_STOPPED = "stopped";
    private static String MESSAGE_PAUSED = "paused";

    /**
     * Set when the camera is launched and read back in onActivityResult to find the captured file.
     */
    Uri mImageUri; 

    private ScannerFragment scanner;

    /**
     * Replaced on every execute call, so activity results and status messages answer whichever
     * action ran last.
     */
    private CallbackContext mCallbackContext;

    /**
     * Scales by 1/sampleSize only when it is above 1; for example 600x400 with 2 gives 300x200.
     * The result is then compressed to JPEG at quality 70. Callers here pass 1, so the decoded
     * bitmap is compressed at its own size.
     */
    private byte[] bmpToJpegByteArray(Bitmap source, int sampleSize){
        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap sized = source;
        if (sampleSize > 1){
            sized = Bitmap.createScaledBitmap(source, w / sampleSize, h/ sampleSize,true);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        sized.compress(Bitmap.CompressFormat.JPEG , 70, stream);

        
        return stream.toByteArray();
    }
    
    /**
     * Two passes over the file. The first reads only the dimensions into options, and the second
     * decodes pixels with the computed sample size.
     */
    private Bitmap decodeBitmapWithDim(String filePath,int reqWidth, int reqHeight)  {
        //check image width and height
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
 
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
 
        options.inJustDecodeBounds = false;
 
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Fills rgb with white and paints the bitmap at its top-left, so any area beyond the bitmap
     * stays white. It then copies rgb's pixels into a ZBar Image tagged "RGB4" and converts that
     * to "Y800" for scanning. width and height must equal rgb's size so the buffer matches the
     * declared image.
     */
    private Image bitmapToImage(Bitmap bitmap, int width, int height, Bitmap rgb, int invert) {

        Canvas canvas = new Canvas(rgb);
        
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        
        ColorMatrix matrixGrayscale = null;
        ColorMatrixColorFilter cmcfGrayscale = null;

        // A positive invert draws through a ColorMatrix filter; zero draws the bitmap unchanged.
        if (invert >0) //invert image
        {
            matrixGrayscale = new ColorMatrix(new float[] {
                255, 255, 255, 0, 0,
                255, 255, 255, 0, 0,
                255, 255, 255, 0, 0,
                0, 0, 0, 1,0
            });
            cmcfGrayscale = new ColorMatrixColorFilter(matrixGrayscale);
            paint.setColorFilter(cmcfGrayscale);
            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {

            paint.setColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, paint);

        }

        // Sized from rgb's own byte count so copyPixelsToBuffer fills it exactly.
        ByteBuffer buf = ByteBuffer.allocate(rgb.getByteCount());
        rgb.copyPixelsToBuffer(buf);

        
        Image barcode = new Image(width, height, "RGB4");
        barcode.setData(buf.array());

        return barcode.convert("Y800");
    }

    /**
     * Doubles the sample size while both halved dimensions still exceed the bounds after division.
     * For example, 1200x1000 with bounds 300x300 gives halves 600 and 500; 600/1 and 500/1 both
     * exceed 300, so the size becomes 2. Then 600/2 is not above 300, so 2 is returned and the
     * image decodes to about 600x500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
     
        if (height > reqHeight || width > reqWidth) {
     
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
     
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
     
        return inSampleSize;
    }

    /**
     * createTempFile inserts a unique part between prefix and suffix, so each capture gets a new
     * file in the public Pictures directory. It throws IOException if the file cannot be made.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "easypay_jpeg";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );

        return image;
    }

    //EXCUTE PLUGIN
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        boolean rt = false;
        mCallbackContext = callbackContext;

        // An action of "BARCODE" selects bar mode; any other first argument selects QR.
        if (action.equals("showZbar")) { //(barcodes, x, y, w, h, fullWidth, fullHeight)

            Context context = cordova.getActivity().getApplicationContext();
            int x = args.getInt(1);
            int y = args.getInt(2);
            int w = args.getInt(3);
            int h = args.getInt(4);
            boolean fullWidth = args.getBoolean(5);
            boolean fullHeight = args.getBoolean(6);

            String scanMode = "BARCODE".equals(args.getString(0)) ?
                    ScannerFragment.SCAN_MODE_BAR : ScannerFragment.SCAN_MODE_QR;

            // A new fragment is built when none exists or the current one has gone to the
            // background. The old one is removed in the same transaction, so only one "Scanner"
            // fragment is added. Otherwise reStartScanner resumes the existing one.
            if (scanner == null || scanner.isInBackground()) {

                FragmentManager manager = this.cordova.getActivity().getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                if (scanner != null) {
                    trans.remove(scanner);
                }

                scanner = new ScannerFragment();
                scanner.setScanMode(scanMode);
                scanner.setCallbackContext(callbackContext);

                // The full flags override the arguments. For example, fullWidth on a
                // 1080-pixel-wide screen gives x=0 and width=1080 whatever args 1 and 3 say.
                Point size = DisplayUtils.getScreenResolution(context);
                if (fullWidth) {
                    scanner.setX(0);
                    scanner.setWidth(size.x);
                } else {
                    scanner.setX(x);
                    scanner.setWidth(w);
                }
                if (fullHeight) {
                    scanner.setY(0);
                    scanner.setHeight(size.y);
                } else {
                    scanner.setY(y);
                    scanner.setHeight(h);
                }
                
                // The fragment is placed over android.R.id.content; commit is asynchronous, so
                // onAttach and the camera start run later on the UI thread.
                trans.add(android.R.id.content, scanner, "Scanner");
                trans.commit();

            } else {
                scanner.reStartScanner();
            }
        
            rt = true;

        }
        else if (action.equals("pauseZbar")) {        
            rt = true;

            if (scanner != null) {
                scanner.pauseScanner();
             }

            // Answers "paused" whether or not a scanner exists.
            mCallbackContext.success(MESSAGE_PAUSED);
        }
        else if (action.equals("stopZbar")) {
            rt = true;
            if (scanner != null) {
                // The camera is stopped before the fragment is removed, and
                // commitAllowingStateLoss lets the removal go ahead after state has been saved.
                // Exceptions are only printed. scanner is cleared either way, so the next showZbar
                // builds a fresh fragment.
                try{
                    scanner.stopScanner();
                    FragmentManager manager = this.cordova.getActivity().getFragmentManager();
                    FragmentTransaction trans = manager.beginTransaction();
                    trans.remove(scanner);
                    trans.commitAllowingStateLoss();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
            scanner = null;

          mCallbackContext.success(MESSAGE_STOPPED);
        }
        
        else if (action.equals("showImagePicker")) { 

            rt = true;
            // With fewer than two arguments the previous bounds stay in force.
            if (args != null && args.length()>= 2) {
                //imagemaxwidth and imagemaxheight width and height in px
                REQ_WIDTH = args.getInt(0);
                REQ_HEIGHT = args.getInt(1);
            }

            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            cordova.startActivityForResult(this, photoPickerIntent, REQUEST_SCANCODE_GALLERY_IMG);
            

        }
        else if (action.equals("galleryImgToBase64")) {

            rt = true;

            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            cordova.startActivityForResult(this, photoPickerIntent, REQUEST_BASE64_GALLERY_IMG);
        }
        else if (action.equals("cameraImgToBase64")) {

            rt = true;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The capture starts only if some activity handles it and the file was created.
            // EXTRA_OUTPUT makes the camera write the full photo to that file, which
            // onActivityResult reads through mImageUri.
            if (intent.resolveActivity(cordova.getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("camera ", ex.toString());
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    mImageUri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    cordova.startActivityForResult(this, intent, REQUEST_BASE64_CAMERA_IMG);
                }
            }
        }
        
        return rt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "--- on activity result: " + requestCode + ", " + resultCode);
        if (requestCode == REQUEST_SCANCODE_GALLERY_IMG) {
            // A missing result Intent counts as a cancel and is reported as success "cancelled",
            // not as an error.
            if (data == null) {
                mCallbackContext.success("cancelled");
                return;
            }
            Uri selectedImage = data.getData();

            // The path comes from the MediaStore DATA column; when the query gives no row, the
            // URI's own path is used instead.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = cordova.getActivity().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);

            String picturePath;
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            } else {
                picturePath = selectedImage.getPath();
            }

            try{
                Bitmap originalBitmap = decodeBitmapWithDim(picturePath, REQ_WIDTH, REQ_HEIGHT);

                int w = originalBitmap.getWidth();
                int h = originalBitmap.getHeight();

                // create a barcode reader instance
                ImageScanner imageScanner = new ImageScanner();

                // Density 1 scans every row and column. All symbologies are disabled and only QR
                // is enabled, so gallery images are read for QR codes only.
                imageScanner.setConfig(0, Config.X_DENSITY, 1);
                imageScanner.setConfig(0, Config.Y_DENSITY, 1);
                // disable all symbologies, then enable QR code only
                imageScanner.setConfig(0, Config.ENABLE, 0);
                imageScanner.setConfig(BarcodeFormat.QRCODE.getId(), Config.ENABLE, 1);

                //modify image
                int max_width = Math.max(w, 1024);
                int max_height = Math.max(h, 1024);

                Bitmap bitmap = Bitmap.createBitmap(max_width, max_height, originalBitmap.getConfig());

                String contents = "fail";

                int invert = 0;

                // Stops at the first pass that finds a symbol; with MAX_RETRY 2 there are at most
                // two passes.
                while(invert < MAX_RETRY){
                    Image barcode = bitmapToImage(originalBitmap, max_width, max_height, bitmap, invert);

                    int result = imageScanner.scanImage(barcode);

                    if (result != 0) {
                        SymbolSet syms = imageScanner.getResults();

                        //ready to return bitcode
                        Result bitcodeResult = new Result();

                        // The first symbol with non-empty data supplies both the text and the
                        // format.
                        for (Symbol sym : syms) {

                            String symData = sym.getData();

                            if (!TextUtils.isEmpty(symData)) {
                                bitcodeResult.setContents(symData);
                                BarcodeFormat format = BarcodeFormat.getFormatById(sym.getType());
                                bitcodeResult.setBarcodeFormat(format);

                                break;
                            }
                        }

                        contents = bitcodeResult.getContents();

                        break;

                    } else {
                        invert+=1;
                    }
                }

                // "fail" is the sentinel left when no pass found a symbol, and it is reported as
                // an error.
                if (contents.equals("fail")){
                    mCallbackContext.error("fail");

                }else{
                    mCallbackContext.success(contents);
                }
            } catch (Exception e){
                mCallbackContext.error("fail");
                e.printStackTrace();

                Log.e("CTBC", "Scan from image exception");
            }
        } else if (requestCode == REQUEST_BASE64_GALLERY_IMG){
            // Without data this branch returns and sends no answer; otherwise the image is decoded
            // within the bounds and returned as base64 JPEG.
            if (data == null) {
                return;
            }

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = cordova.getActivity().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            Bitmap originalBitmap = decodeBitmapWithDim(picturePath, REQ_WIDTH, REQ_HEIGHT);

            String uploadImage = Base64.encodeToString(bmpToJpegByteArray(originalBitmap, 1), Base64.DEFAULT);

            mCallbackContext.success(uploadImage);
        } else if (requestCode == REQUEST_BASE64_CAMERA_IMG){
            //take image from camera 
            if (resultCode == Activity.RESULT_OK){

                cordova.getActivity().getContentResolver().notifyChange(mImageUri, null);

                cordova.getActivity().getContentResolver();
                
                try {
                    ExifInterface ei = new ExifInterface(mImageUri.getPath());

                    // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degree rotations; any
                    // other value leaves the bitmap unrotated.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Matrix matrix = new Matrix();

                    //about rotation photo
                    if (orientation == 6) {
                        matrix.postRotate(90);
                    } else if (orientation == 3) {
                        matrix.postRotate(180);
                    } else if (orientation == 8) {
                        matrix.postRotate(270);
                    }

                    // The sample size comes from the unrotated dimensions, and the rotation is
                    // applied afterwards to the already downsampled bitmap.
                    Bitmap originalBitmap = decodeBitmapWithDim(mImageUri.getPath(), REQ_WIDTH, REQ_HEIGHT);
                        
                    if (orientation == 6 || orientation == 3 || orientation == 8) {
                        originalBitmap = Bitmap.createBitmap(originalBitmap, 0,0,originalBitmap.getWidth() ,originalBitmap.getHeight() , matrix , true);
                    }

                    String uploadImage = Base64.encodeToString(bmpToJpegByteArray(originalBitmap, 1), Base64.DEFAULT);
                    
                    //let the media scanner index the new photo
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(mImageUri);
                    cordova.getActivity().sendBroadcast(intent);

                    mCallbackContext.success(uploadImage);

                } catch (Exception e) {
                    // Failures are only logged; the callback gets no answer here.
                    Log.e("camera", "Failed to load", e);

                }
            }
        }
    }
}
