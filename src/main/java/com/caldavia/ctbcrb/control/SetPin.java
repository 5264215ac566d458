/*
 * Runs a PIN dialog through the caldaViaAPI: the constructor binds the cancel and OK handlers and
 * then picks the first page from the device status. The check page verifies the current PIN and
 * moves on to the set page. The set page needs two matching entries, stores the PIN and closes the
 * dialog. bindButtons and getDialog also read and write static state counters that every instance
 * shares.
 */
package com.caldavia.ctbcrb.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caldavia.ctbcrb.view.SetPinView;
import com.caldavia.mobile.caldaViaAPI;
import com.caldavia.mobile.caldaViaException;
import com.velrivex.mobilebank.R;

public class SetPin {
    private Context context;
    private Dialog dialog;
    private SetPinView view;
    private caldaViaAPI api;

    public SetPin(final Context context, final SetPinView view, final Dialog dialog) {
        this.context = context;
        this.view = view;
        this.dialog = dialog;

        // Handlers are bound before the first page is shown, so either page can react as soon as
        // it appears.
        api = new caldaViaAPI(context);
        bindButtons();
        bindOkButtons();
        showFirstPage();
    }

    // A PIN already set (device status 0) is checked before a new one is set.
    private void showFirstPage() {
        try {
            if (api.getDeviceStatus() == 0) {
                view.showCheckPinView();
                return;
            }
        } catch (caldaViaException e) {
            // If the status cannot be read, control falls through to the set page.
            e.printStackTrace();
        }
        view.showSetPinView();
    }

    private void bindOkButtons() {
        view.button_CheckPin_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Index 0 of the result picks the outcome: 0 means accepted, 1 means wrong,
                    // with index 1 put into the message, and any other value means locked.
                    int[] checked = api.verifyPIN(view.edit_CheckPin_PIN.getText().toString());
                    if (checked[0] == 0)
                        view.showSetPinView();
                    else if (checked[0] == 1)
                        view.edit_CheckPin_PIN.setError(context.getString(R.string.otp_pin_wrong, checked[1]));
                    else
                        view.edit_CheckPin_PIN.setError(context.getString(R.string.otp_pin_locked));
                } catch (caldaViaException e) {
                    // The API error code is put into the refused message, and the check page stays
                    // open.
                    view.edit_CheckPin_PIN.setError(context.getString(R.string.otp_pin_refused, e.getErrorCode()));
                }
            }
        });

        view.button_SetPin_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = view.edit_SetPin_PIN.getText().toString();
                // The match is checked first, so setPIN only ever receives a confirmed PIN.
                if (!pin.equals(view.edit_SetPin_CheckPIN.getText().toString())) {
                    view.edit_SetPin_CheckPIN.setError(context.getString(R.string.otp_pin_mismatch));
                    return;
                }
                try {
                    api.setPIN(pin);
                    // The dialog closes only when setPIN returns without an exception; on failure
                    // it stays open with the error shown.
                    getDialog().dismiss();
                } catch (caldaViaException e) {
                    view.edit_SetPin_PIN.setError(context.getString(R.string.otp_pin_refused, e.getErrorCode()));
                }
            }
        });
    }

    private void bindButtons() {
        this.view.button_SetPin_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                return;
            }
        });

        // With stateStep 1, this multiplies two consecutive integers, which is always even, so the
        // result mod 2 is 0; for example, 92 * 91 = 8372 and 8372 % 2 = 0.
        int _pv = (stateCode + stateStep) * stateCode % stateModulus;
        switch (stateCode * (stateStep + stateCode) % stateModulus) {
            case 0:
                break;
            default:
                stateCode = 15;
                stateExpected = 74;
                break;
        }
        // With stateExpected at its default of 0, _pv equals it and the counters keep their
        // values.
        if (_pv != stateExpected) {
            stateCode = getOpaqueFiftyFour();
            stateExpected = getOpaqueFiftyFour();
        }

        this.view.button_CheckPin_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                return;
            }
        });
    }

    // Every dialog access also advances the shared state counters.
    private Dialog getDialog() {
        if ((stateCode + stateStep) * stateCode % stateModulus != stateExpected) {
            stateCode = getOpaqueFiftyFour();
            stateExpected = 59;
        }
        if ((stateCode + stateStep) * stateCode % stateModulus != stateExpected) {
            stateCode = getOpaqueFiftyFour();
            stateExpected = 31;
        }
        return dialog;
    }

    public static int getOpaqueFiftyFour() {
        return 54;
    }
    
    /**
     * These fields are static, so all SetPin instances share them.
     */
    public static int stateCode = 91, stateStep = 1, stateModulus = 2,
    		stateExpected;
}
