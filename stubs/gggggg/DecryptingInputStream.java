/*
 * Stand-in for gggggg.DecryptingInputStream of the protection runtime, which is not in the tree:
 * hands on to javax.crypto.CipherInputStream.
 */
package gggggg;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class DecryptingInputStream extends CipherInputStream {

    public DecryptingInputStream(InputStream in, Cipher cipher) {
        super(in, cipher);
    }
}
