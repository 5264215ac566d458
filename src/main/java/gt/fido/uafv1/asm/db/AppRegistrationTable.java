package gt.fido.uafv1.asm.db;

import android.provider.BaseColumns;

import decoder.StringDecoder;

/** The registrations: key id (column 1) and key handle, base64url (column 2). Names as DbOp writes them (addRegistration). */
public class AppRegistrationTable {
    public static final String TABLE_NAME = StringDecoder.decodeShort("", (char) 150, (char) 5);
    public static final String COLUMN_KEY_ID = StringDecoder.decodeShort("", (char) 179, (char) 5);
    public static final String COLUMN_KEY_HANDLE = StringDecoder.decodeShort("", (char) 10, (char) 3);

    public static String[] getColumnNames() {
        return new String[] { BaseColumns._ID, COLUMN_KEY_ID, COLUMN_KEY_HANDLE };
    }
}
