/*
 * Holds one elliptic-curve key pair: a private and a public string tag, raw key bytes, and two
 * long handles where -1 means not located. The tags come either from a decoded prefix plus the
 * current millisecond time, or from an existing private tag whose second part is reused for the
 * public tag. The public key converts between a stored 67-byte form and DER built and parsed with
 * Asn1Object, and Base64 text. Both constructors reset the handles through setNotFound.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import stringcrypt.StringDecoder;

import gt.fido.uafv1.core.Base64;
import gt.fido.uafv1.core.FidoException;

public class ECKeyPair {
    private String priKeyTag;
    private byte[] prikey_RAW;
    /**
     * Set to -1 by setNotFound, and so -1 in every new instance until a caller assigns a handle.
     */
    public long privatekey_handle;

    private String pubKeyTag;
    private byte[] pubkey_RAW;
    public long publickey_handle;
    // Scramble state: updated throughout the class, but never affects any result
    public static int stepOffset = getConstantOne();
    public static int expectedResidue;
    public static int modulusDivisor = getConstantTwo();
    public static int scrambleState = 41;

    /**
     * Both tags end in the same millisecond value, so the pair can be matched by suffix. Two
     * instances created in the same millisecond get identical tags.
     */
    public ECKeyPair() {
        setNotFound();
        long selectedCount = System.currentTimeMillis();
        String startingChar = "";
        this.pubKeyTag = StringDecoder.decode(startingChar, (char) 196, (char) 253, (char) 2) + selectedCount;
        this.priKeyTag = StringDecoder.decode(startingChar, (char) 20, (char) 139, (char) 3) + selectedCount;
    }

    /**
     * Splits on a decoded separator, which String.split reads as a regular expression. Exactly two
     * pieces are required, otherwise null. Example: pieces ["X","Y"] give decodedPrefix + "Y". A
     * null argument throws NullPointerException at split.
     */
    public static String getPubkeyTagFromPrikeyTag(String priKeyTag) {
        String[] arr = priKeyTag.split(StringDecoder.decode("", (char) 116, (char) 102, (char) 3));
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = 50;
            expectedResidue = 91;
        }
        if (arr.length != getConstantTwo()) {
            return null;
        }
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = getConstantFiftyThree();
            expectedResidue = 73;
        }
        return StringDecoder.decode("", (char) 5, (char) 244, (char) 0) + arr[1];
    }

    /**
     * Prepends a zero byte when the high bit is set, so the value still reads as positive in two's
     * complement. Example: {0x80,0x01} becomes {0x00,0x80,0x01}, while {0x7F} is returned
     * unchanged as the same array. An empty array throws ArrayIndexOutOfBoundsException.
     */
    private byte[] insertHeadingZero(byte[] inputArray) {
        if ((inputArray[0] & 0x80) != 0) {
            if (scrambleState * (stepOffset + scrambleState) % getConstantTwo() != 0) {
                scrambleState = getConstantFiftyThree();
                expectedResidue = getConstantFiftyThree();
            }

            byte[] output = new byte[inputArray.length + getConstantOne()];
            System.arraycopy(inputArray, 0, output, 1, inputArray.length);
            // After copying, the caller's original array is zeroed in place, so only the returned
            // array still holds the value.
            for (int i = 0; i < inputArray.length; i = i + 1) {
                inputArray[i] = (byte)0;
                if (scrambleState * (stepOffset + scrambleState) % modulusDivisor != 0) {
                    scrambleState = getConstantFiftyThree();
                    expectedResidue = getConstantFiftyThree();
                }
            }
            inputArray = output;
        }
        return inputArray;
    }

    /**
     * pubKeyTag becomes null when the given tag does not split into exactly two pieces.
     */
    public ECKeyPair(String priKeyTag) {
        this.priKeyTag = priKeyTag;
        this.pubKeyTag = getPubkeyTagFromPrikeyTag(priKeyTag);
        setNotFound();
    }

    public String getPriKeyTag() {
        if (scrambleState * (stepOffset + scrambleState) % modulusDivisor != 0) {
            scrambleState = getConstantFiftyThree();
            expectedResidue = 78;
        }
        return this.priKeyTag;
    }

    public byte[] getPrikey_RAW() {
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            if ((scrambleState + getConstantOne()) * scrambleState % modulusDivisor != expectedResidue) {
                scrambleState = 12;
                expectedResidue = getConstantFiftyThree();
            }
            scrambleState = getConstantFiftyThree();
            expectedResidue = 79;
        }
        return this.prikey_RAW;
    }

    public String getPubKeyTag() {
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = 21;
            expectedResidue = getConstantFiftyThree();
            if (scrambleState * (stepOffset + scrambleState) % modulusDivisor != 0) {
                scrambleState = getConstantFiftyThree();
                expectedResidue = getConstantFiftyThree();
            }
        }
        return this.pubKeyTag;
    }

    /**
     * Takes the last 65 bytes of pubkey_RAW, the uncompressed point, behind a zero byte that
     * serves as the BIT STRING's unused-bits count. A null pubkey_RAW, or one shorter than 65
     * bytes, throws inside the try block, so null is returned.
     */
    public byte[] getPubkey_DER() {
        byte[] pubkeyDER = null;
        try {
            byte[] pubhason = new byte[66];
            System.arraycopy(this.pubkey_RAW, this.pubkey_RAW.length - 65, pubhason, 1, 65);
            // Expects an uncompressed EC point (0x04 prefix) behind the leading zero byte
            if (pubhason[0] != 0 || pubhason[1] != 4) {
                throw new FidoException(StringDecoder.decodeMessage("", (char) 44, (char) 5));
            }
            // Tag 3 is the DER BIT STRING tag.
            Asn1Object bitString = new Asn1Object(3, pubhason);
            // OID 1.2.840.10045.2.1 (id-ecPublicKey)
            byte[] ecPublicKeyOid = {42, -122, 72, -50, 61, 2, 1};
            if (scrambleState * (stepOffset + scrambleState) % modulusDivisor != 0) {
                scrambleState = 47;
                expectedResidue = 79;
            }
            // Tag 6 is the DER OBJECT IDENTIFIER tag. The parameters object below uses it too,
            // with empty content.
            Asn1Object algorithmOid = new Asn1Object(6, ecPublicKeyOid);
            byte[] parametersOid = {};
            Asn1Object parameters = new Asn1Object(6, parametersOid);
            // The no-argument Asn1Object acts as a container whose sub-objects stay in insertion
            // order: the algorithm OID first, then the parameters.
            Asn1Object algorithm = new Asn1Object().addSubObject(algorithmOid).addSubObject(parameters);
            Asn1Object publicKeyInfo = new Asn1Object().addSubObject(algorithm);
            if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
                scrambleState = 58;
                expectedResidue = getConstantFiftyThree();
            }
            // The outer container holds the algorithm first and the bit string second.
            // setPubkey_DER reads the key back from sub-object index 1 because of this order.
            pubkeyDER = publicKeyInfo.addSubObject(bitString).toDER();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pubkeyDER;
    }

    public byte[] getPubkey_RAW() {
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = 67;
            expectedResidue = getConstantFiftyThree();
            if (getConstantFiftyThree() * (stepOffset + getConstantFiftyThree()) % modulusDivisor != 0) {
                scrambleState = 84;
                expectedResidue = 74;
            }
        }

        return pubkey_RAW;
    }

    /**
     * Returns only the 64 coordinate bytes, X then Y. For the 67-byte form from setPubkey_DER
     * these are bytes 3 to 66, which drops the 0x04, 65 header and the 0x04 point prefix. A
     * 64-byte pubkey_RAW is returned as the same array, not copied. Anything shorter than 64 bytes
     * throws.
     */
    public byte[] getPubkey_RAW64() {
        byte[] bArr;
        if (this.pubkey_RAW.length == 64) {
            bArr = this.pubkey_RAW;
        } else {
            bArr = new byte[64];
            if (scrambleState * (stepOffset + scrambleState) % modulusDivisor != 0) {
                scrambleState = getConstantFiftyThree();
                expectedResidue = getConstantFiftyThree();
            }

            System.arraycopy(this.pubkey_RAW, this.pubkey_RAW.length - 64, bArr, 0, 64);
        }
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = getConstantFiftyThree();
            expectedResidue = 58;
        }
        return bArr;
    }

    /**
     * Marks both handles as not located.
     */
    public void setNotFound() {
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            expectedResidue = 82;
            scrambleState = getConstantFiftyThree();
        }

        this.privatekey_handle = -1;
        this.publickey_handle = -1;
    }

    public void setPrikey_RAW(byte[] prikey_RAW) {
        if ((scrambleState + stepOffset) * scrambleState % getConstantTwo() != expectedResidue) {
            if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
                scrambleState = 53;
                expectedResidue = 39;
            }
            scrambleState = 88;
            expectedResidue = 20;
        }
        this.prikey_RAW = prikey_RAW;
    }

    /**
     * Decodes the Base64 text, parses it, and takes the raw value of sub-object 1. It stores that
     * value's last 65 bytes as a DER OCTET STRING: tag 0x04, length 65, then the point. Returns
     * this on success, or null on any exception.
     */
    public ECKeyPair setPubkey_DER(String str) {
        ECKeyPair keypair = this;
        try {
            byte[] pubkeyRAW = new Asn1Object().parse(Base64.decode(str, 8)).getSubObject(getConstantOne()).getRawValue();
            if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
                scrambleState = 36;
                expectedResidue = 72;
            }

            // pubkey_RAW is replaced before the copy. If the parsed value is shorter than 65
            // bytes, the copy throws and pubkey_RAW is left as a 67-byte array with only the
            // header set.
            keypair.pubkey_RAW = new byte[67];
            keypair.pubkey_RAW[0] = (byte) 4;
            keypair.pubkey_RAW[1] = (byte) 65;
            System.arraycopy(pubkeyRAW, pubkeyRAW.length - 65, keypair.pubkey_RAW, 2, 65);
        } catch (Exception e) {
            scrambleState = getConstantFiftyThree();

            e.printStackTrace();
            keypair = null;
        }
        return keypair;
    }

    /**
     * Stored as given. getPubkey_DER and getPubkey_RAW64 only need the point to occupy the last 65
     * or 64 bytes.
     */
    public void setPubkey_RAW(byte[] pubkey_RAW) {
        this.pubkey_RAW = pubkey_RAW;
    }

    /**
     * Builds a throwaway pair and measures its private tag in the platform default charset. The
     * result is the length of the decoded prefix plus the digit count of the current millisecond
     * time, so it is not a compile-time constant.
     */
    public static int getKeyTagLength() {
        byte[] tagBytes = new ECKeyPair().getPriKeyTag().getBytes();
        int residue = (scrambleState + stepOffset) * scrambleState % modulusDivisor;
        if ((scrambleState + stepOffset) * scrambleState % modulusDivisor != expectedResidue) {
            scrambleState = 22;
            expectedResidue = 35;
        }
        if (residue != expectedResidue) {
            scrambleState = getConstantFiftyThree();
            expectedResidue = getConstantFiftyThree();
        }
        return tagBytes.length;
    }

    /**
     * Each of these helpers returns a fixed value: 1, 2 and 53.
     */
    public static int getConstantOne() {
        return 69 - 68;
    }

    public static int getConstantTwo() {
        return 381 - 379;
    }

    public static int getConstantFiftyThree() {
        return 123 - 70;
    }

    static {
        // Runs after the static fields above take their initial values in textual order:
        // stepOffset 1, expectedResidue 0, modulusDivisor 2, scrambleState 41.
        String expectedPubKey = "";
        String expectedPriKey = "";
        boolean shouldSkipCheck = (stepOffset + scrambleState) * scrambleState % modulusDivisor != expectedResidue;

        if (shouldSkipCheck){
            scrambleState = 41;
            expectedResidue = 83;
            switch (getConstantFiftyThree() * (stepOffset + getConstantFiftyThree()) % modulusDivisor){
                case 0:
                    break;
                default:
                    scrambleState = getConstantFiftyThree();
                    expectedResidue = getConstantFiftyThree();
                    break;
            }
        }
        // These assignments target fields declared further down. Those declarations have no
        // initializers, so the values set here are kept after class loading.
        expectedPriKey = StringDecoder.decode(expectedPriKey, (char) 142, (char) 149, (char) 0);
        PRIKEY_TAG_PREFIX = expectedPriKey;

        expectedPubKey = StringDecoder.decode(expectedPubKey, (char) 197, (char) 42, (char) 3);
        PUBKEY_TAG_PREFIX = expectedPubKey;

    }

    /**
     * Decoded once when the class loads. The constructors decode their own prefixes and do not
     * read this field.
     */
    public static String PRIKEY_TAG_PREFIX;

    public static String PUBKEY_TAG_PREFIX;
}
