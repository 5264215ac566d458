package com.caldavia.mobile;

import solvelio.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MyTripleDes {
    public static int modulus = 2;
    public static int step = 1;
    public static int phase = 0x28;
    public static int checkResult = 0;

    public byte[] encrypt(byte[] encryptData, byte[] keyBytes) throws Exception {

        SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder.decode("", 'q', '\u0002'));

        int savedPhase = phase;
        int savedStep = step;

        if (phase*(step+phase)%modulus != 0)
        {
            phase = 0x33;
            checkResult = defaultPhase();
        }

        if((savedPhase+savedStep)*phase%modulus!=checkResult)
        {
            phase = defaultPhase();
            checkResult = 0x04;
        }
        
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", '\u00b0', '\u00f8', '\0'));
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(encryptData);
    }

    public byte[] decrypt(byte[] decryptData, byte[] keyBytes) throws Exception {

        int initialPhase = defaultPhase();
        if (initialPhase*(step+initialPhase)%defaultModulus() != 0)
        {
            step = defaultPhase();
        }

        SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder.decode("", '\u00c3', '\u0005'));
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(StringDecoder.decode("", 'L', '\u0004'));
            if ((phase+step)*phase%modulus != checkResult)
            {
                phase = defaultPhase();
                checkResult = 0x4d;
            }
            cipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            throw e;
        }

        return cipher.doFinal(decryptData);
    }
    
    public static int defaultPhase() 
     { 
        int result = 0x37; 
        return result; 
    } 
     
    public static int defaultModulus() 
     { 
        int result = 0x2; 
        return result; 
    } 
}
