/*
 * Runs a dialog that fetches a pending transaction for the device's customer, shows its text and,
 * when the user agrees, produces an OTP response through caldaViaAPI. The constructor wires the
 * view's buttons and starts the fetch only if the stored device data passes its checks; otherwise
 * it shows a failure view. fetchTransData calls the web service, decrypts the returned payload
 * with a key hashed from the device ESN, and stores the transaction fields in instance state. The
 * Agree and Disagree handlers later pass that state to the listener. Retry runs the fetch again,
 * while every other button dismisses the dialog.
 */
package com.caldavia.ctbcrb.control;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;

import com.caldavia.ctbcrb.api.caldaViaDialog;
import com.caldavia.ctbcrb.utils.AESUtil;
import com.caldavia.ctbcrb.view.SignatureOTPView;
import com.caldavia.ctbcrb.webservice.WebService;
import com.caldavia.mobile.caldaViaAPI;
import com.caldavia.mobile.caldaViaException;

import solvelio.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SignatureOTP {

    ArrayList<String> stringList;
    ArrayList<String> otherStringList;

    private Context context;
    private SignatureOTPView view;
    private Dialog dialog;
    private WebService webService;
    private String serviceUrl;
    private HashMap<String, String> errorMessages;
    private caldaViaAPI api;
    private caldaViaDialog.OnDialogRetrieveOTPListener retrieveListener;

    /**
     * Set in onSuccess: it first holds the encoded value taken from the response, then the
     * decrypted text.
     */
    String responseJson = null;
    /**
     * These fields are filled from the decrypted response and read by the button handlers; they
     * stay null until a fetch reaches the extraction step, and a later failed fetch leaves the
     * earlier values in place.
     */
    String signedPayload = null;
    String transactionId = null;
    String referenceNo = null;
    String serialNo = null;
    String token = null;
    String transactionText = null;
    public SignatureOTP(Context context, SignatureOTPView signatureOTPView, Dialog dialog, String serviceUrl, WebService webService, HashMap<String, String> errorMessages, caldaViaDialog.OnDialogRetrieveOTPListener retrieveListener) {
        this.context = context;
        this.view = signatureOTPView;
        this.dialog = dialog;
        this.serviceUrl = serviceUrl;
        this.webService = webService;
        this.errorMessages = errorMessages;
        this.api = new caldaViaAPI(this.context);
        this.retrieveListener = retrieveListener;
        // Buttons are wired before any failure path returns, so Close and Retry work even when no
        // fetch is started here.
        setupButtons();

        // A missing device record shows one failure code and stops; an empty customer id or a
        // failed device check shows a different code, and only when all checks pass is the fetch
        // started.
        if (!api.hasDeviceData()) {
            showFailure(StringDecoder.decodeWithThreeKeys("", (char) 31, (char) 57, '\3'));
            return;
        }

        if ("".equals(getCustomerId()) || !api.checkDeviceData()) {
            showFailure(StringDecoder.decodeWithThreeKeys("", (char) 218, (char) 138, '\1'));
        } else {
            fetchTransData();
        }
    }
    
     private String getCustomerId() {
        return api.getCustomerID();
    }
     /**
      * Returns the string stored under parseKey, or "" when the key is absent or str does not
      * parse as a JSON object; callers treat "" as missing rather than checking for null.
      */
     private String extractJsonValue(String str, String parseKey) { 
        String parseValue = "";

        try {
            JSONObject obj = new JSONObject(str);
            parseValue = obj.optString(parseKey, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parseValue;
    }
     private void setupButtons() {
        view.button_Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchTransData();
            }
        });

        view.button_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retrieveListener.onClose();
                dialog.dismiss();
            }
        });

        view.button_Waiting_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button on the waiting view calls disconnect, because a request
                // may still be in progress while that view is shown.
                webService.disconnect();
                retrieveListener.onClose();
                dialog.dismiss();
            }
        });

        view.button_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is reported to the listener before the dismiss, using the fields
                // stored by the last fetch that reached extraction.
                finishRetrieval();
                dialog.dismiss();
            }
        });

        view.button_Disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagree hands back the stored token and ids without computing an OTP response.
                retrieveListener.onCancel(getCustomerId(), token, transactionId, referenceNo);
                dialog.dismiss();
            }
        });

    }
      private void showFailure(String errCode) {
        // Look up a localized message for the code, falling back to a generic prefix
        String errorMessage = errorMessages.get(errCode);
        if (errorMessage == null)
            errorMessage = StringDecoder.decodeWithThreeKeys("", (char) 128, (char) 57, '\0') + errCode;
        else
            errorMessage = errorMessage + StringDecoder.decodeWithTwoKeys("", (char) 18, '\1') + errCode + StringDecoder.decodeWithThreeKeys("", (char) 46, (char) 240, '\1');

        // Exactly one code passes true to showFailedView; all other codes pass false.
        if (errCode.equals(StringDecoder.decodeWithThreeKeys("", (char) 239, (char) 178, '\2')))
            view.showFailedView(errorMessage, true);
        else
            view.showFailedView(errorMessage, false);
    }

    private void fetchTransData() {
        String custId = getCustomerId();
        webService.callGet_Trans_Data(custId, serviceUrl, new WebService.OnWebServiceListener() {

            @Override
            public void onStart() {
                // The waiting view stays up until onSuccess or onError replaces it; onFinish
                // changes nothing.
                view.showWaitingView();
            }

            @Override
            public void onError(String code) {
                showFailure(code);
            }

            @Override
            public void onSuccess(String response) {
                // The status field picks the branch: one value means success, any other non-empty
                // value is shown as the error code itself, and an empty or missing field gets its
                // own failure code.
                String error = extractJsonValue( response,  StringDecoder.decodeWithTwoKeys("", (char) 95, '\5'));

                if (StringDecoder.decodeWithTwoKeys("", (char) 33, '\3').equals(error)) {
                    responseJson = extractJsonValue(response, StringDecoder.decodeWithThreeKeys("", (char) 156, (char) 29, '\0'));
                    
                        // The payload is AES-encrypted with a key derived from the device ESN
                        try {
                            byte[] keyBytes = AESUtil.SHA256_To_Bytes(api.getDeviceESN());
                            // The Base64 text is decoded and then decrypted with the SHA-256
                            // digest of the ESN as the key; any exception from hashing, decoding,
                            // decrypting or charset conversion ends the fetch with a single
                            // failure code.
                            byte[] aesKeyBytes = AESUtil.decrypt(new byte[16], keyBytes, Base64.decode(responseJson.getBytes( StringDecoder.decodeWithTwoKeys("", (char) 221, '\0')), Base64.DEFAULT));
                            responseJson = new String(aesKeyBytes,  StringDecoder.decodeWithThreeKeys("", (char) 36, '-', '\2'));
                        } catch (Exception e) {
                              showFailure( StringDecoder.decodeWithThreeKeys("", (char) 39, (char) 190, '\3'));
                            return;
                        }

                        try {
                            // The decrypted text must parse as a JSON object; malformed text makes
                            // the tokener throw, and the catch below maps that to a separate code.
                            if (!(new JSONTokener( responseJson).nextValue() instanceof JSONObject)) {
                                showFailure(StringDecoder.decodeWithThreeKeys("", (char) 133, (char) 141, '\0'));
                                return;
                            }
                            if ("".equals(responseJson)) {
                                showFailure(StringDecoder.decodeWithTwoKeys("", (char) 143, '\2'));
                                return;
                            }
                        } catch (JSONException e) {
                            showFailure(StringDecoder.decodeWithThreeKeys("", (char) 96, (char) 105, '\1'));
                            return;
                        }
                        // The fields are read from a JSON string nested inside the decrypted
                        // object, so if that nested value is missing, every field below becomes
                        // "".
                        signedPayload = extractJsonValue(responseJson, StringDecoder.decodeWithTwoKeys("", (char) 70, '\2'));

                        transactionId = extractJsonValue( signedPayload,  StringDecoder.decodeWithThreeKeys("", (char) 7, (char) 51, '\0'));
                        referenceNo = extractJsonValue( signedPayload,  StringDecoder.decodeWithThreeKeys("", (char) 49, (char) 121, '\2'));
                        serialNo = extractJsonValue( signedPayload,  StringDecoder.decodeWithTwoKeys("", (char) 227, '\5'));
                        token = extractJsonValue( signedPayload,  StringDecoder.decodeWithTwoKeys("", (char) 235, '\0'));
                        
                        transactionText = extractJsonValue( signedPayload,  StringDecoder.decodeWithTwoKeys("", (char) 21, '\1'));
                     
                    // The transaction view is shown only after all the fields are set, so Agree
                    // and Disagree see this fetch's values.
                    showTransaction();
                    
                }else if (!"".equals(error)) {
                    showFailure(error);
                    return;
                   
                } else {
                    showFailure(StringDecoder.decodeWithTwoKeys("", (char) 29, '\5'));
                }
            }

            @Override
            public void onFinish() {
                // Nothing to do when the request finishes
            }

        });
    }
    
    
      private void showTransaction() {
        view.showTransactionView();
        view.setTransactiontText(transactionText);
    }
      /**
       * Builds the transaction data from the text and token, with the other five arguments null,
       * then asks the API for the response for serialNo. A caldaViaException is reported as
       * onError with an empty string and no result is sent, but the Agree handler still dismisses
       * the dialog.
       */
      private void finishRetrieval() {
        try {
            byte[] transData =api.getTransData(transactionText,token,null,null,null,null,null);
            String OTPClientResponse = api.retrieveResponse(serialNo, transData);
            retrieveListener.onResult(getCustomerId(), token, transactionId, referenceNo, OTPClientResponse);
        } catch (caldaViaException e) {
            e.printStackTrace();
            retrieveListener.onError("");
        }
  }


}
