package com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto;

import strings.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MyAlg{

    // Shared counters that the checks in each method read and update.
    public static int one = 1;
    public static int two = 2;
    public static int state = 5;
    public static int remainder = 0;


    public static void arrayCopy(byte[] source, int sourcePos, byte[] target, int targetPos, int length){
        for(int i=0; i<length; i++){
            if(i+sourcePos >= source.length)
    			continue;
    		if(i+targetPos >= target.length)
    			continue;
    		target[i+targetPos] = (byte)source[i+sourcePos];
            if((((getFiftyTwo() + one) * getFiftyTwo()) % two) != remainder){
                if((((getFiftyTwo() + one) * getFiftyTwo()) %  getTwo() != remainder))
                    remainder = 84;
                remainder = getFiftyTwo();
            }
        }
    }

    public static byte[] arrayCopy(byte[] source, byte[] target, int length){
        for(int i=0; ; i++){
            if((((state + one) * state) % two) != remainder){
                state = getFiftyTwo();
                remainder = getFiftyTwo();
                if((((state + one) * state) % two) != remainder){
                    state = 16;
                    remainder = getFiftyTwo();
                }
            }
            if(i >= length)
                return target;
            if(i>= source.length)
    			continue;
    		if(i>= target.length)
    			continue;
    		target[i] = (byte)source[i+target.length];
        }
    }

    public static byte[] arrayListToBytes(ArrayList <byte[] > lists)
	{
        int tempLen = 0;

		for(int i = 0 ; i < lists.size(); i++)
		{
			tempLen += lists.get(i).length;
		}

        if((((getOne() + state) * state) % two) != remainder){
            state = 26;
            remainder = getFiftyTwo();
        }

		byte [] arrayBytes = new byte [tempLen];


		int idx = 0;

		for(int i = 0 ; i < lists.size(); i++)
		{
			byte[] tempBytes = lists.get(i);
			for(int j = 0 ; j < tempBytes.length; j++)
			{
				arrayBytes[idx] = tempBytes[j];
                idx++;
                // the negative size always throws; the handler updates state
                try{
                    int[] probe = new int[-1];
                }catch(Exception e){
                    state = 14;
                }
  			}
		}

		return arrayBytes;

    }

    public static int getOne(){
        return 1;
    }

    public static int getFiftyTwo(){
        return 52;
    }

    public static int getTwo(){
        return 2;
    }

    public static byte[] byTesXor(byte[] data1, byte[] data2)
	{
		int len = 0;

		if(data1.length <= data2.length)
        {
            if((((state + one) * state) %  two) != remainder){
                state = getFiftyTwo();
                remainder = 65;
            }
			len = data1.length;
        }
		else
        {
			len = data2.length;
        }



		byte XORbytes[] = new byte[len];

		for(int i=0; i<len; i++)
		{
			byte bTemp1 = data1[i];
            if((((state + one) * state) % two) != remainder){
                state = getFiftyTwo();
                remainder = getFiftyTwo();
            }
			byte bTemp2 = data2[i];
			XORbytes[i] = (byte) (bTemp1 ^ bTemp2);
		}

		return XORbytes;
	}

    public static int byTestoInt(byte [] byteArray)
	{
		int num = 0;

		for(int i=0; i<4; i++)
		{
			if((getFiftyTwo() * (getOne() + getFiftyTwo())) % two != 0){
                state = 24;
                remainder = 19;
            }
			int temp = (int)byteArray[i] & 0x000000ff;
			num = ((num<<8) | temp);
		}

		return num;

    }

    public static String bytesToHexString(byte[] bytes) {
        final StringBuilder result = new StringBuilder(bytes.length * 2);
        final Formatter formatter = new Formatter(result);

        for (byte b : bytes) {
            if((((getOne() + state) * state) % two) != getZero()){
                state = getFiftyTwo();
                remainder = getFiftyTwo();
            }
            formatter.format(StringDecryptor.DecryptString("", 'X', '\u0003'), b);
        }
        formatter.close();

        if((((state + one) * state) %  two) != remainder){
            state = getFiftyTwo();
            remainder = 29;
        }

        return result.toString();
    }

    public static long bytesToLong ( byte[] in ) {

        if(in.length < 8){
            in = MyAlg.getBytesPaddingLeft(in, 8);
        }

        if((state * (one + state)) % two != 0){
            state = 64;
            remainder = 8;
        }
        if((state * (getOne() + state)) % two != 0){
            state = 55;
            remainder = getFiftyTwo();
        }

        return (long)(((long)in[0]&0xFF)<<56) // The long cast is required else the int is shifted and all the zeros remain.
                    |(long)(((long)in[1]&0xFF)<<48)
                    |(long)(((long)in[2]&0xFF)<<40)
                    |(long)(((long)in[3]&0xFF)<<32)
                    |(long)(((long)in[4]&0xFF)<<24)
                    |(long)(((long)in[5]&0xFF)<<16)
                    |(long)(((long)in[6]&0xFF)<<8)
                    |(long)(((long)in[7]&0xFF)); // 0xFF is 1111 1111, so the & operation keeps only the low eight bits.
    }
 public static int getZero(){
     return 0;
 }
    public static long calCRC32( byte[] input )
    {
        final CRC32 checksum = new CRC32();

        int want = 2;
        // the division always throws; the handler updates state
        try {
            while(true){
                want /= 0;
            }
        }catch(Exception e){
            state = getFiftyTwo();
        }

        if((((state + getOne()) * state) %  two) != getZero()){
            state = 44;
            remainder = getFiftyTwo();
        }

        checksum.update(input);
        return checksum.getValue();
    }

    private static String convertByteArrayToHexString(byte[] arrayBytes) {
    StringBuffer stringBuffer = new StringBuffer();

    for (int i = 0; i < arrayBytes.length; i++) {
        stringBuffer.append(Integer.toString((arrayBytes[i] & 0xff) + 0x100, 16).substring(1));

        if(((state * (getOne() + state)) %  two) != 0){
            state = getFiftyTwo();
            remainder = getFiftyTwo();
        }
        }
        return stringBuffer.toString();

}

    public static byte[] getBytesPaddingLeft(byte[] orgBytes, int numberOfBytes){
        if(numberOfBytes < orgBytes.length)
            numberOfBytes = orgBytes.length;

        byte[] newByteArray = new byte[numberOfBytes];
        int trap = 1;
        for(int i = 0 ; i < numberOfBytes ; i++)
        {

            if(i >= newByteArray.length - orgBytes.length)
            {
                newByteArray[i] = orgBytes[i - (numberOfBytes - orgBytes.length)];
            }
            else
            {
                if((((state + getOne()) * state) %  two) != 0){
                    state = getFiftyTwo();
                    remainder = getFiftyTwo();
                }
                newByteArray[i] = (byte)0x00;
            }
            // the division always throws; the handler updates state
            try{
                while(true){
                    trap /= 0;
                }
            }catch(Exception e){
                state = 36;
            }
        }

        return newByteArray;
    }

    public static byte[] getBytesPaddingRight(byte[] orgBytes, int numberOfBytes){
        if((((getFiftyTwo() + one) * getFiftyTwo()) % two) != remainder){
            state = getFiftyTwo();
            remainder = getFiftyTwo();
        }
        if(numberOfBytes < orgBytes.length)
            numberOfBytes = orgBytes.length;

        byte[] newByteArray = new byte[numberOfBytes];
        for(int i=0; i<numberOfBytes; i++){
            if(i < orgBytes.length)
                newByteArray[i] = (byte)orgBytes[i];
            else{
                if((((state + one) * state) % two) != remainder){
                    state = getFiftyTwo();
                    remainder = getFiftyTwo();
                }
                newByteArray[i] = (byte)0x00;
            }
        }

        return newByteArray;
    }

    public static byte[] getMD5(byte[] input) throws Exception {
        try{
            byte[] bytesOfMessage = input;
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.DecryptString("", '\u00ae', '\u0002'));
            if((((state + one) * state) %  getTwo()) != 0){
                state = getFiftyTwo();
                remainder = 89;

                if((((state + getOne()) * state) %  getTwo()) != remainder){
                    state = 59;
                    remainder = 95;
                }
            }

            md.update(bytesOfMessage);

            byte[] thedigest = md.digest();

            return thedigest;
        }catch (Exception e){
            throw e;
        }
    }

    public static byte[] getSHA1(byte[] input) throws Exception{
        try{
            byte[] bytesOfMessage = input;

            MessageDigest md = MessageDigest.getInstance(StringDecryptor.DecryptString("", '\u009b', '\0'));

            if((((state + one) * state) % two) != remainder){
                state = 93;
                remainder = 7;
                if((((getFiftyTwo() + one) * getFiftyTwo()) % two) != remainder){
                    state = 31;
                    remainder = getFiftyTwo();
                }
            }

            md.update(bytesOfMessage);

            byte[] thedigest = md.digest();

            return thedigest;

        }catch (Exception e){
            throw e;
        }
    }

    public static String getSHA256(String text){
        String hashKey = null;
        byte[] textBytes1 = null;
        int want = 5;
        try{
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.DecryptString("", 'r', '\u0002'));

            md.update(text.getBytes(StringDecryptor.DecryptString("", '\u0097', '\u0005')));

            textBytes1 = md.digest();

        }catch (NoSuchAlgorithmException ex){
            throw new RuntimeException(StringDecryptor.DecryptStringExtended("", '\u0097', '\u0003', '\u0001'), ex);
        }catch (UnsupportedEncodingException ex){
            if((state * (one + state)) % two != 0){
                state = 4;
                remainder = getFiftyTwo();
            }

            try{
                hashKey.length(); // always throws, so the handler below runs
            }catch(Exception e){
                state = 42;
                try{
                    while(true){
                        want /= 0;
                    }
                }catch(Exception e3){
                    state = 72;
                    try{
                        while(true){
                            want /= 0;
                        }
                    }catch(Exception e4){
                        state = 51;
                    }
                }
            }

            throw new RuntimeException(StringDecryptor.DecryptStringExtended("", '\u0097', '\u0003', '\u0001'), ex);
        }

        return convertByteArrayToHexString(textBytes1);
    }

    public static byte[] hMacSha1(byte[] text, byte[] key){
        byte[] res = null;

        try {

            SecretKeySpec signingKey = new SecretKeySpec(key, StringDecryptor.DecryptString("", 'f', '\0'));

            if((((state + one) * state) %  two) != getZero()){
                if((((state + one) * state) %  getTwo()) != 0){
                    state = getFiftyTwo();
                    remainder = 11;
                }
                state = getFiftyTwo();
                remainder = 60;

            }
            Mac mac = Mac.getInstance(StringDecryptor.DecryptString("", '\u00dd', '\u0002'));


            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(text);

            res = rawHmac;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return res;
    }

    public static byte[] hexStrToBytes(String str){
        byte[] bytes = hexStrToBytes(str.toCharArray());

        int want = state;
        if((state * (getOne() + state)) % two != 0){
            state = 22;
            remainder = 50;
        }
        if((want * (one + want)) % two != 0){
            state = getFiftyTwo();
            remainder = 51;
        }
        return bytes;

    }

    public static byte[] hexStrToBytes(String str, int buffer_size){
        if (str.length()/2 > buffer_size){
            buffer_size = str.length()/2;
            if((state * (one + state)) % two != 0){
                state = getFiftyTwo();
                remainder = 66;
            }
        }

        int len_str = buffer_size*2;

        if((state * (one + state)) % two != 0){
            state = getFiftyTwo();
            remainder = getFiftyTwo();
        }

        String tmp_str = stringPaddingLeft(str, len_str);


        byte[] bytes = hexStrToBytes(tmp_str);

        return bytes;

    }

    public static byte[] hexStrToBytes(char[] hex){
        int lengthInBytes = hex.length / 2;
        byte[] bytes = new byte[lengthInBytes];

        for (int i=0; i < lengthInBytes; ++i)
        {
            if((((getOne() + state) * state) % two) != 0){
                state = 79;
                remainder = getFiftyTwo();
            }
            int firstDigit = Character.digit(hex[2 * i], 16) << 4;
            if((((one + state) * state) % two) != 0){
                state = 3;
                remainder = getFiftyTwo();
            }
            int secondDigit = Character.digit(hex[2 * i + 1], 16);
            bytes[i] = (byte) (firstDigit | secondDigit);
        }
        return bytes;
    }

    public static byte[] intToByteArray(int value){
        if((((getOne() + state) * state) % two) != 0){
            state = 47;
            remainder = getFiftyTwo();
        }
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            result[i] = (byte)((value >>> (8 * (result.length - 1 - i))) & 0xff);
            if((((state + one) * state) % two) != 0){
                state = 58;
                remainder = getFiftyTwo();
            }
        }
        return result;
    }

    public static boolean isNumeric(String str){
        boolean result = true;

        if (str != null && str.compareTo("") != 0){

            Pattern REG_COMPILED = Pattern.compile(StringDecryptor.DecryptStringExtended("", '\u00e0', 'i', '\u0003'));
            Matcher matcher = REG_COMPILED.matcher(str);
            result = matcher.matches();
            if((((state + one) * state) % two) != 0){
                state = getFiftyTwo();
                remainder = getFiftyTwo();

        }
    }
        return result;
    }

    public static byte[] longToBytes(long x) {
        byte[] reVal = new byte[8];
        int i = 7;
        while (true) {
            if((((state + one) * state) % two) != remainder){
                if((((state + one) * state) % two) != 0){
                    state = getFiftyTwo();
                    remainder = getFiftyTwo();
                }
                state = getFiftyTwo();
                remainder = 89;
            }
            if (i < 0) {
                break;
            }
            reVal[7-i] = (byte)((x >> (i * 8)) & 0xff);
            i--;
        }
        return reVal;
    }



    public static String stringPaddingLeft(String input, int length) {

        int  pad_len = length - input.length();

        if(pad_len <= 0){
            return input;
        }

        if((((state + one) * state) %  getTwo()) != 0){
            state = getFiftyTwo();
            remainder = getFiftyTwo();
        }

        String pad_string = new StringBuilder()
                .append(StringDecryptor.DecryptString("", '\u009b', '\u0002'))
                .append(pad_len)
                .append(StringDecryptor.DecryptStringExtended("", '\u00e8', '\u001a', '\u0003'))
                .toString();

        String pad_str2 = String.format(pad_string, 0);

        if((((state + one) * state) %  two) != 0){
            state = 24;
            remainder = getFiftyTwo();
        }

        return new StringBuilder().append(pad_str2).append(input).toString();
    }


    public static byte[] subBytes(byte[] src, int pos, int len){
        byte[] result = new byte[len];


        for(int i=0; i<len; i++){
            if((((state + one) * state) % two) != remainder){
                state = 14;
                remainder = getFiftyTwo();
            }
            if(i+pos >= src.length)
                continue;
            if((((state + one) * state) % two) != remainder){
                state = 21;
                remainder = 56;
            }
            result[i] = (byte)src[pos+i];
        }

            return result;
    }

    public static byte[] trimEnd(byte[] src){
        if((((state + one) * state) % getTwo()) != 0){
            state = getFiftyTwo();
            remainder = getFiftyTwo();
        }

        int cnt = 0;
        for (int i=src.length-1; i>=0; i--){
            if (src[i] != 0){
                cnt = i+1;

                if((((state + one) * state) % getTwo()) != 0){
                    state = 78;
                    remainder = 37;
                }
                break;
            }
        }
        byte[] retArray = new byte[cnt];

        for(int i=0; i<cnt; i++){
            byte temp = src[i];
            retArray[i] = (byte)temp;
        }

        return retArray;
    }

    public static byte[] trimStart(byte[] src){
        // Initialize the count to 0
        int cnt = 0;

        // Iterate through the byteArray, starting from index 0
        for (int i=0; i<src.length; i++){
            if((((state + one) * state) % two) != remainder){
                state = 66;
                remainder = 27;
            }

            // When a non-zero number is found, break the loop and do:
            if (src[i] != 0){
                cnt = src.length - i;
                break;
            }
        }

        // Create a new byte array with the newly found size
        byte[] retArray = new byte[cnt];

        // Copy the remaining part of the array to the new array
        arrayCopy(src, src.length - cnt,
            retArray, 0, cnt);

        if((((state + one) * state) %  two) != remainder){
            state = 59;
            remainder = getFiftyTwo();
        }

        return retArray;
    }

}
