package com.caldavia.ctbcrb.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caldavia.ctbcrb.view.SetPinView;
import com.caldavia.mobile.caldaViaAPI;

public class SetPin {
    private Context context;
    private Dialog dialog;
    private SetPinView view;
    private caldaViaAPI api;

    public SetPin(final Context context, final SetPinView view, final Dialog dialog) {
        this.context = context;
        this.view = view;
        this.dialog = dialog;

        api = new caldaViaAPI(context);
        bindButtons();
    }

    private void bindButtons() {
        this.view.button_SetPin_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                return;
            }
        });

        int _pv = (stateCode + stateStep) * stateCode % stateModulus;
        switch (stateCode * (stateStep + stateCode) % stateModulus) {
            case 0:
                break;
            default:
                stateCode = 15;
                stateExpected = 74;
                break;
        }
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
    
    public static int stateCode = 91, stateStep = 1, stateModulus = 2,
    		stateExpected;
}
