/*
 * Builds a white PIN screen with two pages: one asks for the current PIN once, and the other asks
 * for a new PIN and a repeat of it. The constructor lays out both pages up front, using addPinEdit
 * for each field and a Cancel/OK row per page. The buttons and fields are public so callers can
 * attach listeners and read input. showCheckPinView and showSetPinView pick which page is shown.
 */
package com.caldavia.ctbcrb.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.caldavia.ctbcrb.utils.MagicLayout;
import com.velrivex.mobilebank.R;

public class SetPinView extends MagicLayout {
    private MagicLayout checkPinLayout;

    private MagicLayout setPinLayout;

    private MagicLayout checkPinRow;

    private MagicLayout setPinRow;

    // Two pages: check the PIN now set, and set a new PIN entered twice.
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

        // The cast truncates: a monitorWidth of 1080 gives 918.
        datum = (int)(monitorWidth * 0.85);

        checkPinLayout = addPage(null);
        View checkTitle = checkPinLayout.addTitle(R.string.otp_pin_check_title);
        edit_CheckPin_PIN = addPinEdit(checkPinLayout, checkTitle, R.string.otp_pin_hint);
        checkPinRow = checkPinLayout.addButtonRow();
        button_CheckPin_Cancel = checkPinRow.addButton(R.string.otp_cancel, RelativeLayout.ALIGN_PARENT_LEFT);
        button_CheckPin_OK = checkPinRow.addButton(R.string.otp_ok, RelativeLayout.ALIGN_PARENT_RIGHT);

        setPinLayout = addPage(null);
        View setTitle = setPinLayout.addTitle(R.string.otp_pin_set_title);
        edit_SetPin_PIN = addPinEdit(setPinLayout, setTitle, R.string.otp_pin_hint);
        // Anchored below the first PIN field rather than the title, so the repeat field stacks
        // under it.
        edit_SetPin_CheckPIN = addPinEdit(setPinLayout, edit_SetPin_PIN, R.string.otp_pin_again_hint);
        setPinRow = setPinLayout.addButtonRow();
        button_SetPin_Cancel = setPinRow.addButton(R.string.otp_cancel, RelativeLayout.ALIGN_PARENT_LEFT);
        button_SetPin_OK = setPinRow.addButton(R.string.otp_ok, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private EditText addPinEdit(MagicLayout page, View above, int hintId) {
        // The field is placed BELOW the given view, so each caller's choice of above fixes the
        // page's vertical order.
        EditText edit = (EditText)page.addFreeView(new EditText(mContext), -1, -2, above, new int[] {RelativeLayout.BELOW});
        // The number class with the password variation brings up a digit keyboard and masks what
        // is typed.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edit.setHint(hintId);
        edit.setTextSize(getTextSizeFitSp(30));
        page.setMargin(edit, 20, 20, 20, 0);
        return edit;
    }

    public void showCheckPinView() {
        showPage(checkPinLayout);
    }

    public void showSetPinView() {
        showPage(setPinLayout);
    }
}
