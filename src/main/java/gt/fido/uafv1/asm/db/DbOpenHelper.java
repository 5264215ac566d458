/*
 * Opens a writable SQLite database named asm.db and, when the file is first created, builds the
 * registered-user, registration and biometric-settings tables from the names the three table
 * classes declare. Callers get a database only through getDatabase, which makes a new helper on
 * each call. SQLiteOpenHelper runs onCreate once, when the file does not yet exist.
 */
package gt.fido.uafv1.asm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/** Opens the ASM database and makes its three tables from the table classes. */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "asm.db";
    /**
     * Stays at 1 while onUpgrade is empty; raising it runs onUpgrade, which as written leaves
     * every table as it is.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Private, so that a helper only ever comes from getDatabase.
     */
    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /** A database of its own for each DbOp, which closes it. */
    public static SQLiteDatabase getDatabase(Context context) {
        return new DbOpenHelper(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table gets an AUTOINCREMENT _ID key, which matches the BaseColumns._ID that each
        // table class lists first in getColumnNames.
        db.execSQL("CREATE TABLE " + RegUserTable.TABLE_NAME + " (" + BaseColumns._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + RegUserTable.COLUMN_USER_ID + " TEXT)");
        db.execSQL("CREATE TABLE " + AppRegistrationTable.TABLE_NAME + " (" + BaseColumns._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + AppRegistrationTable.COLUMN_KEY_ID + " TEXT, "
                + AppRegistrationTable.COLUMN_KEY_HANDLE + " TEXT)");
        // The enabled flags, the fail count and the lock end time are INTEGER columns, since
        // SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + SetBioTable.TABLE_NAME + " (" + BaseColumns._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SetBioTable.COLUMN_USER_ID + " TEXT, "
                + SetBioTable.COLUMN_FACIAL_ENABLED + " INTEGER, " + SetBioTable.COLUMN_FINGER_ENABLED + " INTEGER, "
                + SetBioTable.COLUMN_FACE_FAIL_COUNTS + " INTEGER, " + SetBioTable.COLUMN_FACE_LOCK_END_TIME
                + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
