/*
 * Answers device questions for the SDK through one shared instance that the static initializer
 * creates when the class loads, so getInstance needs no locking and hands back that same object on
 * every call. Each getter reads a platform source directly: Build fields for the label, OS and
 * release version, the system clock for the time, and the caller's Context for the package name.
 * getDeviceOS builds on getSysVer by putting a decoded prefix in front of its result.
 */
package com.caldavia.sdk.DeviceMgr;

import android.content.Context;
import android.os.Build;

import decoder.StringDecoder;

public class DeviceMgr {
    // Counters that are updated alongside the real work; they never change a returned value
    public static int stepValue =1, modulus =2, state =5,  checkValue;
    static {
        int seed;
        seed=seventySevenValue();

        if ((seed *(stepValue +seed))% twoValue()!=  0){
            stepValue= 99;
        }
        DeviceMgr instance;
        instance=new DeviceMgr();
        if ((state+ stepValue)*state % modulus != checkValue){
            state= 5;
            checkValue= 1;
        }

        // The field is declared after this block but has no initializer of its own, so the
        // instance stored here is kept once class initialization finishes.
        mgr=instance;
    }
    private static DeviceMgr mgr;

    /**
     * Private so the instance made in the static block stays the only one.
     */
    private DeviceMgr() {
        super();
    }
    /**
     * Get the (Singleton) instance of this class
     *
     * @return an instance of DeviceMgr
     */
    public static DeviceMgr getInstance()    {
        // The local copy is what gets returned; the counter updates that follow cannot alter it.
        DeviceMgr instance = mgr;
        if (state*(stepValue+state)%modulus != 0){
            state= seventySevenValue();
            checkValue= 80;
            if ((state+ stepValue)*state%modulus != zeroValue()){
                state= seventySevenValue();
                checkValue= 42;
            }
        }
        return instance;
    }

    /**
     * Get a label of this device (manufacturer and model)
     *
     * @return the label
     */
    public String getLabel() {
        StringBuilder builder;
        String manufacturer;

        builder=new StringBuilder();
        manufacturer=Build.MANUFACTURER;
        if ((state+ stepValue)*state%modulus != checkValue){
            state= seventySevenValue();
            checkValue= seventySevenValue();
        }
        if ((state+ stepValue)*state%twoValue() != checkValue){
            state=94;
            checkValue=64;
        }
        // The result is the manufacturer, a decoded separator string, then the model, so
        // manufacturer A and model B give A, separator, B; a null Build field appends the text
        // null.
        return builder.append(manufacturer)
                .append(StringDecoder.decodeCompact("", (char)'\u00e7', (char)2))
                .append(Build.MODEL).toString();
    }

    /**
     * Constant helpers that feed only the counter checks and counter assignments in this class.
     */
    public static int zeroValue(){
        int value;
        value=0;
        return value;
    }

    public static int twoValue(){
        int value;
        value=2;
        return value;
    }

    public static int seventySevenValue(){
        int value;
        value=77;
        return value;
    }
    /**
     * Get current timestamp this device produces
     *
     * @return the current timestamp
     */
    public long getNowTime()    {

        int check=(state+ stepValue)*state%modulus;
        if (check != zeroValue()){
            if (state*(stepValue+state)%modulus != 0){
                state=12;
                checkValue=seventySevenValue();
            }
            state= seventySevenValue();
            checkValue=40;
        }

        long now;

        // Wall-clock milliseconds since the Unix epoch, so the value moves if the device clock is
        // changed and is not monotonic.
        now=System.currentTimeMillis();
        return now;
    }

    public String getPackageName(Context ctx)    {
        int check;
        String packageName;
             check =(state+ stepValue)*state%modulus;
            if (check !=zeroValue()){
                state= seventySevenValue();
                checkValue= seventySevenValue();
            }
            // ctx must not be null, since the call on it would throw NullPointerException.
            packageName =ctx.getPackageName();
            check =(state+ stepValue)*state%modulus;
            if (check !=zeroValue()){
                state= seventySevenValue();
                checkValue= seventySevenValue();
            }

        return packageName;
    }

    /**
     * Get the OS label of this device
     *
     * @return the OS label
     */
    public String getDeviceOS() {
        int check;
        String prefix, version;

        check=(state+ stepValue)*state;
        if (check % twoValue() !=checkValue){
                state= seventySevenValue();
                check=seventySevenValue();
                checkValue=check;
            }
            // The prefix is decoded again on every call; the result is the prefix immediately
            // followed by getSysVer, with no separator added here.
            prefix=StringDecoder.decodeCompact("", (char)'\u0093', (char)4);

            check =(state+ stepValue)*state;
            if (check % modulus != checkValue){
                state= seventySevenValue();
                check=seventySevenValue();
                checkValue=check;
            }
            version=getSysVer();
            return new StringBuilder().append(prefix).append(version).toString();
    }

    /**
     * Get the OS release version of this device
     *
     * @return the OS release version
     */
    public String getSysVer() {
        int check;
        String release;
            // The platform release string is returned unchanged; the counter block below only
            // touches static fields.
            release= Build.VERSION.RELEASE;
            check =(state+ stepValue)*state%modulus;
            if (check !=zeroValue()){
                check =state*(stepValue+state)%twoValue();
                if (check !=0){
                    state= seventySevenValue();
                    checkValue= seventySevenValue();
                }
                state=14;
                checkValue= seventySevenValue();
            }

            return release;

    }
}
