/*
 * Checks that Verhoeff.isValid passes digit strings ending in their check digit and fails a
 * changed digit, two swapped neighbours or a letter.
 */
package com.caldavia.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerhoeffTest {

    @Test
    public void theLastDigitChecksTheOthers() {
        assertTrue(Verhoeff.isValid("2363"));
        assertTrue(Verhoeff.isValid("1428570"));
        assertFalse(Verhoeff.isValid("2364"));     // a wrong digit
        assertFalse(Verhoeff.isValid("3263"));     // two digits swapped
        assertFalse(Verhoeff.isValid("23a3"));
    }
}
