/*
 * Keeps a software token of AES keys and P-256 key pairs in one static list shared by every
 * instance, and runs PKCS#11-style operations on them. init must come first: it sets the protect
 * key, reloads the list from the encrypted store file and numbers the instance's session. Each
 * operation runs through call, which turns its result or exception into a TokenApiReturn.
 * Operations that add or change objects (key generation, signing) then rewrite the whole store
 * through save, while find and get look objects up by class together with a label or a handle.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import android.content.Context;

import com.lorvalia.vse.Aes256Crypto;
import com.lorvalia.vse.KeyFileClass;
import com.lorvalia.vse.KeyStoreProcessClass;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The virtual secure element (vSE) token: AES keys and P-256 key pairs kept as objects with a
 * handle and a label, in one file in the app's files directory, encrypted with the database key
 * that Aes256Crypto keeps wrapped under the protect key given to init.
 */
public class TokenApi {
    public static final long CKR_OK = 0L;
    public static final long CKR_OBJECT_HANDLE_INVALID = 0x82L;

    private static final String STORE_FILE = "vse_token.sec";
    private static final int CLASS_AES = 0;
    private static final int CLASS_EC_PRIVATE = 1;
    private static final int CLASS_EC_PUBLIC = 2;

    /**
     * Counts init calls across all instances; it is changed only under the class lock in init.
     */
    private static long sessionCount;

    /**
     * One stored object: a handle that add keeps unique, a class from the CLASS_ constants, a
     * label that may repeat, the key bytes (the raw AES key or the key's encoded form), and its
     * signature count.
     */
    private static class TokenObject {
        long handle;
        int cls;
        String label;
        byte[] value;
        int counter;
    }

    // One token per app: every TokenApi shares the objects, which init reloads from the store file.
    private static final ArrayList<TokenObject> objects = new ArrayList<TokenObject>();
    /**
     * Stays zero until init has run on this instance.
     */
    private long session;

    public TokenApi(Context context) {
        KeyStoreProcessClass.setContext(context.getApplicationContext());
    }

    /** Opens the token with the 32-byte protect key; a key other than the first one fails. */
    public TokenApi init(byte[] aid_init) throws IOException {
        // Set before the store is read, since decoding it with the database key depends on the
        // protect key.
        Aes256Crypto.setProtectKey(aid_init);
        // Clearing first means a reinit holds exactly what the file holds, and a missing file
        // leaves an empty token.
        objects.clear();
        File file = storeFile();
        if (file.exists()) {
            byte[] stored = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(stored);
            } finally {
                in.close();
            }
            in = new DataInputStream(new ByteArrayInputStream(
                    KeyStoreProcessClass.decode(stored, KeyFileClass.DB_KEY_INDEX)));
            // The decoded layout is the one save writes: a count, then for each object its handle,
            // class, label, length-prefixed value and counter. The zero padding save adds is never
            // read, because the count ends the loop.
            for (int count = in.readInt(); count > 0; count--) {
                TokenObject object = new TokenObject();
                object.handle = in.readLong();
                object.cls = in.readInt();
                object.label = in.readUTF();
                object.value = new byte[in.readInt()];
                in.readFully(object.value);
                object.counter = in.readInt();
                objects.add(object);
            }
        }
        synchronized (TokenApi.class) {
            // Taken under the class lock so that instances initialised at once get distinct
            // numbers; the first init gives 1.
            session = ++sessionCount;
        }
        return this;
    }

    public long getSession() {
        return session;
    }

    /**
     * Always answers CKR_OK, with an array of every matching handle in list order, empty when none
     * match.
     */
    public TokenApiReturn find_AESKey(String label) {
        return find(CLASS_AES, label);
    }

    public TokenApiReturn find_ECPrivateKey(String priKeyTag) {
        return find(CLASS_EC_PRIVATE, priKeyTag);
    }

    /**
     * A new 256-bit key is added even when the label is already in use; extra holds its handle as
     * a Long.
     */
    public TokenApiReturn generate_AESKey(final String label) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                long handle = add(CLASS_AES, label, generator.generateKey().getEncoded());
                // If writing fails, call reports an error while the new key stays in the in-memory
                // list until the next init.
                save();
                return handle;
            }
        });
    }

    /** Makes a P-256 key pair under the tags of the given pair and sets its handles and point. */
    public TokenApiReturn generate_ECKeyPair(final ECKeyPair keyPair) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                // Three header bytes followed by X and Y, each 32 bytes long, give a 67-byte raw
                // point.
                raw.write(new byte[] { 4, 65, 4 });
                raw.write(unsigned32(w.getAffineX()));
                raw.write(unsigned32(w.getAffineY()));
                // add picks one above the largest handle, so if the largest is 5, the private key
                // gets 6 and the public key gets 7.
                keyPair.privatekey_handle = add(CLASS_EC_PRIVATE, keyPair.getPriKeyTag(), pair.getPrivate().getEncoded());
                keyPair.publickey_handle = add(CLASS_EC_PUBLIC, keyPair.getPubKeyTag(), pair.getPublic().getEncoded());
                keyPair.setPubkey_RAW(raw.toByteArray());
                save();
                return keyPair;
            }
        });
    }

    public TokenApiReturn do_AES_encrypt(final long handle, final byte[] data) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                // A handle that is not an AES key, an EC key included, makes get throw, and call
                // returns CKR_OBJECT_HANDLE_INVALID in ck_rv.
                return AES_encrypt(get(handle, CLASS_AES).value, data);
            }
        });
    }

    public TokenApiReturn do_AES_decrypt(final long handle, final byte[] data) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                // The data must be the IV followed by the cipher text, as AES_encrypt writes it.
                return AES_decrypt(get(handle, CLASS_AES).value, data);
            }
        });
    }

    /** SHA256withECDSA (DER) with a private key; each signature counts up the key's counter. */
    public TokenApiReturn do_ECDSA_sign(final long handle, final byte[] data) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                TokenObject key = get(handle, CLASS_EC_PRIVATE);
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign(privateKey(key));
                signature.update(data);
                byte[] signed = signature.sign();
                // Counted only after the signature succeeds, and saved at once so the count
                // survives the next init.
                key.counter++;
                save();
                return signed;
            }
        });
    }

    /** The number of signatures a private key has made. */
    public int getSignCounter(long handle) throws PKCS11Exception {
        // Unlike the call-based methods, this one throws PKCS11Exception directly for an unknown
        // handle.
        return get(handle, CLASS_EC_PRIVATE).counter;
    }

    /** ECDH of a private key with the peer's point (X|Y, 64 bytes); extra is the shared secret. */
    public TokenApiReturn do_ECDH(final long handle, final byte[] peerPoint) {
        return call(new TokenCall() {
            @Override
            public Object run() throws Exception {
                AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
                parameters.init(new ECGenParameterSpec("secp256r1"));
                // Takes X from bytes 0 to 31 and Y from bytes 32 to 63 as unsigned numbers, so the
                // 67-byte point from generate_ECKeyPair needs its three header bytes removed
                // first.
                ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(peerPoint, 0, 32)),
                        new BigInteger(1, Arrays.copyOfRange(peerPoint, 32, 64)));
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(privateKey(get(handle, CLASS_EC_PRIVATE)));
                agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(
                        new ECPublicKeySpec(w, parameters.getParameterSpec(ECParameterSpec.class))), true);
                return agreement.generateSecret();
            }
        });
    }

    public static byte[] getSHA256(byte[] data) {
        try {
            // Every Java platform must offer SHA-256, so the checked exception is rethrown
            // unchecked.
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] getSHA256(String data) {
        // Hashes the UTF-8 bytes, so "é" is hashed as two bytes.
        return getSHA256(data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] genRandomBytes(int len) {
        byte[] bytes = new byte[len];
        // A length of 0 gives an empty array.
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** AES/CBC/PKCS5Padding under a raw key; the output is the random IV followed by the cipher text. */
    public static byte[] AES_encrypt(byte[] key, byte[] data) throws Exception {
        byte[] iv = genRandomBytes(16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes long; keys from generate_AESKey are 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(iv);
        // The output is 16 bytes plus the padded length, so 20 bytes of data give 16 + 32 = 48
        // bytes.
        out.write(cipher.doFinal(data));
        return out.toByteArray();
    }

    public static byte[] AES_decrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes are the IV; bad padding or a wrong key throws, which call reports as
        // an error.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    private interface TokenCall {
        Object run() throws Exception;
    }

    /** Runs a token function: CKR_OK and its result, the code of a PKCS11Exception, or 5 (general error). */
    private static TokenApiReturn call(TokenCall tokenCall) {
        // Any exception other than PKCS11Exception leaves ck_rv at the value TokenApiReturn starts
        // with, and puts the exception's text in err_desc.
        TokenApiReturn ret = new TokenApiReturn();
        try {
            ret.extra = tokenCall.run();
            ret.ck_rv = CKR_OK;
        } catch (PKCS11Exception e) {
            ret.ck_rv = e.getErrorCode();
            ret.err_desc = e.getMessage();
        } catch (Exception e) {
            ret.err_desc = e.toString();
        }
        return ret;
    }

    private TokenApiReturn find(int cls, String label) {
        TokenApiReturn ret = new TokenApiReturn();
        ArrayList<Long> found = new ArrayList<Long>();
        for (TokenObject object : objects) {
            // The match is exact and case-sensitive; a null label matches nothing.
            if (object.cls == cls && object.label.equals(label)) {
                found.add(object.handle);
            }
        }
        long[] handles = new long[found.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = found.get(i);
        }
        ret.extra = handles;
        ret.ck_rv = CKR_OK;
        return ret;
    }

    private TokenObject get(long handle, int cls) throws PKCS11Exception {
        for (TokenObject object : objects) {
            // The class must match as well, so a public key's handle is not accepted where a
            // private key is needed.
            if (object.handle == handle && object.cls == cls) {
                return object;
            }
        }
        throw new PKCS11Exception(CKR_OBJECT_HANDLE_INVALID, "no object " + handle);
    }

    private long add(int cls, String label, byte[] value) {
        TokenObject object = new TokenObject();
        // Handles start at 1, one above the largest in use, so handles 1, 2 and 5 give 6 next; the
        // counter starts at 0.
        object.handle = 1;
        for (TokenObject other : objects) {
            object.handle = Math.max(object.handle, other.handle + 1);
        }
        object.cls = cls;
        object.label = label;
        object.value = value;
        objects.add(object);
        return object.handle;
    }

    private static PrivateKey privateKey(TokenObject key) throws Exception {
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(key.value));
    }

    private static byte[] unsigned32(BigInteger value) {
        // toByteArray gives the shortest two's complement form, which can be 33 bytes with a
        // leading sign byte or shorter than 32. The copy keeps the last 32 bytes and right-aligns
        // them, so 33 bytes lose their leading zero and 31 bytes get one zero in front.
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int len = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - len, out, 32 - len, len);
        return out;
    }

    private static File storeFile() {
        return new File(new String(KeyStoreProcessClass.getSystemDBDir()), STORE_FILE);
    }

    // The store is padded to whole AES blocks, as Aes256Crypto encrypts whole blocks only.
    private void save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(objects.size());
        for (TokenObject object : objects) {
            out.writeLong(object.handle);
            out.writeInt(object.cls);
            out.writeUTF(object.label);
            out.writeInt(object.value.length);
            out.write(object.value);
            out.writeInt(object.counter);
        }
        // Rounds up to a multiple of 16 with zeros, so 37 bytes become 48 and 32 stay 32.
        byte[] plain = Arrays.copyOf(bytes.toByteArray(), (bytes.size() + 15) / 16 * 16);
        // Opening the stream replaces the previous contents of the file.
        FileOutputStream file = new FileOutputStream(storeFile());
        try {
            file.write(KeyStoreProcessClass.encode(plain, KeyFileClass.DB_KEY_INDEX));
        } finally {
            file.close();
        }
    }
}
