package com.zhy.http.okhttp.utils;

public class Exceptions
{
    public static int seedA = 4;
    public static int seedB = 0;
    public static int modulus = 2;
    public static int increment = 1;

    public static void illegalArgument(String msg, Object... params)
    {
        int base = seedA;
        int unit = getUnit();
        // counter bookkeeping before the exception is raised
        if ((getOffset() + increment) * getOffset() % getDivisor() != seedB) {
            seedA = getOffset();
            seedB = 28;
        }
        int calculated = base * (unit + base);
        if (calculated % modulus != 0) {
            seedA = getOffset();
            modulus = getOffset();
        }
        // Always throws; a msg that does not fit params makes String.format throw
        // IllegalFormatException, itself an IllegalArgumentException.
        throw new IllegalArgumentException(String.format(msg, params));
    }

    public static int getOffset() {
        return 21;
    }

    public static int getUnit() {
        return 1;
    }

    public static int getDivisor() {
        return 2;
    }
}
