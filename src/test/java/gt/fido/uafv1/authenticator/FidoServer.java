/*
 * Plays the server's side of the UAF tests. It loads EC private keys from a test resource,
 * rebuilds P-256 public keys from raw points and checks SHA256withECDSA signatures. decrypt
 * combines the pieces: it agrees an ECDH secret between a server key and a user public key, hashes
 * it into an AES key and decrypts AES-CBC data.
 */
package gt.fido.uafv1.authenticator;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The FIDO server's side for the tests: it holds the private halves of R.string.gtsvr_pubkey_1/2. */
final class FidoServer {
    private FidoServer() {
    }

    static byte[] url(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    /**
     * Reads gtsvr_prikey_<index> from fido-server-keys.properties on the classpath as Base64 of
     * PKCS#8 bytes; the file is loaded again on every call.
     */
    static PrivateKey serverKey(int index) throws Exception {
        Properties keys = new Properties();
        keys.load(FidoServer.class.getResourceAsStream("/fido-server-keys.properties"));
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(keys.getProperty("gtsvr_prikey_" + index))));
    }

    /** The public key of an uncompressed P-256 point (04|X|Y). */
    static PublicKey point(byte[] point) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        // Byte 0 is the 04 prefix, bytes 1 to 32 are X and bytes 33 to 64 are Y; signum 1 reads
        // each coordinate as unsigned, so a high first bit does not make it negative.
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(
                new ECPublicKeySpec(w, parameters.getParameterSpec(ECParameterSpec.class)));
    }

    static boolean verify(PublicKey key, byte[] data, byte[] signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }

    /** Decrypts what the authenticator encrypted for server key index with the user key. */
    static byte[] decrypt(int index, PublicKey userKey, String dataEnc) throws Exception {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(serverKey(index));
        agreement.doPhase(userKey, true);
        // The raw shared secret is hashed with SHA-256, which gives a 32-byte AES key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
        byte[] data = url(dataEnc);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes of the decoded data are the IV and the rest is the ciphertext, which
        // is why doFinal starts at offset 16.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
