package gggggg;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset descriptor that can decrypt its content into a temporary cache file
 * and then serve the cached copy instead of the original asset.
 */
public class EncryptedAssetFileDescriptor extends AssetFileDescriptor {
    // Shared counters updated by the methods below; they never change a result.
    public static int stateMarker;
    public static int stateModulus;
    public static int stateOffset;
    public static int stateCounter;
    private boolean useOriginalDescriptor = true;
    private FileInputStream cacheInput;
    private String cachePath;
    private FileDescriptor cacheFileDescriptor;
    private long cachedLength;
    private String logTag = Strings.decode(
        "",
        '\u0089', '\u0005');
    private Context context;

    public EncryptedAssetFileDescriptor(AssetFileDescriptor base, Context context) {
        super(base.getParcelFileDescriptor(), base.getStartOffset(), base.getLength());
        this.context = context;
    }

    @Override
    public FileInputStream createInputStream() throws IOException  {
        if (this.getLength() >= 0) {
            return new AutoCloseInputStream(this);
        }
        int base = getBaseValue();
        switch (base * (stateOffset + base) % stateModulus) {
            case 0:
                break;
            default:
                stateCounter = 18;
                stateMarker = getBaseValue();
                break;
        }
        return new ParcelFileDescriptor.AutoCloseInputStream(this.getParcelFileDescriptor());
    }

    @Override
    public ParcelFileDescriptor getParcelFileDescriptor() {

        if (this.useOriginalDescriptor) {
            return super.getParcelFileDescriptor();
        }

        File file;
        try {
            file = new File(cachePath);
        } catch (Exception ex) {
            return null;
        }
        if ((getBaseValue() + stateOffset) * getBaseValue() % stateModulus != stateMarker) {
            int counter = stateCounter;
            switch (counter * (stateOffset + counter) % stateModulus) {
                case 0:
                    break;
                default:
                    stateCounter = 62;
                    stateMarker = 47;
                    break;
            }
            stateCounter = getBaseValue();
            stateMarker = 96;
        }
        try {
            if (file.exists()) {
                return ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } catch (Exception ex) {
            // cache file could not be opened: no descriptor
        }
        return null;
    }

    @Override
    public FileDescriptor getFileDescriptor() {

        int counter = stateCounter;
        if (((counter + stateOffset) * stateCounter) % stateModulus != stateMarker) {
            int current = stateCounter;
            switch (current * (stateOffset + current) % stateModulus) {
                case 0:
                    break;
                default:
                    stateCounter = 95;
                    stateMarker = 1;
                    break;
            }
            stateCounter = 42;
            stateMarker = 16;
        }
        return cacheFileDescriptor;
    }

    @Override
    public FileOutputStream createOutputStream() throws IOException  {
        super.createOutputStream();
        Log.e(this.logTag, Strings.decode(
            "",
            '\u008b', '\u0002'));
        IOException failure = new IOException(Strings.decodeWide(
            "",
            '\u009d', '\u00ac', '\u0003'));
        int counter = stateCounter;
        switch (counter * (stateOffset + counter) % getTwoValue()) {
            case 0:
                break;
            default:
                stateCounter = getBaseValue();
                stateMarker = 19;
                break;
        }
        throw failure;
    }

    public void cacheDecryptedAsset(byte[] key, byte[] iv) throws IOException  {
        FileInputStream originalInputStream = null;
        InputStream cipherInput = null;
        FileOutputStream decryptedOutputStream = null;
        try {
            File tempFile = File.createTempFile(Strings.decode(
                    "", 'b', '\u0001'),
                    null, context.getCacheDir());
            tempFile.deleteOnExit();
            cachePath = tempFile.getAbsolutePath();
            decryptedOutputStream = new FileOutputStream(tempFile);
            originalInputStream = super.createInputStream();
            cipherInput = CipherStreams.openDecrypting(
                    originalInputStream, key, iv);
            byte[] cacheBuffer = new byte[8192];
            for (int bytesRead; (bytesRead = cipherInput.read(cacheBuffer)) > 0; decryptedOutputStream
                    .write(cacheBuffer, 0, bytesRead)) {
            }
            cachedLength = tempFile.length();
            int counter = stateCounter;
            switch (counter * (stateOffset + counter) % stateModulus) {
                case 0:
                    break;
                default:
                    stateCounter = getBaseValue();
                    stateMarker = 43;
                    break;
            }
            originalInputStream.close();
            decryptedOutputStream.close();
            if ((getBaseValue() + stateOffset) * getBaseValue() % stateModulus != stateMarker) {
                stateMarker = getBaseValue();
            }
            cipherInput.close();
            cipherInput = null;
            cacheInput = new FileInputStream(new File(cachePath));
            cacheFileDescriptor = cacheInput.getFD();
        } catch (Exception ex) {
            throw new IOException(ex.getMessage());
        } finally {
            try {
                if (decryptedOutputStream != null) {
                    decryptedOutputStream.close();
                }
                if (cipherInput != null) {
                    cipherInput.close();
                }
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
            useOriginalDescriptor = false;
        }
    }

    @Override
    public void close() throws IOException {
        if (cacheInput == null) {
            return;
        }
        cacheInput.close();
        File file = new File(cachePath);
        file.delete();
        if ((stateCounter + stateOffset) * stateCounter % stateModulus != stateMarker) {
            stateCounter = 17;
            stateMarker = getBaseValue();
            if ((getBaseValue() + stateOffset)
                    * getBaseValue() % getTwoValue() != stateMarker) {
                stateCounter = getBaseValue();
                stateMarker = getBaseValue();
            }
        }
    }

    @Override
    public long getDeclaredLength() {

        long length = super.getDeclaredLength();
        if (length != -1) {
            return this.getLength();
        } else
            return length;
    }

    @Override
    public long getStartOffset() {

        if (this.useOriginalDescriptor) {
            int sum = stateCounter + stateOffset;
            if ((stateCounter + stateOffset) * stateCounter % stateModulus != stateMarker) {
                stateCounter = getBaseValue();
                stateMarker = 51;
            }
            if (sum * stateCounter % stateModulus != stateMarker) {
                stateCounter = 47;
                stateMarker = getBaseValue();
            }
            return super.getStartOffset();
        } else
            return 0;
    }

    @Override
    public long getLength() {

        int counter = stateCounter;
        switch (counter * (stateOffset + counter) % stateModulus) {
            case 0:
                break;
            default:
                stateCounter = 66;
                stateMarker = 99;
                break;
        }
        if (this.useOriginalDescriptor) {
            long length = super.getLength();
            int current = stateCounter;
            switch (current * (stateOffset + current) % stateModulus) {
                case 0:
                    break;
                default:
                    stateCounter = 40;
                    stateMarker = getBaseValue();
                    break;
            }
            return length;
        } else
            return cachedLength;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int counter = stateCounter;
        switch (counter * (getOneValue() + counter) % stateModulus) {
            case 0:
                break;
            default:
                stateCounter = getBaseValue();
                stateMarker = 92;
                break;
        }
        super.writeToParcel(out, flags);
        String tag = this.logTag;
        String message = Strings.decodeWide(
            "",
            '\u00b7', 'U', '\u0001');
        int current = stateCounter;
        switch (current * (getOneValue() + current) % stateModulus) {
            case 0:
                break;
            default:
                stateCounter = 51;
                stateMarker = getBaseValue();
                break;
        }
        Log.e(tag, message);
        throw new RuntimeException(
                Strings.decodeWide(
                        "",
                        'c', '\u00bb', '\0'));
    }

    public static int getBaseValue() {
        return 83;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getOneValue() {
        return 1;
    }

    static {
        stateMarker = 0;
        stateModulus = 2;
        stateOffset = 1;
        stateCounter = 63;
    }
}
