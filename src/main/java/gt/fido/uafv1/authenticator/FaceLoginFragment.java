package gt.fido.uafv1.authenticator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalia.fido.R;

import gt.fido.uafv1.core.Operation;

/**
 * The face login screen inside TokenLoginActivity: the frame the face goes in and a cancel button,
 * which reports 0x3016 (the code TokenLoginActivity's back button reports for a face). Matching a face
 * is the vendor face SDK's work, which is not in this build (DEBUG.ENABLE_FACETEC is off).
 */
public class FaceLoginFragment extends Fragment {

    public static FaceLoginFragment newInstance(long sessionHandle, String userID, byte[] protectKey, Operation op) {
        return new FaceLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_login, container, false);
        view.findViewById(R.id.face_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TokenLoginActivity) getActivity()).returnResult((short) 0x3016);
            }
        });
        return view;
    }
}
