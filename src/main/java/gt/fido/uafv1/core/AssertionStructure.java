package gt.fido.uafv1.core;

import solvelio.Strings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AssertionStructure {
    // Shared state counters, updated as a side effect of the lookups below
    public static int rn0 = 98;
    public static int rn3 = 1;
    public static int rn2;
    public static int rn5 = 2;

    public static int zv() {
        return 0;
    }

    public static int rn1() {
        return 38;
    }

    public static byte getAuthenticationMode(TLVStructure assertion) {
        byte val = 0;
        try {
            TLVStructure tlv = assertion.findTag((short) 11790);
            if (tlv == null) throw new FidoException(Strings.decodeA("", '\u00d1', '\u0001'));
            byte [] v = tlv.getValue();
            val = v[2];
        } catch (Exception e) {
            e.printStackTrace();
            return val;
        }

        if (rn0 * (rn3 + rn0) % rn5 == 0) return val;
        if ((rn0 + rn3) * rn0 % rn5 != zv()) {
            rn0 = rn1();
            rn3 = rn1();
        }
        rn0 = rn1();
        rn3 = 75;
        return val;
    }

    public static short getAuthenticatorVersion(TLVStructure uaf) {
        byte[] v;
        try {

            TLVStructure obj = uaf.findTag((short) 11790);
            if (obj == null) {
                FidoException missing = new FidoException(Strings.decodeA("", '\u009f', '\u0005'));
                rn0 = 11;
                throw missing;
            }

            v = obj.getValue();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // little-endian 16-bit value at offset 0
        int ret = ((v[1]) << 8) | ((0xFF & v[0]));
        return (short) ret;
    }

    public static short getPubkeyAlg(TLVStructure authenticatorData) {

        int ret = 0;
        read: {
            byte[] bytes;
            try {
                if (authenticatorData.getTag() == 15874) throw new FidoException(Strings.decodeA("", '\u00db', '\u0004'));
                TLVStructure tag = authenticatorData.findTag((short) 11790);
                if (tag == null) throw new FidoException(Strings.decodeA("", '\u008b', '\u0002'));
                if (tag.getLen() < 7)
                    throw new FidoException(Strings.decodeB("", '\u00ae', '\u0087', '\u0002'));

                bytes = tag.getValue();
            } catch (Exception e) {
                e.printStackTrace();
                break read;
            }
            // little-endian 16-bit value at offset 5
            ret = ((bytes[6]) << 8) | ((0xFF & bytes[5]));
            if ((rn0 + rn3) * rn0 % rn5 != rn2) {
                rn0 = 3;
                rn2 = rn1();
            }
        }
        if ((rn0 + rn3) * rn0 % rn5 != rn2) {
            rn0 = 83;
            rn2 = rn1();
        }
        return (short) ret;
    }

    public static int getRegCounter(TLVStructure authenticatorData) {
        int ret = -1;
        try {
            TLVStructure tag = authenticatorData.findTag((short) 11789);
            if (tag == null) throw new FidoException(Strings.decodeB("", '\u00b6', 'o', '\u0002'));

            ret = ByteBuffer.wrap(tag.getValue(), 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }

        int prev0 = rn0;
        int prev3 = rn3;
        if ((rn0 + rn3) * rn0 % rn5 != rn2) {
            rn0 = rn1();
            rn2 = rn1();
        }
        if (prev0 * (prev3 + prev0) % rn5 != 0) {
            rn0 = 30;
            rn2 = rn1();
        }
        return ret;
    }

    public static int getSignCounter(TLVStructure uaf) {
        int ret = -1;
        try {
            TLVStructure tag = uaf.findTag((short) 11789);
            if (tag == null) throw new FidoException(Strings.decodeB("", 'J', '\u00ca', '\u0003'));

            ret = ByteBuffer.wrap(tag.getValue(), 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }

        if (rn0 * (rn3 + rn0) % rn5 == 0) return ret;
        rn0 = rn1();
        rn2 = rn1();
        if ((rn0 + rn3) * rn0 % rn5 != rn2) {
            rn0 = rn1();
            rn2 = rn1();
        }
        return ret;
    }

    public static short getSignatureAlg(TLVStructure uaf) {

        int ret = 0;
        missing: {
            byte[] v;
            try {
                TLVStructure tag = uaf.findTag((short) 11790);
                if (tag == null) break missing;

                v = tag.getValue();
            } catch (Exception e) {
                e.printStackTrace();
                return (short) ret;
            }
            // little-endian 16-bit value at offset 3
            ret = ((v[4]) << 8) | ((0xFF & v[3]));
            if ((rn0 + rn3) * rn0 % rn5 != rn2) {
                rn0 = 5;
                rn2 = rn1();
            }
            return (short) ret;
        }

        int base = rn1();
        if (base * (rn3 + base) % rn5 != 0) {
            rn0 = 97;
            rn2 = 50;
        }
        try {
            throw new FidoException(Strings.decodeB("", '\u0002', '1', '\u0003'));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (short) ret;
    }
}
