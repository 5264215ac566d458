package gt.fido.uafv1.authenticator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.lorvalia.common.ShowLogTool;
import com.lorvalia.fido.R;

import solvelio.AssetsInitializer;
import gggggg.EncryptedAssets;
import solvelio.StringCipher;

import gt.fido.uafv1.core.AuthenticatorCommands.RespSign;
import gt.fido.uafv1.core.Operation;

public class TokenLoginActivity extends Activity {

    private static final int PIN = -99;
    private static final int FACE = 1;
    private static final int FINGER = 2;
    private Operation mOp;
    private long mSessionHandle;
    private String mUserID;
    private byte[] mProtectKey;
    private int mBioType;

    private static final long LOGIN_TIME_OUT = 60 * 1000;

    private Fragment mFragment;

    private static String BROADCAST_ACTION_LOGIN_RESULT;
    private static String EXTRA_LOGIN_RESULT;
    public static int stateA = getOne();
    private static String EXTRA_SESSION_HANDLE;
    public static int stateC = 79;
    public static int stateB = FINGER;
    private static String EXTRA_PROTECT_KEY;
    private static String EXTRA_USER_ID;
    private static String EXTRA_BIO_TYPE;
    private static String EXTRA_FACE_FAIL_COUNTS;
    public static int stateD;
    @SuppressLint("StaticFieldLeak")
    private static TokenLoginActivity mActivity;

    private static String EXTRA_OPERATION_TYPE;

    public TokenLoginActivity() {
    }

    /** Holds the status code delivered by the login result broadcast. */
    private static class ResultContainer {
        short uaf_cmd_status_code = 0x3022;
    }

    static {
        BROADCAST_ACTION_LOGIN_RESULT = StringCipher.decrypt("", '\u00d6', '\0');
        EXTRA_BIO_TYPE = StringCipher.decrypt("", '\u00f6', '\u0002');
        EXTRA_FACE_FAIL_COUNTS = StringCipher.decrypt("", '2', '\u0007', '\0');
        EXTRA_LOGIN_RESULT = StringCipher.decrypt("", 'R', '\u0005');
        EXTRA_OPERATION_TYPE = StringCipher.decrypt("", '\u0084', '\u0004');
        EXTRA_PROTECT_KEY = StringCipher.decrypt("", '\u00f7', 't', '\u0003');
        EXTRA_SESSION_HANDLE = StringCipher.decrypt("", '\u00d8', '\u0004');
        EXTRA_USER_ID = StringCipher.decrypt("", 'm', '\u0004');
    }

    public static int getOne() {
        return FINGER - FACE;

    }

    public static int getEightySix() {
        return 86;

    }

    public static int getTwo() {
        return FACE + FACE;

    }

    private void init() {
        mActivity = TokenLoginActivity.this;
        Intent intent = getIntent();
        String key = StringCipher.decrypt("", '%', 'M', '\u0001');
        mSessionHandle = intent.getLongExtra(key, -1L);

        mOp = (Operation) getIntent().getSerializableExtra(StringCipher.decrypt("", '\u00f9', '\u0002'));
        mBioType = getIntent().getIntExtra(StringCipher.decrypt("", ':', '\u0004'), -FACE);
        mUserID = getIntent().getStringExtra(StringCipher.decrypt("", '\u00f9', '\u0004'));
        mProtectKey = getIntent().getByteArrayExtra(StringCipher.decrypt("", '\u00bc', '\u0004'));
    }

    private void initView() {
        setContentView(R.layout.activity_token_login);

    }

    public static short reg_login_vSE_bg(Context context, int login_type, long session_handle, String username, byte[] local_pin, Operation op) {
        return reg_login_vSE_bg(context, login_type, session_handle, username, local_pin, op, null);
    }

    /**
     * Starts the login activity and blocks until its result broadcast arrives
     * (with a timeout for face login), then returns the reported status code.
     */
    public static short reg_login_vSE_bg(Context context, int login_type, long session_handle, String username, byte[] local_pin, Operation op, RespSign resp) {
        final ResultContainer resultContainer = new ResultContainer();
        final Object lock = new Object();
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AssetsInitializer.attach(context);
                EncryptedAssets.setAppContext(context);
                resultContainer.uaf_cmd_status_code = intent.getShortExtra(StringCipher.decrypt("", '\u00a3', '\u0004'), (short) 0x4926);
                if (resp != null) {
                    resp.face_fail_counts = intent.getIntExtra(StringCipher.decrypt("", 'l', 'C', '\u0001'), 0);
                }

                ShowLogTool.i(StringCipher.decrypt("", '\u009d', '\u00cd', '\0'), StringCipher.decrypt("", '\u00b8', '\u0004'));
                synchronized (lock) {
                    ShowLogTool.i(StringCipher.decrypt("", '\u00af', '\u00a8', '\u0001'), StringCipher.decrypt("", '\u00c7', '\u0005'));
                    lock.notifyAll();
                }
            }
        };
        IntentFilter resultFilter = new IntentFilter(StringCipher.decrypt("", '\u00a0', '\0'));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, resultFilter);
        }
        Intent intent = new Intent(context, TokenLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringCipher.decrypt("", '\u0085', '\u00f5', '\u0001'), session_handle);
        intent.putExtra(StringCipher.decrypt("", '\u00a2', '\u0001'), op);
        intent.putExtra(StringCipher.decrypt("", '\u00b2', '\u0002'), login_type);
        intent.putExtra(StringCipher.decrypt("", '\u0084', '\u0004'), username);
        intent.putExtra(StringCipher.decrypt("", '\u00bf', '\u0005'), local_pin);
        context.startActivity(intent);
        synchronized (lock) {
            if (login_type == 0x0002) {
                try {
                    ShowLogTool.i(StringCipher.decrypt("", '\b', '\u0001'), StringCipher.decrypt("", '\u00c2', '\u0087', '\u0003'));
                    lock.wait(LOGIN_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (login_type == 0x0001) {
                try {
                    ShowLogTool.i(StringCipher.decrypt("", '\u0090', '\u00b1', '\u0003'), StringCipher.decrypt("", 'F', '\r', '\u0001'));
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        context.unregisterReceiver(broadcastReceiver);
        mActivity.finish();
        return resultContainer.uaf_cmd_status_code;
    }

    private void setFragment() {
        switch (mBioType) {
            case FACE:
                mFragment = FaceLoginFragment.newInstance(mSessionHandle, mUserID, mProtectKey, mOp);
                break;
            case FINGER:
                mFragment = FingerLoginFragment.newInstance(mUserID, mOp);
                break;
        }
        if (mFragment != null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
        } else {
            returnResult((short) 0x4925);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        switch (mBioType) {
            case FACE:
                returnResult((short) 0x3016);
                break;
            case FINGER:
                returnResult((short) 0x3022);
                break;
            default:
                returnResult((short) 0x0005);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AssetsInitializer.attach(getApplicationContext());
        EncryptedAssets.setAppContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        init();
        initView();
        setFragment();
    }

    public void returnResult(short uaf_result) {
        Intent intent = new Intent(StringCipher.decrypt("", ',', '\u0003'));
        intent.setPackage(getPackageName());
        intent.putExtra(StringCipher.decrypt("", '\u0096', '\u0004'), uaf_result);
        sendBroadcast(intent);
        return;
    }

    public void returnResult(short uaf_result, int fido_ui_code) {
        Intent intent = new Intent(StringCipher.decrypt("", '\u0082', '\u0001'));
        intent.setPackage(getPackageName());
        intent.putExtra(StringCipher.decrypt("", '2', '\r', '\u0002'), uaf_result);
        intent.putExtra(StringCipher.decrypt("", '?', '\u0001'), fido_ui_code);
        sendBroadcast(intent);
        return;
    }
}
