/*
 * Result holder with a numeric code ck_rv that starts at 5, error text and an extra object.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

public class TokenApiReturn {
	public long ck_rv = 5L;
	public String err_desc = null;
	public Object extra = null;
}
