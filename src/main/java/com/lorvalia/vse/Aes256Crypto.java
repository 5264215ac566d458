/*
 * Encrypts and decrypts byte arrays with AES in CBC mode without padding, using the fixed IV from
 * generateIv, and manages AES keys per index that are kept as wrapped bytes through KeyFileClass.
 * setProtectKey must run first with a 32-byte key. getAesKey then creates and wraps a random
 * 256-bit key when no file exists for the index, and reads back and unwraps the stored bytes.
 * Indexes 0 and 1 also cache the result in key_db and key_db_data. showBytes renders byte arrays
 * as hex dumps.
 */
package com.lorvalia.vse;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes256Crypto {
    private static final String TAG = Aes256Crypto.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * 32 bytes times 8 gives 256 bits, which getAesKey passes to KeyGenerator.init.
     */
    private static int KEY_LENGTH = 32 * 8; // in bits
    private static final String CIPHER_ALGORITHM = "AES/CBC/NoPadding";

    /**
     * key_db and key_db_data are assigned only by getAesKey, for index 0 and index 1 respectively.
     */
    static SecretKey key_db = null; // AES key for database encryption
    static SecretKey key_db_data = null; // AES key for table data encryption
    /**
     * Set by setProtectKey; wrapKey, unwrapKey, getAesKey and hasKey all depend on it being
     * non-null.
     */
    static SecretKey protectKey = null;// AES key for protect key encryption

    // Deterministic IV: byte i holds the value i
    public static byte[] generateIv(int blockSize) {
        // For blockSize 16 the IV is 00 01 02 ... 0f; encryptAes and decryptAes both build it this
        // way, so the two sides use matching IVs without storing them.
        byte[] ret = new byte[blockSize];
        for (int i=0; i < blockSize; i++) {
            ret[i] = (byte) i;
        }

        return ret;
    }

    static public byte[] encryptAes(byte[] clearText, SecretKey secKey)
    {
        try {
           Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // NoPadding accepts only multiples of 16 bytes, so a 20-byte input has bytes 0 to 15
            // encrypted and bytes 16 to 19 left as they are; the output length always equals the
            // input length.
            if (clearText.length % 16 != 0) {
                // Only whole blocks are encrypted; trailing bytes are copied unchanged
                byte[] output = new byte[clearText.length];
                System.arraycopy(clearText, 0, output, 0, clearText.length);
                byte[] input = new byte[clearText.length - clearText.length % 16];
                System.arraycopy(clearText, 0, input, 0, input.length);
                byte[] iv = generateIv(cipher.getBlockSize());
                cipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(iv));
                byte[] encryptData = cipher.doFinal(input);
                // The whole-block ciphertext overwrites the copied plaintext at the front, keeping
                // the untouched tail after it.
                if (encryptData != null)
                    System.arraycopy(encryptData, 0, output, 0, encryptData.length);
                return output;
            }
            // With an exact multiple of 16, NoPadding yields ciphertext of the same length as the
            // input.
            byte[] iv = generateIv(cipher.getBlockSize());
            cipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(iv));
            byte[] encryptData = cipher.doFinal(clearText);
            return encryptData;
        } catch (RuntimeException e) {
            // Checked and unchecked failures alike leave as RuntimeException, so callers declare
            // no exceptions.
            throw new RuntimeException(e);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    static public byte[] decryptAes(byte[] encryptData, SecretKey secKey)
    {
        try {
           Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            byte[] iv = generateIv(cipher.getBlockSize());
            // Splits the data the same way as encryptAes, so the tail bytes that were never
            // encrypted come back unchanged on a round trip.
            if (encryptData.length % 16 != 0) {
                // Only whole blocks are decrypted; trailing bytes are copied unchanged
                byte[] clearText0 = new byte[encryptData.length];
                System.arraycopy(encryptData, 0, clearText0, 0, encryptData.length);
                byte[] clearText = new byte[clearText0.length - clearText0.length % 16];
                System.arraycopy(clearText0, 0, clearText, 0, clearText.length);
                cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(iv));
                clearText = cipher.doFinal(clearText);
                if (clearText != null) {
                    System.arraycopy(clearText, 0, clearText0, 0, clearText.length);
                }
                return clearText0;
            }
            cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(iv));
            return cipher.doFinal(encryptData);
        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    // Encrypts the key with protectKey and appends the random IV
    private static byte[] wrapKey(byte[] keyMaterial) {
        try {
            // A fresh random IV for each wrap; it is stored after the ciphertext so unwrapKey can
            // recover it.
            byte[] ivBytes = new byte[16];
            SecureRandom rng = new SecureRandom();
            rng.nextBytes(ivBytes);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, protectKey, iv);
            // PKCS5 padding adds a full block to a 32-byte key, giving 48 bytes, and the appended
            // IV makes the result 64 bytes.
            byte[] wrappedKey = cipher.doFinal(keyMaterial);
            int connectedLen = wrappedKey.length + ivBytes.length;
            byte[] connectedKey = new byte[connectedLen];
            System.arraycopy(wrappedKey, 0, connectedKey, 0, wrappedKey.length);
            System.arraycopy(ivBytes, 0, connectedKey, wrappedKey.length, ivBytes.length);

            return connectedKey;
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message of the cause is carried into the new exception.
            throw new RuntimeException(e.getMessage());
        }
    }

    // Expects the ciphertext followed by a 16-byte IV, as produced by wrapKey
    private static byte[] unwrapKey(byte[] wrappedKey) {
        byte[] decryptedKey;

        try {
            int len = wrappedKey.length;
            int remainder = len % 16;
            // Requires at least one ciphertext block plus the IV, in whole blocks; a 64-byte input
            // gives 48 bytes of ciphertext and an IV taken from bytes 48 to 63.
            if (remainder != 0 || len < 16 * 2) {
                throw new RuntimeException("Invalid length of cipher text");
            }
            len = len - 16;
            byte[] connectedData0 = new byte[len];
            byte[] iv0 = new byte[16];

            System.arraycopy(wrappedKey, 0, connectedData0, 0, connectedData0.length);
            System.arraycopy(wrappedKey, connectedData0.length, iv0, 0, iv0.length);
            IvParameterSpec iv = new IvParameterSpec(iv0);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, protectKey, iv);
            // doFinal strips the PKCS5 padding, so a 48-byte ciphertext gives back the 32-byte
            // key.
            decryptedKey = cipher.doFinal(connectedData0);
            return decryptedKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }

    }

    @SuppressLint({"TrulyRandom", "NewApi"})
    static public SecretKey getAesKey(int subKeyIndex) {
        SecretKey ret;
        try {
            // Without protectKey, neither wrapping a new key nor unwrapping a stored one is
            // possible.
            if (protectKey == null) {
                throw new RuntimeException("ProtectKey is null");
            }
            // A key is generated only when no file exists, so later calls reuse the stored key;
            // after deleteKey, a new and different key is created.
            if (!KeyFileClass.isKeyFileExist(subKeyIndex)) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(KEY_LENGTH);
                byte[] wrappedKey = wrapKey(generator.generateKey().getEncoded());
                KeyFileClass.saveData(wrappedKey, subKeyIndex);
            }
            // A freshly generated key is also read back from the file, so the returned key is the
            // one that was stored.
            SecretKey aesKey = new SecretKeySpec(unwrapKey(KeyFileClass.loadData(subKeyIndex)), "AES");
            // Indexes other than 0 and 1 are returned without being cached.
            switch (subKeyIndex) {
                case 0: // database key
                    key_db = aesKey;
                    ret = key_db;
                    break;
                case 1: // table data key
                    key_db_data = aesKey;
                    ret = key_db_data;
                    break;
                default:
                    ret = aesKey;
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    static public boolean hasKey(int subKeyIndex) {
        // Reports false when protectKey is missing, even if a key file exists for the index.
        if (protectKey != null)
            return KeyFileClass.isKeyFileExist(subKeyIndex);
        else {
            Log.e(TAG, "hasKey(): protectKey is null! ");
            return false;
        }
    }

    static public void deleteKey(int subKeyIndex) {
        // The cached key_db and key_db_data fields are left as they are.
        KeyFileClass.deleteData(subKeyIndex);
    }

    static public void setProtectKey(byte[] protectKeyData) throws IOException {
        // Exactly 32 bytes are required, matching the 256-bit AES key size.
        if (protectKeyData!=null && protectKeyData.length==32)
            protectKey = new SecretKeySpec(protectKeyData, "AES");
        else {
            throw new IOException("ProtectKey null or invalid keysize");
        }
    }

    static public String showBytes(byte[] data) {
        return showBytes(null, 0, data);
    }

    static public String showBytes(String text, int format, byte[] data) {
        if (data != null) {
            if (text == null) text="";
            StringBuilder stringBuilder = new StringBuilder(text);

            for (int i = 0; i < data.length; i++ ) {
                // A new line starts every 16 bytes. Format 1 prefixes the line number, format 2
                // the byte offset, and other values no prefix. For 20 bytes with format 2, the
                // output is a 0000 line of 16 bytes, then 0010 followed by 4 bytes.
                if (i % 16 == 0) {
                    stringBuilder.append("\n");

                    if (format==1) {
                        stringBuilder.append(String.format("%04x: ", i / 16));
                    }
                    else if (format==2) {
                        stringBuilder.append(String.format("%04x: ", i));
                    }
                } else if (i % 8 == 0) {
                    // A "- " separator splits each 16-byte line into two groups of 8.
                    stringBuilder.append("- ");
                }
                // Formatter treats a negative byte as unsigned, so each byte prints as exactly two
                // hex digits.
                stringBuilder.append(String.format("%02x ", data[i]));
            }

            stringBuilder.append("\n");
            return stringBuilder.toString();
        } else {
            // A null array gives a fixed marker instead of throwing.
            return "(null)\n";
        }
    }
}
