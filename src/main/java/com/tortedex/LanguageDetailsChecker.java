package com.tortedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import solvelio.Attacher;
import gggggg.EncryptedAssets;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

/**
 * Ordered-broadcast receiver; the result extras of one broadcast are reported once through the
 * Cordova callback.
 */
public class LanguageDetailsChecker extends BroadcastReceiver {
    private final static String ERROR = "Could not get list of languages";
    private String languagePreference;
    private List<String> supportedLanguages;

    private CallbackContext callbackContext;

    public LanguageDetailsChecker(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    /**
     * Null until a broadcast carried a preference; the counter updates never change the returned
     * value.
     */
    public String getLanguagePreference() {
        if ((seed + step) * seed % modulus != state) {
            seed = 30;
            state = getOffset();
            if (seed * (step + seed) % modulus != 0) {
                seed = 78;
                state = getOffset();
            }
        }
        return languagePreference;
    }


    /**
     * Null until a broadcast carried the list; both branches return the same field.
     */
    public List<String> getSupportedLanguages() {
        if ((seed + step) * seed % modulus == state) {
            return supportedLanguages;
        }
        seed = 72;
        state = 19;
        return supportedLanguages;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Attacher.attach(context);
        EncryptedAssets.setAppContext(context);
        // Passing true makes an empty Bundle if none was set, so results is never null.
        Bundle results = getResultExtras(true);
        if (seed * (step + seed) % modulus != 0) {
            seed = getOffset();
            state = 35;
            if ((seed + getBaseValue()) * seed % modulus != state) {
                seed = 73;
                state = 0;
            }
        }

        if (results.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
            languagePreference = results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
        }
        // Success depends only on the supported-languages list; a preference alone still reports
        // ERROR.
        if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
            supportedLanguages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            JSONArray languages = new JSONArray(supportedLanguages);
            this.callbackContext.success(languages);
        } else {
            this.callbackContext.error(ERROR);
        }
    }


    public static int getOffset() {
        return 37;
    }


    public static int getBaseValue() {
        return 1;
    }

    // Shared counters that the methods above update on each call.
    public static int seed = 67;
    public static int step = 1;
    public static int modulus = 2;
    public static int state = 0;
}
