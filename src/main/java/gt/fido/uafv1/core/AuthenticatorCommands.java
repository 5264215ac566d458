/*
 * Groups the plain field holders for each command the ASM hands to UafAuthenticator and the
 * response it gets back: register, sign, set-bio, encrypt, decrypt and deregister. Fields are
 * public and carry no checks. UafAuthenticator reads the command fields and fills each response's
 * status_code, which it sets to 0 on success, along with the results.
 */
package gt.fido.uafv1.core;

import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;

/** The commands the ASM hands to the authenticator (UafAuthenticator) and its responses. */
public class AuthenticatorCommands {

    public static class CmdRegister {
        public byte authenticator_index;
        public byte[] registration_data;
        public String user_id;
        public byte[] protect_key;
        /**
         * UafAuthenticator's wrap binds this into each new key handle, together with the key tag
         * and the user id.
         */
        public byte[] keyhandle_access_token;
    }

    public static class RespRegister {
        public int status_code;
        public String data_sig;
        public String user_id_enc;
        public String athenticator_assertion;
        public String keyId1;
        public String keyId2;
        public byte[] keyhandle1;
        /**
         * The raw key handles; keyId1 and keyId2 are the base64url SHA-256 of these.
         */
        public byte[] keyhandle2;
    }

    public static class CmdSign {
        public int bio_type;
        public String user_id;
        public byte[] data;
        /**
         * Appended to data as an 8-byte double to form the signed challenge.
         */
        public double timestamp;
        public String keyid;
        public byte[] keyhandle;
        /**
         * The public key used for ECDH with the key handle's key; registration takes its server
         * key from a resource instead.
         */
        public ECKeyPair server_key;
        public byte[] protect_key;
    }

    public static class RespSign {
        public int status_code;
        public String data_sig;
        public String user_id_enc;
        public String athenticator_assertion;
        public int face_fail_counts;
    }

    public static class CmdSetBio {
        public int bio_type;
        public byte[] cust_seq;
        public String user_id;
        public byte[] protect_key;
    }

    public static class RespSetBio {
        public int status_code;
    }

    public static class CmdEncrypt {
        public byte[] data;
        public byte[] keyhandle;
        public ECKeyPair server_key;
        public byte[] protect_key;
    }

    public static class RespEncrypt {
        public int status_code;
        public String data_enc;
    }

    public static class CmdDecrypt {
        /**
         * Base64url text, in the form that doEncrypt's data_enc produces.
         */
        public String data_enc;
        public byte[] keyhandle;
        public ECKeyPair server_key;
        public byte[] protect_key;
    }

    public static class RespDecrypt {
        public int status_code;
        public byte[] data;
    }

    public static class CmdDeregister {
        public byte[] keyhandle;
        public byte[] protect_key;
    }

    public static class RespDeregister {
        public int status_code;
    }
}
