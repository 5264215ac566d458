/*
 * Plain holder pairing a status code string with a value string.
 */
package com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj;

public class DBReturn {
        public String statusCode;
        public String value;
}
