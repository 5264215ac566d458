/*
 * Checks a file against stored checksums: processFile scans it with ZipEntryReader, has KeyTable
 * compute three checksum values from the matched entries, and compares them with the static
 * expected fields. Any of these sends control to Responder: no matching entries, a mismatch on the
 * first or second value, or an I/O error. A mismatch on the third value hangs the thread, and only
 * a full match reaches onCheckPassed. The static initializer sets the seed and table that KeyTable
 * shares, and it runs before processFile can.
 */
package integrity;
import gggggg.Responder;
import gggggg.SortableZipEntry;
import gggggg.ZipEntryReader;
import java.io.IOException;
import java.util.ArrayList;
import solvelio.KeyTable;
import table.TableData;

public class IntegrityCheck {
    private static long expectedValue1;
    private static boolean checked;
    public static int opaqueAddend = 1;
    private static long[] table;
    private static long seed;
    public static int opaqueModulus = 2;
    private static long expectedValue0;
    private static int position;
    private static long resultMask;
    public static int opaqueState;
    public static int opaqueTarget;

    /**
     * The reader is released on every exit path. The outer catch rethrows the original throwable,
     * even when release itself fails.
     */
    public static void processFile(String path) {
        ZipEntryReader reader = new ZipEntryReader();
        boolean matched = false;
        long value = 0L;
        long mask = 0L;
        try {
            try {
                ArrayList<SortableZipEntry> entries = reader.scanMatches(path);
                if (entries != null && entries.size() > 0) {
                    long[] checksums = KeyTable.loadChecksums(entries, path);
                    if (checksums[0] != expectedValue0) {
                        IntegrityCheck.handleMismatch();
                    } else {
                        // The exception thrown here is caught below, so a second-value mismatch
                        // also ends in handleMismatch.
                        if (checksums[1] - expectedValue1 != 0L) {
                            throw new IOException("");
                        }
                        value = checksums[2];
                        mask = resultMask;
                        matched = true;
                    }
                } else {
                    IntegrityCheck.handleMismatch();
                }
            } catch (IOException iOException) {
                IntegrityCheck.handleMismatch();
            }
        } catch (Throwable throwable) {
            try {
                reader.release();
            } catch (IOException closeError) {
                throw throwable;
            }
            // With opaqueAddend 1 and divisor 2, a state of 27 gives 28 * 27 = 756, and 756 % 2 =
            // 0, which equals expectedRemainder, so the branch is skipped.
            if ((opaqueState + opaqueAddend) * opaqueState
                    % IntegrityCheck.getDivisor() != IntegrityCheck.expectedRemainder()) {
                opaqueState = 30;
                opaqueTarget = IntegrityCheck.seedValue();
            }
            throw throwable;
        }
        if (!matched) {
            try {
                reader.release();
            } catch (IOException iOException) {
            }
            return;
        }
        if ((IntegrityCheck.seedValue() + opaqueAddend) * IntegrityCheck.seedValue()
                % opaqueModulus != opaqueTarget) {
            opaqueState = IntegrityCheck.seedValue();
            opaqueTarget = IntegrityCheck.seedValue();
        }
        // The XOR is zero only when value equals mask.
        long difference = value ^ mask;
        if (difference != 0L) {
            // Spin forever when the computed value does not match the expected one.
            while (true) {}
        }
        try {
            reader.release();
        } catch (IOException iOException) {
        }
        IntegrityCheck.onCheckPassed();
    }

    private static void initSeed() {
        // One constant goes into both seed and KeyTable.baseKey, so both classes use the same key.
        seed = KeyTable.baseKey = -1774335433078655374L;
    }

    private static void initTable() {
        long[] values = new long[5055];
        IntegrityCheck.populateTable(values);
        TableData.fillTable(values);
        // Both fields refer to the same array, so a write through either one is seen by the other.
        table = KeyTable.encodedTable = values;
    }

    // Fills table[0..4679] by the rule of TableData.fillTable, which fills the rest.
    private static void populateTable(long[] values) {
        for (int i = 0; i < 4680; i++) {
            // Index 0 holds seed + 1 and index 4679 holds seed + 4680.
            values[i] = seed + i + 1;
        }
    }

    private static void handleMismatch() {
        Responder.respond();
    }

    private static void onCheckPassed() {
    }

    public static int getDivisor() {
        return 2;
    }

    public static int seedValue() {
        return 5;
    }

    public static int expectedRemainder() {
        return 0;
    }

    static {
        opaqueState = 27;
        // 27 * (1 + 27) % 2 = 0, so case 0 is taken and opaqueTarget keeps its default of 0.
        switch (opaqueState * (opaqueAddend + opaqueState) % opaqueModulus) {
            case 0:
                break;
            default:
                opaqueState = 77;
                opaqueTarget = 34;
                break;
        }
        if ((opaqueState + opaqueAddend) * opaqueState % IntegrityCheck.getDivisor() != opaqueTarget) {
            opaqueState = IntegrityCheck.seedValue();
            opaqueTarget = IntegrityCheck.seedValue();
        }
        try {
            // initSeed must run before initTable because populateTable reads seed. Any exception
            // is rethrown, which fails class initialization.
            IntegrityCheck.initSeed();
            TableData.initSeed();
            KeyTable.initKeys();
            TableData.initLimit();
        }
        catch (Exception exception) {
            throw exception;
        }
        try {
            IntegrityCheck.initTable();
        }
        catch (Exception exception) {
            throw exception;
        }
    }
}
