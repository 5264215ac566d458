/*
 * Builds the signing dialog at 85% of the screen width: one title above three overlapping pages
 * (waiting, transaction, failed), of which the show methods make exactly one visible. The buttons
 * are public so the caller can attach their listeners; the transaction and failure texts are set
 * through the methods below.
 */
package com.caldavia.ctbcrb.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldavia.ctbcrb.utils.MagicLayout;
import com.velrivex.mobilebank.R;

// The transaction-signing dialog: a waiting page, the transaction with Agree and Disagree, and a failure page.
public class SignatureOTPView extends MagicLayout {
    private MagicLayout waitingLayout;

    private MagicLayout transactionLayout;

    private MagicLayout failedLayout;

    private TextView transactionText;

    private TextView failedText;

    public Button button_Retry;

    public Button button_Close;

    public Button button_Waiting_Close;

    public Button button_Agree;

    public Button button_Disagree;

    public SignatureOTPView(Context context) {
        super(context);

        setFreeLayoutFF();
        setPicSize(640, 960, 4096);
        setBackgroundColor(0xFFFFFFFF);

        // Set before any child is added, since sizes are scaled as children are added: on a
        // 1080-pixel screen, datum is 918.
        datum = (int)(monitorWidth * 0.85);

        View title = addTitle(R.string.otp_sign_title);

        // All three pages sit below the same title and overlap; addPage leaves each hidden.
        waitingLayout = addPage(title);
        TextView waitingText = waitingLayout.addLabel(R.string.otp_waiting);
        // The progress bar is anchored below the waiting label, which gets a generated id for that
        // rule.
        waitingLayout.addFreeView(new ProgressBar(mContext, null, android.R.attr.progressBarStyle), 90, 90,
                new int[] {RelativeLayout.CENTER_HORIZONTAL}, waitingText, new int[] {RelativeLayout.BELOW});
        button_Waiting_Close = waitingLayout.addButtonRow().addButton(R.string.otp_close, RelativeLayout.CENTER_HORIZONTAL);

        transactionLayout = addPage(title);
        // Empty until setTransactiontText fills it.
        transactionText = transactionLayout.addLabel(0);
        MagicLayout transactionRow = transactionLayout.addButtonRow();
        button_Disagree = transactionRow.addButton(R.string.otp_disagree, RelativeLayout.ALIGN_PARENT_LEFT);
        button_Agree = transactionRow.addButton(R.string.otp_agree, RelativeLayout.ALIGN_PARENT_RIGHT);

        failedLayout = addPage(title);
        failedText = failedLayout.addLabel(0);
        MagicLayout failedRow = failedLayout.addButtonRow();
        button_Retry = failedRow.addButton(R.string.otp_retry, RelativeLayout.ALIGN_PARENT_LEFT);
        button_Close = failedRow.addButton(R.string.otp_close, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public void showWaitingView() {
        showPage(waitingLayout);
    }

    public void showTransactionView() {
        showPage(transactionLayout);
    }

    public void setTransactiontText(String text) {
        transactionText.setText(text);
    }

    public void showFailedView(String message, boolean retryable) {
        failedText.setText(message);
        // Without retry only Close shows, still at the right of the row.
        button_Retry.setVisibility(retryable ? View.VISIBLE : View.GONE);
        showPage(failedLayout);
    }
}
