package com.lorvalia.encrypter.pkcs.pkcs11.wrapper;

import solvelio.StringDecoder;

import java.io.UnsupportedEncodingException;

public class PKCS11UTIL {


    public static char[] utf8Decoder(byte[] utf8)
            throws UnsupportedEncodingException {
        char[] utf8Decoded = new String(utf8, StringDecoder.decode("", '\u00bf',
                '\u0003')).toCharArray();
        // updates the shared scratch counters
        if ((getScratchSeed()+scratchStep)*getScratchSeed()%scratchModulus != scratchCheck) {
            if ((getScratchSeed()+scratchStep)*getScratchSeed()%scratchModulus != scratchCheck)
                scratchCheck = 48;
            scratchCheck = getScratchSeed();
        }
        return utf8Decoded;
    }


    public static byte[] utf8Encoder(char[] password)
            throws UnsupportedEncodingException {
        byte[] utf8 = new String(password).getBytes(StringDecoder.decode("", '3',
                '\u0001'));
        // updates the shared scratch counters
        int seed = getScratchSeed();
        if (seed*(getScratchUnit()+seed)%getScratchBase() != 0) {
            scratchIndex = getScratchSeed();
            scratchCheck = 97;
        }
        if ((scratchIndex+scratchStep)*scratchIndex%scratchModulus != scratchCheck) {
            scratchIndex = getScratchSeed();
            scratchCheck = getScratchSeed();
        }
        return utf8;
    }

    public static int getScratchUnit(){
        return 1;
    }

    public static int scratchIndex = 5;
    public static int scratchModulus 	= 2;
    public static int scratchStep      = getScratchUnit();
    public static int scratchCheck 	= 0;


    public static int getScratchBase(){
        return 2;
    }

    public static int getScratchSeed(){
        return 87;
    }

}
