/*
 * Exercises UafAuthenticator and RawKeyHandle under Robolectric with Conscrypt turned off:
 * registration, key-handle wrapping, the protect key that opens the token, and the finger flow
 * through TokenLoginActivity. The register helper runs doRegister with a new authenticator for
 * user alice, using fixed registration data and a fixed KH access token. FidoServer then checks
 * the returned assertions, signatures and encrypted user id the way a server would. The sign test
 * runs doSign on its own thread, because doSign blocks until TokenLoginActivity answers on the
 * main looper.
 */
package gt.fido.uafv1.authenticator;

import static gt.fido.uafv1.authenticator.FidoServer.url;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.Button;

import com.lorvalia.common.Base64Util;
import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoReturn;
import com.lorvalia.fido.R;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.ECKeyPair;
import com.lorvalia.generic.pkcs.pkcs11.wrapper.TokenApi;

import gt.fido.uafv1.core.AssertionStructure;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdDecrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdEncrypt;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdRegister;
import gt.fido.uafv1.core.AuthenticatorCommands.CmdSign;
import gt.fido.uafv1.core.AuthenticatorCommands.RespRegister;
import gt.fido.uafv1.core.AuthenticatorCommands.RespSign;
import gt.fido.uafv1.core.Operation;
import gt.fido.uafv1.core.Registry;
import gt.fido.uafv1.core.TLVStructure;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UafAuthenticatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both tokens are digests of fixed text, so every test and every register call uses the same
     * values.
     */
    private final byte[] protectKey = TokenApi.getSHA256("protect key");
    private final byte[] khToken = TokenApi.getSHA256("kh access token");
    private final byte[] registrationData = "hashed user".getBytes(UTF_8);

    private RespRegister register(byte[] key) {
        CmdRegister cmd = new CmdRegister();
        cmd.registration_data = registrationData;
        cmd.user_id = "alice";
        cmd.protect_key = key;
        cmd.keyhandle_access_token = khToken;
        // The same key is both the command's protect key and the one the authenticator is built
        // with; the protect-key test varies the two together.
        return new UafAuthenticator(app, key).doRegister(cmd);
    }

    @Test
    public void registerMakesTwoKeysWhoseAssertionsTheServerChecks() throws Exception {
        RespRegister resp = register(protectKey);
        assertEquals(0, resp.status_code);
        // The assertion string is URL-safe Base64 of two TLV blocks placed back to back.
        byte[] assertions = url(resp.athenticator_assertion);
        TLVStructure[] regs = { new TLVStructure().parse(assertions, 0), null };
        // Each TLV has a 4-byte header before its value, so the second block starts at 4 plus the
        // first length. The total check on the next line rules out trailing bytes: lengths 300 and
        // 290, for example, must give 8 + 300 + 290 = 598.
        regs[1] = new TLVStructure().parse(assertions, 4 + regs[0].getLen());
        assertEquals(assertions.length, 8 + regs[0].getLen() + regs[1].getLen());
        String[] keyIds = { resp.keyId1, resp.keyId2 };
        byte[][] keyHandles = { resp.keyhandle1, resp.keyhandle2 };
        PublicKey[] keys = new PublicKey[2];
        byte[][] tags = new byte[2][];
        for (int i = 0; i < 2; i++) {
            assertEquals(Registry.TAG_UAFV1_REG_ASSERTION, regs[i].getTag());
            TLVStructure krd = regs[i].findTag(Registry.TAG_UAFV1_KRD);
            // The public key tag inside the KRD holds the uncompressed point that FidoServer.point
            // rebuilds.
            keys[i] = FidoServer.point(krd.findTag(Registry.TAG_PUB_KEY).getValue());
            // surrogate basic attestation: the new key signs its own KRD
            assertTrue(FidoServer.verify(keys[i], krd.getRawData(),
                    regs[i].findTag(Registry.TAG_ATTESTATION_BASIC_SURROGATE).findTag(Registry.TAG_SIGNATURE).getValue()));
            // Each key ID is the digest of its key handle, and the KRD carries the same ID.
            assertArrayEquals(TokenApi.getSHA256(keyHandles[i]), url(keyIds[i]));
            assertArrayEquals(url(keyIds[i]), krd.findTag(Registry.TAG_KEYID).getValue());
            // The final challenge is the digest of the registration data, not the data itself.
            assertArrayEquals(TokenApi.getSHA256(registrationData), krd.findTag(Registry.TAG_FINAL_CHALLENGE).getValue());
            assertEquals(1, AssertionStructure.getAuthenticatorVersion(regs[i]));
            assertEquals(1, AssertionStructure.getAuthenticationMode(regs[i]));
            assertEquals(2, AssertionStructure.getSignatureAlg(regs[i]));
            assertEquals(0x100, AssertionStructure.getPubkeyAlg(regs[i]));
            // Unwrapping needs the same KH token and protect key used at registration, and yields
            // the username and the tag naming the private key.
            RawKeyHandle keyHandle = new RawKeyHandle().unwrap(app, keyHandles[i], khToken, protectKey);
            assertEquals("alice", new String(keyHandle.getUsername(), UTF_8));
            tags[i] = keyHandle.getUauth_priv();
        }
        // The two key handles must name different private keys.
        assertFalse(new String(tags[0]).equals(new String(tags[1])));
        // key 1 signed the registration data and its KRD, key 2 only its KRD
        assertEquals(2, AssertionStructure.getSignCounter(regs[0]));
        assertEquals(1, AssertionStructure.getSignCounter(regs[1]));
        // data_sig verifies against key 1 over the raw registration data.
        assertTrue(FidoServer.verify(keys[0], registrationData, url(resp.data_sig)));
        // The user id is encrypted for server key 1 under an ECDH secret with key 1, so the server
        // recovers alice from its private key and key 1's public key.
        assertEquals("alice", new String(FidoServer.decrypt(1, keys[0], resp.user_id_enc), UTF_8));
    }

    @Test
    public void theTokenOpensOnlyWithTheProtectKeyItWasMadeWith() {
        // The first registration sets up the token under protectKey; afterwards a different key,
        // or a key of another length, fails to open it.
        assertEquals(0, register(protectKey).status_code);
        assertEquals(GtFidoReturn.ERR_REG_VSE_INIT_FAIL, register(TokenApi.getSHA256("another key")).status_code);
        assertEquals(GtFidoReturn.ERR_REG_VSE_INIT_FAIL, register(new byte[16]).status_code);
    }

    @Test
    public void keyHandleUnwrapsOnlyWithItsToken() throws Exception {
        byte[] tag = new ECKeyPair().getPriKeyTag().getBytes(UTF_8);
        byte[] keyHandle = new RawKeyHandle(khToken, tag, "bob".getBytes(UTF_8)).wrap(app, protectKey);
        RawKeyHandle back = new RawKeyHandle().unwrap(app, keyHandle, khToken, protectKey);
        assertArrayEquals(khToken, back.getKhAccessToken());
        assertArrayEquals(tag, back.getUauth_priv());
        assertEquals("bob", new String(back.getUsername(), UTF_8));
        // another token names another wrap key
        byte[] otherToken = TokenApi.getSHA256("other token");
        // An unwrap that fails returns null rather than throwing.
        assertNull(new RawKeyHandle().unwrap(app, keyHandle, otherToken, protectKey));
        // a handle under this token's wrap key that carries another token fails the token check
        TokenApi token = new TokenApi(app).init(protectKey);
        // The token finds the wrap key by the URL-safe Base64 of the KH token, and the key's
        // handle is the first long of the result's extra.
        long wrapKey = ((long[]) token.find_AESKey(Base64Util.urlEncode(khToken)).extra)[0];
        // The forged plaintext follows the handle layout: token, tag, a one-byte username length
        // (3 here), then the username.
        ByteArrayOutputStream forged = new ByteArrayOutputStream();
        forged.write(otherToken);
        forged.write(tag);
        forged.write(3);
        forged.write("bob".getBytes(UTF_8));
        // Because it is encrypted under the genuine wrap key, the forged handle decrypts, so only
        // the comparison with the embedded token can reject it.
        byte[] forgedHandle = (byte[]) token.do_AES_encrypt(wrapKey, forged.toByteArray()).extra;
        assertNull(new RawKeyHandle().unwrap(app, forgedHandle, khToken, protectKey));
    }

    /** The KH access token comes from a preference GtFido reads through a hidden method name. */
    @Test
    public void keyOperationsStopAtTheHiddenKeyHandleTokenPreference() {
        GtFido.setContext(app);
        RespRegister reg = register(protectKey);
        // The server key is built from the DER public key in string resource gtsvr_pubkey_1.
        ECKeyPair serverKey = new ECKeyPair().setPubkey_DER(app.getString(R.string.gtsvr_pubkey_1));
        UafAuthenticator authenticator = new UafAuthenticator(app, protectKey);
        CmdSign sign = new CmdSign();
        sign.user_id = "alice";
        sign.data = registrationData;
        sign.keyid = reg.keyId1;
        sign.keyhandle = reg.keyhandle1;
        sign.server_key = serverKey;
        // Each of the three operations unwraps keyhandle1 first and reports its own unwrap-null
        // code, so none of them gets past the key handle.
        assertEquals(GtFidoReturn.ERR_AUTH_UNWRAP_RAWKEYHANDLE_NULL, authenticator.doSign(sign).status_code);
        CmdEncrypt encrypt = new CmdEncrypt();
        encrypt.data = registrationData;
        encrypt.keyhandle = reg.keyhandle1;
        encrypt.server_key = serverKey;
        assertEquals(GtFidoReturn.ERR_ENC_UNWRAP_RAWKEYHANDLE_NULL, authenticator.doEncrypt(encrypt).status_code);
        CmdDecrypt decrypt = new CmdDecrypt();
        decrypt.data_enc = reg.user_id_enc;
        decrypt.keyhandle = reg.keyhandle1;
        decrypt.server_key = serverKey;
        assertEquals(GtFidoReturn.ERR_DEC_UNWRAP_RAWKEYHANDLE_NULL, authenticator.doDecrypt(decrypt).status_code);
    }

    /**
     * A finger sign asks TokenLoginActivity to verify the user and waits for its answer. Its extras are
     * put under hidden names, which all read "", so the activity cannot tell the finger was asked for
     * and answers that it has no fragment to show.
     */
    @Test
    public void signWaitsForTokenLoginActivityToVerifyTheUser() throws Exception {
        CmdSign cmd = new CmdSign();
        cmd.bio_type = 2;
        cmd.user_id = "alice";
        RespSign[] resp = new RespSign[1];
        // doSign blocks until the activity answers, so it runs on a worker thread and passes its
        // result out through a one-element array.
        Thread worker = new Thread(() -> resp[0] = new UafAuthenticator(app, protectKey).doSign(cmd));
        worker.start();
        Intent started = null;
        // Polls up to 1000 times at 10 ms each, about 10 s in all, for the activity start that the
        // worker requests.
        for (int i = 0; started == null && i < 1000; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TokenLoginActivity.class.getName(), started.getComponent().getClassName());
        // Waits until the worker is in its timed wait, so it is already listening when the
        // activity's answer arrives.
        while (worker.isAlive() && worker.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        // Setting up the activity with the intent the worker started lets it send its answer, and
        // idling the main looper delivers that answer.
        Robolectric.buildActivity(TokenLoginActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The join is capped at 10 s, so a lost answer makes the assertion fail instead of hanging
        // the test.
        worker.join(10000);
        assertEquals(GtFidoReturn.STATUS_UNKNOW_FRAGMENT_ERROR, resp[0].status_code);
    }

    /** In TokenLoginActivity the finger fragment reports a matching finger as 0 and a cancel as 0x3022. */
    @Test
    public void fingerLoginReportsTheTouchAndTheCancel() {
        // Reporting the fingerprint feature lets the fragment use FingerprintManager.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Runs once with a successful touch and once with the cancel button, each on a new
        // activity.
        for (boolean touch : new boolean[] { true, false }) {
            TokenLoginActivity activity = Robolectric.buildActivity(TokenLoginActivity.class,
                    new Intent(app, TokenLoginActivity.class)).setup().get();
            activity.getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FingerLoginFragment.newInstance("alice", Operation.Auth)).commitNow();
            if (touch) {
                ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class)))
                        .authenticationSucceeds();
            } else {
                ((Button) activity.findViewById(R.id.finger_cancel)).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            // The last broadcast carries the result as a short extra; the default of -1 makes a
            // missing extra fail both cases.
            assertEquals(touch ? 0 : 0x3022, broadcasts.get(broadcasts.size() - 1).getShortExtra("", (short) -1));
        }
    }
}
