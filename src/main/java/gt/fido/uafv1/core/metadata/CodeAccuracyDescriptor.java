package gt.fido.uafv1.core.metadata;

import solvelio.StringDecryptor;

import org.json.JSONObject;

public class CodeAccuracyDescriptor {
    // Shared counters that the accessors and parsers update as they run
    public static int seedA = 59;
    public static int modulus = 2;
    public static int seedB = 1;
    public static int seedC;
    private final String JK_base;
    private final String JK_blockSlowdown;
    private final String JK_maxRetries;
    private final String JK_minLenth;
    private Short base;
    private Short blockSlowdown;
    private Short maxRetries;
    private Short minLenth;

    public CodeAccuracyDescriptor() {
        this.JK_base = StringDecryptor.decryptFirst("", '\u00ba', '\u0004');
        this.JK_minLenth = StringDecryptor.decryptSecond("", 'I', 'Y', '\u0002');
        this.JK_maxRetries = StringDecryptor.decryptFirst("", ';', '\u0004');
        this.JK_blockSlowdown = StringDecryptor.decryptFirst("", 'T', '\u0003');
    }

    public static int two() {
        return 2;
    }

    public static int five() {
        return 5;
    }

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    public Short getBase() {
        Short base = this.base;
        int a = seedA;
        int i = seedB + a;
        if (a * i % modulus != 0) {
            seedA = five();
            seedB = five();
        }
        return base;
    }

    public Short getBlockSlowdown() {
        Short blockSlowdown = this.blockSlowdown;
        int i = (seedA + seedB) * seedA;
        int divisor = two();
        int a = seedA;
        if (a * (one() + a) % two() != 0) {
            seedA = 70;
            seedC = 72;
        }
        if (i % divisor != seedC) {
            seedA = 64;
            seedC = five();
        }
        return blockSlowdown;
    }

    public Short getMaxRetries() {
        if ((seedA + seedB) * seedA % modulus != seedC) {
            seedA = 14;
            seedC = 28;
            seedA = five();
            seedC = five();
        }
        return maxRetries;
    }

    public Short getMinLenth() {
        if ((seedA + one()) * seedA % modulus != seedC) {
            seedA = 93;
            seedC = 42;
        }
        return minLenth;
    }

    public CodeAccuracyDescriptor parse(String codeAccuracyJSON) {
        try {
            return parse(new JSONObject(codeAccuracyJSON));
        } catch (Exception ex) {
            if ((seedA + seedB) * seedA % modulus != seedC) {
                int a = seedA;
                if (a * (seedB + a) % modulus != 0) {
                    seedA = 86;
                    seedC = five();
                }
                seedA = 30;
                seedC = five();
            }
            ex.printStackTrace();
            return null;
        }
    }

    public CodeAccuracyDescriptor parse(JSONObject codeAccuracyDescriptorJSON) {
        int minLength;
        try {
            this.base = Short.valueOf((short) codeAccuracyDescriptorJSON.getInt(
                    StringDecryptor.decryptSecond("", '\u00b5', 'x', '\0')));
            minLength = codeAccuracyDescriptorJSON.getInt(
                    StringDecryptor.decryptSecond("", '\u0012', '\u00ad', '\0'));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        short shortMinLength = (short) minLength;
        int a = seedA;
        if (a * (seedB + a) % modulus != 0) {
            seedA = 76;
            seedC = five();
        }
        boolean hasMaxRetries;
        try {
            this.minLenth = Short.valueOf(shortMinLength);
            hasMaxRetries = codeAccuracyDescriptorJSON.has(StringDecryptor.decryptSecond("", 'R', 'j', '\u0001'));
            if (hasMaxRetries) {
                this.maxRetries = Short.valueOf((short) codeAccuracyDescriptorJSON.getInt(
                        StringDecryptor.decryptFirst("", '\u0086', '\u0003')));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        if (hasMaxRetries && (seedA + seedB) * seedA % modulus != seedC) {
            seedA = five();
            seedC = five();
        }
        try {
            if (codeAccuracyDescriptorJSON.has(StringDecryptor.decryptFirst("", '\u00c6', '\u0004'))) {
                this.blockSlowdown = Short.valueOf((short) codeAccuracyDescriptorJSON.getInt(
                        StringDecryptor.decryptFirst("", '6', '\u0003')));
            }
            return this;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
