/*
 * Lays out fixed-design screens in code: sizes and margins are given in pixels of a design picture
 * and scaled by datum/picWidth as each child is added, so datum must be set first. Every helper
 * adds its view through addFreeView and then styles it. Pages and button rows are nested
 * MagicLayouts with a 640-pixel picture and the parent's datum; showPage shows one page by hiding
 * its MagicLayout siblings.
 */
package com.caldavia.ctbcrb.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A RelativeLayout whose children are sized and placed in the pixels of a design picture
 * (setPicSize), scaled to datum, the width the layout is shown at (the screen width until set).
 */
public class MagicLayout extends RelativeLayout {
    protected Context mContext;
    protected int monitorWidth;
    /**
     * Width in pixels that the picture's width maps to; changing it affects only views added
     * afterwards.
     */
    public int datum;
    private int picWidth;

    public MagicLayout(Context context) {
        super(context);
        mContext = context;
        monitorWidth = context.getResources().getDisplayMetrics().widthPixels;
        // picWidth starts equal to datum, so scale() returns its input unchanged until setPicSize
        // or datum changes.
        datum = monitorWidth;
        picWidth = monitorWidth;
    }

    public void setFreeLayoutFF() {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Only the width scales; the height and mode of the picture are not used.
    public void setPicSize(int width, int height, int mode) {
        picWidth = width;
    }

    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass unchanged.
    private int scale(int pixels) {
        // Example: picWidth 640, datum 918: a height of 55 becomes round(55 * 918 / 640.0) =
        // round(78.9) = 79.
        return pixels < 0 ? pixels : Math.round(pixels * datum / (float) picWidth);
    }

    public float getTextSizeFitSp(int pixels) {
        // Pixels at the same ratio as scale(), divided by scaledDensity to give sp: 28 with
        // 918/640 and scaledDensity 3 is about 13.4 sp.
        return pixels * datum / (float) picWidth / getResources().getDisplayMetrics().scaledDensity;
    }

    public View addFreeView(View view, int width, int height) {
        return addFreeView(view, width, height, new int[0], null, new int[0]);
    }

    public View addFreeView(View view, int width, int height, int[] rules) {
        return addFreeView(view, width, height, rules, null, new int[0]);
    }

    public View addFreeView(View view, int width, int height, View anchor, int[] anchorRules) {
        return addFreeView(view, width, height, new int[0], anchor, anchorRules);
    }

    public View addFreeView(View view, int width, int height, int[] rules, View anchor, int[] anchorRules) {
        LayoutParams params = new LayoutParams(scale(width), scale(height));
        for (int rule : rules)
            params.addRule(rule);
        // RelativeLayout anchor rules need an id, so one is generated when missing; anchorRules
        // must be empty when anchor is null.
        if (anchor != null && anchor.getId() == View.NO_ID)
            anchor.setId(View.generateViewId());
        for (int rule : anchorRules)
            params.addRule(rule, anchor.getId());
        addView(view, params);
        return view;
    }

    public void setMargin(View view, int left, int top, int right, int bottom) {
        // The cast needs the view to have been added through addFreeView first.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(scale(left), scale(top), scale(right), scale(bottom));
        view.setLayoutParams(params);
    }

    // The parts of the SDK's dialogs: a title bar, pages of which one shows, labels and a row of buttons.
    public TextView addTitle(int textId) {
        TextView title = (TextView) addFreeView(new TextView(mContext), -1, 55, new int[] {ALIGN_PARENT_TOP});
        title.setBackgroundColor(0xFF1F5FA8);
        title.setTextColor(0xFFFFFFFF);
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(getTextSizeFitSp(28));
        title.setText(textId);
        return title;
    }

    public MagicLayout addPage(View below) {
        MagicLayout page = new MagicLayout(mContext);
        if (below == null)
            addFreeView(page, -1, -1);
        else
            addFreeView(page, -1, -1, below, new int[] {BELOW});
        page.setPicSize(640, 960, 4096);
        // Copied once; a later change to this datum does not reach the page.
        page.datum = datum;
        page.setBackgroundColor(0xFFFFFFFF);
        page.setVisibility(GONE);
        return page;
    }

    public void showPage(MagicLayout page) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only MagicLayout children count as pages, so the title keeps its visibility; a page
            // not among the children leaves all pages hidden.
            if (getChildAt(i) instanceof MagicLayout)
                getChildAt(i).setVisibility(getChildAt(i) == page ? VISIBLE : GONE);
        }
    }

    public TextView addLabel(int textId) {
        TextView label = (TextView) addFreeView(new TextView(mContext), -1, -2, new int[] {CENTER_VERTICAL});
        label.setTextColor(0xFF000000);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(getTextSizeFitSp(30));
        // 0 leaves the label empty for text set later.
        if (textId != 0)
            label.setText(textId);
        setMargin(label, 20, 0, 20, 0);
        return label;
    }

    public MagicLayout addButtonRow() {
        MagicLayout row = (MagicLayout) addFreeView(new MagicLayout(mContext), -1, 130, new int[] {ALIGN_PARENT_BOTTOM});
        row.setPicSize(640, 960, 4096);
        row.datum = datum;
        row.setBackgroundColor(0xFFCCCCCC);
        return row;
    }

    public Button addButton(int textId, int rule) {
        // rule sets the button's place across the row; -2 (WRAP_CONTENT) passes scale() unchanged.
        Button button = (Button) addFreeView(new Button(mContext), 260, -2, new int[] {CENTER_VERTICAL, rule});
        button.setTextColor(0xFF000000);
        button.setTextSize(getTextSizeFitSp(30));
        button.setText(textId);
        setMargin(button, 20, 0, 20, 0);
        return button;
    }
}
