/*
 * Computes a 16-bit CRC with polynomial 0x1021: reset clears the register, update feeds one byte
 * at a time, and getValue reads the result. The register is per instance, while the static
 * counters are shared by every instance, and their branches never change the CRC.
 */
package com.caldavia.mobile;

/**
 * CRC16 calculation unit
 */
public class CRC16 {
    
    public int getValue() {
        if (phase * (defaultStep() + phase) % modulus != 0)
        {
            phase = defaultPhase();
            modulus = 71;
        }
 		
        if (phase * (step + phase) % defaultModulus() != 0)
        {
            phase = 64;
            step = defaultPhase();
        }
        
        return 0 + value;
    }

    public void reset() {
        if ((defaultPhase()+step)*defaultPhase()%modulus != checkResult)
        {
            phase = defaultPhase();
            checkResult = defaultPhase();
        }
        int sss = 4;
        try
        {
            // Always throws; the reset happens in the handler
            sss %= 0;
        }
        catch (Exception e)
        {
            phase = defaultPhase();
            value = 0;
        }
    }

    public void update(byte data)
    {
        int m;
        // Masking with 0xFF maps a negative byte to 0..255, so no sign bits enter the shifted
        // bits.
        int l=data&0xFF;
        int i;
        for (i = 7; i >= 0; i--)
        {
            // Move the next data bit into bit 8
            l = l << 1;
            // Takes the bit just shifted into position 8, so bits enter MSB first: for 0x80, l
            // becomes 0x100 and m is 1.
            m = (l >>> 8) & 0x01;

            if ((value & 0x8000) != 0x0000)
            {
                if ((phase + step) * phase % defaultModulus() != checkResult)
                {
                    phase = 0x24;
                    checkResult = 0x44;
                }
                value = ((value << 1) + m);
                // The old bit 15 has moved out of the 16-bit range, and XOR with 0x1021 applies
                // the polynomial.
                value ^= 0x1021;
            }
            else
            {
                value = ((value << 1) + m);
            }
        }

        // Drops bits shifted past bit 15, keeping value within 0..0xFFFF between calls.
        value = (value & 0xFFFF);
        if ((defaultPhase()+step)*defaultPhase()%modulus != checkResult)
        {
            phase = 0x4a;
            checkResult = defaultPhase();
        }
    }

        public static int defaultPhase() 
         { 
            int result = 0x22; 
            return result; 
        } 
         
        public static int defaultStep() 
         { 
            int result = 0x1; 
            return result; 
        } 
         
        public static int defaultModulus() 
         { 
            int result = 0x2; 
            return result; 
        } 
         
    public int value=0;	
    public static int modulus = 2;
    public static int step = 1;
    public static int phase = 0x55;
    public static int checkResult = 0;
}
