/*
 * Stores raw key bytes in two fixed files inside the app's private files directory, and lets
 * callers save, load, check and delete them by index. Each public method maps index 0 to
 * db_key.sec and index 1 to db_data_key.sec. The directory comes from the Context held by
 * KeyStoreProcessClass, so setContext must run first. Every method catches its own exceptions and
 * prints the stack trace, so failures show up only as false, as null, or as a silent return from
 * saveData.
 */
package com.lorvalia.vse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class KeyFileClass {
    /**
     * The index passed to every method picks the file; any other value throws inside the try block
     * and ends in that method's failure result.
     */
    public static final int DB_DATA_KEY_INDEX = 1;
    public static final int DB_KEY_INDEX = 0;
    public static final String FILENAME_DB_DATA_KEY = "db_data_key.sec";
    public static final String FILENAME_DB_KEY = "db_key.sec";
    private static final String TAG = KeyFileClass.class.getSimpleName();
    // Counters that are only shuffled around; they never affect a result.
    public static int addend = one();
    public static int check;
    public static int modulus = two();
    public static int multiplier = 22;

    static {
        // With the declared values, 22 * (1 + 22) = 506 and 506 % 2 == 0, so this branch is
        // skipped at class load and the fields keep their initial values.
        int current = multiplier;
        if (current * (addend + current) % modulus != 0) {
            int product = (multiplier + addend) * multiplier;
            int divisor = modulus;
            int next = nextValue();
            if (next * (addend + next) % modulus != 0) {
                multiplier = nextValue();
                check = nextValue();
            }
            if (product % divisor != check) {
                multiplier = 47;
                check = nextValue();
            }
            multiplier = nextValue();
            addend = nextValue();
        }
    }

    /**
     * Returns the result of File.delete, which is false when the file was already absent as well
     * as when deletion fails; a bad index or an unset Context also yields false.
     */
    public static boolean deleteData(int keyIndex) {
        int next = nextValue();
        if (next * (addend + next) % modulus != 0) {
            multiplier = 19;
            check = nextValue();
        }
        boolean deleted;
        try {
            File filesDir = KeyStoreProcessClass.getContext().getFilesDir();
            File keyFilePath;
            switch (keyIndex) {
                case DB_KEY_INDEX /*0*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_KEY);
                    break;
                case DB_DATA_KEY_INDEX /*1*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_DATA_KEY);
                    break;
                default:
                    // The catch below handles this, so a bad index becomes a false result instead
                    // of propagating.
                    throw new RuntimeException("Invalid keyIndex: " + keyIndex);
            }
            deleted = keyFilePath.delete();
            if (multiplier * (one() + multiplier) % two() != 0) {
                multiplier = nextValue();
                check = nextValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleted = false;
        }
        if (multiplier * (addend + multiplier) % modulus != 0) {
            multiplier = nextValue();
            check = nextValue();
        }
        return deleted;
    }

    /**
     * Checks only that the chosen file is present, not its size or content; returns false on a bad
     * index or an unset Context.
     */
    public static boolean isKeyFileExist(int keyIndex) {
        try {
            // Building the File from the absolute path points at the same directory that the other
            // methods use.
            File filesDir = new File(KeyStoreProcessClass.getContext().getFilesDir().getAbsolutePath());
            File keyFilePath;
            switch (keyIndex) {
                case DB_KEY_INDEX /*0*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_KEY);
                    if ((multiplier + one()) * multiplier % modulus != check) {
                        multiplier = nextValue();
                        check = nextValue();
                    }
                    if ((multiplier + addend) * multiplier % modulus != check) {
                        multiplier = nextValue();
                        check = nextValue();
                    }
                    break;
                case DB_DATA_KEY_INDEX /*1*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_DATA_KEY);
                    break;
                default:
                    if ((multiplier + addend) * multiplier % two() != check) {
                        multiplier = 69;
                        check = 20;
                    }
                    throw new RuntimeException("Invalid keyIndex: " + keyIndex);
            }
            return keyFilePath.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the whole file as one array, or null when the index is bad, the Context is unset,
     * the file is absent, or the stream cannot be opened.
     */
    public static byte[] loadData(int keyIndex) {
        File keyFilePath;
        try {
            File filesDir = KeyStoreProcessClass.getContext().getFilesDir();
            switch (keyIndex) {
                case DB_KEY_INDEX /*0*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_KEY);
                    break;
                case DB_DATA_KEY_INDEX /*1*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_DATA_KEY);
                    break;
                default:
                    throw new RuntimeException("Invalid keyIndex: " + keyIndex);
            }
            if (!keyFilePath.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if ((multiplier + addend) * multiplier % modulus != check) {
            multiplier = nextValue();
            check = 72;
        }
        InputStream is;
        byte[] dataKey;
        try {
            is = new FileInputStream(keyFilePath);
            // The buffer is sized from File.length cast to int, so an empty file yields a
            // zero-length array rather than null.
            dataKey = new byte[((int) keyFilePath.length())];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // If this read throws, the catch returns the array allocated above, and any bytes not
            // yet read are still zero.
            is.read(dataKey);
        } catch (Exception e) {
            e.printStackTrace();
            return dataKey;
        }
        if ((multiplier + addend) * multiplier % modulus != check) {
            multiplier = nextValue();
            check = 71;
            if (multiplier * (addend + multiplier) % two() != 0) {
                multiplier = nextValue();
                check = nextValue();
            }
        }
        // A failure to close is only logged and does not change the returned data.
        try {
            is.close();
            return dataKey;
        } catch (Exception e) {
            e.printStackTrace();
            return dataKey;
        }
    }

    /**
     * Writes keys as the entire content of the chosen file, creating the file if needed.
     * FileOutputStream truncates any earlier content, so a shorter array leaves no old bytes
     * behind. Errors, including a bad index or null keys, are swallowed, so callers cannot tell
     * whether the write happened.
     */
    public static void saveData(byte[] keys, int keyIndex) {
        File keyFilePath;
        try {
            File filesDir = KeyStoreProcessClass.getContext().getFilesDir();
            switch (keyIndex) {
                case DB_KEY_INDEX /*0*/:
                    keyFilePath = new File(filesDir, FILENAME_DB_KEY);
                    break;
                case DB_DATA_KEY_INDEX /*1*/:
                    if (multiplier * (addend + multiplier) % modulus != 0) {
                        multiplier = 18;
                        check = 38;
                    }
                    keyFilePath = new File(filesDir, FILENAME_DB_DATA_KEY);
                    if (multiplier * (addend + multiplier) % modulus != 0) {
                        multiplier = 4;
                        check = nextValue();
                    }
                    break;
                default:
                    throw new RuntimeException("Invalid keyIndex: " + keyIndex);
            }
            if (!keyFilePath.exists()) {
                keyFilePath.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(keyFilePath);
            out.write(keys);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after the write and close succeed, because every failure returns from the
        // catch.
        multiplier = 82;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int nextValue() {
        return 52;
    }
}
