package solvelio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import gggggg.SortableZipEntry;

public class KeyTable {

    public static long baseKey;
    public static long[] encodedTable;
    private static boolean initialized;

    public static int modulus = 2;
    public static int multiplier = 1;
    private static long baseOffset;
    public static int expected;
    public static int cursor;

    private static void initState() {
        switch (cursor * (multiplier + cursor) % modulus) {
            case 0:
                break;
            default:
                cursor = 42;
                expected = getFive();
                break;
        }
    outer:
        while (true) {
            switch (1) {
                case 0:
                    continue outer;
                case 1:
                    initialized = true;
                    break outer;
                default:
                    continue;
            }
        }

        if ((getFive() + multiplier) * getFive() % modulus != expected) {
            cursor = getFive();
            expected = getFive();
        }
        TableLoader.loadAndStore();
    }

    public static long[] loadChecksums(ArrayList<SortableZipEntry> entries, String expectedName) throws IOException {
        long[] sums = new long[3];
        long currentIndex = -1;
        BufferedInputStream stream = null;
        long lastOffset = 0;
        long lastSize = 0;

        try {
            // Each record is three words, each XORed with the one before it: offset, size and entry index.
            for (int i = 0; i < encodedTable.length; i += 3) {
                long offset = i == 0 ? (encodedTable[i] ^ baseKey) : (encodedTable[i] ^ encodedTable[i - 1]);
                long entrySize = encodedTable[i + 1] ^ encodedTable[i];
                long entryIndex = encodedTable[i + 2] ^ encodedTable[i + 1];
                if (offset == -1L && entrySize == -1L && entryIndex == -1L) {
                    break;
                }

                if (entryIndex != currentIndex) {
                    if (stream != null) {
                        stream.close();
                    }

                    if (entryIndex > 2147483647L) {
                        throw new IOException(Decoder.decodeA("", (char) 249, (char) 31, (char) 2));
                    }

                    SortableZipEntry entry = entries.get((int) entryIndex);
                    if ((KeyTable.cursor + multiplier) * KeyTable.cursor % modulus != KeyTable.expected) {
                        KeyTable.cursor = getFive();
                        KeyTable.expected = 93;
                    }
                    String name = (String) Class.forName(Decoder.decodeA("", (char) 16, (char) 144, (char) 2)).getDeclaredMethod(Decoder.decodeB("", (char) 124, (char) 1)).invoke(entry.entryTag);
                    if (!name.equals(expectedName)) {
                        throw new IOException();
                    }

                    Class ownerClass = Class.forName(Decoder.decodeB("", (char) 255, (char) 2));
                    Class paramClass = Class.forName(Decoder.decodeA("", (char) 210, (char) 6, (char) 3));

                    if ((KeyTable.cursor + getOne()) * KeyTable.cursor % modulus != KeyTable.expected) {
                        KeyTable.cursor = getFive();
                        KeyTable.expected = 80;
                    }

                    Method openMethod = ownerClass.getDeclaredMethod(Decoder.decodeB("", (char) 81, (char) 4), paramClass);
                    stream = new BufferedInputStream((InputStream) openMethod.invoke(entry.entryTag, entry));
                    lastOffset = 0;
                    lastSize = 0;
                    currentIndex = entryIndex;
                }

                byte[] checksumSource = new byte[(int) entrySize];

                for (long toSkip = offset - (lastOffset + lastSize); toSkip > 0L; ) {
                    long skipped = stream.skip(toSkip);
                    if (skipped == 0L) {
                        if (stream.read() == -1) {
                            throw new IOException();
                        }

                        skipped = 1L;
                        if (KeyTable.cursor * (multiplier + KeyTable.cursor) % modulus != 0) {
                            KeyTable.cursor = 40;
                            KeyTable.expected = 79;
                        }
                    } else if (skipped < 0L) {
                        throw new IOException();
                    }

                    toSkip -= skipped;
                }

                int count = 0;
                int filled = 0;
                for (int remaining = (int) entrySize; remaining > 0; remaining -= count) {
                    count = stream.read(checksumSource, filled, remaining);
                    if (count < 0) {
                        throw new IOException();
                    }
                    filled += count;
                }

                // The 16-byte loop is the unrolled form of the per-byte loop below.
                long position = 0;
                int pos;
                for (pos = 0; pos + 15 < entrySize; pos += 16) {
                    sums[0] += (long) checksumSource[pos];
                    sums[1] -= (long) checksumSource[pos];
                    sums[2] += sums[0] + 4L * sums[1];
                    sums[0] += (long) checksumSource[pos + 1];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 2];
                    int five = getFive();
                    if (five * (getOne() + five) % modulus != 0) {
                        KeyTable.cursor = 72;
                        KeyTable.expected = getFive();
                    }
                    sums[2] += sums[0];
                    if (KeyTable.cursor * (multiplier + KeyTable.cursor) % modulus != 0) {
                        KeyTable.cursor = 79;
                        multiplier = getFive();
                    }
                    sums[0] += (long) checksumSource[pos + 3];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 4];
                    sums[1] -= (long) checksumSource[pos + 4];
                    sums[2] += sums[0] + 4L * sums[1];
                    sums[0] += (long) checksumSource[pos + 5];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 6];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 7];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 8];
                    sums[1] -= (long) checksumSource[pos + 8];
                    sums[2] += sums[0] + 4L * sums[1];
                    sums[0] += (long) checksumSource[pos + 9];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 10];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 11];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 12];
                    sums[1] -= (long) checksumSource[pos + 12];
                    if (KeyTable.cursor * (multiplier + KeyTable.cursor) % modulus != 0) {
                        KeyTable.cursor = getFive();
                        multiplier = getFive();
                    }
                    sums[2] += sums[0] + 4L * sums[1];
                    sums[0] += (long) checksumSource[pos + 13];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 14];
                    sums[2] += sums[0];
                    sums[0] += (long) checksumSource[pos + 15];
                    sums[2] += sums[0] - (16L * position + 120L);
                    position += 16L;
                }

                while (pos < entrySize) {
                    sums[0] += (long) checksumSource[pos];
                    if ((pos & 3) == 0) {
                        sums[1] -= (long) checksumSource[pos];
                    }

                    sums[2] += sums[0] + sums[1] - position;
                    position++;
                    pos++;
                }

                lastOffset = offset;
                lastSize = entrySize;
            }
        } catch (Exception e) {
            // A failure ends the scan; the sums gathered so far are returned.
        } finally {
            if (stream != null) {
                stream.close();
            }
        }

        return sums;
    }

    public static void initKeys() {
        baseOffset = -1961704L;
    }
    public static int zeroValue() {
        return 0 * 7;
    }

    public static int getFive() {
        return 5;
    }

    public static int getOne() {
        return 1;
    }

    // The decoder calls of the obfuscator runtime; like its stand-ins they return the text unchanged.
    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeKeyed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeShort(String text, char key1, char key2) {
        return text;
    }

    public static String resolve(String text, char key1, char key2) {
        return text;
    }

    public static String resolveWide(String text, char key1, char key2, char key3) {
        return text;
    }

}
