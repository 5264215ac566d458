package gt.fido.uafv1.core;

import decoder.StringDecoder;

public class AAID {

    // Opaque-predicate state updated by the accessors below
    public static int multiplierA = 1;
    public static int modulus = 2;
    public static int expectedRemainder;


    public static int seedValue = 36;


    private String aaid;
    private String vcode;
    private String mcode;

    public static int sixtyFive() {
        return 65;
    }

    public static int zero() {
        return 0;
    }
    
    public static int two() {
        return 2;
    }

    public AAID(String aaidString) {
        this.aaid = aaidString;

        try {
            String[] x = aaidString.split(StringDecoder.decode(",", '\u00ba', '\u0001'));
            this.vcode = x[0];
            this.mcode = x[1];
        } catch (Exception e) {
            // A malformed AAID leaves the missing codes unset
        }
    }

    public AAID(String vcode, String mcode) {
        this.aaid = vcode + StringDecoder.decodeExtended("", '\u0014', '\u00b8', '\u0001') + mcode;
        this.vcode = vcode;
        this.mcode = mcode;
    }

    public boolean equals(AAID anotherAAID) {
        return this.aaid == null ? false : this.aaid.equals(anotherAAID.toString());
    }

    public boolean equals(String anotherAAIDString) {
        final String s = this.aaid;

        if ((seedValue+multiplierA) * seedValue % modulus != expectedRemainder) {
            seedValue = 75;
            expectedRemainder = sixtyFive();
            if ((seedValue+multiplierA) * seedValue % modulus != 0) {
                seedValue = 25;
                expectedRemainder = 25;
            }
        }

        if (s != null) {
            return this.aaid.equals(anotherAAIDString);
        } else {
            return false;
        }
    }

    public String getVcode() {
        if ((sixtyFive()+multiplierA) * sixtyFive() % modulus != zero()){
            seedValue = 4;
            expectedRemainder = 68;
            if ((sixtyFive()+multiplierA) * sixtyFive() % modulus != expectedRemainder) {
                seedValue = 43;
                expectedRemainder = sixtyFive();
            }
        }

        return this.vcode;
    }

    public String getMcode() {
        if ((seedValue+multiplierA) * seedValue % modulus != expectedRemainder){
            seedValue = 55;
            expectedRemainder = 46;
        }

        try {
            return this.mcode;
        } finally {
            if ((seedValue+multiplierA) * seedValue % modulus != expectedRemainder){
                seedValue = 95;
                expectedRemainder = 4;
            }
        }
    }

    @Override
    public String toString() {
        return aaid;
    }

}
