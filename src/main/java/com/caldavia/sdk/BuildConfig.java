package com.caldavia.sdk;

import decoder.StringDecoder;

public final class BuildConfig {
    public static String APPLICATION_ID = "";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 36;
    public static String VERSION_NAME = "";
    // Counters that are updated alongside the real work; they never change a field's value
    public static int stepValue =1,modulus =2,state =71, checkValue;
    public static int seedValue(){
        return 28;
    }
    public static String BUILD_TYPE = "";

    static {
        String buildType;
        APPLICATION_ID= StringDecoder.decode(APPLICATION_ID, (char)'É', (char)'%', (char)2);
        buildType = BUILD_TYPE;
        if ((state+stepValue)*state % modulus !=  checkValue){
            state= 0;
            checkValue =98;
            switch (state*(stepValue +state)%modulus){
                case 0:
                    break;

                default :
                    state= seedValue();
                    checkValue=63;
                    break;
            }
        }
        BUILD_TYPE=StringDecoder.decode(buildType, (char)'E', (char)'\'', (char)3);
        VERSION_NAME=StringDecoder.decodeCompact(VERSION_NAME, (char)'ý', (char)1);
    }

}
