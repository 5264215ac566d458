/*
 * Gives the program one access point to the SQLite database that DbOpenHelper.getDatabase returns
 * for the context: it stores and checks SHA-256 hashed user IDs, stores app ID and key ID pairs
 * and looks key bytes back up, and keeps per-user rows holding boolean flags, an int counter and a
 * long end time. Every table name, column name, where clause and sort order comes from a
 * StringDecoder call at the point of use, while projections come from the column lists of
 * RegUserTable, AppRegistrationTable and SetBioTable. Reads pick values by position in those
 * projections, so they rely on each list's order. Each per-user setter queries first and then
 * inserts a new row or updates the existing one. All methods share the instance's mDb, and close()
 * sets it to null, so close() must be the last call on an instance. The static guard counters are
 * shared by every instance, but their arithmetic never changes which path a method takes.
 */
package gt.fido.uafv1.asm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvalia.common.Base64Util;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApi;

import decoder.StringDecoder;

import java.util.ArrayList;

public class DbOp {

    // error defination
    public static final int DB_ERROR = -1;
    /**
     * FALSE and DB_SUCC are both 0, and DB_ERROR and INVALID_ID are both -1, so a caller cannot
     * tell either pair apart by value; DB_NULL (-2) is returned where a query gives back a null
     * cursor.
     */
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int DB_SUCC = 0;
    public static final int DB_NULL = -2;
    public static final int INVALID_ID = -1;

    // counters only read and rewritten by the guard checks in the methods below
    public static int expectedRemainder = 0;
    /**
     * Starts at 85; with offset 1 and divisor 2 every guard check computes (g + 1) * g % 2, a
     * product of consecutive integers, which is always even, e.g. 86 * 85 = 7310 and 7310 % 2 = 0.
     */
    public static int guardValue = 0x00000055;
    public static int offset = 1;
    public static int divisor = 2;

    /**
     * Fixed operands for the guard arithmetic; constantThirtyNine gives (39 + 1) * 39 = 1560,
     * which is even, so checks built on it give 0 as well.
     */
    public static int constantZero() { return 0; }
    public static int constantOne() { return 1; }
    public static int constantTwo() { return 2; }
    public static int constantThirtyNine() { return 39; }

    private Context mContext = null;
    /**
     * Shared by every query and write below, and set to null by close().
     */
    private SQLiteDatabase mDb = null;


    /**
     * Only stores the context and fetches the database handle, so constructing a DbOp does not
     * touch any table.
     */
    public DbOp(Context context) {
        this.mContext = context;
        this.mDb = DbOpenHelper.getDatabase(context);
    }


    /**
     * Hashes the user ID with SHA-256 and base64url-encodes the digest, stores that string in one
     * column of a new row, and returns the row ID from SQLiteDatabase.insert, which is -1 when the
     * insert fails.
     */
    public long addRegUserId(String userId) {
        String sha_userid = null;

        // Each catch in this class rethrows the exception it caught unchanged, so failures reach
        // the caller exactly as thrown.
        try {
            sha_userid = Base64Util.urlEncode(TokenApi.getSHA256(userId));
        } catch(Exception e) {
            throw  e;
        }

        // With guardValue 85 this computes 86 * 85 % 2 = 0, equal to expectedRemainder 0, so the
        // body is skipped; expectedRemainder is only assigned inside such bodies, so it stays 0
        // and none of them run.
        if((guardValue + offset) * guardValue % divisor != expectedRemainder) {
            guardValue = constantThirtyNine();
            expectedRemainder = 11;
        }
        ContentValues reguser = null;

        try{
            reguser = new ContentValues();
        } catch(Exception e) {
            throw e;
        }

        try {
            reguser.put(StringDecoder.decodeWide("", (char) 176, (char) 198, (char) 2), sha_userid);
        } catch(Exception e) {
            throw e;
        }

        if(guardValue * (offset + guardValue) % divisor != 0) {
            guardValue = 31;
            expectedRemainder = constantThirtyNine();
        }

        // The raw user ID is never stored; checkUserIdRegistered applies the same hash and
        // encoding, so its lookup compares against the value written here.
        long id = mDb.insert(StringDecoder.decodeWide("", (char) 75, (char) 162, (char) 0), null, reguser);
        return id;
    }


    /**
     * Stores the app ID and the base64url form of the key ID as one new row and returns the row ID
     * from insert, or -1 if the insert fails.
     */
    public long addRegistration(String appId, byte[] keyId) {
        long result = 0;
        try {
            // Encoding the key bytes as base64url lets them live in a text column;
            // findKeyHandleByKeyid decodes a stored column back into bytes with
            // Base64Util.urlDecode.
            String kid = Base64Util.urlEncode(keyId);
            ContentValues reg = new ContentValues();

            try {
                if ((guardValue + offset) * guardValue % divisor != expectedRemainder) {
                    guardValue = 0x0000002b;
                    expectedRemainder = constantThirtyNine();
                }
            } catch(Exception e) {
                throw e;
            }


            String column;

            try {
                column = StringDecoder.decodeShort("", (char) 179, (char) 5);
            } catch(Exception e) {
                throw e;
            }

            if((guardValue + constantOne()) * guardValue % divisor != expectedRemainder) {
                guardValue = 0x0000004b;
                expectedRemainder = constantThirtyNine();
            }

            reg.put(column, appId);
            reg.put(StringDecoder.decodeShort("", (char) 10, (char) 3), kid);
            // result starts at 0 but is always overwritten here, since any exception before this
            // line is rethrown rather than returned.
            result = mDb.insert(StringDecoder.decodeShort("", (char) 150, (char) 5), null, reg);
        } catch(Exception e) {
            throw e;
        }
        return result;
    }


    /**
     * Returns true when at least one row matches the hashed user ID under the where clause, and
     * false when none does or the cursor is null.
     */
    public boolean checkUserIdRegistered(String userId) {
        // Must match the hashing in addRegUserId exactly; a different digest or encoding would
        // make every lookup miss.
        String sha_userid = Base64Util.urlEncode(TokenApi.getSHA256(userId));
        String[] REGUSER_COLUMNS = RegUserTable.getColumnNames();
        boolean bRc = false;

        SQLiteDatabase db = mDb;

        // (39 + 1) * 39 % 2 = 1560 % 2 = 0, which equals expectedRemainder 0, so the reset below
        // does not run.
        int value = (constantThirtyNine() + offset) * constantThirtyNine() % divisor;

        if(value != expectedRemainder) {
            guardValue = constantThirtyNine();
            expectedRemainder = constantThirtyNine();
        }

        String tableName = StringDecoder.decodeWide("", (char) 216, (char) 1, (char) 1);
        String selection = StringDecoder.decodeShort("", (char) 33, (char) 0);
        String[] selectionArgs = { sha_userid } ;

        if((guardValue + offset) * guardValue % divisor != expectedRemainder) {
            guardValue = 0x00000027;
            expectedRemainder = 0x00000048;
        }

        String groupBy = null, having = null, orderBy = null;
        Cursor cursor = db.query(tableName,
                REGUSER_COLUMNS,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy);

        // moveToFirst reports whether the result has a row, so it serves as the existence test;
        // the cursor is closed before returning in that case.
        if (cursor != null) {
            bRc = cursor.moveToFirst();
            cursor.close();
        }

        return bRc;
    }



    /**
     * Closes the shared database and sets mDb to null; after this call any other method on this
     * instance dereferences a null mDb and throws NullPointerException.
     */
    public void close() {
        // Runs once and does nothing: switch(1) reaches case 1, whose break leaves the switch, and
        // the break after it leaves the loop.
        while(true) {
            switch(1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while(true) {
                        switch(1) {
                            case 0:
                                continue;
                            case 1:
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
            }
            break;
        }

        int x = 4;
        while(true) {
            // the division always throws, so the database is closed in the handler
            try {
                x /= 0;
            } catch(Exception e) {
                guardValue = 0x00000048;

                while(true) {
                    switch(0) {
                        case 0:
                            break;
                        case 1:
                            continue;
                        default:
                            while(true) {
                                switch(1) {
                                    case 0:
                                        continue;
                                    case 1:
                                        break;
                                    default:
                                        continue;
                                }
                                break;
                            }
                    }
                    break;
                }

                // Closing happens only here, so the database is released exactly once per close()
                // call.
                mDb.close();

                mDb = null;
                return;
            }

            if(guardValue * (offset + guardValue) % divisor != 0) {
                guardValue = 94;
                expectedRemainder = constantThirtyNine();
            }
        }
    }


    /**
     * Passing a null where clause and null arguments to delete removes every row of the table; the
     * return value is the number of rows removed.
     */
    public int deleteRegUser() {
        int result = 0;

        String tableName = null;
        String selection = null;
        String[] selectionArgs = null;

        try {
            tableName = StringDecoder.decodeShort("", (char) 63, (char) 3);
            result = mDb.delete(tableName, selection, selectionArgs);
        } catch(Exception e) {
            throw e;
        }
        return result;
    }

    /**
     * Deletes only the rows whose match column equals id, bound as the single where-clause
     * argument, and returns how many rows were removed, 0 if none matched.
     */
    public int deleteRegistration(String id) {
        String tableName = null, selection = null, selectionArg = null;
        int result = 0;

        try {

            SQLiteDatabase db;

            try {
                db = mDb;
                int x = constantThirtyNine();

                // 39 * 40 % 2 = 0, so the switch takes case 0 and leaves the counters unchanged.
                int value = x * (offset + x) % divisor;
                switch(value) {
                    case 0:
                        break;
                    default:
                        guardValue = 0x0000003b;
                        expectedRemainder = constantThirtyNine();
                        break;
                }
            } catch(Exception e) {
                throw e;
            }

            tableName = StringDecoder.decodeShort("", (char) 92, (char) 3);

            int value = (guardValue + constantOne()) * guardValue;
            if(value % divisor != expectedRemainder) {
                guardValue = constantThirtyNine();
                expectedRemainder = 0x2f;
            }

            try {
                selection = StringDecoder.decodeShort("", (char) 52, (char) 4);
                selectionArg = id;
            } catch(Exception e) {
                throw e;
            }

            String[] selectionArgs = { selectionArg } ;
            // db was assigned inside the earlier try block; that block either sets it or rethrows,
            // so it is always set by this point.
            result = db.delete(tableName, selection, selectionArgs);
        } catch(Exception e) {
            throw e;
        }
        return result;
    }


    /**
     * Removes every row of the table, since both the where clause and its arguments are null, and
     * returns the count removed.
     */
    public int deleteSetBio() {
        SQLiteDatabase db = mDb;

        String tableName = StringDecoder.decodeWide("", (char) 167, (char) 81, (char) 3);
        String whereClause = null;
        String[] whereArgs = null;

        if((guardValue + offset) * guardValue % divisor != expectedRemainder) {
            guardValue = 0x00000001;
            expectedRemainder = constantThirtyNine();

            int value = guardValue * (offset + guardValue);
            if(value % divisor != 0) {
                guardValue = 96;
                expectedRemainder = 64;
            }
        }

        int recordNum = db.delete(tableName, whereClause, whereArgs);
        return recordNum;
    }



    /**
     * Looks up the first row matching keyid and returns the third projected column
     * base64url-decoded into bytes, or null when nothing matches or the cursor is null.
     */
    public byte[] findKeyHandleByKeyid(String keyid) {

        try{

            String objectname = StringDecoder.decodeShort("", (char) 91, (char) 3);
            String[] REGISTRATION_COLUMNS = AppRegistrationTable.getColumnNames();
            String selection = StringDecoder.decodeWide("", (char) 134, (char) 110, (char) 2);
            String[] selectionArgs = { keyid };
            SQLiteDatabase db = mDb;

            Cursor cursor = db.query(objectname, REGISTRATION_COLUMNS, selection, selectionArgs, null, null, null);
            byte[] buf = null;

            int value = guardValue * (offset + guardValue);
            if( value % divisor != 0) {
                guardValue = 67;
                expectedRemainder = constantThirtyNine();
            }


            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Index 2 is a position in the projection from
                        // AppRegistrationTable.getColumnNames, so reordering that list changes
                        // which column is read here.
                        buf = Base64Util.urlDecode(cursor.getString(2));
                    }
                    // The cursor is closed whether or not a row was found; if moveToFirst or the
                    // decode throws, the exception is rethrown without closing it.
                    cursor.close();
                } catch(Exception e) {
                    throw e;
                }
                value = guardValue * (offset + guardValue);
                if(value % divisor != 0) {
                    guardValue = constantThirtyNine();
                    expectedRemainder = 0x0000004d;
                }
            }
            return buf;

        } catch(Exception e) {
            throw e;
        }
    }


    /**
     * Reads the whole table and returns the second projected column of every row in cursor order;
     * an empty table gives an empty array, and only a null cursor gives null.
     */
    public String[] getAllUserId() {
        try {
            String[] column = SetBioTable.getColumnNames();

            Cursor cursor = mDb.query(StringDecoder.decodeShort("", (char) 3, (char) 0), column,
                    null, null, null, null, null);

            if (cursor == null) {
                return null;
            } else {
                    try{
                        ArrayList<String> arrayList = new ArrayList<String>();

                        if((guardValue + offset) * guardValue % divisor != expectedRemainder) {
                            guardValue = constantThirtyNine();
                            expectedRemainder = constantThirtyNine();
                        }

                        try {
                            // moveToNext on a fresh cursor moves to the first row, so starting the
                            // loop this way visits every row, including the first.
                            while (cursor.moveToNext()) {
                                arrayList.add(cursor.getString(1));

                                if(guardValue * (offset + guardValue) % divisor != 0) {
                                    guardValue = 60;
                                    expectedRemainder = constantThirtyNine();
                                }
                            }
                        } catch(Exception e) {
                            throw e;
                        }

                        cursor.close();
                        // Passing a zero-length array lets toArray allocate a String array of the
                        // list's exact size.
                        String[] userIdArray = new String[0];
                        userIdArray = arrayList.toArray(userIdArray);
                        return userIdArray;

                    } catch(Exception e) {
                        throw e;
                    }
            }

        } catch(Exception e) {
            throw e;
        }
    }


    /**
     * Returns the int at projection index 4 of the first row matching userId; DB_NULL (-2) means
     * the cursor was null and DB_ERROR (-1) means no row matched.
     */
    public int getFaceFailCounts(String userId) {

        int x = constantThirtyNine();
        int value = x * (offset + x) % divisor;
        if(value != 0) {
            guardValue = constantThirtyNine();
            expectedRemainder = 22;
        }

        // This starting value never reaches the caller, because every branch below assigns
        // nFailCounts.
        int nFailCounts = -2;
        String[] column = SetBioTable.getColumnNames();
        SQLiteDatabase db = mDb;
        String objectName = StringDecoder.decodeWide("", (char) 73, (char) 139, (char) 2);


        if(guardValue * (offset + guardValue) % divisor != 0) {
            guardValue = 0x0000003b;
            expectedRemainder = 0x00000048;
        }
        String selection = StringDecoder.decodeWide("", (char) 32, (char) 77, (char) 1);
        String[] selectionArgs = { userId };


        Cursor cursor = db.query(objectName, column, selection, selectionArgs, null, null, null);


        // A stored count of -1 or -2 would come back looking the same as these error codes.
        if (cursor == null) {
            nFailCounts = DB_NULL;
        } else {
            if (cursor.moveToFirst()) {
                nFailCounts = cursor.getInt(4);
            } else {
                nFailCounts = DB_ERROR;
            }

            cursor.close();
        }

        return nFailCounts;
    }


    /**
     * Returns the long at projection index 5 of the first row matching username; a null cursor
     * gives DB_NULL (-2) and no matching row gives DB_ERROR (-1), both widened to long.
     */
    public long getFaceLockEndTime(String username) {
        long endtime = 0;

        try {
            String[] SETBIO_COLUMNS = SetBioTable.getColumnNames();
            String objectName = StringDecoder.decodeWide("", (char) 181, (char) 247, (char) 3);
            String selection = StringDecoder.decodeShort("", (char) 78, (char) 0);
            String[] selectionArgs = { username } ;
            SQLiteDatabase db = mDb;

            Cursor cursor = db.query(objectName, SETBIO_COLUMNS, selection, selectionArgs, null, null, null);

            if (cursor == null) {
                return DB_NULL;
            } else {
                try {
                    // Set before moveToFirst so that a query with no rows reports DB_ERROR rather
                    // than the initial 0.
                    endtime = DB_ERROR;

                    if (cursor.moveToFirst()) {
                        endtime = cursor.getLong(5);

                        int value = (guardValue + offset) * guardValue;

                        // With expectedRemainder 0 this test is false, so neither the inner check
                        // nor the resets below are reached.
                        if(value % divisor != expectedRemainder) {

                            value = (guardValue + offset)*guardValue;

                            if(value % divisor != expectedRemainder) {
                                guardValue = constantThirtyNine();
                                expectedRemainder = 0x00000030;
                            }

                            guardValue = constantThirtyNine();
                            expectedRemainder = constantThirtyNine();
                        }
                    }

                } catch(Exception e) {
                    throw e;
                }
                cursor.close();
            }

        } catch(Exception e) {
            throw e;
        }


        return endtime;
    }


    /**
     * Returns whether the int at projection index 2 of the first row matching userId is nonzero; a
     * null cursor or no matching row both give false.
     */
    public boolean getFacialEnabled(String userId) {
        String[] column = SetBioTable.getColumnNames();

        Cursor cursor = mDb.query(StringDecoder.decodeShort("", (char) 164, (char) 2), column,
                StringDecoder.decodeShort("", (char) 235, (char) 5), new String[]{userId},
                null, null, null);


        if (cursor == null) {
            return false;
        } else {
            boolean bEnable = false;

            if (cursor.moveToFirst()) {
                Integer buf = cursor.getInt(2);
                // Any nonzero value counts as enabled, so a row written through ContentValues.put
                // with a boolean reads back as 1 for true and 0 for false.
                bEnable = buf != 0;
            }

            // Runs once and does nothing: switch(0) reaches case 0, whose break leaves the switch,
            // and the following break leaves the loop.
            while(true) {
                switch(0) {
                    case 0:
                        break;
                    case 1:
                        continue;
                    default:
                        while(true) {
                            switch(1) {
                                case 0:
                                    continue;
                                case 1:
                                    break;
                                default:
                                    continue;
                            }
                            break;
                        }
                }
                break;
            }

            cursor.close();

            for(;;) {
                // the negative size always throws, so the result is returned from the handler
                try {
                    int[] values = new int[-1];
                } catch(Exception e) {
                    guardValue = constantThirtyNine();
                    return bEnable;
                }
                int value = guardValue * (offset + guardValue);
                if(value % divisor != 0) {
                    guardValue = constantThirtyNine();
                    expectedRemainder = 62;
                }
            }
        }

    }

    /**
     * Same lookup as getFacialEnabled but reads projection index 3; true only when a matching row
     * exists and that value is nonzero.
     */
    public boolean getFingerEnabled(String userId) {
        try {
            String[] column = SetBioTable.getColumnNames();

            Cursor cursor = mDb.query(StringDecoder.decodeShort("", (char) 24, (char) 4), column,
                    StringDecoder.decodeShort("", (char) 181, (char) 3), new String[]{userId},
                    null, null, null);

            int value = (guardValue + offset) * guardValue;
            if(value % divisor != expectedRemainder) {
                guardValue = constantThirtyNine();
                expectedRemainder = constantThirtyNine();
            }

            if(cursor != null) {
                boolean bEnable = false;

                try {
                    if(cursor.moveToFirst()) {
                        Integer buf = cursor.getInt(3);
                        bEnable = buf != 0;

                        // This nested check only touches the guard counters, so the returned
                        // bEnable depends on the stored value alone.
                        if(bEnable) {
                            value = (guardValue + offset) * guardValue;

                            if(value % divisor != expectedRemainder) {
                                guardValue = 0x00000036;
                                expectedRemainder = 0x00000044;
                            }
                        }
                    }

                    cursor.close();
                } catch(Exception e) {
                    throw e;
                }

                return bEnable;
            } else {
                return false;
            }
        } catch(Exception e) {
            throw e;
        }
    }


    /**
     * Queries the whole table sorted by the order clause from StringDecoder and returns the second
     * projected column of the first row, or null when the table is empty or the cursor is null.
     */
    public String getNewestKeyID() {
        String keyid = null;
        String tableName = null, order = null;

        String[] REGISTRATION_COLUMNS = AppRegistrationTable.getColumnNames();
        SQLiteDatabase db = mDb;

        tableName = StringDecoder.decodeShort("", (char) 124, (char) 3);

        int value = guardValue * (offset + guardValue);
        if(value % divisor != 0) {
            guardValue = constantThirtyNine();
            expectedRemainder = constantThirtyNine();
        }

        order = StringDecoder.decodeShort("", (char) 239, (char) 0);

        // Runs once and does nothing; both switches are on 0, so case 0 breaks and the outer break
        // ends the loop.
        while(true) {
            switch(0) {
                case 0:
                    break;
                case 1:
                    continue;
                default:
                    while(true) {
                        switch(0) {
                            case 0:
                                break;
                            case 1:
                                continue;
                            default:
                                continue;
                        }
                        break;
                    }
            }
            break;
        }

        Cursor cursor = db.query(tableName,
                REGISTRATION_COLUMNS,
                null,
                null,
                null,
                null,
                order);

        if (cursor == null) {
            return null;
        } else {
            // Only the first row under the sort order is used, so which key ID is returned depends
            // entirely on the order clause.
            if (cursor.moveToFirst()) {
                keyid = cursor.getString(1);
            }
            cursor.close();

            value = guardValue * (offset + guardValue);
            if(value % divisor != expectedRemainder) {
                guardValue = constantThirtyNine();
                expectedRemainder = constantThirtyNine();
            }
        }

        return keyid;
    }


    /**
     * Sets one column to b in every row of the table; the query first checks that rows exist, and
     * the method returns DB_SUCC whether or not any rows were updated, or DB_NULL for a null
     * cursor.
     */
    public int setAllFacialEnabled(boolean b) {
        try {
            String[] columnNames = SetBioTable.getColumnNames();

            try {
                SQLiteDatabase db = mDb;

                String tableName = StringDecoder.decodeWide("", (char) 65, (char) 248, (char) 0);
                String tableName2;

                Cursor cursor = db.query(tableName,
                        columnNames,
                        null,
                        null,
                        null,
                        null,
                        null);
                int value = (guardValue + offset) * guardValue;
                if(value % divisor != expectedRemainder) {
                    guardValue = 10;
                    expectedRemainder = 34;
                }

                if (cursor == null) {
                    return DB_NULL;
                } else {
                    // With no rows the update is skipped, since an update with a null where clause
                    // would match nothing anyway.
                    if (cursor.getCount() > 0) {
                        ContentValues values = new ContentValues();
                        String tName = StringDecoder.decodeWide("", (char) 195, (char) 157, (char) 2);
                        SQLiteDatabase database;

                        try {
                            values.put(tName, b);

                            database = mDb;
                            tableName2 = StringDecoder.decodeShort("", (char) 16, (char) 2);

                        } catch(Exception e) {
                            throw e;
                        }

                        try {
                            // The null where clause applies the new value to all rows; the number
                            // of rows changed is discarded.
                            database.update(tableName2, values, null, null);
                        } catch(Exception e) {
                            throw e;
                        }
                    }

                    try {
                        cursor.close();
                        // Closed only on the path that returns DB_SUCC; the DB_NULL path has no
                        // cursor to close.
                        return DB_SUCC;
                    } catch(Exception e) {
                        throw e;
                    }
                }

            } catch(Exception e) {
                throw e;
            }

        } catch(Exception e) {
            throw e;
        }
    }


    /**
     * Same pattern as setAllFacialEnabled with a different column and table string: check that
     * rows exist, then update all rows with b and return DB_SUCC, or DB_NULL for a null cursor.
     */
    public int setAllFingerEnabled(boolean b) {
        String[] column = SetBioTable.getColumnNames();
        Cursor cursor = mDb.query(StringDecoder.decodeShort("", (char) 17, (char) 3), column,
                null, null, null, null, null);

        // Runs once and does nothing: case 0 breaks out of the switch and the following break
        // leaves the loop.
        for(;;) {
            switch(0) {
                case 0:
                    break;
                case 1:
                    continue;
                default:
                    while(true) {
                        switch(1) {
                            case 0:
                                continue;
                            case 1:
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
            }
            break;
        }

        if (cursor == null) {
            return DB_NULL;
        } else {
            int value = (guardValue + offset) * guardValue;

            if(value % divisor != expectedRemainder) {
                guardValue = 0x00000048;
                expectedRemainder = 0x00000014;
            }

            int num = cursor.getCount();
            if (num > 0) {
                ContentValues values = new ContentValues();

                String tableName = StringDecoder.decodeWide("", (char) 130, (char) 160, (char) 1);
                values.put(tableName, b);
                // The update's result is ignored, so a failed or zero-row update still yields
                // DB_SUCC.
                mDb.update(StringDecoder.decodeShort("", (char) 145, (char) 0), values, null, null);
            }

            cursor.close();
            return DB_SUCC;
        }
    }


    /**
     * Upsert keyed by userId: with no matching row it inserts a new row for the user, otherwise it
     * updates only the count column of the existing row; it returns DB_SUCC, or DB_NULL when the
     * query cursor is null.
     */
    public int setFaceFailCounts(String userId, int nFailCounts) {

        String[] column = SetBioTable.getColumnNames();
        String selection = StringDecoder.decodeShort("", (char) 154, (char) 4);
        String[] selectionArgs = { userId };

        SQLiteDatabase db;
        String objectname;

        db = mDb;
        objectname = StringDecoder.decodeWide("", (char) 117, (char) 153, (char) 0);

        int x = constantThirtyNine();
        int value = x * (offset + x) % divisor;

        if(value != 0) {
            guardValue = constantThirtyNine();
            expectedRemainder = 51;
        }

        Cursor cursor = db.query(objectname, column, selection, selectionArgs, null, null, null);


        if (cursor == null) {
            return DB_NULL;
        } else {
            // getCount decides between insert and update, so this path runs only when no row
            // matches userId yet.
            if (cursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                String objectColumn = StringDecoder.decodeShort("", (char) 177, (char) 3);

                // A new row is seeded with the user ID, false in two flag columns, the given count
                // and 0 in one more column, so every column the getters read by position has a
                // value.
                values.put(objectColumn, userId);
                objectColumn = StringDecoder.decodeWide("", (char) 243, (char) 170, (char) 1);
                values.put(objectColumn, false);
                objectColumn = StringDecoder.decodeShort("", (char) 120, (char) 3);

                values.put(objectColumn, false);
                String columnName  = StringDecoder.decodeWide("", (char) 100, (char) 94, (char) 0);

                values.put(columnName, nFailCounts);
                String columnName2  = StringDecoder.decodeShort("", (char) 113, (char) 5);
                values.put(columnName2, 0);

                SQLiteDatabase database = mDb;

                int value2 = (constantThirtyNine() + offset) * constantThirtyNine();
                value2 = value2 % constantTwo();

                if(value2 != expectedRemainder) {
                    guardValue = 61;
                    expectedRemainder = 51;
                }

                String tableName = null;
                tableName = StringDecoder.decodeWide("", (char) 252, (char) 22, (char) 3);

                // The insert result is not checked; a failed insert still leads to DB_SUCC.
                database.insert(tableName, null, values);
            } else {
                // Existing rows keep their other columns; only the count column is written, under
                // the where clause from StringDecoder bound to userId.
                ContentValues values = new ContentValues();
                String columnName = StringDecoder.decodeWide("", (char) 25, (char) 82, (char) 3);

                values.put(columnName, nFailCounts);
                mDb.update(StringDecoder.decodeWide("", (char)98, (char)64, (char) 1), values,
                        StringDecoder.decodeShort("", (char)159, (char)4), selectionArgs);
            }

            cursor.close();
            return DB_SUCC;
        }
    }



    /**
     * Upsert keyed by userId for the end time: inserts a full new row when none matches, otherwise
     * updates only the end-time column; returns 0 (the value of DB_SUCC) or -2 (the value of
     * DB_NULL).
     */
    public int setFaceLockEndTime(String userId, long nEndTime) {

        int result = 0;
        String[] column = SetBioTable.getColumnNames();

        String selection = StringDecoder.decodeShort("", (char) 113, (char) 3);
        String[] selectionArgs = new String[] {userId};

        SQLiteDatabase db;

        db = mDb;
        String objectname = StringDecoder.decodeShort("", (char) 66, (char) 1);

        Cursor cur = db.query(objectname,
                column,
                selection,
                selectionArgs,
                null,
                null,
                null);


        if (cur == null) {
            // A literal -2 here has the same value as DB_NULL.
            return -2;
        } else {

            if (cur.getCount() == 0) { // insert

                ContentValues values = new ContentValues();

                String valName;
                valName = StringDecoder.decodeShort("", (char) 27, (char) 3);


                // The new row gets the user ID, false in two flag columns, 0 in a numeric column
                // and nEndTime, mirroring the row setFaceFailCounts creates.
                values.put(valName, userId);

                values.put(StringDecoder.decodeShort("", (char) 189, (char) 4), false);
                values.put(StringDecoder.decodeWide("", (char) 189, (char) 130, (char) 2), false);
                values.put(StringDecoder.decodeWide("", (char) 148, (char) 157, (char) 2), 0);
                values.put(StringDecoder.decodeShort("", (char) 44, (char) 3), nEndTime);
                mDb.insert(StringDecoder.decodeShort("", (char) 197, (char) 1), null, values);

            } else {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decodeWide("", (char) 18, (char) 200, (char) 0), nEndTime);
                SQLiteDatabase database = mDb;

                int value = constantThirtyNine();
                value = value * (offset + value);
                value = value % divisor;
                if(value != 0) {
                    guardValue = constantThirtyNine();
                    expectedRemainder = constantThirtyNine();
                }

                String tableName = StringDecoder.decodeWide("", (char) 201, (char) 114, (char) 0);
                String whereClause = StringDecoder.decodeShort("", (char) 222, (char) 3);
                String[] whereArgs = new String[] { userId };

                // Only rows whose match column equals userId are updated; the number of rows
                // changed is discarded.
                database.update(tableName, values, whereClause, whereArgs);
            }

            cur.close();

            // Runs once and does nothing: switch(1) reaches case 1, whose break leaves the switch,
            // and the following break ends the loop.
            for(;;) {
                switch(1) {
                    case 0:
                        continue;
                    case 1:
                        break;
                    default:
                        continue;
                }
                break;
            }

            int value = (guardValue + offset) * guardValue;

            if( value % divisor != expectedRemainder) {
                guardValue = constantThirtyNine();
                expectedRemainder = constantThirtyNine();
            }
        }

        // result is never reassigned, so this always returns 0 whenever the cursor was not null.
        return result;
    }


    /**
     * Upsert keyed by userName for one boolean column: updates existing matching rows, otherwise
     * inserts a row with the name, b and false in another column; returns DB_SUCC, or DB_NULL for
     * a null cursor.
     */
    public int setFacialEnabled(String userName, boolean b) {
        String[] colums = null;
        String select = null;
        String[] selectArgs = null;
        int res = DB_SUCC;

        colums = SetBioTable.getColumnNames();
        selectArgs = new String[] {userName};
        SQLiteDatabase db = mDb;

        while(true) {
            switch(1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    continue;
            }
            break;
        }

        select = StringDecoder.decodeWide("", (char) 107, (char) 20, (char) 1);

        Cursor cursor = db.query(StringDecoder.decodeShort("", (char) 237, (char) 2),
                colums,
                select,
                selectArgs,
                null,
                null,
                null);

        // (39 + 1) * 39 % 2 = 0, equal to constantZero(), so the counters keep their values.
        int value = (constantThirtyNine() + offset) * constantThirtyNine() % constantTwo() ;

        if(value != constantZero()) {
            guardValue = constantThirtyNine();
            expectedRemainder = constantThirtyNine();
        }

        if (cursor != null) {

            // The existing-row path reuses selectArgs bound to userName with a second where clause
            // from StringDecoder.
            if (cursor.getCount() != 0) {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decodeShort("", (char) 23, (char) 1), b);
                select = StringDecoder.decodeShort("", (char) 5, (char) 2);
                String table = StringDecoder.decodeShort("", (char) 79, (char) 3);
                mDb.update(table, values, select, selectArgs);
            } else {
                // New rows set only three columns here, so any other columns take whatever default
                // the table defines.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decodeShort("", (char) 10, (char) 5), userName);
                values.put(StringDecoder.decodeWide("", (char) 233, (char) 224, (char) 1), b);
                values.put(StringDecoder.decodeWide("", (char) 168, (char) 221, (char) 1), false);
                mDb.insert(StringDecoder.decodeWide("", (char) 184, (char) 161, (char) 2), null, values);
            }

            cursor.close();

            int intVal = guardValue * (constantOne() + guardValue);

            int intVal2 = intVal % divisor;

            if(intVal2 != 0) {
                guardValue = constantThirtyNine();
                expectedRemainder = constantThirtyNine();
            }
        } else {
            res = DB_NULL;
        }

        return res;
    }


    /**
     * Upsert keyed by userId for one boolean column: inserts a row with the user ID, false and
     * state when none matches, otherwise updates only that column; returns DB_SUCC, or DB_NULL for
     * a null cursor.
     */
    public int setFingerEnabled(String userId, boolean state) {

        Cursor cursor = null;
        String whereClause = null;
        int result = DB_SUCC;

        String[] actualColumns = SetBioTable.getColumnNames();
        SQLiteDatabase db = mDb;
        String[] assignedValue = { userId };

        String tableName = StringDecoder.decodeWide("", (char) 142, (char) 101, (char) 0);

        int val = guardValue * (guardValue + offset);

        if(val % divisor != 0 ) {
            guardValue = constantThirtyNine();
            expectedRemainder = 82;
        }

        whereClause = StringDecoder.decodeWide("", (char) 73, (char) 184, (char) 3);

        cursor = db.query(tableName, actualColumns, whereClause, assignedValue, null, null, null);


        if(cursor == null) {
            result = DB_NULL;
        } else {
            // An empty result means no row yet, so a fresh row is built; a nonzero count means the
            // update branch runs for every matching row.
            if (cursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                String fingerFile = null;


                fingerFile = StringDecoder.decodeShort("", (char) 41, (char) 1);
                values.put(fingerFile, userId);

                fingerFile = StringDecoder.decodeWide("", (char) 141, (char) 105, (char) 2);

                values.put(fingerFile, false);

                fingerFile = StringDecoder.decodeShort("", (char) 112, (char) 3);

                values.put(fingerFile, state);

                db = mDb;

                // Both loops below run once and do nothing: each switch's break exits the switch
                // and the following break exits the loop.
                while(true) {
                    switch(0) {
                        case 0:
                            break;
                        case 1:
                            continue;
                        default:
                            continue;
                    }
                    break;
                }


                for(;;) {
                    switch(1) {
                        case 0:
                            continue;
                        case 1:
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                String table_name = StringDecoder.decodeWide("", (char) 142, (char) 43, (char) 2);

                db.insert(table_name, null, values);
            } else {

                ContentValues values = new ContentValues();
                values.put(StringDecoder.decodeWide("", (char) 239, (char) 16, (char) 1), state);

                String tabl2 = StringDecoder.decodeWide("", (char) 44, (char) 23, (char) 3);
                String whereClause2 = StringDecoder.decodeShort("", (char) 192,
                        (char) 2);
                // The number of rows updated is ignored; the method reports DB_SUCC once the
                // cursor was obtained.
                mDb.update(tabl2, values, whereClause2, assignedValue);
            }

            val = (guardValue + offset) * guardValue;

            if(val % divisor != expectedRemainder) {
                guardValue = 99;
                expectedRemainder = 35;
            }

            // The cursor is closed after the write, on both the insert and the update path, but
            // not if the insert or update throws.
            cursor.close();
            result = DB_SUCC;
        }

        return result;
    }
}
