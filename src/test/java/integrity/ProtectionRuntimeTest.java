package integrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import gggggg.CodepointMapper;
import gggggg.DebuggerChecker;
import gggggg.EncryptedAssetFileDescriptor;
import gggggg.Flags;
import gggggg.UncheckedException;
import gggggg.SortableZipEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solvelio.KeyTable;

@RunWith(RobolectricTestRunner.class)
public class ProtectionRuntimeTest {

    private static File zipWith(String name, String text) throws IOException {
        File file = File.createTempFile("archive", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void integrityCheckRespondsWhenTheArchiveCannotBeRead() throws Exception {
        // The archive class the reader opens is a hidden name (""), so every archive, matching or
        // not, reads as a mismatch and the runtime's response ends the check.
        File archive = zipWith("classes.dex", "dex");
        assertThrows(UncheckedException.class, () -> IntegrityCheck.processFile(archive.getPath()));

        // The checksum scan stops at its own hidden names before it reads an entry and returns
        // the sums it has, all zero.
        try (ZipFile zip = new ZipFile(archive)) {
            ArrayList<SortableZipEntry> entries = new ArrayList<>();
            entries.add(new SortableZipEntry(zip.getEntry("classes.dex"), 0, zip));
            assertArrayEquals(new long[3], KeyTable.loadChecksums(entries, "classes.dex"));
        }
    }

    @Test
    public void debuggerCheckStopsAtItsHiddenMethodName() {
        assertThrows(NoSuchMethodException.class, DebuggerChecker::checkDebugger);
    }

    @Test
    public void flagsPickTheMapperOfTheirRange() {
        assertSame(Flags.variantB, Flags.forFlags(0));
        assertSame(Flags.variantC, Flags.forFlags(0x880));
        assertSame(Flags.variantB, Flags.forFlags(0x80));
        assertSame(Flags.variantA, Flags.forFlags(0x7f));
        CodepointMapper ascii = (CodepointMapper) Flags.variantA;
        assertEquals(123, ascii.applyFlags(-5));
        assertEquals(1, ascii.applyFlags(127));
        assertEquals(126, ascii.computeSize(ascii.getMask()));
    }

    @Test
    public void encryptedAssetStopsAtItsHiddenCacheName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File asset = new File(context.getFilesDir(), "asset.bin");
        Files.write(asset.toPath(), "sealed".getBytes(StandardCharsets.UTF_8));
        AssetFileDescriptor base = new AssetFileDescriptor(
                ParcelFileDescriptor.open(asset, ParcelFileDescriptor.MODE_READ_ONLY), 0, asset.length());
        EncryptedAssetFileDescriptor descriptor = new EncryptedAssetFileDescriptor(base, context);
        InputStream original = descriptor.createInputStream();
        assertEquals("sealed", new String(original.readAllBytes(), StandardCharsets.UTF_8));

        // The cache file's name prefix is hidden (""), too short for a temporary file, so the
        // decryption stops before its cipher is built; the descriptor has left the original all the
        // same and now serves no file.
        IOException stop = assertThrows(IOException.class,
                () -> descriptor.cacheDecryptedAsset(new byte[16], new byte[16]));
        assertTrue(stop.getMessage(), stop.getMessage().contains("Prefix"));
        assertEquals(0, descriptor.getLength());
        assertNull(descriptor.getParcelFileDescriptor());
    }
}
