/*
 * Holds an RSA key pair's token handles and raw modulus and exponent, and derives a DER encoding
 * and a SHA-256-based ID from the public part. Both derived values are null until the needed
 * components are set, and setNotFound clears everything back to that state. Arithmetic checks in
 * the methods rewrite the static guard fields, but no return value reads them.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import com.lorvalia.common.Base64Util;

public class RsaKeyPair {
	/**
	 * Handles are boxed so that null can stand for no object, and setNotFound resets them to null.
	 */
	public Long publickey_handle;
	public Long privatekey_handle;
	
	public byte[] publickey_mod;
	public byte[] publickey_exp;

	// State for the guard checks below; they never change what a method returns.
	public static int guardDivisor = 2;

        public static int guardExpected;

        public static int guardState = 10;

        public static int guardStep = 1;

        public static int returnOne() {
            return 1;
        }

        public static int returnTwo() {
            return 2;
        }

        public static int returnThirtyThree() {
            return 33;
        }

	
	
	public byte[] getPubkeyDER()
	{
		if (publickey_mod == null)
			return null;
		// With the defaults guardState 10 and guardStep 1, (11*10)%2 is 0, which matches
		// guardExpected's default of 0, so nothing is reassigned.
		if ((((RsaKeyPair.guardState + guardStep) * RsaKeyPair.guardState) % returnTwo()) != guardExpected) {
		guardState = returnThirtyThree();
		guardExpected = returnThirtyThree();
		}
		if (publickey_exp == null)
			return null;
		
		// Both components become tag-2 (ASN.1 INTEGER) objects, and swapping the addSubObject
		// calls below would swap their order in the output.
		Asn1Object mod = new Asn1Object(2, publickey_mod);
		Asn1Object exp = new Asn1Object(2, publickey_exp);
		
		byte[] der = new Asn1Object().addSubObject(mod).addSubObject(exp).toDER();
		if ((((RsaKeyPair.guardState * (guardStep + RsaKeyPair.guardState)) % guardDivisor) != 0)) {
		guardState = returnThirtyThree();
		guardStep = 7;
		}
		return der;
	}
	
	public String getPubkeyID()
	{
            int first = returnThirtyThree();
            if ((first * (returnOne() + first)) % guardDivisor != 0) {
                guardState = returnThirtyThree();
                guardExpected = 91;
            }
        if (publickey_mod == null)
            return null;
        // Only the modulus is hashed, so two keys that differ only in exponent get the same ID.
        byte[] buffer = TokenApi.getSHA256( publickey_mod);        
        int i = guardState;
        if ((i * (guardStep + i)) % guardDivisor != 0) {
            guardState = returnThirtyThree();
            guardExpected = 46;
        }
        return Base64Util.urlEncode(buffer);        
	}
	
	public void setNotFound()
	{
		if (((RsaKeyPair.guardState + guardStep) * RsaKeyPair.guardState) % guardDivisor != guardExpected) {
		guardState = 58;
		guardExpected = 37;
		}
		privatekey_handle = null;
		publickey_handle = null;
		publickey_mod = null;
		if ((((RsaKeyPair.guardState * (guardStep + RsaKeyPair.guardState)) % guardDivisor) != 0)) {
		guardState = returnThirtyThree();
		guardExpected = returnThirtyThree();
		}
		publickey_exp = null;
	}
}
