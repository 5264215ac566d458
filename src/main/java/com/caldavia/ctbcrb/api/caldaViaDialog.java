package com.caldavia.ctbcrb.api;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.caldavia.ctbcrb.control.SetPin;
import com.caldavia.ctbcrb.control.SignatureOTP;
import com.caldavia.ctbcrb.control.Signup;
import com.caldavia.ctbcrb.view.SetPinView;
import com.caldavia.ctbcrb.view.SignatureOTPView;
import com.caldavia.ctbcrb.view.SignupView;
import com.caldavia.ctbcrb.webservice.WebService;

import decoder.StringDecoder;

import java.util.HashMap;

public class caldaViaDialog {
    @SuppressWarnings("WeakerAccess")

    public interface OnDialogRetrieveOTPListener {

        void onResult(String xTransactionInformation, String xTransactionInformationSecondary, String xPromptInformation, String SignatureInformation, String Payload);
        void onError(String xErrorMessage);
        void onCancel(String xTransactionInformation, String xTransactionInformationSecondary, String xPromptInformation, String xAbortMessage);
        void onClose();

    }

    public interface OnSignupListener {
        void onSignup(String xSignupID);
        void onError(String xErrorMessage);
        void onClose();
    }

    private WebService webService;
    private HashMap<String, String> params;
    private Context context;
    private Dialog dialog = null;
    private DisplayMetrics metrics;

    private Dialog createDialog(Context context, View layout) {
        /**
         * Create dialog
         */
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decodeWithThreeKeys("", '\u00ad', 'R', '\u0001'));
        wm.getDefaultDisplay().getMetrics(metrics);

        int check = constantSeventy() * (counterB + constantSeventy());
        if (caldaViaDialog.counterA * (counterB + caldaViaDialog.counterA) % counterC != 0) {
            caldaViaDialog.counterA = constantSeventy();
            counterB = 79;
        }
        if (check % counterC != 0) {
            counterB = 93;
        }

        dialog.setContentView(layout);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        int dialogWidth = (int) ((double) metrics.widthPixels * 0.85D);
        int dialogHeight = (int) ((double) metrics.heightPixels * 0.50D);

        lp.width = dialogWidth;
        lp.height = dialogHeight;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.7f;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    // Default parameters used when the caller supplies none.
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeWithThreeKeys("", '\u0013', '\u00a0', '\0'), StringDecoder.decodeWithTwoKeys("", 'y', '\u0001'));
        params.put(StringDecoder.decodeWithTwoKeys("", '5', '\u0001'), StringDecoder.decodeWithThreeKeys("", 'F', '\u0012', '\u0002'));
        params.put(StringDecoder.decodeWithThreeKeys("", 'E', '6', '\u0003'), StringDecoder.decodeWithTwoKeys("", '\u000f', '\u0001'));
        params.put(StringDecoder.decodeWithTwoKeys("", 'o', '\u0002'), StringDecoder.decodeWithTwoKeys("", '\u0093', '\u0002'));
        params.put(StringDecoder.decodeWithTwoKeys("", '\u00d9', '\u0005'), StringDecoder.decodeWithThreeKeys(
                "", '\u00dc', '\b', '\u0001'));
        params.put(StringDecoder.decodeWithThreeKeys("", '\u008f', '/', '\u0002'), StringDecoder.decodeWithThreeKeys(
                "", 'e', '\u00f2', '\u0003'));
        params.put(StringDecoder.decodeWithTwoKeys("", '#', '\u0001'), StringDecoder.decodeWithThreeKeys(
                "", '\u008b', 'e', '\u0002'));
        params.put(StringDecoder.decodeWithThreeKeys("", '\u0007', '\u00bf', '\u0002'),
                StringDecoder.decodeWithThreeKeys("", '\u00b4', '\u00f9', '\0'));
        if ((constantSeventy() + constantOne()) * constantSeventy() % constantTwo() != caldaViaDialog.counterD) {
            caldaViaDialog.counterA = constantSeventy();
            caldaViaDialog.counterD = 78;
        }

        params.put(StringDecoder.decodeWithThreeKeys("", '8', '}', '\u0002'), StringDecoder.decodeWithTwoKeys("", '\u00aa', '\u0004'));
        params.put(StringDecoder.decodeWithThreeKeys("", '\u0001', '\u009a', '\0'), StringDecoder.decodeWithTwoKeys(
                "", '1', '\u0004'));
        params.put(StringDecoder.decodeWithTwoKeys("", '\u00a1', '\u0003'), StringDecoder.decodeWithThreeKeys(
                "", '3', '8', '\u0001'));
        if (caldaViaDialog.counterA * (counterB + caldaViaDialog.counterA) % constantTwo() != 0) {
            caldaViaDialog.counterA = 6;
            caldaViaDialog.counterD = constantSeventy();
        }

        params.put(StringDecoder.decodeWithTwoKeys("", '\u00e6', '\u0004'), StringDecoder.decodeWithThreeKeys(
                "", '\u00d7', '\u009f', '\0'));
        params.put(StringDecoder.decodeWithTwoKeys("", '\u00ef', '\u0004'), StringDecoder.decodeWithTwoKeys(
                "", '[', '\u0003'));
        return params;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantSeventy() {
        return 70;
    }

    // Shared counters updated by the checks in the methods of this class.
    @SuppressWarnings("all")
    public static int counterA = 90;
    public static int counterB = 1;
    public static int counterC = 2;
    public static int counterD = 0;

    public caldaViaDialog(
            Context xContext,
            String xAppID,
            String xWebServiceUrl,
            int xConnectTimeoutSeconds,
            int xReadTimeoutSeconds,
            HashMap<String, String> xCustomSignupTokenParams) {

        context = xContext;
        webService = new WebService();
        webService.setUrl(xWebServiceUrl);
        webService.setConnectTimeout(xConnectTimeoutSeconds);
        webService.setReadTimeout(xReadTimeoutSeconds);
        webService.setChannel(xAppID);
        if (xCustomSignupTokenParams != null) {
            params = xCustomSignupTokenParams;
        } else {
            params = buildParams();
        }
    }

    @SuppressWarnings("unused")

    public void retrieveOTP(String xPhoneNumber, OnDialogRetrieveOTPListener xCallback) {
        if (xPhoneNumber == null) {
            xPhoneNumber = "";
        }
        SignatureOTPView signatureOTPView = new SignatureOTPView(context);

        if (dialog != null && dialog.isShowing()) {
            webService.disconnect();
            dialog.dismiss();
        }

        Dialog newDialog = createDialog(context, signatureOTPView);
        if (caldaViaDialog.counterA * (constantOne() + caldaViaDialog.counterA) % counterC != 0) {
            caldaViaDialog.counterA = constantSeventy();
            caldaViaDialog.counterD = 20;
        }
        dialog = newDialog;
        new SignatureOTP(context, signatureOTPView, dialog, xPhoneNumber, webService, params, xCallback);

        if ((caldaViaDialog.counterA + caldaViaDialog.counterB) * caldaViaDialog.counterA % counterC != caldaViaDialog.counterD) {
            caldaViaDialog.counterA = 42;
            caldaViaDialog.counterD = constantSeventy();
        }
    }


    @SuppressWarnings("all")

    public void setPin() {
        SetPinView setPinView = new SetPinView(context);

        if ((caldaViaDialog.counterA + constantOne()) * caldaViaDialog.counterA % counterC != caldaViaDialog.counterD) {
            if ((caldaViaDialog.counterA + caldaViaDialog.counterB) * caldaViaDialog.counterA % counterC != caldaViaDialog.counterD) {
                counterA = 25;
                caldaViaDialog.counterD = constantSeventy();
            }

            counterA = constantSeventy();
            caldaViaDialog.counterD = constantOne();
        }

        new SetPin(context, setPinView, createDialog(context, setPinView));
    }

    public void signup(String xPhoneNumber, String xFirstHint, String xSecondHint, OnSignupListener xCallback) {
        SignupView signupView = new SignupView(context);
        new Signup(context, signupView, createDialog(context, signupView), xPhoneNumber, xFirstHint, xSecondHint, xCallback);
    }
}
