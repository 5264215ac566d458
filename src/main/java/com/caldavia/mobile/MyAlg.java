/*
 * Static helpers that convert between byte arrays and hex strings, ints and longs, and that pad,
 * trim, slice, copy, join and XOR byte arrays. Further helpers wrap MessageDigest, Mac, CRC32 and
 * MyTripleDes, and algorithm names and format strings come from StringDecoder at run time. Some
 * helpers build on others: BytesToLong left-pads through GetBytesPaddingLeft, HexStrToBytes with a
 * length pads through StringPaddingLeft, and TrimStart copies with the five-argument ArrayCopy.
 * The class keeps no instance state. The only shared state is the public static counters, which
 * several methods reassign.
 */
package com.caldavia.mobile;

import solvelio.StringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MyAlg {

	// Counters used by the branch checks in the functions below
	public static int ctrBase = 1;
	public static int ctrMul = 26;
	/**
	 * ctrRem has no initializer, so it starts at 0. Methods that declare local ctrBase, ctrRem,
	 * ctrMul or modulus shadow these fields. Only methods without such locals, such as BytesXor,
	 * the three-argument ArrayCopy, TrimStart and the hash, Triple DES and HMAC wrappers, write to
	 * the shared fields.
	 */
	public static int ctrRem;
	public static int modulus = 2;
    
    // This function Converts Byte Array to Hex formatted string
	public static String BytesToHexString(byte[] bytes) 
	{
		// Capacity assumes two output characters per byte; the builder still grows if the decoded
		// format yields more.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		
		Formatter formatter = new Formatter(sb);
		
		for (byte b : bytes) 
		{
			// Each byte is formatted in array order with the same decoded format string and
			// appended to sb through the Formatter.
			formatter.format(StringDecoder.decode("", (char)'j', (char)0x03), b);  //$NON-NLS-$
		}

		formatter.close();
		
		return sb.toString();
	}

	 // This function Converts Hex formatted string to Byte Array e.g. "041234cd" to {0x04, 0x12, 0x34, 0xcd}
	public static byte[] HexStrToBytes(String s) 
	{
		// Delegates to the char-array overload, so an odd-length string drops its last character.
		return HexStrToBytes(s.toCharArray());
	}
	
	//this function padding left zero if the hex str's len is less than padLen, then call HexStrToBytes
	public static byte[] HexStrToBytes(String s, int padLen)
	{
		int hexStrLen = s.length();
		int inputLen = padLen;
		byte[] bytes = null;
		
		// Byte count is the larger of padLen and half the string length. For example, "abcdef1234"
		// with padLen 2 gives 5 bytes and no padding, and "abc" with padLen 4 pads to 8
		// characters.
		if((hexStrLen/2) > padLen)
			inputLen = s.length() /2;

		// StringPaddingLeft returns the string unchanged when it is already inputLen*2 characters
		// or longer.
		bytes = MyAlg.HexStrToBytes(StringPaddingLeft(s, inputLen * 2));
		
		return bytes;
	}
	 // This function Converts Hex char array ('f', 'f', '1', '2') to Byte Array such as { 0xff, 0x12 } 
	public static byte[] HexStrToBytes( char[] hexChars) 
	{
		// 0 % 2 is 0, so this test always holds and the null branch is never taken.
		if(MyAlg.getStepZero() == MyAlg.getStepZero() % MyAlg.getStepTwo())
		{
			// Output length is hexChars.length / 2, so a trailing odd character is ignored. Each
			// byte combines the high nibble at index 2i with the low nibble at 2i+1, so
			// 'f','f','1','2' gives 0xff, 0x12. A non-hex character makes Character.digit return
			// -1, so 'z','1' yields (byte)(-16 | 1).
			byte[] bytes = new byte[hexChars.length / 2];
			
			for (int i = 0; i < bytes.length; i++) 
				bytes[i] = (byte) ((Character.digit(hexChars[i * 2], 16) << 4) | (Character.digit(hexChars[i * 2 + 1], 16)));
	
			return bytes;
		}else
		{
			return null;
		}
	}

	// This function pads the String on the left up to paddingLen characters
	public static String StringPaddingLeft(String strOriginal, int paddingLen){
		
		int orgStrLen = strOriginal.length();
		int padLen = paddingLen - orgStrLen;
		
		// Padding is built only when the target length exceeds the current length. Otherwise,
		// including a negative difference, the original string is returned as is.
		if(padLen > MyAlg.getStepZero()){
			String formatStr = "";
			formatStr = StringDecoder.decode(formatStr, (char)'Ï', (char)0x04);  //$NON-NLS-$
			formatStr = formatStr + padLen;
			
			formatStr = formatStr + StringDecoder.decode("", (char)'Y', (char)0x05);  //$NON-NLS-$
			
			// The format is the decoded prefix, the decimal padLen, then the decoded suffix,
			// applied to the integer 0. The formatted text is placed before strOriginal.
			String paddingStr = String.format(formatStr, MyAlg.getStepZero());
			paddingStr = paddingStr + strOriginal;
			return paddingStr;
		}
		
		return strOriginal;
	}
	
	// This function Converts Bytes to Long Type
	public static long BytesToLong(byte[] pBytes)
	{
	    long Result = 0;
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
	    if(pBytes.length < 8)  //To make sure all 8 bytes contain values, pBytes must have 8 bytes minimum.
	        pBytes = GetBytesPaddingLeft(pBytes, 8);
	    
	    // Big-endian assembly where byte 0 is most significant. Masking with 0xff keeps each byte
	    // unsigned before the shift. Only the first 8 bytes are read, so longer arrays ignore
	    // their tail. For example, {0x01, 0x02} is padded to six zeros followed by 01 02, giving
	    // 258.
	    Result  = (long)((long) (pBytes[0] &0xff) << 56);
	    Result |= (long)((long) (pBytes[1] &0xff) << 48);
	    Result |= (long)((long) (pBytes[2] &0xff) << 40);
	    Result |= (long)((long) (pBytes[3] &0xff) << 32);
	    Result |= (long)((long) (pBytes[4] &0xff) << 24);
	    Result |= (long)((long) (pBytes[5] &0xff) << 16);
	    if (((ctrBase + MyAlg.getStepNinetyNine()) * MyAlg.getStepNinetyNine() % modulus) != ctrRem) {
			ctrMul = 9;
			ctrRem = MyAlg.getStepNinetyNine();
		}
	    Result |= (long)((long) (pBytes[6] &0xff) << 8);
	    if (((MyAlg.getStepOne() + ctrMul ) * ctrMul % modulus) != ctrRem) {
			ctrMul = MyAlg.getStepNinetyNine();
			ctrRem = MyAlg.getStepNinetyNine();
		}
	    Result |= (long)((long) (pBytes[7] &0xff));
	    
	    return Result;
	}

	// This function XORs two Byte Arrays up to the length of the shorter one
	public static byte[] BytesXor(byte[] arr1, byte[] arr2)
	{
		int length;
		// Result length is the shorter input length, so extra bytes of the longer array are
		// dropped. For example, {0x0f, 0xf0, 0xaa} XOR {0xff, 0x0f} gives {0xf0, 0xff}.
		if (arr1.length <= arr2.length)
			length = arr1.length;
		else
			length = arr2.length;

		byte[] arrXor = new byte[length];

		for (int i = 0; i < length; i++) {
			if ((ctrMul + ctrBase) * ctrMul % modulus != ctrRem) {
				if ((ctrMul + ctrBase) * ctrMul % modulus != ctrRem) {
					ctrMul = 54;
					ctrRem = 14;
				}
				ctrMul = 1;
				ctrRem = 43;
			}
			arrXor[i] = (byte) (arr1[i] ^ arr2[i]);
		}

		return arrXor;
	}

	// This function Converts Bytes to Integer Type
	public static int BytestoInt(byte[] pBytes)
	{
		int iRet = 0;
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		
		// Reads exactly the first 4 bytes in big-endian order. The break at i == 3 ends the loop
		// at the same point as i < 4. An array shorter than 4 throws
		// ArrayIndexOutOfBoundsException, and there is no padding here, unlike BytesToLong.
		for(int i=0; i<4 && false == false; i++ )
		{
			if (((ctrBase + ctrMul) * ctrMul % modulus) != ctrRem) {
				ctrMul = 79;
				ctrRem = MyAlg.getStepNinetyNine();
			}
			
            iRet <<= 8;
            //--------------------------------------------------------------------------------
            //pBytes[i] is copied into iRet as an unsigned value
            //e.g. pBytes[i] = 0xff is copied as 255
            //--------------------------------------------------------------------------------
            if(pBytes[i] < 0)
            {
                // Adding 0x100 turns a negative byte into its unsigned value, for example -1 + 256
                // = 255. So {0x00, 0x00, 0x01, 0xff} gives 511.
                iRet |= ((int)pBytes[i] + 0x100);
            }else
            {
                iRet |= ((int)pBytes[i]);        
            }
            
            //If it is the last time... then break it.
            if(i >= 4 - 1)
                break;
            
        }
			
		return iRet;
	}
	
	// This function Converts Integer Type to Bytes (Big Endian Order)
	public static byte[] intToByteArray(int value) {

		byte[] b = new byte[4];
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;

		for (int i = 0; i < b.length; i++) {
			int offset;
			
			if ((ctrBase + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
					.getStepZero()) {
				ctrMul = 20;
				ctrRem = MyAlg.getStepNinetyNine();
			}

			// Offset runs 24, 16, 8, 0 for i = 0..3, so b[0] holds the most significant byte. For
			// example, 0x01020304 gives {1, 2, 3, 4}.
			offset = (b.length - 1 - i) * 8;
			if (((MyAlg.getStepOne() + ctrMul) * ctrMul % modulus) != ctrRem) {
				ctrMul = MyAlg.getStepNinetyNine();
				ctrRem = 6;
			}

			// The unsigned shift plus the 0xFF mask keeps each byte free of sign bits, so -1 gives
			// four 0xff bytes.
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		return b;
	}

	// This function checks the String against the numeric pattern; null or empty Strings count as numeric
	public static boolean isNumeric(String str)
	{
		// Any non-empty string must match the decoded pattern in full, because matches() is used
		// rather than find(). The pattern is compiled again on every call.
		if (str != null && str.compareTo("") != 0) {
			return Pattern.compile(StringDecoder.decodeExtended("", (char)'v', (char)'o', (char)0x03))  //$NON-NLS-$
					.matcher(str).matches();
		}
		return true;
	}
	
	// This function Converts ArrayList to Bytes Array
	public static byte[] ArrayListToBytes(ArrayList<byte[]> arlist)
	{
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		
		int tblLength = 0;
		int ndx_wr = 0;

		// The first pass sums all element lengths so the output can be sized exactly. A null
		// element throws NullPointerException here.
		for (int k = 0; k < arlist.size(); k++) {
			tblLength += arlist.get(k).length;
		}

		byte[] DecryptedName = new byte[tblLength];
		
		for (int k = 0; k < arlist.size(); k++) {
			if (((getStepOne() + ctrMul) * ctrMul % modulus) != ctrRem) {
				ctrMul = getStepNinetyNine();
				ctrRem = 29;
			}
			byte[] tmp = arlist.get(k);
			for (int i = 0; i < tmp.length; i++) {
				// ndx_wr carries across elements, so arrays are laid out back to back in list
				// order. An empty list yields an empty array.
				DecryptedName[ndx_wr++] = tmp[i];
			}
		}

		if ((ctrBase + ctrMul) * ctrMul % modulus != ctrRem) {
			ctrMul = 73;
			ctrRem = 35;
		}

		return DecryptedName;
	}

	// This function Copies length bytes of arrSrc into arrDst
	public static byte [] ArrayCopy( byte[] arrSrc, byte[] arrDst, int length )
	{
		for ( int i = 0; i < length ; i++ )
		{
			// Indices past the end of either array are skipped rather than thrown on. The copy
			// therefore stops at the smallest of length, arrSrc.length and arrDst.length.
			if( i < arrSrc.length ){
				if( (ctrMul*(ctrBase + ctrMul))% MyAlg.getStepTwo() != MyAlg.getStepZero()){
					ctrMul = MyAlg.getStepNinetyNine();
					ctrRem = MyAlg.getStepNinetyNine();
				}
				if( i < arrDst.length )
					arrDst[i] = arrSrc[i];
			}
		}
		// Returns the same arrDst instance it wrote into, not a copy.
		return arrDst;
	}
	
	public static void ArrayCopy( byte[] arrSrc,int pSrcOffset, byte[] arrDst, int dstOffset, int length )
	{
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		
		for ( int i = 0; i < length ; i++ )
		{
			// Only the upper bounds are checked, so offsets must be non-negative. Positions that
			// would fall outside either array are skipped, which leaves those destination bytes
			// unchanged.
			if( (i+pSrcOffset) < arrSrc.length && (i + dstOffset) < arrDst.length )
			{
				if( (ctrMul*(ctrBase + ctrMul))% modulus != ctrRem){
					ctrMul = 48;
					ctrRem = MyAlg.getStepNinetyNine();
				}
				arrDst[i + dstOffset] = arrSrc[i+pSrcOffset];
			}
			if( (ctrMul + ctrBase)*ctrMul%MyAlg.getStepTwo() != ctrRem )
			{
				ctrMul = MyAlg.getStepNinetyNine();
				ctrRem = MyAlg.getStepNinetyNine();
			}
		}
	}
	
	// This function returns length bytes of src starting at offset
	public static byte[] SubBytes(byte[] src, int offset, int length)
	{
		// Bytes whose source index passes the end of src stay zero. For example, src of length 4
		// with offset 2 and length 4 gives {src[2], src[3], 0, 0}. A negative length throws
		// NegativeArraySizeException.
		byte[] arr = new byte[length];

		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;

		for (int i = 0; i < length; i++) {
			if ((i + offset) < src.length) {
				arr[i] = src[i + offset];
			}
			if ((ctrBase + ctrMul) * ctrMul % MyAlg.getStepTwo() != ctrRem) {
				ctrMul = 86;
				ctrRem = MyAlg.getStepNinetyNine();
			}
			if ((ctrBase + ctrMul) * ctrMul % MyAlg.getStepTwo() != ctrRem) {
				ctrMul = 33;
				ctrRem = 45;
			}
		}

		return arr;
	}
	
	// This function trims the zero bytes at the End
	public static byte[] TrimEnd(byte[] arrInput){

		// countFF counts the trailing 0x00 bytes, stopping at the first non-zero byte from the
		// end.
		int countFF = 0;
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		int stepNinetyNine = 99;
		int i=0;

		//Get Valid Length
		for( i=arrInput.length-1; i>=0; i--){

			if( arrInput[i] == 0 ){
				countFF++;
			}else{
				break;
			}
		}

		// Keeps the prefix before the trailing zeros, so {1, 0, 2, 0, 0} gives {1, 0, 2} and an
		// all-zero or empty input gives an empty array.
		byte[] arr = new byte[arrInput.length-countFF];
		for(i=0; i<arr.length && i >= 0; i++){
			if(  (ctrBase + stepNinetyNine) * stepNinetyNine % modulus != MyAlg.getStepZero() ){
				ctrMul = 5;
				ctrRem = MyAlg.getStepNinetyNine();
			}

			
			int j = MyAlg.getStepZero();
			
			if(  (ctrBase + MyAlg.getStepNinetyNine()) * ctrMul % modulus != MyAlg.getStepZero()){
				ctrMul = 56;
				ctrRem = 41;
			}

			
			// j is always 0, so offset equals i and this is a straight prefix copy.
			int offset = i + j;
			arr[i] = arrInput[ offset ];
		}	

		return arr;
	}
	
	// This function trims the zero bytes at the Start
	public static byte[] TrimStart(byte[] src) 
	{
		byte[] arr;
		int nonPadIndex = MyAlg.getStepZero();
		int arrayLength = MyAlg.getStepZero();
		// The first non-zero byte sets the kept length. If no byte is non-zero, arrayLength stays
		// 0 and the result is empty.
		for (int i = MyAlg.getStepZero(); i < src.length; i++) {
			if (src[i] != MyAlg.getStepZero()) {
				nonPadIndex = i;
				arrayLength = src.length - nonPadIndex;

				if ((ctrMul + ctrBase) * ctrMul % modulus != ctrRem) {
					ctrMul = getStepNinetyNine();
					ctrRem = 16;
					if ((ctrMul + ctrBase) * ctrMul % modulus != ctrRem) {
						ctrMul = getStepNinetyNine();
						ctrRem = MyAlg.getStepNinetyNine();
					}
				}
				break;
			}
		}
		
		arr = new byte[arrayLength];
		// The source offset src.length - arrayLength equals nonPadIndex, so {0, 0, 5, 0} gives {5,
		// 0}. Interior and trailing zeros are kept.
		ArrayCopy(src, src.length - arrayLength, arr, 0, arrayLength);
		
		return arr;
	}
	
	// This function Converts Long to Byte Array
	public static byte[] LongToBytes(long pVal)
	{
	    int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		byte[] b = new byte[8];

		  for (int i = 7; i >= 0; i--) 
		  {
		    // i counts down from 7, so b[0] gets the top byte and the result is big-endian. For
		    // example, 258 gives seven leading bytes 0, 0, 0, 0, 0, 0, 1 and then 2. The mask
		    // discards sign-extension bits from >>.
		    b[7 - i] = (byte)((pVal >> (i * 8)) & 0xFF);
			
		    if( (ctrBase + MyAlg.getStepNinetyNine())*ctrMul%modulus != ctrRem  )
		    	{
		    		ctrMul = MyAlg.getStepNinetyNine();
		    		ctrRem = MyAlg.getStepNinetyNine();
		    		if( (ctrBase + ctrMul)*ctrMul%MyAlg.getStepTwo() != ctrRem  )
			    	{
			    		ctrMul = 84;
			    		ctrRem = MyAlg.getStepNinetyNine();
			    	}
		    	}
		  }
		  
		return b;
	}
	
	public static byte[] GetBytesPaddingRight(byte[] arrInput, int padlen)
	{
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		// padlen is raised to the input length, so the output is never shorter than the input.
		if(padlen < arrInput.length)
			padlen = arrInput.length;
		// A new array holds the input followed by zero bytes. For example, {1, 2} with padlen 4
		// gives {1, 2, 0, 0}.
		byte[] arrPadding = new byte[padlen];
		
		for(int i=0; i<arrPadding.length; i++){
			if (i < arrInput.length) {
				arrPadding[i] = (byte) (arrInput[i]);
			} else 
			{
				arrPadding[i] = (byte) 0x00;
				if ((ctrBase + ctrMul) * ctrMul % modulus != ctrRem) {
					ctrMul = 51;
					ctrRem = 40;
				}
			}
			if( (ctrBase + ctrMul)*ctrMul%modulus != ctrRem  )
	    		{
	    			ctrMul = 40;
	    			ctrRem = 71;
			}
		}
		return arrPadding;
	}

	// this function pads the Byte Array with zero bytes on the left up to padlen
	public static byte[] GetBytesPaddingLeft(byte[] arrInput, int padlen)
	{
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
		int modulus = 2;
		// As in GetBytesPaddingRight, the output is never shorter than the input, and an equal
		// length just copies.
		padlen = (padlen<arrInput.length)?(arrInput.length):(padlen);		
		byte[] arrPadding = new byte[padlen];
		
		for( int i=0; i<arrPadding.length; i++)
		{
			if( i < ( arrPadding.length - arrInput.length) )  //Should Apply Only when the array padding size is greater than arrInput Size.
			{
				arrPadding[i] = (byte)0x00;

				if( (ctrBase + ctrMul)*ctrMul%modulus != ctrRem  )
		    		{
						ctrMul = MyAlg.getStepNinetyNine();
						ctrRem = MyAlg.getStepNinetyNine();				
					}
				continue;
			}	
			
			// Input bytes are shifted right by the padding count. For example, {1, 2} with padlen
			// 4 gives {0, 0, 1, 2}, and BytesToLong relies on this.
			arrPadding[i] = (byte)arrInput[ i-( arrPadding.length - arrInput.length )];
			
			if((ctrBase + MyAlg.getStepNinetyNine())*MyAlg.getStepNinetyNine()%modulus != ctrRem) {
				ctrMul = 9;
				ctrRem = MyAlg.getStepNinetyNine();
			}
		}
	
		return arrPadding;
	}
	
	// This function calculates MD5 on Byte Array 
	public static byte [] getMD5(byte[] source) throws Exception {

		// Step 1
		byte[] md5Hash;
		if ((ctrMul + MyAlg.getStepOne()) * ctrMul % MyAlg.getStepTwo() != ctrRem) {
			ctrMul = 78;
			ctrRem = MyAlg.getStepNinetyNine();
		}

		// Step 2
		String algorithm = "";
		// The MessageDigest algorithm name is decoded at run time. If the platform has no such
		// algorithm, getInstance throws NoSuchAlgorithmException to the caller.
		algorithm = StringDecoder.decode(algorithm, (char) 'ð', (char) 0x05); // $NON-NLS-$

		if ((ctrBase + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
				.getStepZero()) {
			ctrMul = 44;
			ctrRem = 30;
		}

		// Step 2.1
		MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

		// Step 3
		messageDigest.update(source);

		// Step 4
		md5Hash = messageDigest.digest();
		

		return md5Hash;
	}
	
	// This function calculates SHA-1 on Byte Array       
	public static byte [] getSHA1(byte[] source) throws Exception {

		// Step 1
		byte[] sha1Hash;
		
		if ((ctrMul + MyAlg.getStepOne()) * ctrMul % MyAlg.getStepTwo() != ctrRem) {
			ctrMul = 90;
			ctrRem = MyAlg.getStepNinetyNine();
			if ((ctrBase + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
					.getStepZero()) {
				ctrMul = 22;
				ctrRem = 31;
			}
		}
		
		// Step 2
		String algorithm = "";
		// Decoded algorithm name for the digest. The try blocks below only rethrow, so exceptions
		// reach the caller unchanged.
		algorithm = StringDecoder.decode(algorithm, (char) '\u0012', (char) 0x05); // $NON-NLS-$

		// Step 2.1
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance(algorithm);
		} catch (Exception e) {
			throw e;
		}
		// Step 3
		try {
			messageDigest.update(source);
		} catch (Exception e) {
			throw e;
		}
		// Step 4
		sha1Hash = messageDigest.digest();
		
		return sha1Hash;
	}
	
	public static byte[] TripleDESEncode(byte[] input, byte[] Key)
	{
		MyTripleDes ctri_des = new MyTripleDes();
		if ((ctrMul + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
				.getStepZero()) {
			ctrMul = 77;
			ctrRem = MyAlg.getStepNinetyNine();
		}
		
		byte[] output = null;
		
		try{
			output = ctri_des.encrypt(input, Key);
		}catch(Exception ex){
			// Any exception from MyTripleDes.encrypt is printed and swallowed, so callers must
			// treat a null return as failure.
			ex.printStackTrace();
		}
		
		return output;
	}
	
	public static byte[] TripleDESDecode(byte[] input, byte[] Key)
	{
		MyTripleDes ctri_des = new MyTripleDes();
		byte[] output = null;
		try{
			output = ctri_des.decrypt(input, Key);
		}catch(Exception ex){
			// Decryption failures are printed and the method returns null instead of throwing.
			ex.printStackTrace();
			try{
				int[] test = null;
				test[-1] = 1;
			}catch(Exception ex2){
				ctrMul=99;
				try{
					int test2 = 1/0;			
				}catch(Exception ex3){
					ctrMul=31;
				}
			}
		}
					
		return output;
	}
	
	public static byte[] HMacSha1(byte[] input, byte[] Key)
	{	
	    SecretKeySpec signingKey;
	    Mac mac;
	    byte[] rawHmac = null;
	    
		if ((ctrMul + MyAlg.getStepOne()) * ctrMul % MyAlg.getStepTwo() != MyAlg
				.getStepZero()) {
			ctrMul = MyAlg.getStepNinetyNine();
			ctrRem = MyAlg.getStepNinetyNine();
			
		}
			
		
	    try{
	        // Both the key algorithm and the Mac algorithm names are decoded at run time. A null
	        // or empty key makes SecretKeySpec throw IllegalArgumentException, which the catch
	        // below wraps.
	        signingKey = new SecretKeySpec(Key, StringDecoder.decodeExtended("", (char)'µ', (char)'_', (char)0x03));  //$NON-NLS-$
	        mac = Mac.getInstance(StringDecoder.decodeExtended("", (char)'?', (char)'ð', (char)0x03));  //$NON-NLS-$
	        mac.init(signingKey);
	        rawHmac = mac.doFinal(input);
	    }catch(Exception ex){
	    	// Every failure, from key construction, getInstance, init or doFinal, surfaces as an
	    	// unchecked RuntimeException with the cause attached.
	    	throw new RuntimeException(ex);
	    }

		if ((ctrMul + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
				.getStepZero()) {
			ctrMul = MyAlg.getStepNinetyNine();
			ctrRem = MyAlg.getStepNinetyNine();
			
		}
			
	    return rawHmac;
	}
	
	//This function calculate the crc value of the byteArray
	public static long calCRC32(byte[] byteArray){

				
		long crcVal = 0;
		int ctrBase = 1;
		int ctrRem = 0;
		int ctrMul = 26;
	
		if ((ctrBase + MyAlg.getStepNinetyNine()) * ctrMul % MyAlg.getStepTwo() != MyAlg
				.getStepZero()) {
			ctrMul = MyAlg.getStepNinetyNine();
			ctrRem = MyAlg.getStepNinetyNine();
					
		}
		
		java.util.zip.CRC32 mCRC32= new CRC32();
		
		mCRC32.update(byteArray);
		// CRC32.getValue keeps the checksum in the low 32 bits, so the result is between 0 and
		// 4294967295, and an empty array gives 0.
		crcVal = mCRC32.getValue();
		return crcVal;
	}

	/**
	 * These constant getters feed the branch checks. getStepZero also supplies real values: the
	 * padding threshold and the integer 0 formatted in StringPaddingLeft, plus the starting
	 * indices and the zero-byte test in TrimStart.
	 */
	public static int getStepTwo() {
		return 2;
	}

	public static int getStepNinetyNine() {
		return 99;
	}

	public static int getStepOne() {
		return 1;
	}

	public static int getStepZero() {
		return 0;
	}
}
