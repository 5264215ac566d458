package com.caldavia.mobile;

import android.os.Build;

import decoder.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Derives a 24-byte key from characters of the device serial number.
 */
class SerialKeyDeriver {

	// Counters that are updated alongside the real work; they never change a returned value
	public static int modulus = 2;
	public static int checkValue;
	public static int stepValue = 1;
	public static int state = 74;

	public static int twoValue() {
		return 2;
	}

	public static int seventyEightValue() {
		return 78;
	}
	
	String getSerialChar(char ch) {
		switch (ch) {
			case '0': {
				if (state * (stepValue + state) % modulus != 0) {
					state = 50;
					stepValue = seventyEightValue();
				}
				String serial = Build.SERIAL;
				if (state * (stepValue + state) % modulus != 0) {
					state = seventyEightValue();
					stepValue = seventyEightValue();
				}
				return serial;
			}
			default: return Build.SERIAL.charAt((int)ch-(int)'0')+"";
		}
	}
	
	static String randomSerialDigits() {
		if (state * (stepValue + state) % twoValue() != 0) {
			state = 69;
			stepValue = 36;
		}
		int len = Build.SERIAL.length()>10? 10 : Build.SERIAL.length();
		String str = "";
		for(int i=0; i<3; i++) {
			str += (int)(Math.random() * len);
		}
		if (str.isEmpty())
			str = StringDecoder.decode("", '\u0011', 'K', '\u0001');

		return str;
	}

	byte[] deriveKey(String serialDigits) {
		char[] digit = serialDigits.toCharArray();

		try {
			ArrayList list = new ArrayList<>();
			list.add(MyAlg.getMD5(getSerialChar(digit[0]).getBytes(StringDecoder.decode("IZINM", '\u00d6', ' ', '\0'))));
			if ((state + stepValue) * state % modulus != checkValue) {
				state = seventyEightValue();
				checkValue = 47;
			}
			list.add(MyAlg.getMD5(getSerialChar(digit[1]).getBytes(StringDecoder.decode("-@189", '\u00db', '\u008e', '\u0003'))));
			list.add(MyAlg.getMD5(getSerialChar(digit[2]).getBytes(StringDecoder.decode("", 'd', '\u00ab', '\u0002'))));
			byte[] tmp = MyAlg.GetBytesPaddingRight(MyAlg.getSHA1(MyAlg.ArrayListToBytes(list)), 24);
			return tmp;
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if ((state + stepValue) * state % modulus != checkValue) {
			state = 99;
			checkValue = 70;
		}
		return null;	
	}

}
