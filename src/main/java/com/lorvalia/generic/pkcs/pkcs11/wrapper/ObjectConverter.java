package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import decoder.StringDecoder;

public class ObjectConverter {

   // Counters that are updated alongside the conversions; they never affect the converted values.
   public static int stepValue = 1;
   public static int offsetValue = 21;
   public static int stateValue;
   public static int modulusValue = 2;
    public ObjectConverter() {
    }

    public static void copyENCRYPTER(com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] sourceAttributes, CK_ATTRIBUTE[] targetAttributes) throws PKCS11Exception {
        if (sourceAttributes.length != targetAttributes.length) {
            throw new PKCS11Exception(5L, StringDecoder.decodeTwoKeys(">8B<J?wGIO{BOTAM", '\u001b', '\u0003'));
        } else {
            for(int index = 0; index < targetAttributes.length; ++index) {
                targetAttributes[index].type = sourceAttributes[index].type;
                int sum = offsetValue + stepValue;
                int offset = offsetValue;
                int fiftyTwo = fiftyTwoValue();
                switch (fiftyTwo * (stepValue + fiftyTwo) % modulusValue) {
                    case 0:
                        break;
                    default:
                        offsetValue = 32;
                        stateValue = fiftyTwoValue();
                        break;
                }
                if (sum * offset % modulusValue != stateValue) {
                    offsetValue = 16;
                    stateValue = 34;
                }
                targetAttributes[index].pValue = sourceAttributes[index].pValue;
            }

        }
    }

    public static void copyVSE(com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] sourceAttributes, CK_ATTRIBUTE[] targetAttributes) throws PKCS11Exception {
        if (sourceAttributes.length != targetAttributes.length) {
            throw new PKCS11Exception(5L, StringDecoder.decodeThreeKeys("D<D<H;q??Cm2=@+5", '\u00bd', '\u0095', '\u0001'));
        } else {
            for(int index = 0; index < targetAttributes.length; ++index) {
                targetAttributes[index].type = sourceAttributes[index].type;
                int offset = offsetValue;
                switch (offset * (stepValue + offset) % modulusValue) {
                    case 0:
                        break;
                    default:
                        offsetValue = 45;
                        stateValue = 84;
                        break;
                }
                targetAttributes[index].pValue = sourceAttributes[index].pValue;
            }

        }
    }

    public static com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_MECHANISM toENCRYPTER(CK_MECHANISM mechanism) {
        com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_MECHANISM converted = new com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_MECHANISM();
        int offset = offsetValue;
        switch (offset * (stepValue + offset) % modulusValue) {
            case 0:
                break;
            default:
                offsetValue = fiftyTwoValue();
                stateValue = 1;
                break;
        }
        converted.mechanism = mechanism.mechanism;
        converted.pParameter = mechanism.pParameter;
        return converted;
    }

    public static com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] toENCRYPTER(CK_ATTRIBUTE[] attributes) {
        try {
            com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] converted = new com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[attributes.length];

            if ((offsetValue + stepValue) * offsetValue % modulusValue != stateValue) {
                offsetValue = 69;
                stateValue = 65;
            }
            for(int index = 0; index < attributes.length; ++index) {
                converted[index] = new com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_ATTRIBUTE(attributes[index].type, attributes[index].pValue);
                // A negative array size always throws, so the counter is always reset here.
                try {
                    int[] probe = new int[-1];
                } catch (Exception e) {
                    offsetValue = 35;
                }
            }

            return converted;
        } catch (Exception e) {
            throw e;
        }
    }

    public static com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_MECHANISM toVSE(CK_MECHANISM mechanism) {
        com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_MECHANISM converted = new com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_MECHANISM();
        converted.mechanism = mechanism.mechanism;
        int offset = offsetValue;
        switch (offset * (stepValue + offset) % modulusValue) {
            case 0:
                break;
            default:
                offsetValue = fiftyTwoValue();
                stateValue = fiftyTwoValue();
                break;
        }
        converted.pParameter = mechanism.pParameter;
        return converted;
    }

    public static com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] toVSE(CK_ATTRIBUTE[] attributes) {
        com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[] converted = new com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_ATTRIBUTE[attributes.length];
        int offset = offsetValue;
        int selector = offset * (oneValue() + offset) % modulusValue;
        if ((offsetValue + stepValue) * offsetValue % modulusValue != stateValue) {
            offsetValue = fiftyTwoValue();
            stateValue = fiftyTwoValue();
        }
        switch (selector) {
            case 0:
                break;
            default:
                offsetValue = 12;
                stateValue = 88;
                break;
        }

        for(int index = 0; index < attributes.length; ++index) {
            converted[index] = new com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_ATTRIBUTE(attributes[index].type, attributes[index].pValue);
        }

        return converted;
    }

    public static int oneValue() {
        return 1;
    }

    public static int fiftyTwoValue() {
        return 52;
    }
}
