package gt.fido.uafv1.authenticator;

import android.app.Fragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvalia.fido.R;

import gt.fido.uafv1.core.Operation;

/**
 * Verifies the user with the fingerprint sensor inside TokenLoginActivity and reports 0 when a finger
 * matches, 0x3022 when the user cancels or the sensor gives up (the code TokenLoginActivity's back
 * button reports for a finger).
 */
public class FingerLoginFragment extends Fragment {
    private static final short RESULT_CANCELLED = 0x3022;

    private CancellationSignal mCancellationSignal;
    private boolean mReported;

    /** Any enrolled finger verifies the device's user, so the user id and operation are not needed here. */
    public static FingerLoginFragment newInstance(String userID, Operation op) {
        return new FingerLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finger_login, container, false);
        view.findViewById(R.id.finger_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(RESULT_CANCELLED);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final TextView status = (TextView) getView().findViewById(R.id.finger_status);
        mCancellationSignal = new CancellationSignal();
        getActivity().getSystemService(FingerprintManager.class).authenticate(null, mCancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        report((short) 0);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        status.setText(R.string.fido_finger_retry);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // a cancel comes from this fragment itself, after it has reported or on pause
                        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            report(RESULT_CANCELLED);
                        }
                    }
                }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCancellationSignal.cancel();
    }

    private void report(short result) {
        if (!mReported) {
            mReported = true;
            ((TokenLoginActivity) getActivity()).returnResult(result);
        }
    }
}
