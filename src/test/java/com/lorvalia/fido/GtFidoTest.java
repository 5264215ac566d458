package com.lorvalia.fido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;

import gt.fido.uafv1.asm.db.DbOpenHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Each GtFido job as the FIDO SDK calls it. Most stop at a hidden string (the stand-in decoders give ""):
 * the test shows where and what comes back.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GtFidoTest {
    private final byte[] protectKey = new byte[32];
    private GtFido fido;

    private interface Job {
        void run() throws Exception;
    }

    private static Throwable thrownBy(Job job) {
        try {
            job.run();
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("the job ran through");
    }

    @Before
    public void setUp() {
        GtFido.setContext(RuntimeEnvironment.getApplication());
        fido = new GtFido();
    }

    /** reg, delBio, dereg, asymEncrypt and asymDecrypt open the ASM database, whose names DbOp hides. */
    @Test
    public void databaseJobsStopAtTheSchemaOfTheHiddenTableNames() {
        Job[] jobs = {
            () -> fido.reg("hashed user", "user", protectKey),
            () -> fido.delBio(2, "cust", "user", protectKey),
            () -> fido.dereg("", protectKey),
            () -> fido.asymEncrypt(new byte[] { 1 }, "keyid", protectKey),
            () -> fido.asymDecrypt("data", "keyid", protectKey),
        };
        for (Job job : jobs) {
            Throwable thrown = thrownBy(job);
            assertTrue(thrown instanceof SQLiteException);
            assertTrue(Arrays.stream(thrown.getStackTrace()).anyMatch(frame ->
                    frame.getClassName().equals(DbOpenHelper.class.getName()) && frame.getMethodName().equals("onCreate")));
        }
    }

    /** auth and setBio start their worker thread through a Thread method whose name is hidden. */
    @Test
    public void authAndSetBioStopAtTheReflectiveThreadStart() {
        boolean[] called = new boolean[1];
        GtFidoCallback callback = r -> called[0] = true;
        assertTrue(thrownBy(() -> fido.auth(2, "cust", "user", "data", "keyid", 1.0, protectKey, 0, callback))
                instanceof NoSuchMethodException);
        assertTrue(thrownBy(() -> fido.setBio(2, "cust", "user", protectKey, callback))
                instanceof NoSuchMethodException);
        assertFalse(called[0]);
    }

    /** The keyguard service the finger checks ask for is named by a hidden string. */
    @Test
    public void fingerChecksStopAtTheHiddenKeyguardServiceName() {
        assertTrue(thrownBy(() -> fido.checkFingerAvail()) instanceof NullPointerException);
        assertTrue(thrownBy(() -> fido.checkFingerSetChanged()) instanceof NullPointerException);
    }

    @Test
    public void faceJobsReportFaceTecOff() {
        assertEquals(11283, fido.checkFacialAvail());
        assertEquals(11283, fido.setFacialParam(0.5f));
        assertEquals(11283, fido.setFacialSpoofing(1));
    }
}
