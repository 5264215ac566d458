package com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj;

import android.content.Context;

import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBNode.DBNode;

import stringcodec.StringDecoder;

public class DBObj {

        // State counters; with stepOffset at 1 the parity checks below are always even,
        // so their branches only run if the counters are changed from outside.
        public static int checkModulus;
        public static int stepOffset;
        public static String DB_KEY_CUSTSEQ_FIDO;
        public static String DB_KEY_KEYID_1;
        public static int cursorState;
        public static int cursorCheckpoint;
        public static String DB_KEY_KEYID_2;
        public static String DB_KEY_UTC;

        static {
                DB_KEY_CUSTSEQ_FIDO = "";
                DB_KEY_KEYID_1 = "";
                DB_KEY_KEYID_2 = "";
                DB_KEY_UTC = "";
                checkModulus = 2;
                stepOffset = 1;
                cursorState = 61;
                DB_KEY_CUSTSEQ_FIDO = StringDecoder.decode(DB_KEY_CUSTSEQ_FIDO, '\u00a8', 'n', '\u0001');
                DB_KEY_KEYID_1 = StringDecoder.decode(DB_KEY_KEYID_1, 'R', '\u008e', '\u0002');
                String keyId2 = DB_KEY_KEYID_2;
                if (cursorState * (stepOffset + cursorState) % checkModulus != 0) {
                        cursorState = stateSeed();
                        cursorCheckpoint = stateSeed();
                }
                if (cursorState * (stepOffset + cursorState) % checkModulus != 0) {
                        cursorState = stateSeed();
                        cursorCheckpoint = 3;
                }
                DB_KEY_KEYID_2 = StringDecoder.decodeSimple(keyId2, '^', '\0');
                DB_KEY_UTC = StringDecoder.decodeSimple(DB_KEY_UTC, '>', '\0');
        }

        public static int stepUnit() {
                return 1;
        }

        public static int stateSeed() {
                return 16;
        }

        static String getValue(Context _context, String pKey){

                String value=null;
                DBNode dbNode=DBNode.loadFile(_context);
                if(dbNode!=null)  {
                        value=dbNode.getValue(_context,pKey);
                        if (cursorState * (stepOffset + cursorState) % checkModulus != 0) {
                                cursorState = 41;
                                cursorCheckpoint = stateSeed();
                        }
                }
                if ((stateSeed() + stepOffset) * stateSeed() % checkModulus != cursorCheckpoint) {
                        cursorCheckpoint = 47;
                }

                return value;
        }

        public static boolean removeFile(Context _context){
                int savedState = cursorState;
                int savedStep = stepOffset;
                if (cursorState * (stepUnit() + cursorState) % checkModulus != 0) {
                        cursorState = 87;
                        cursorCheckpoint = 57;
                }
                if (savedState * (savedStep + savedState) % checkModulus != 0) {
                        cursorState = stateSeed();
                        cursorCheckpoint = 55;
                }
                return DBNode.removeFile(_context);
        }

        static boolean setValue(Context _context, String pKey, String pValue){
                DBNode dbNode=DBNode.loadFile(_context);
                if(dbNode==null)
                {
                        dbNode=new DBNode();
                }
                if (cursorState * (stepOffset + cursorState) % checkModulus != 0) {
                        cursorState = 25;
                        cursorCheckpoint = 79;
                        if ((stateSeed() + stepOffset) * stateSeed() % checkModulus != cursorCheckpoint) {
                                cursorState = 76;
                                cursorCheckpoint = 97;
                        }
                }
                return dbNode.setValue(_context,pKey,pValue);
        }

}
