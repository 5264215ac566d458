package gt.fido.uafv1.asm.db;

import android.provider.BaseColumns;

import decoder.StringDecoder;

/**
 * The biometric settings per user: user id (column 1), facial enabled (2), finger enabled (3), face
 * fail count (4) and face lock end time (5). Names as DbOp writes them (setFaceFailCounts).
 */
public class SetBioTable {
    public static final String TABLE_NAME = StringDecoder.decodeWide("", (char) 252, (char) 22, (char) 3);
    public static final String COLUMN_USER_ID = StringDecoder.decodeShort("", (char) 177, (char) 3);
    public static final String COLUMN_FACIAL_ENABLED = StringDecoder.decodeWide("", (char) 243, (char) 170, (char) 1);
    public static final String COLUMN_FINGER_ENABLED = StringDecoder.decodeShort("", (char) 120, (char) 3);
    public static final String COLUMN_FACE_FAIL_COUNTS = StringDecoder.decodeWide("", (char) 100, (char) 94, (char) 0);
    public static final String COLUMN_FACE_LOCK_END_TIME = StringDecoder.decodeShort("", (char) 113, (char) 5);

    public static String[] getColumnNames() {
        return new String[] { BaseColumns._ID, COLUMN_USER_ID, COLUMN_FACIAL_ENABLED, COLUMN_FINGER_ENABLED,
                COLUMN_FACE_FAIL_COUNTS, COLUMN_FACE_LOCK_END_TIME };
    }
}
