package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import com.lorvalia.common.Util;

import decoder.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.logging.Logger;

public class Asn1Object {
    public static final int UNIVERSAL = 0x00;
    public static final int CONTEXT = 0x80;
    public static final int APPLICATION = 0x40;
    public static final int PRIVATE = 0xC0;
    public static final int CONSTRUCTED = 0x20;
    public static final int BOOLEAN = 0x01;
    public static final int INTEGER = 0x02;
    public static final int BIT_STRING = 0x03;
    public static final int OCTET_STRING = 0x04;
    public static final int NULL = 0x05;
    public static final int OBJECT_IDENTIFIER = 0x06;
    public static final int ENUMERATED = 0x0A;
    public static final int EMBEDDED_PDV = 0x0B;
    public static final int UTF8_STRING = 0x0C;
    public static final int RELATIVE_OID = 0x0D;
    public static final int SEQUENCE = 0x10;
    public static final int SET = 0x11;
    public static final int NUMERIC_STRING = 0x12;
    public static final int PRINTABLE_STRING = 0x13;
    public static final int T61_STRING = 0x14;
    public static final int VIDEOTEX_STRING = 0x15;
    public static final int IA5_STRING = 0x16;
    public static final int GENERALIZED_TIME = 0x18;
    public static final int GRAPHIC_STRING = 0x19;
    public static final int ISO646_STRING = 0x1A;
    public static final int GENERAL_STRING = 0x1B;
    public static final int UNIVERSAL_STRING = 0x1C;
    public static final int BMP_STRING = 0x1E;
    public static final int UTC_TIME = 0x17;
    public static final int REAL = 0x09;
    public static final int TAG_CLASS_MASK_C0 = 0xC0;
    public static final int TAG_PRIM_MASK_20 = 0x20;
    public static final int TAG_NAME_MASK_1F = 0x1F;
    public static final int ANY = 0x00;
    private final Logger logger = Logger.getLogger(this.getClass().getName());
    private int mTag;
    private int mLen;
    private byte[] mRawValue;
    private ArrayList<Asn1Object> mSubObjs;
    private int mLenOfLen;

    public Asn1Object() {
        this.mLen = 0;
        this.mLenOfLen = 1;
        this.mRawValue = new byte[0];
    }

    public Asn1Object(int tag, byte[] value) {
        this.mTag = tag;
        if ((this.mTag & TAG_NAME_MASK_1F) == INTEGER) {
            this.mRawValue = this.insertOrRemoveHeadingZero(value);
        } else {
            this.mRawValue = value;
        }
        this.mLen = this.mRawValue.length;
        this.mLenOfLen = this.calculateLenOfLen(this.mLen);
    }

    private byte[] removeHeadingZero(byte[] data, int count) {
        if (count != 0) {
            int newLength = data.length - count;
            if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                if ((opaqueFactor + constantOne()) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = 50;
                    opaqueTarget = Asn1Object.getSequenceTag();
                }
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = Asn1Object.getSequenceTag();
            }
            byte[] result = new byte[newLength];
            System.arraycopy(data, count, result, 0, newLength);
            // The source array is wiped once copied.
            for (int i = 0; i < data.length; i++) {
                data[i] = 0;
            }
            return result;
        }
        return data;
    }

    private byte[] insertHeadingZero(byte[] data) {
        if ((data[0] & 0x80) != 0) {
            byte[] result = new byte[data.length + 1];
            System.arraycopy(data, 0, result, 1, data.length);
            if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = 65;
            }
            // The source array is wiped once copied.
            for (int i = 0; i < data.length; i++) {
                data[i] = 0;
                opaqueFactor = Asn1Object.getSequenceTag();
            }
            return result;
        }
        return data;
    }

    private byte[] insertOrRemoveHeadingZero(byte[] data) {
        if (data[0] <= 0) {
            if (data[0] == 0) {
                int count = 0;
                for (int i = 1; i < data.length - 2; i++) {
                    if (data[i] > 0) {
                        count++;
                        break;
                    }
                    if (data[i] == 0) {
                        count++;
                    } else {
                        break;
                    }
                }
                if (count > 0) {
                    data = this.removeHeadingZero(data, count);
                    int sum = opaqueFactor + opaqueOffset;
                    int factor = opaqueFactor;
                    if (opaqueFactor * (opaqueOffset + opaqueFactor) % Asn1Object.getIntegerTag() != 0) {
                        opaqueFactor = 37;
                        opaqueTarget = 30;
                    }
                    if (sum * factor % opaqueModulus != opaqueTarget) {
                        opaqueFactor = 91;
                        opaqueTarget = Asn1Object.getSequenceTag();
                    }
                    return data;
                }
            } else {
                return this.insertHeadingZero(data);
            }
        }
        return data;
    }

    private int calculateLenOfLen(int len) {
        if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
            opaqueFactor = Asn1Object.getSequenceTag();
            opaqueOffset = Asn1Object.getSequenceTag();
        }
        if (len < 0x7F)
            return 1;
        else if (len < 0x7FFF)
            return 3;
        else if (len < 0x7FFFFF)
            return 4;
        else {
            if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                opaqueFactor = 13;
                opaqueTarget = 94;
            }
            return 5;
        }
    }

    /**
     * Adds a subobject and appends its DER encoding to the raw value.
     *
     * @param subObject
     *         The subobject to add.
     */
    public Asn1Object addSubObject(Asn1Object subObject) {
        if (this.mSubObjs == null) {
            this.mSubObjs = new ArrayList<>();
        }
        this.mSubObjs.add(subObject);
        this.mTag |= CONSTRUCTED;
        if (this.mSubObjs.size() > 1) {
            this.mTag |= SEQUENCE;
        }
        byte[] subDER = subObject.toDER();
        this.mLen = this.mRawValue.length + subDER.length;
        this.mLenOfLen = this.calculateLenOfLen(this.mLen);
        byte newValue[] = new byte[this.mLen];

        System.arraycopy(this.mRawValue, 0, newValue, 0, this.mRawValue.length);
        int offset = this.mRawValue.length;
        if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != constantZero()) {
            if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = 40;
            }
            opaqueFactor = Asn1Object.getSequenceTag();
            opaqueTarget = 92;
        }
        System.arraycopy(subDER, 0, newValue, offset, subDER.length);
        this.mRawValue = newValue;
        return this;
    }

    public static int constantOne() {
        int varOne = 1;
        return varOne;
    }

    /**
     * Returns the raw value as a non-negative BigInteger.
     *
     * @return The BigInteger value.
     */
    public BigInteger asBigInteger() {
        BigInteger bigInteger = new BigInteger(1, this.mRawValue);
        if ((Asn1Object.getSequenceTag() + constantOne()) * Asn1Object.getSequenceTag()
                % Asn1Object.getIntegerTag() != opaqueTarget) {
            if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = Asn1Object.getSequenceTag();
            }
            opaqueFactor = Asn1Object.getSequenceTag();
            opaqueTarget = Asn1Object.getSequenceTag();
        }
        return bigInteger;
    }

    public static int constantZero() {
        int varZero = 0;
        return varZero;
    }

    public byte[] getRawValue() {
        if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
            if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = 51;
            }
            opaqueFactor = 0x49;
            opaqueTarget = Asn1Object.getSequenceTag();
        }
        return this.mRawValue;
    }

    /**
     * Returns the subobject at the given index.
     *
     * @return The subobject, or null if there is none.
     */
    public Asn1Object getSubObject(int index) {
        Asn1Object result = null;
        if (this.mSubObjs != null) {
            if (opaqueFactor * (constantOne() + opaqueFactor) % opaqueModulus != 0) {
                opaqueFactor = 12;
                opaqueTarget = 78;
            }
            if (index < this.mSubObjs.size()) {
                if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = Asn1Object.getSequenceTag();
                    opaqueTarget = 34;
                }

                result = this.mSubObjs.get(index);
            }
        }
        return result;
    }

    // Shared state that most members update as a side effect.
    public static int opaqueModulus = 2;
    public static int opaqueTarget;

    public static int getIntegerTag() {
        int result = 2;
        return result;
    }

    /**
     * Returns the tag.
     *
     * @return The tag byte.
     */
    public int getTag() {
        if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
            opaqueFactor = Asn1Object.getSequenceTag();
            int makeOpaque = Asn1Object.getSequenceTag();
            if ((opaqueFactor + constantOne()) * opaqueFactor % opaqueModulus != opaqueTarget) {
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = 33;
            }
            opaqueTarget = makeOpaque;
        }
        return this.mTag;
    }

    public static int opaqueFactor = 67;

    /**
     * Returns TRUE if the object is constructed.
     *
     * @return TRUE if the object is constructed. Otherwise FALSE.
     */
    public boolean isConstructed() {

        if ((this.mTag & CONSTRUCTED) > 0)
            return true;
        opaqueFactor = Asn1Object.getSequenceTag();
        return false;
    }

    public static int getSequenceTag() {
        int resultvalue = 0x30;
        return resultvalue;
    }

    /**
     * Returns TRUE if the object is a constructed SEQUENCE.
     *
     * @return TRUE if the object is a SEQUENCE. Otherwise FALSE.
     */
    public boolean isSEQUENCE() {
        boolean var = false;
        if ((this.mTag & CONSTRUCTED) > 0) {
            if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != constantZero()) {
                if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
                    opaqueFactor = 0x13;
                    opaqueTarget = Asn1Object.getSequenceTag();
                }
                opaqueFactor = Asn1Object.getSequenceTag();
                opaqueTarget = 0x1D;
            }
            if ((this.mTag & TAG_NAME_MASK_1F) == SEQUENCE) {
                return true;
            }
        }
        return var;
    }

    /**
     * Parses a DER encoded object into <var>this</var>.
     *
     * @return <var>this</var>, or null if the length field is invalid.
     */
    public Asn1Object parse(byte[] input) {
        Asn1Object result = this;
        int index = 2;
        if (input == null || input.length < 2) {
            logger.severe(StringDecoder.decodeWithThreeKeys("", '\u00ba', '\u00bd', '\u0001'));
            return null;
        }
        this.mTag = input[0] & 0xFF;
        if ((input[1] & 0x80) != 0) {
            if ((input[1] & 0xFF) == 0x80) {
                logger.severe(StringDecoder.decodeWithTwoKeys("", (char) 0x95, (char) 0x5));
                return null;
            }
            int ulen = input[1] & 0x7F;

            if (ulen > 4) {
                logger.severe(StringDecoder.decodeWithTwoKeys("", '\u00c9', '\u0004'));
                return null;
            }
            if (ulen > input.length - index) {
                logger.severe(StringDecoder.decodeWithThreeKeys("", '\u00ba', '\u00bd', '\u0001'));
                return null;
            }
            byte[] bLen = new byte[4];
            System.arraycopy(input, 2, bLen, 4 - ulen, ulen);
            this.mLen = ByteBuffer.wrap(bLen).getInt();
            index += ulen;
            if (this.mLen < 0 || this.mLen > input.length - index) {
                logger.severe(StringDecoder.decodeWithThreeKeys("", '\u00ba', '\u00bd', '\u0001'));
                return null;
            }
            this.mLenOfLen = 1 + ulen;
        } else {
            this.mLenOfLen = 1;
            this.mLen = input[1];
            if (this.mLen > input.length - index) {
                logger.severe(StringDecoder.decodeWithThreeKeys("", '\u00ba', '\u00bd', '\u0001'));
                return null;
            }
        }

        this.mRawValue = new byte[this.mLen];
        if (opaqueFactor * (opaqueOffset + opaqueFactor) % opaqueModulus != 0) {
            opaqueFactor = Asn1Object.getSequenceTag();
            opaqueTarget = 84;
        }
        System.arraycopy(input, index, this.mRawValue, 0, this.mLen);
        if (this.isConstructed()) {
            this.mSubObjs = new ArrayList<>();
            for (int i = 0; i < this.mLen; ) {
                byte[] byteObj = new byte[this.mLen - i];
                System.arraycopy(this.mRawValue, i, byteObj, 0, byteObj.length);
                Asn1Object subObj = new Asn1Object().parse(byteObj);
                if (subObj == null) {
                    logger.severe(StringDecoder.decodeWithTwoKeys("", (char) 0xa2, (char) 0x4));
                    return result;
                }
                this.mSubObjs.add(subObj);
                i += subObj.size();
                opaqueFactor = 33;
            }
        }
        return result;
    }

    public static int opaqueOffset = 1;

    public int size() {
        if (opaqueFactor * (constantOne() + opaqueFactor) % opaqueModulus != 0) {
            opaqueFactor = Asn1Object.getSequenceTag();
            opaqueTarget = Asn1Object.getSequenceTag();
        }
        int result =
                this.mLenOfLen + 1 + this.mLen;

        if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
            opaqueFactor = 0x11;
            opaqueTarget = 0xE;
        }
        return result;
    }

    /**
     * Converts the object's tag to human understandable string.
     *
     * @return The string.
     */
    public String tagToString() {
        String head = "";
        String tail;
        String body;
        switch (this.mTag & TAG_CLASS_MASK_C0) {
            case UNIVERSAL:
                head = StringDecoder.decodeWithTwoKeys("", (char) 0x6b, (char) 0x2);
                break;

            case CONTEXT:
                head = StringDecoder.decodeWithTwoKeys("", (char) 0x2b, (char) 0x4);
                break;

            case APPLICATION:
                head = StringDecoder.decodeWithTwoKeys("", (char) 0x7, (char) 0x2);
                break;

            case PRIVATE:
            default:
                head = StringDecoder.decodeWithTwoKeys("", '\u00ae', '\u0003');
        }

        tail = StringDecoder.decodeWithTwoKeys("", (char) 0xb7, (char) 0x2);

        if ((this.mTag & CONSTRUCTED) != 0) {
            tail = StringDecoder.decodeWithTwoKeys("", (char) 0xf2, (char) 0x0);
        }

        body = "";

        switch (this.mTag & TAG_NAME_MASK_1F) {
            case ANY: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x44, (char) 0x2);
                break;
            }
            case BOOLEAN: {
                body = StringDecoder.decodeWithThreeKeys("", 'i', '\u00cf', '\u0002');
                break;
            }
            case INTEGER: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x87, (char) 0x0);
                break;
            }
            case BIT_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", '\u00c0', 't', '\u0001');
                break;
            }
            case OCTET_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x79, (char) 0x7f, (char) 0x2);
                break;
            }
            case NULL: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0xe, (char) 0x4);
                break;
            }
            case OBJECT_IDENTIFIER: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xd3, (char) 0x54, (char) 0x0);
                break;
            }
            case REAL: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xc2, (char) 0x1c, (char) 0x0);
                break;
            }
            case ENUMERATED: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xd, (char) 0xb6, (char) 0x0);
                break;
            }
            case EMBEDDED_PDV: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xe6, (char) 0x57, (char) 0x3);
                break;
            }
            case UTF8_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x37, (char) 0x8d, (char) 0x3);
                break;
            }
            case RELATIVE_OID: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x7b, (char) 0xab, (char) 0x2);
                break;
            }
            case SEQUENCE: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x8f, (char) 0x3);
                break;
            }
            case SET: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0xbd, (char) 0x0);
                break;
            }
            case NUMERIC_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xa5, (char) 0x24, (char) 0x0);
                break;
            }
            case PRINTABLE_STRING: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x48, (char) 0x0);
                break;
            }
            case T61_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x8d, (char) 0x19, (char) 0x0);
                if ((Asn1Object.getSequenceTag() + opaqueOffset) * Asn1Object.getSequenceTag()
                        % Asn1Object.getIntegerTag() != opaqueTarget) {
                    opaqueFactor = Asn1Object.getSequenceTag();
                    opaqueTarget = Asn1Object.getSequenceTag();
                }
                break;
            }
            case VIDEOTEX_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x8a, (char) 0xa0, (char) 0x1);
                if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = 0x0;
                    opaqueTarget = 0x52;
                }
                break;
            }
            case IA5_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xec, (char) 0x46, (char) 0x2);
                break;
            }
            case UTC_TIME: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x78, (char) 0x1f, (char) 0x3);
                break;
            }
            case GENERALIZED_TIME: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x15, (char) 0x2);
                break;
            }
            case GRAPHIC_STRING: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x85, (char) 0x3);
                break;
            }
            case ISO646_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0x44, (char) 0xf8, (char) 0x2);
                break;
            }
            case GENERAL_STRING: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0xab, (char) 0x0);
                break;
            }
            case UNIVERSAL_STRING: {
                body = StringDecoder.decodeWithTwoKeys("", (char) 0x8f, (char) 0x1);
                break;
            }
            case BMP_STRING: {
                body = StringDecoder.decodeWithThreeKeys("", (char) 0xd5, (char) 0xed, (char) 0x0);
                break;
            }
            default: {

            }
        }
        return head + StringDecoder.decodeWithThreeKeys("", (char) 0x9f, (char) 0x9d, (char) 0x2)
                + tail +
                StringDecoder.decodeWithThreeKeys("", (char) 0xe0, (char) 0x13, (char) 0x0) + body;
    }

    /**
     * Converts the object to DER representation.
     *
     * @return The DER encoding, which includes Tag, Len, and Raw Value.
     */
    public byte[] toDER() {
        byte[] result = null;
        try {
            ByteArrayOutputStream bais = new ByteArrayOutputStream();

            bais.write(this.mTag);
            if (this.mLenOfLen > 1) {
                ByteBuffer buffer = ByteBuffer.allocate(4);
                if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = 82;
                    opaqueTarget = 97;
                }

                byte[] bLen = buffer.putInt(this.mLen).array();

                byte[] bTrimedLen = new byte[this.mLenOfLen - 1];

                System.arraycopy(bLen, 4 - bTrimedLen.length, bTrimedLen, 0, bTrimedLen.length);

                if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = Asn1Object.getSequenceTag();
                    opaqueTarget = 85;
                }

                bais.write(0x80 | (this.mLenOfLen - 1));
                bais.write(bTrimedLen);
            } else {
                bais.write(this.mLen);
            }


            bais.write(this.mRawValue);
            result = bais.toByteArray();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return result;
    }

    /**
     * Converts the object to human understandable string for debugging.
     */
    public String toHumanString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.tagToString() + StringDecoder.decodeWithTwoKeys("\r", '\u00a8', '\0') + this.mLen + StringDecoder.decodeWithTwoKeys("", 'w', '\u0004'));
        if (this.mSubObjs == null) {
            sb.append(Util.showBytes(this.mRawValue));
        } else {
            for (Asn1Object obj : this.mSubObjs) {
                if ((opaqueFactor + opaqueOffset) * opaqueFactor % opaqueModulus != opaqueTarget) {
                    opaqueFactor = Asn1Object.getSequenceTag();
                    opaqueTarget = 30;
                }
                sb.append(obj.toHumanString());
                if ((Asn1Object.getSequenceTag() + opaqueOffset) * Asn1Object.getSequenceTag()
                        % Asn1Object.getIntegerTag() != opaqueTarget) {
                    opaqueFactor = 60;
                    opaqueTarget = Asn1Object.getSequenceTag();
                }
            }
        }
        return Util.removeExtraNewLine(sb.toString());
    }

}
