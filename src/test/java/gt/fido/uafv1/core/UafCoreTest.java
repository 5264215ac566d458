package gt.fido.uafv1.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UafCoreTest {

    @Test
    public void tlvIsLittleEndianAndOnlyConstructedTagsNest() throws Exception {
        TLVStructure counters = new TLVStructure(Registry.TAG_COUNTERS, new byte[] { 1, 0, 0, 0, 7, 0, 0, 0 });
        TLVStructure krd = new TLVStructure(Registry.TAG_UAFV1_KRD, counters);
        byte[] raw = krd.getRawData();
        assertArrayEquals(new byte[] { 0x03, 0x3E, 12, 0, 0x0D, 0x2E, 8, 0, 1, 0, 0, 0, 7, 0, 0, 0 }, raw);
        TLVStructure parsed = new TLVStructure().parse(raw, 0);
        assertEquals(1, AssertionStructure.getSignCounter(parsed));
        assertEquals(7, AssertionStructure.getRegCounter(parsed));
        // a tag without the constructed bit 0x1000 holds no sub-tags
        try {
            new TLVStructure(Registry.TAG_COUNTERS);
            fail();
        } catch (FidoException expected) {
        }
        try {
            counters.addSubTag(counters);
            fail();
        } catch (FidoException expected) {
        }
        // a length past the data leaves no value
        assertNull(new TLVStructure().parse(new byte[] { 0x0D, 0x2E, 9, 0, 1 }, 0).getValue());
    }

    @Test
    public void assertionInfoGivesVersionModeAndAlgorithms() throws Exception {
        byte[] info = { 3, 1, 1, 2, 0, 0, 1 };
        TLVStructure reg = new TLVStructure(Registry.TAG_UAFV1_REG_ASSERTION,
                new TLVStructure(Registry.TAG_ASSERTION_INFO, info));
        assertEquals(0x103, AssertionStructure.getAuthenticatorVersion(reg));
        assertEquals(1, AssertionStructure.getAuthenticationMode(reg));
        assertEquals(2, AssertionStructure.getSignatureAlg(reg));
        assertEquals(0x100, AssertionStructure.getPubkeyAlg(reg));
        // an authentication assertion, or a 5-byte info, has no public key algorithm
        assertEquals(0, AssertionStructure.getPubkeyAlg(new TLVStructure(Registry.TAG_UAFV1_AUTH_ASSERTION,
                new TLVStructure(Registry.TAG_ASSERTION_INFO, info))));
        assertEquals(0, AssertionStructure.getPubkeyAlg(new TLVStructure(Registry.TAG_UAFV1_REG_ASSERTION,
                new TLVStructure(Registry.TAG_ASSERTION_INFO, new byte[] { 3, 1, 1, 2, 0 }))));
    }

    /**
     * The JSON keys of the UAF messages are hidden and all read "", so one value stands for every member
     * of a message: the rules can be seen only as far as that lets the parsers get.
     */
    @Test
    public void parsersUnderTheHiddenJsonKeys() throws Exception {
        // without an AAID a match criteria needs its authentication algorithms
        assertNull(new MatchCriteria().parse(new JSONObject()));
        assertNull(new MatchCriteria().parse(new JSONObject("{\"\": 1}")));
        // a policy's accepted list must not be empty; its criteria must parse
        assertNull(new Policy().parse("{\"\": []}"));
        assertNull(new Policy().parse("{\"\": [[{}]]}"));
        // upv and op share the one key, so the operation is never a valid name and no header parses
        assertNull(new OperationHeader().parse(new JSONObject("{\"\": {\"G:BFH\": 1, \"|w{{}\": 0}}")));
    }
}
