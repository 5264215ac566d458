/*
 * Static helpers that turn primitives into byte arrays and back, in little-endian or big-endian
 * order, render byte arrays as text, parse hex text into bytes, read one line from a stream and
 * build a timestamp string. Format patterns and literals come from StringDecoder at each call
 * instead of being written inline. The methods share no state; the public mutable DEBUG flag is
 * not read by any of them.
 */
package com.lorvalia.common;

import decoder.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Util {
    public static String InputStreamReadLine(InputStream in) throws IOException, NullPointerException {
        // A fresh BufferedReader is created on each call, so any bytes it buffers past the first
        // line are lost to later reads of the same stream; it returns null at end of stream.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        return br.readLine();
    }

    /****************** bytes Convert **************************/

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // A null array throws NullPointerException here, and an empty array gives an empty
            // string.
            sb.append(String.format(StringDecoder.decode("", (char) 159, (char) 152, (char) 1),
                    bytes[i]));
        }
        return sb.toString();
    }

    public static byte[] intToBytes_littleEndian(int my_int) {
        // ByteBuffer writes the lowest byte first in little-endian order, so 1 becomes {1, 0, 0,
        // 0}.
        byte[] int_bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(my_int).array();
        return int_bytes;
    }

    public static byte[] shortToBytes_littleEndian(short my_short) {
        byte[] b = new byte[2];
        // Masking after the shift keeps the sign bits of a negative short out of the byte: 0x1234
        // gives {0x34, 0x12}.
        b[0] = (byte) (my_short & 0xff);
        b[1] = (byte) ((my_short >> 8) & 0xff);
        return b;
    }

    public static String showBytes(byte[] bs) {
        return showBytes(null, 0, bs);
    }

    public static String showBytes(String top_str, int index, byte[] bs) {
        // A null array returns decoded text early instead of throwing.
        if (bs == null) {
            return StringDecoder.decodeShifted("", (char) 234, (char) 4);
        }
        if (top_str == null) {
            top_str = "";
        }

        int len = bs.length;
        StringBuilder sb = new StringBuilder(top_str);

        for (int i = 0; i < len; i++) {
            if (i % 16 == 0) {
                sb.append(StringDecoder.decodeShifted("", (char) 172, (char) 4));
                // index only switches the row offset on or off; the offset printed is i, not
                // index.
                if (index != 0) {
                    sb.append(String.format(StringDecoder.decodeShifted("", (char) 254, (char) 4), i));
                }
            } else if (i % 8 == 0) {
                sb.append(StringDecoder.decodeShifted("", (char) 156, (char) 4));
            }

            sb.append(String.format(StringDecoder.decode("", (char) 1, (char) 69, (char) 2), bs[i]));
        }

        sb.append(StringDecoder.decode("", (char) 170, (char) 2, (char) 2));

        return sb.toString();
    }

    // Get Timestamp 
    public static String getTimeStamp() {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe; the
        // time uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decodeShifted("", (char) 150, (char) 3), Locale.US);
        Calendar cal = Calendar.getInstance();

        return sdf.format(cal.getTime());
    }

    public static boolean DEBUG = true;

    /****************** bytes Convert **************************/

    public static byte[] hexToBytes(String s) {
        s = s.replaceAll(StringDecoder.decode("", (char) 156, (char) 62, (char) 3), "");
        // Padding at the front keeps the value of the last digits, so an odd-length input still
        // splits into whole digit pairs.
        if (s.length() % 2 != 0) {
            // pad to an even number of hex digits
            s = StringDecoder.decode("", (char) 2, (char) 128, (char) 2) + s;
        }
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair makes one byte, for example "1f" gives 1<<4 plus 15, which is 31.
            // Character.digit returns -1 for a non-hex character, which gives a wrong byte without
            // any exception.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    // Keeps replacing while the matched sequence is still present.
    public static String removeExtraNewLine(String s) {
        final String match = StringDecoder.decodeShifted("", (char) 139, (char) 4);
        while (s.contains(match)) {
            final String tmp = StringDecoder.decodeShifted("", (char) 108, (char) 0);
            // Each pass replaces every occurrence of tmp, and the loop then checks again for
            // match.
            s = s.replace(tmp, StringDecoder.decodeShifted("", (char) 226, (char) 3));
        }
        return s;
    }

    public static short bytesToShort_littleEndian(byte[] bytes) {
        // little endian bytes array to short
        return (short) ((bytes[1] << 8) + (bytes[0] & 0xff));
    }

    public static int bytesToInt_littleEndian(byte[] bytes) {
        // little endian bytes array to int 
        try {
            // Fewer than four bytes throws BufferUnderflowException, which is caught and gives 0,
            // the same as a real zero; bytes past the fourth are ignored.
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long bytesToLong(byte[] bytes) {
        long val = 0;
        try {
            // Reads big-endian, the ByteBuffer default; fewer than eight bytes prints a stack
            // trace and returns 0.
            val = ByteBuffer.wrap(bytes).getLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static byte[] longToBytes(long in) {
        // Big Endian

        return ByteBuffer.allocate(8).putLong(in).array();
    }
}
