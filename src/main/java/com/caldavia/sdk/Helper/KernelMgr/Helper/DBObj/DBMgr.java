package com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.KernelMgr.KernelMgr;
import com.caldavia.sdk.Helper.Obj.ErrorCodeObj;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

// The SDK's key/value store. Values are kept through DBObj in the DBNode file, encrypted with a key and
// IV derived (RFC 2898) from KernelMgr's DB key, salted with its DB init value.
public class DBMgr {

    private static DBMgr mgr = new DBMgr();
    private Context ctx;

    public static DBMgr getInstance(Context context) {
        mgr.ctx = context;
        return mgr;
    }

    // A key that holds nothing reads as success with a null value.
    public DBReturn getDBValue(String key) {
        DBReturn ret = new DBReturn();
        ret.statusCode = ErrorCodeObj.ER_DB_RETURNCODE_SUCCESS;
        String stored = DBObj.getValue(ctx, key);
        if (stored != null) {
            try {
                ret.value = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                ret.statusCode = ErrorCodeObj.ER_DB_DECRYPT_BY_RFC2898_FAIL;
            }
        }
        return ret;
    }

    // A null value removes the key.
    public DBReturn setDBValue(String key, String value) {
        DBReturn ret = new DBReturn();
        String stored = null;
        if (value != null) {
            try {
                stored = Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                ret.statusCode = ErrorCodeObj.ER_DB_ENCRYPT_BY_RFC2898_FAIL;
                return ret;
            }
        }
        ret.statusCode = DBObj.setValue(ctx, key, stored) ? ErrorCodeObj.ER_DB_RETURNCODE_SUCCESS : ErrorCodeObj.ER_DB_SAVE_EXCEPTION;
        ret.value = value;
        return ret;
    }

    // Drops every stored value; the keys made from now on can be kept in the TEE from Android M on,
    // which the version flag records (its readers tell the two apart when the stored UTC is missing).
    public void resetKeyAndDBData() {
        DBObj.removeFile(ctx);
        SharedPreferencesHelper.setVerFlag(ctx, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? SharedPreferencesHelper.TEE_AVAIL : SharedPreferencesHelper.TEE_UNAVAIL);
    }

    private Cipher cipher(int mode) throws Exception {
        KernelMgr kernel = KernelMgr.getInstance();
        PBEKeySpec spec = new PBEKeySpec(kernel.getDBKey(ctx).toCharArray(),
                kernel.getDBInitValue(ctx).getBytes(StandardCharsets.UTF_8), 1000, 384);
        byte[] keyAndIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyAndIv, 0, 32, "AES"), new IvParameterSpec(keyAndIv, 32, 16));
        return cipher;
    }
}
