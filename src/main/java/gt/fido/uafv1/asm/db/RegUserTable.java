package gt.fido.uafv1.asm.db;

import android.provider.BaseColumns;

import decoder.StringDecoder;

/** The registered users: the SHA-256 of each user id, base64url. Names as DbOp writes them (addRegUserId). */
public class RegUserTable {
    public static final String TABLE_NAME = StringDecoder.decodeWide("", (char) 75, (char) 162, (char) 0);
    public static final String COLUMN_USER_ID = StringDecoder.decodeWide("", (char) 176, (char) 198, (char) 2);

    public static String[] getColumnNames() {
        return new String[] { BaseColumns._ID, COLUMN_USER_ID };
    }
}
