package gggggg;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers for decrypting data streams.
 */
public class CipherStreams {
    public static int guardOne = 1, guardState = 85, guardModulus = 2;

	public static int one() {
        return 1;
    }

    public static int fourteen() {
        return 14;
    }

	/**
	 * Wraps the given input stream with an input stream able to
	 * decrypt, using the given key and IV, the data provided
	 * by the given input stream.
	 *
	 * @param inStream stream to wrap
	 * @param key key to use
	 * @param iv IV to use
	 * @return a stream suitable for reading decrypted data
	 * @throws IOException if one of the crypto operations fails
	 */
	public static InputStream openDecrypting(InputStream inStream, byte[] key, byte[] iv) throws IOException {
		// Updates the guard counters.
		switch( guardState * (guardOne + guardState) %guardModulus ) { case 0: break; default:guardState = 82;guardOne = fourteen(); }Cipher c;
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			switch( guardState * (one() + guardState) %guardModulus ) { case 0: break; default:guardState = fourteen();guardModulus = 39; }
			SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decode("", 'f', '\u00ad', '\0'));
			c = Cipher.getInstance(StringDecoder.decode("", '@', '\u00e3', '\u0001'), StringDecoder.decodeCompact("", 'k', '\u0004'));
			c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			return new DecryptingInputStream(inStream, c);
		}
		catch( Exception e ) {
			throw new IOException(e.getMessage());
		}
	}
}
