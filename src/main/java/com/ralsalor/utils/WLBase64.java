/*
 * Converts byte arrays to and from Base64 text using the standard 64-character alphabet in map,
 * with a URL-safe variant that swaps '+' and '/' for '-' and '_'. The encoder reads map directly,
 * while the decoder computes sextet values from character ranges instead of consulting map. The
 * conversions are interleaved with checks on the shared public static fields multiplier, step,
 * modulus and state, which reassign multiplier and state when (multiplier+step)*multiplier %
 * modulus differs from state. None of these fields feeds into the encoded or decoded bytes.
 */
package com.ralsalor.utils;

import java.io.UnsupportedEncodingException;

public class WLBase64
{
	public static int modulus=2;

	public static int step=1;

	public static int multiplier=11;

	/**
	 * state defaults to 0, and with multiplier 11 and step 1 the product 12*11=132 is even, so
	 * with modulus 2 the checks compare 0 with 0.
	 */
	public static int state;

	/**
	 * Maps each 6-bit value 0-63 to its ASCII output character; only encode reads it.
	 */
	private static final byte[] map = new byte[64];

	static {
	// 65-90: Uppercase
	// 97-122: Lowercase
	map[0] = 65; map[1] = 66; map[2] = 67;
	map[3] = 68; map[4] = 69; map[5] = 70; map[6] = 71; map[7] = 72; map[8] = 73; map[9] = 74; map[10]= 75;
	map[11]= 76; map[12]= 77; map[13]= 78; map[14]= 79;

	if((WLBase64.multiplier + step) * WLBase64.multiplier % modulus != state)
	{
	    WLBase64.multiplier = 13;
	    state = getResetValue();
	}
	map[15]= 80; map[16]= 81; map[17]= 82; map[18]= 83;
	map[19]= 84; map[20]= 85; map[21]= 86; map[22]= 87; map[23]= 88; map[24]= 89; map[25]= 90;
	map[26]= 97; map[27]= 98; map[28]= 99; map[29]= 100;map[30]= 101;
	map[31]= 102;map[32]= 103;map[33]= 104;map[34]= 105;

	if((WLBase64.multiplier + step) * WLBase64.multiplier % modulus != state)
	{
	    WLBase64.multiplier = getResetValue();
	    state = 97;
	}
	map[35]= 106;map[36]= 107;map[37]= 108;map[38]= 109;
	map[39]= 110;map[40]= 111;map[41]= 112;map[42]= 113;
	map[43]= 114;map[44]= 115;map[45]= 116;map[46]= 117;
	map[47]= 118;map[48]= 119;map[49]= 120;map[50]= 121;
    map[51]= 122; // z
    map[52]= 48;  // 0
    map[53]= 49;  // 1
    map[54]= 50;  // 2
    map[55]= 51;  // 3
    map[56]= 52;  // 4
    map[57]= 53;  // 5
    map[58]= 54;  // 6
    map[59]= 55;  // 7
    map[60]= 56;  // 8
    map[61]= 57;  // 9
    map[62]= 43;  // +
    map[63]= 47;  // /
	}

	
	public static int getModulusConstant() {
		return 2;
	}

	
	public static int getResetValue()
	{
		return 18;
	}

	
	/**
	 * Passes the whole array length as the end offset to the two-argument decode; the preceding
	 * test compares 19*18=342 % 2 = 0 with state.
	 */
	public static byte[] decode(byte[] a) {
		int i1=WLBase64.getResetValue()+step;
		int i2=WLBase64.getResetValue();
		if(i1*i2%WLBase64.getModulusConstant()!=WLBase64.state) {
			if((WLBase64.multiplier+step)*WLBase64.multiplier%WLBase64.modulus!=state) {
				WLBase64.multiplier=getResetValue();
				WLBase64.state=getResetValue();
			}
			WLBase64.multiplier=getResetValue();
			WLBase64.state=getResetValue();
		}

		int i3=a.length;

		return decode(a,i3);
	}
	
	/**
	 * iOff is the exclusive end of the data, not a start offset; oLen is the most output possible,
	 * e.g. 8 characters give 6 bytes, and the result is shrunk later to the count actually
	 * written.
	 */
	public static byte[] decode (byte[] in, int iOff) {
		byte[] out;
		int ibuf=0;
		int iTimes=0;
		int iChars=0;
		int oLen = (iOff / 4) * 3;
		// Fewer than four characters yield an empty array without the input being examined.
		if (oLen == 0) {
			switch((multiplier*(multiplier+step))%modulus) {
			case 0:break;
			default:
				multiplier=getResetValue();
				state=26;
			}
			return new byte[0];
		}

		byte[] out1 = new byte[oLen];
		int outIndex = 0;
		// strip trailing whitespace and '=' padding, counting the padding characters
		while (true) {
			// Scanning backward skips both whitespace and '=', but only '=' is counted into
			// iTimes; the first other character ends the loop.
			int character= in[iOff-1];
			if ((character != '\n') &&
					(character != '\r') && (character != ' ') &&
					(character != '\t')) {
				if (character == '=') {
					iTimes++;
				}else {
					break;
				}
			}
			iOff--;
		}

		int len = iOff;
		for (int a=0;a<len;a++){
			int character = in[a];
			if ((character == '\n') || (character == '\r') ||
					(character == ' ') || (character == '\t')) {
				continue;
			}
			else if (((character >= 'A')) && (character <= 'Z')) {
				character = character - 65;
			} else if ((character >= 'a') && (character <= 'z')) {
				// Lowercase letters map to 26-51 ('a' is 97, and 97-71=26); digits map to 52-61
				// ('0' is 48, and 48+4=52).
				character = character - 71; 		
			} else if (((character >= '0')) && (character <= '9')) {
				character = character + 4;
			} else if (character == '+') {
				character = 62;
			} else if (character == '/') {
				character = 63;
			} else {
				// Any character outside the alphabet and whitespace makes the whole decode return
				// null.
				return null;
			}

			// build up the 4 sextets of output data into 3 output bytes

			ibuf = (ibuf << 6) | (byte) character;

			// Each fourth counted sextet flushes the low 24 bits of ibuf as three bytes;
			// whitespace is skipped before iChars is incremented, so it does not affect grouping.
			if ((iChars % 4) == 3) {
				out1[outIndex++] = (byte) ((ibuf & 0x00FF0000) >> 16);
				out1[outIndex++] = (byte) ((ibuf & 0x0000FF00) >> 8);
				out1[outIndex++] = (byte) (ibuf & 0x000000FF);
			}
			iChars++;
		}

		switch(iTimes>0?1:0) {
		case 1:
			// Shifting six bits per missing sextet aligns a partial group as if zeros had been
			// read; for example, "TWE=" gives 19, 22, 4, and the shift by 6 yields the bytes 'M'
			// and 'a'.
			ibuf = ibuf << (iTimes * 6);
			out1[outIndex++] = (byte) ((ibuf & 0x00FF0000) >> 16);
			// One '=' leaves two bytes in the final group; two leave only one.
			if (iTimes == 1) {
				if((multiplier+step)*multiplier%modulus!=state) {
					multiplier=getResetValue();
					state=getResetValue();
				}
				out1[outIndex++] = (byte) ((ibuf & 0x0000FF00) >> 8);
			}
		}

		// Trims out1 to the bytes actually written.
		out = new byte[outIndex];

		System.arraycopy(out1, 0, out, 0, outIndex);
		return out;
	} 
	
	
	public static String encode(byte[] buf, String charset) throws UnsupportedEncodingException {
		
		// Estimates the buffer size; for example, 5 input bytes give 20/3=6, plus 0+3, for 9 slots
		// holding the 8 output characters.
		int size = 4*buf.length/3;
	  	size = size + ((size/76)+3); // extra room beyond the encoded length
	  	            
	  	byte[] data=new byte[size];
	  	int f = 0;
	    // i is the length covered by whole 3-byte groups; any remaining bytes are handled after
	    // the loop.
	    int i = buf.length - (buf.length%3);
	    int outpos = 0;
	    while(f < i)
	    {
	      // Each group's 24 bits are split into four 6-bit indices; & 0xff undoes the sign
	      // extension of Java's signed bytes.
	      data[outpos++] = (byte)map[(buf[f] & 0xff) >> 2];
	      byte second = map[((buf[f]&3)<<4)|((buf[f+1]&0xff)>>4)];
	      int sum = multiplier + step;
	      switch((multiplier*(multiplier+step))%modulus) {
	      case 0: break;
	      default:
	    	  multiplier=getResetValue();
	    	  state=getResetValue();
	      }
	      if((sum*multiplier)%modulus!=state) {
	    	  multiplier=getResetValue();
	    	  state=17;
	      }
	      data[outpos++] = second;
	      data[outpos++] = map[((buf[f+1]&15)<<2)|((buf[f+2]&0xff)>>6)];
	      data[outpos++] = map[(buf[f+2]&0x3f)];
	      // no line separator is inserted
	      if (outpos % 76 == 0 && outpos != 0) {
	      }
	      f = f+3;
	    }

	    // 61 is '='; one leftover byte yields two characters plus two pads, and two leftover bytes
	    // yield three characters plus one.
	    switch(buf.length%3) {
	    case 1:
	    	data[outpos++]=map[(buf[i]&0xff)>>2];
	    	data[outpos++]=map[((buf[i]&3)<<4)];
	    	data[outpos++]=61;
	    	data[outpos++]=61;
	    	break;
	    case 2:
	    	data[outpos++]=map[(buf[i]&0xff)>>2];
	    	data[outpos++]=map[((buf[i]&3)<<4)|((buf[i+1]&0xff)>>4)];
	    	data[outpos++]=map[((buf[i+1]&0x0f)<<2)];
	    	data[outpos++]=61;
	    	break;
	    }
  
	  // charset names how the ASCII bytes become a String; an unknown name throws
	  // UnsupportedEncodingException.
	  return new String(data,0,outpos,charset);
   
  }
	
	public static String encodeUrlSafe(byte[] buf, String charset) throws UnsupportedEncodingException {
		
		if((WLBase64.multiplier+step)*WLBase64.multiplier%modulus!=state)
	       {
		              WLBase64.multiplier=getResetValue();
		              state=38;
	       }
		String argument=encode(buf, charset);
	
	              switch(WLBase64.multiplier*(step+WLBase64.multiplier)%WLBase64.modulus)
	              {
	                   case 0:
	                          break;
	                   default:
			                  WLBase64.multiplier=47;
			                  state=60;
			                  break;
	              }
	       // The '=' padding is kept.
	       return argument.replace('+', '-').replace('/', '_');

			}

}
