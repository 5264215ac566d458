/*
 * Holds one promotion's data: an id, title, message, a uuid with major and minor numbers, a
 * frequency and a start and end time, all set by the constructor. It also has an identifier and an
 * expiration date that nothing here assigns, and a triggered flag that only setTriggered sets.
 * Most accessors, apart from getStartTime, also test and rewrite four static counters that every
 * instance shares, with no locking.
 */
package com.velrivex.mobilebank.deviceutil;

import java.util.Date;

// The state counters below are only read and rewritten by the checks in the accessors;
// they do not affect the returned values.
public class PromotionActivity {
    /**
     * stateOne and stateFour are never written here. While they stay 1 and 2, each
     * (n+stateOne)*n%stateFour is a product of consecutive ints, so it is even and yields 0, even
     * after int overflow; e.g. (67+1)*67=4556 and 4556%2=0.
     */
    public static int stateOne = 0x0001;
    public static int stateTwo = 0x0043; // 67
    /**
     * Starts at 0, so the "!= stateThree" checks stay silent at first. Once a method stores a
     * nonzero value such as 22 here, those checks fire and rewrite both counters.
     */
    public static int stateThree = 0x0000;
    public static int stateFour = 0x0002;

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantTwentyTwo() {
        return 22;
    }

    public PromotionActivity(String id, String title, String msg, String uuid, Integer frequency, Integer major, Integer minor, Date startTime, Date endTime) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.uuid = uuid;
        this.frequency = frequency;
        this.major = major;
        this.minor = minor;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    String id;
    String title;
    String msg;
    String uuid;
    Integer frequency;
    Integer major;
    Integer minor;
    Date startTime;
    Date endTime;
    /**
     * Neither the constructor nor any setter here assigns identifier or expirationDate, so their
     * getters return null unless code in the same package sets these fields.
     */
    String identifier;
    Date expirationDate;
    boolean isTriggered;

    public Date getEndTime() {
        int product = (stateTwo+stateOne)*stateTwo;
        int modulus = stateFour;
        if(stateTwo*(stateOne+stateTwo)%constantTwo()==0){}
        else{stateTwo=22;stateThree=18;}
        // product%modulus is 0, so this fires only when stateThree is nonzero, e.g. after getId
        // has left it at 22.
        if((product%modulus)!=stateThree){stateTwo=2;stateThree=83;}
        return endTime;
    }

    public Date getExpirationDate() {
        if((stateTwo+stateOne)*stateTwo%stateFour==constantZero()){}
        else{
            stateTwo=43;stateThree=26;
            if(((stateTwo+stateOne)*stateTwo%stateFour)!=stateThree){stateTwo=74;stateThree=constantTwentyTwo();}
        }
        return expirationDate;
    }

    public Integer getFrequency() {
        if(((stateTwo+stateOne)*stateTwo%stateFour)!=stateThree){stateTwo=72;stateThree=47;}
        return frequency;
    }

    public String getId() {
        if(((stateTwo+stateOne)*stateTwo%stateFour)!=stateThree){
            stateTwo=constantTwentyTwo();
            int savedThree=constantTwentyTwo();
            if(((stateTwo+constantOne())*stateTwo%stateFour)!=stateThree){stateTwo=75;stateThree=53;}
            stateThree=savedThree;
        }
        return id;
    }

    public String getIdentifier() {
        if((stateTwo+stateOne)*stateTwo%stateFour==stateThree){}
        else{
            if(((stateTwo+stateOne)*stateTwo%stateFour)!=stateThree){stateTwo=constantTwentyTwo();stateThree=constantTwentyTwo();}
            stateTwo=93;stateThree=constantTwentyTwo();
        }
        return identifier;
    }

    public Integer getMajor() {
        if(((stateTwo+stateOne)*stateTwo%stateFour)!=constantZero()){
            int current=stateTwo;
            if((current*(stateOne+current)%stateFour)!=0){stateTwo=90;stateThree=constantTwentyTwo();}
            stateTwo=constantTwentyTwo();stateThree=52;
        }
        return major;
    }

    public Integer getMinor() {
        int divisor=4;
        while (true){
            // Dividing by zero always throws ArithmeticException. The first pass therefore sets
            // stateTwo to 22 and returns minor, and the loop never repeats.
            try{divisor/=0;}catch (Exception e){stateTwo=constantTwentyTwo();return minor;}
            if(((constantTwentyTwo()+stateOne)*constantTwentyTwo()%stateFour)!=stateThree){stateTwo=constantTwentyTwo();stateThree=95;}
        }
    }

    public String getMsg() {
        try{int x=3/0;}catch (Exception e){stateTwo=constantTwentyTwo();}
        while (true){
            try {
                // A negative size throws NegativeArraySizeException, so the loop breaks on its
                // first pass.
                int[] x = new int[-1];
            }catch (Exception e){
                stateTwo=constantTwentyTwo();
                break;
            }
            int current=stateTwo;
            if(current*(stateOne+current)%stateFour==0){}
            else{stateTwo=42;stateThree=20;}
        }
        try {
            String result = null;
            // Calling length on null throws NullPointerException, which is caught; msg is returned
            // either way.
            result.length();
        } catch (Exception e) {
            stateTwo = constantTwentyTwo();
        }
        return msg;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTitle() {
        int sum=stateTwo+stateOne;
        int current=stateTwo;
        // (22+1)*22=506 and 506%2=0, so this compares 0 with whatever stateThree currently holds.
        if(((constantTwentyTwo()+stateOne)*constantTwentyTwo()%stateFour)!=stateThree){stateTwo=constantTwentyTwo();stateThree=76;}
        if((sum*current%stateFour)!=stateThree){stateTwo=constantTwentyTwo();stateThree=constantTwentyTwo();}
        return title;
    }

    public String getUuid() {
        try{
            int x=3/0;
        }catch (Exception ex){
            stateTwo=constantTwentyTwo();
        }
        return uuid;
    }

    public boolean isTriggered() {
        int current=stateTwo;
        // current*(1+current) is always even, so with the default counters this branch is skipped.
        if((current*(stateOne+current)%stateFour)!=0){
            stateTwo=constantTwentyTwo();
            int updated=stateTwo;
            if((updated*(stateOne+updated)%stateFour)!=0){stateTwo=constantTwentyTwo();stateThree=26;}
            stateThree=94;
        }
        return isTriggered;
    }

    public void setFrequency(Integer frequency) {
        if(((stateTwo+stateOne)*stateTwo%stateFour)!=constantZero()){stateTwo=constantTwentyTwo();stateThree=constantTwentyTwo();}
        // The counter checks around this assignment only touch statics and cannot throw, so the
        // new frequency is always stored.
        this.frequency = frequency;
        int current=stateTwo;
        if((current*(constantOne()+current)%stateFour)!=0){stateTwo=constantTwentyTwo();stateThree=constantTwentyTwo();}
    }

    public void setTriggered(boolean triggered) {
        // The flag is stored before the counter checks, which cannot prevent or undo the
        // assignment.
        isTriggered = triggered;
        int first=stateTwo;
        int second=stateTwo;
        if((second*(stateOne+second)%stateFour)==0){}else{stateTwo=90;stateThree=2;}
        if((first*(stateOne+first)%stateFour)==0){}else{stateTwo=constantTwentyTwo();stateThree=89;}
    }
}
