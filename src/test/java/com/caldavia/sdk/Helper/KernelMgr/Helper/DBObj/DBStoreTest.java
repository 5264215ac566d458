/*
 * Robolectric tests of the device store in three layers: DBObj and DBNode keep plain values in one
 * file, DBMgr encrypts values on top of them, and resetKeyAndDBData wipes the file. Each test
 * starts with no store file, as the first asserts confirm.
 */
package com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBNode.DBNode;
import com.caldavia.sdk.Helper.Obj.ErrorCodeObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBStoreTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void dbObjKeepsValuesInTheDbNodeFileUntilItIsRemoved() {
        assertNull(DBNode.loadFile(ctx));
        assertNull(DBObj.getValue(ctx, "keyId1"));
        // setValue returns true on a write; both keys land in the same file, which DBNode.loadFile
        // reads back.
        assertTrue(DBObj.setValue(ctx, "keyId1", "k1"));
        assertTrue(DBObj.setValue(ctx, "keyId2", "k2"));
        assertEquals("k1", DBObj.getValue(ctx, "keyId1"));
        assertEquals("k2", DBNode.loadFile(ctx).getValue(ctx, "keyId2"));
        // Writing null removes that key only; the other key stays.
        assertTrue(DBObj.setValue(ctx, "keyId1", null));
        assertNull(DBObj.getValue(ctx, "keyId1"));
        assertEquals("k2", DBObj.getValue(ctx, "keyId2"));
        // removeFile answers true when it deleted the file and false when there was none to
        // delete.
        assertTrue(DBObj.removeFile(ctx));
        assertNull(DBNode.loadFile(ctx));
        assertFalse(DBObj.removeFile(ctx));
    }

    // The DB key is made with MyAlg's SHA-256, whose digest name is hidden, so KernelMgr.getDBKey gives
    // null here: DBMgr then keeps nothing, and never hands out a stored value it can't decrypt.
    @Test
    public void dbMgrKeepsNoValueItCannotEncrypt() {
        DBMgr db = DBMgr.getInstance(ctx);
        DBReturn set = db.setDBValue("custSeq", "A123");
        assertEquals(ErrorCodeObj.ER_DB_ENCRYPT_BY_RFC2898_FAIL, set.statusCode);
        // A failed encryption leaves nothing written, so no file exists.
        assertNull(DBNode.loadFile(ctx));
        DBReturn get = db.getDBValue("custSeq");
        // A key that was never stored reads as success with a null value, not as an error.
        assertEquals(ErrorCodeObj.ER_DB_RETURNCODE_SUCCESS, get.statusCode);
        assertNull(get.value);

        // DBObj bypasses DBMgr, so this value is plain text that DBMgr then fails to decrypt.
        DBObj.setValue(ctx, "custSeq", "not encrypted");
        get = db.getDBValue("custSeq");
        assertEquals(ErrorCodeObj.ER_DB_DECRYPT_BY_RFC2898_FAIL, get.statusCode);
        assertNull(get.value);

        assertEquals(ErrorCodeObj.ER_DB_RETURNCODE_SUCCESS, db.setDBValue("custSeq", null).statusCode);
        assertNull(DBObj.getValue(ctx, "custSeq"));
    }

    // The data go first; recording the version flag then stops at SharedPreferencesHelper's reflected
    // method name, which is hidden.
    @Test
    public void resetDropsTheDataThenStopsAtTheVersionFlag() {
        // Storing a value first gives the reset a file to delete; the file is gone even though the
        // call throws.
        DBObj.setValue(ctx, "utc", "20240101");
        assertThrows(NoSuchMethodException.class, () -> DBMgr.getInstance(ctx).resetKeyAndDBData());
        assertNull(DBNode.loadFile(ctx));
    }
}
