package com.caldavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.caldavia.sdk.CaldaViaMgr.CaldaViaMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.Obj.ErrorCodeObj;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;
import com.caldavia.sdk.Listener.ResultListener;
import com.lorvalia.common.FingerprintTool;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's jobs as the plugin calls them, through FidoMgr after initSDK. The result Bundles' keys and
 * values are hidden strings and read as "" (the status key is IGM_RETURNCODE_KEY); where a hidden
 * string stops a job, the test shows where.
 */
@RunWith(RobolectricTestRunner.class)
public class FidoMgrTest {

    private interface Job {
        void run(ResultListener listener) throws Exception;
    }

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final FidoMgr fido = FidoMgr.getInstance();
    private final List<Bundle> results = new ArrayList<>();
    private final ResultListener listener = results::add;

    @Before
    public void initSdk() {
        fido.initSDK(ctx);
    }

    private static boolean ranThrough(Throwable thrown, Class<?> type, String method) {
        return Arrays.stream(thrown.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(type.getName()) && frame.getMethodName().equals(method));
    }

    private static void assertStatus(String expected, Bundle result) {
        assertEquals(1, result.size());
        assertEquals(expected, result.getString(CaldaViaMgr.IGM_RETURNCODE_KEY));
    }

    @Test
    public void checkParamDictPassesOnlyAFullSetOfParameters() {
        Bundle params = new Bundle();
        params.putString("cipher", "c1");
        params.putString("keyId", "k1");
        assertNull(FuncObj.checkParamDict(MethodEnum.DECRYPT_DATA_FIDO, params));
        params.putString("keyId", null);
        assertStatus(ErrorCodeObj.ER_IDG_SPECIAL_ERROR_TEMPORARILY, FuncObj.checkParamDict(MethodEnum.DECRYPT_DATA_FIDO, params));
        params.putString("keyId", "");
        assertStatus(ErrorCodeObj.ER_IDG_SPECIAL_ERROR_TEMPORARILY, FuncObj.checkParamDict(MethodEnum.DECRYPT_DATA_FIDO, params));
    }

    /** FaceTec is off in the FIDO library, so it answers 11283, handed on as hex. */
    @Test
    public void facialCheckReportsFaceTecOff() {
        fido.checkFacialAvailFIDO(listener);
        assertEquals(1, results.size());
        assertStatus("2C13", results.get(0));
    }

    /** Both finger checks ask the library first, which looks up the keyguard by a hidden service name. */
    @Test
    public void fingerChecksStopAtTheHiddenKeyguardServiceName() {
        Throwable thrown = assertThrows(NullPointerException.class, () -> fido.checkFingerAvailFIDO(listener));
        assertTrue(ranThrough(thrown, FingerprintTool.class, "checkFingerAvail"));
        thrown = assertThrows(NullPointerException.class, () -> fido.checkFingerPrintHashFIDO(listener));
        assertTrue(ranThrough(thrown, FingerprintTool.class, "checkFingerAvail"));
        assertTrue(results.isEmpty());
    }

    /**
     * A missing parameter is answered at once; with both given, the job drops the old registration, whose
     * protect key is a SHA-256 by a hidden digest name.
     */
    @Test
    public void genDeviceChecksItsParametersThenStopsAtTheProtectKeyDigest() {
        fido.genDeviceFIDO("1", "", true, listener);
        assertEquals(1, results.size());
        assertStatus(ErrorCodeObj.ER_IDG_SPECIAL_ERROR_TEMPORARILY, results.get(0));

        Throwable thrown = assertThrows(RuntimeException.class, () -> fido.genDeviceFIDO("1", "A123", false, listener));
        assertTrue(thrown.getCause() instanceof NoSuchAlgorithmException);
        assertTrue(ranThrough(thrown, CaldaViaMgr.class, "deRegFido"));
        assertEquals(1, results.size());
    }

    /** Only a generated device may take a customer sequence: that flag is read through a hidden method name. */
    @Test
    public void setCustSeqStopsAtTheHiddenPreferencesMethod() {
        Throwable thrown = assertThrows(NoSuchMethodException.class, () -> fido.setCustSeqFIDO("cipher", listener));
        assertTrue(ranThrough(thrown, SharedPreferencesHelper.class, "getIsGenDevice"));
        assertTrue(results.isEmpty());
    }

    /**
     * The jobs that need stored device values read them first. Nothing is stored (no device was generated),
     * so each answers once: getCustSeq, getDeviceData and the transaction signature compare the DB's status
     * with a hidden success code and hand the status on; the others find the value missing in checkParamDict.
     */
    @Test
    public void jobsOnStoredValuesAnswerOnceWhenNothingIsStored() throws Exception {
        Job[] dbStatus = {
            fido::getCustSeqFIDO,
            fido::getDeviceDataFIDO,
            l -> fido.getTrxSignatureFIDO(1, "data", "pubkey", 1, 100.0, ctx, l),
        };
        Job[] paramCheck = {
            l -> fido.setFeatureFIDO(1, "1234", ctx, l),
            l -> fido.setFeatureParamFIDO(0.5f, l),
            l -> fido.getLoginSignatureFIDO(1, "uid", "challenge", 1, ctx, l),
            l -> fido.decryptDataFIDO("cipher", l),
            l -> fido.deleteFaceFIDO("cipher", l),
        };
        assertEachAnswers(ErrorCodeObj.ER_DB_RETURNCODE_SUCCESS, dbStatus);
        assertEachAnswers(ErrorCodeObj.ER_IDG_SPECIAL_ERROR_TEMPORARILY, paramCheck);
    }

    private void assertEachAnswers(String status, Job... jobs) throws Exception {
        for (Job job : jobs) {
            results.clear();
            job.run(listener);
            assertEquals(1, results.size());
            assertStatus(status, results.get(0));
        }
    }
}
