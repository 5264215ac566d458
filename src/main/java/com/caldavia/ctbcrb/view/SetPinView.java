package com.caldavia.ctbcrb.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.caldavia.ctbcrb.utils.MagicLayout;

public class SetPinView extends MagicLayout {
    private MagicLayout checkPinLayout;

    private MagicLayout setPinLayout;

    private MagicLayout checkPinRow;

    private MagicLayout setPinRow;

    /**
     * The constructor never assigns these button and edit fields, so they are null right after
     * construction.
     */
    public Button button_SetPin_OK;

    public Button button_SetPin_Cancel;

    public Button button_CheckPin_OK;

    public Button button_CheckPin_Cancel;

    public EditText edit_SetPin_PIN;

    public EditText edit_SetPin_CheckPIN;

    public EditText edit_CheckPin_PIN;

    public SetPinView(Context context) {
        super(context);

        setFreeLayoutFF();
        setPicSize(640, 960, 4096);
        setBackgroundColor(0xFFFFFFFF);

        // The int cast truncates, e.g. a monitorWidth of 720 gives datum 612.
        datum = (int)(monitorWidth * 0.85);
    }
}
