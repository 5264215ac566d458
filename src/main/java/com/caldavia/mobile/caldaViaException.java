/*
 * Checked exception that carries an integer error code chosen by the thrower and hands it back
 * unchanged from getErrorCode.
 */
package com.caldavia.mobile;

public class caldaViaException extends Exception {

	private int errorCode;
	
	public caldaViaException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}
	
	/**
	 * Get the user defined error code
	 */
	public int getErrorCode() {
        int check=(22+1)*22%2;
        int expected= 0;
        if (check !=  expected){
            ;
        }

        return this.errorCode;
	}
}
