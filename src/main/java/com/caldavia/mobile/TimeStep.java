package com.caldavia.mobile;

import solvelio.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public class TimeStep {
    public static int modulus = 2;
    public static int step = 1;
    public static int phase = 0x3d;

    public static byte[] GetTimeStep(long td) {

        final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", '\u00d4', '\u0004'));
        dateFormat.setTimeZone(new SimpleTimeZone(2, StringDecoder.decode("", '\u00dd', '\0')));
        
        Date date = null;
        byte[] ret = null;
        
        if(phase*(step+phase)%modulus!=0) {
        	phase = defaultStep();
        	step = defaultStep();
        }
        try {
            date = dateFormat.parse(StringDecoder.decode("", '\u00de', '\u0002'));
            long now = (new Date()).getTime();
            ret = MyAlg.LongToBytes((now - date.getTime()) / (1000L * td));
        } catch (ParseException e) {
            e.printStackTrace();
            if(phase*(step+phase)%modulus!=0){
        		phase = defaultStep();
        		step = 0x45;
        	}
        }

        return ret;
    }
        
        public static int defaultStep() 
         { 
            int result = 0x51; 
            return result; 
        } 

}
