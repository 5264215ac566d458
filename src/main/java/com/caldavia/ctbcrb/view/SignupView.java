package com.caldavia.ctbcrb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldavia.ctbcrb.utils.MagicLayout;

import solvelio.KeyTable;

public class SignupView extends MagicLayout {
    private MagicLayout titleLayout;

    private MagicLayout mainLayout;

    private MagicLayout waitingLayout;

    private MagicLayout failedLayout;

    public Button button_Close;

    public Button button_Retry;

    public SignupView(Context context) {
        super(context);

        setFreeLayoutFF();
        setPicSize(640, 960, 4096);
        setBackgroundColor(0xFFFFFFFF);

        datum = (int)(monitorWidth * 0.85);


        initTitle();
        initContent();
    }



    public static int modulus = 2;
    public static int stateValue = 26;
    public static int stateCheck;
    public static int stepSize = 1;
    private StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();


        switch((stateValue * ((stepSize) + stateValue)) % modulus) {
            case 0:
                break;
            default:
                stateValue = getSixtyEight();
                stateCheck = getSixtyEight();
                break;
        }

        drawable.addState(
                new int[] {
                        android.R.attr.state_pressed
                },
                pressed
        );


        if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) { stateValue = getSixtyEight(); stateCheck = getSixtyEight(); }

        drawable.addState(
                new int[] {
                        android.R.attr.state_focused
                },
                pressed
        );


        drawable.addState(
                new int[] { },
                normal
        );


        return drawable;
    }



    private void initTitle() {
        switch((stateValue * ((stepSize) + stateValue)) % modulus) {
            case 0:
                break;
            default:
                stateValue = 0;
                stateCheck = getSixtyEight();
                break;
        }

        // titleLayout
        titleLayout = (MagicLayout)addFreeView(
                new MagicLayout(mContext), 640, 55, new int[] {RelativeLayout.ALIGN_PARENT_TOP}
        );
        titleLayout.setPicSize(640, 960, 4096);
        titleLayout.setBackgroundColor(Color.parseColor(KeyTable.decode("Tue`a\\q", '\u0099', '\u0004')));
        titleLayout.datum = (int)(monitorWidth * 0.85);

        // both loops always throw; the handlers only update the state fields
        try {
            while(true) {
                int[] probe = new int[-1];
            }
        } catch(Exception e) {
            stateValue = getSixtyEight();
            try {
                while(true) {
                    ((String)null).length();
                }
            } catch(Exception e1) {
                stateValue = 8;
            }
        }


        buildTitleText();
    }


    private void buildTitleText() {
        TextView text = (TextView)titleLayout.addFreeView(
                new TextView(mContext), -2, -2, new int[] {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL}
        );
        text.setTextColor(0xFFFFFFFF);
        text.setTypeface(null, Typeface.BOLD);
        text.setTextSize(getTextSizeFitSp(28));
        if(stateValue * ((stepSize) + stateValue) % modulus != getZero()) { stateValue = 88; stateCheck = getSixtyEight(); }
        text.setText(KeyTable.decodeKeyed("\u8b2f\u527f*?;", '\r', '\u00e7', '\u0003'));
        if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) { stateValue = 84; stateCheck = 59; }
        titleLayout.setMargin(text, 5, 0, 0, 0);
    }


    static public int getZero() {
        return 0;
    }


    static public int getTwo() {
        return 2;
    }


    static public int getSixtyEight() {
        return 68;
    }


    static public int getOne() {
        return 1;
    }


    private void initContent() {
        mainLayout = (MagicLayout)addFreeView(
                new MagicLayout(mContext), -1, -1,
                titleLayout, new int[] {RelativeLayout.BELOW}
        );
        if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) { stateValue = getSixtyEight(); stateCheck = getSixtyEight(); }
        mainLayout.setPicSize(640, 960, 4096);
        mainLayout.setBackgroundColor(0xFFFFFFFF);
        if(stateValue * (getOne() + stateValue) % modulus != stateCheck) { stateValue = 73; stateCheck = getSixtyEight(); }
        mainLayout.datum = (int)(monitorWidth * 0.85);


        buildWaitingView();
        buildFailedView();
    }


    private void buildWaitingView() {
        // waitingLayout
        waitingLayout = (MagicLayout)mainLayout.addFreeView(
                new MagicLayout(mContext), -1, -2, new int[] {RelativeLayout.CENTER_IN_PARENT}
        );
        waitingLayout.setPicSize(640, 960, 4096);
        waitingLayout.setBackgroundColor(0xFFFFFFFF);
        waitingLayout.datum = (int)(monitorWidth * 0.85);
        waitingLayout.setVisibility(View.GONE);
        {
            TextView text = (TextView)waitingLayout.addFreeView(
                    new TextView(mContext), -2, -2, new int[] {RelativeLayout.CENTER_HORIZONTAL}
            );
            text.setTextColor(0xFF000000);
            text.setTextSize(getTextSizeFitSp(34));
            if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) { stateValue = 97; stateCheck = getSixtyEight(); }
            text.setText(KeyTable.decodeKeyed("\u88d1\u501f\u4cc1", '\u0085', '\u00e5', '\0'));

            switch((stateValue * ((stepSize) + stateValue)) % modulus) {
                case 0:
                    break;
                default:
                    stateValue = getSixtyEight();
                    stateCheck = getSixtyEight();
                    break;
            }

            // spinner
            ProgressBar spinner = (ProgressBar)waitingLayout.addFreeView(
                    new ProgressBar(mContext, null, android.R.attr.progressBarStyle), 90, 90,
                    new int[] {RelativeLayout.CENTER_HORIZONTAL}, text, new int[] {RelativeLayout.BELOW}
            );

            waitingLayout.setMargin(spinner, 0, 40, 0, 0);
        }
    }


    private void buildFailedView() {
        // failedLayout
        failedLayout = (MagicLayout)mainLayout.addFreeView(
                new MagicLayout(mContext), -1, -1
        );
        failedLayout.setPicSize(640, 960, 4096);
        failedLayout.setBackgroundColor(0xFFFFFFFF);
        failedLayout.datum = (int)(monitorWidth * 0.85);



        failedLayout.setVisibility(View.GONE);
        {
            // buttonLayout
            MagicLayout buttonLayout = (MagicLayout)failedLayout.addFreeView(
                    new MagicLayout(mContext), -1, 130, new int[] {RelativeLayout.ALIGN_PARENT_BOTTOM}
            );
            buttonLayout.setPicSize(640, 960, 4096);
            buttonLayout.setBackgroundColor(0xFFCCCCCC);
            buttonLayout.datum = (int)(monitorWidth * 0.85);
            {
                // 上邊線
                buttonLayout.addFreeView(
                        new View(mContext), -1, 2, new int[] {RelativeLayout.ALIGN_PARENT_TOP}
                ).setBackgroundColor(0xFF888888);
            }
            {
                button_Close = (Button)buttonLayout.addFreeView(
                        new Button(mContext), 300, -2, new int[] {RelativeLayout.CENTER_IN_PARENT}
                );
                button_Close.setTextColor(0xFF000000);
                button_Close.setTextSize(getTextSizeFitSp(34));
                button_Close.setText(KeyTable.decode("\u9607L\u95b6", '+', '\u0005'));
            }



            // mainLayout
            MagicLayout mainLayout = (MagicLayout)failedLayout.addFreeView(
                    new MagicLayout(mContext), -1, -1, buttonLayout, new int[] {RelativeLayout.ABOVE}
            );
            mainLayout.setPicSize(640, 960, 4096);
            mainLayout.setBackgroundColor(0xFFFFFFFF);
            mainLayout.datum = (int)(monitorWidth * 0.85);
            {
                TextView text = (TextView)mainLayout.addFreeView(
                        new TextView(mContext), -2, -2, new int[] {RelativeLayout.CENTER_IN_PARENT}
                );
                text.setTextColor(0xFF000000);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(getTextSizeFitSp(30));
                text.setText(KeyTable.decode("\u8dcb\u7b81\u56d7\u62fc@(\u886d\u765b\u882d\u7b51\u8b8d\u8dc0\u7b76\u705b\u5ee5\u5d25\ufca4\u54bf\u87fc\u4b95\u68b5\u2d95",
                        '\u00c8', '\u0004'));

                button_Retry = (Button)mainLayout.addFreeView(
                        new Button(mContext), -2, -2, new int[] {RelativeLayout.CENTER_HORIZONTAL}, text, new int[] {RelativeLayout.BELOW}
                );
                button_Retry.setTextColor(0xFF000000);
                button_Retry.setTextSize(getTextSizeFitSp(30));
                if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) {
                    stateValue = 71;
                    stateCheck = getSixtyEight();
                    switch((stateValue * ((stepSize) + stateValue)) % modulus) {
                        case 0:
                            break;
                        default:
                            stateValue = 51;
                            stateCheck = getSixtyEight();
                            break;
                    }
                }
                button_Retry.setText(KeyTable.decodeKeyed("\u4ffd\u88d5\u4c6e\u698e", '\u00ee',
                        '\u00a2', '\0'));
                mainLayout.setMargin(button_Retry, 0, 40, 0, 0);
            }
        }
    }


    public void showConnectionFailedView() {
        switch((stateValue * ((stepSize) + stateValue)) % modulus) {
            case 0:
                break;
            default:
                stateValue = getSixtyEight();
                stateCheck = 22;
                break;
        }
        MagicLayout waiting = waitingLayout;
        if(stateValue * ((stepSize) + stateValue) % modulus != stateCheck) { stateValue = getSixtyEight(); stateCheck = 15; }
        waiting.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
    }


    public void showWaitingView() {
        MagicLayout waiting = waitingLayout;
        switch((stateValue * ((stepSize) + stateValue)) % getTwo()) {
            case 0:
                break;
            default:
                stateValue = 26;
                stateCheck = 84;
                break;
        }
        waiting.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
    }
}
