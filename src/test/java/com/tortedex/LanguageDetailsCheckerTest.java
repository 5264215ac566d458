/*
 * Tests LanguageDetailsChecker as the final receiver of an ordered ACTION_GET_LANGUAGE_DETAILS
 * broadcast whose result extras play the recognizer's answer, then reads what it sent to a Page
 * callback.
 */
package com.tortedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;

import com.velrivex.mobilebank.Page;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageDetailsCheckerTest {

    private final Page page = new Page();

    /** Asks for the recognizer's language details as a caller does; the recognizer answers with details. */
    private LanguageDetailsChecker ask(Bundle details) {
        LanguageDetailsChecker checker = new LanguageDetailsChecker(page);
        Context context = RuntimeEnvironment.getApplication();
        // The initial result code and the details bundle reach the final receiver as the
        // broadcast's result extras, which is where a recognizer's reply would appear.
        context.sendOrderedBroadcast(new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), null, checker,
                null, Activity.RESULT_OK, null, details);
        // Delivery runs on the main looper, and idling it makes onReceive finish before the test
        // reads the page.
        shadowOf(Looper.getMainLooper()).idle();
        return checker;
    }

    @Test
    public void answersThePageWithTheSupportedLanguages() throws Exception {
        Bundle details = new Bundle();
        details.putString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "zh-TW");
        details.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                new ArrayList<>(Arrays.asList("zh-TW", "en-US")));
        LanguageDetailsChecker checker = ask(details);
        // The supported languages reach the page as a JSON array in bundle order, while the
        // preference stays on the checker.
        assertEquals("[\"zh-TW\",\"en-US\"]", page.next(PluginResult.Status.OK).getMessage());
        assertEquals("zh-TW", checker.getLanguagePreference());
    }

    @Test
    public void answersAnErrorWhenTheRecognizerNamesNoLanguages() {
        ask(new Bundle());
        // Without a supported-languages list the page gets an error instead; last reads the newest
        // reply without waiting.
        assertEquals("Could not get list of languages", page.last(PluginResult.Status.ERROR));
    }
}
