package com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBNode;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

// The SDK's DB file: the values DBObj keeps, by key, in one file of the app's files folder.
public class DBNode {

    private static final String FILE_NAME = "sdk.db";

    private final Properties values = new Properties();

    public DBNode() {
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    // null when there is no DB file yet or it can't be read
    public static DBNode loadFile(Context context) {
        File file = file(context);
        if (!file.exists()) {
            return null;
        }
        DBNode node = new DBNode();
        try (InputStream in = new FileInputStream(file)) {
            node.values.load(in);
        } catch (IOException e) {
            return null;
        }
        return node;
    }

    public static boolean removeFile(Context context) {
        return file(context).delete();
    }

    public String getValue(Context context, String key) {
        return values.getProperty(key);
    }

    // Sets (or, for null, removes) the value and writes the whole file.
    public boolean setValue(Context context, String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(file(context))) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
