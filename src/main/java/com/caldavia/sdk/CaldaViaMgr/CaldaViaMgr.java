package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.lorvalia.fido.GtFidoCallback;
import com.lorvalia.fido.GtFidoReturn;
import com.caldavia.sdk.DeviceMgr.DeviceMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.Helper.SharedPreferencesHelper;
import com.caldavia.sdk.Helper.KernelMgr.KernelMgr;
import com.caldavia.sdk.Helper.Log;
import com.caldavia.sdk.Helper.Obj.FuncObj.FuncObj;
import com.caldavia.sdk.Helper.Obj.MethodEnum;

import decoder.StringDecoder;
import solvelio.KeyStrings;
import solvelio.KeyTable;
import solvelio.KeyTableDecoder;
import solvelio.StringCipher;
import solvelio.StringTables;
import strings.StringTable;

public class CaldaViaMgr
{
  public static final boolean DEBUG = false;

  private static final int OLD_USER = 0, NEW_USER = 1, NORMAL_TYPE = 0, FACE_TYPE = 1, FINGER_TYPE = 2;
  private static Context ctx;
  private static CaldaViaMgr mgr;
  private static String FIDO_RETURNCODE_SUCCESS = "", IGM_RETURNCODE_SUCCESS = "";
  public static String IGM_RETURNCODE_KEY = "";
  public static int cycleState = 93, expectedCheck, modulus = 2, scratchOffset = 1;
  public static int modulusValue = 2, cycleStep = 1;
  public static int guardValue = 93, guardExpected, guardModulus = 2, guardOffset = 1, guardState, guardSeed = 93;

  static
  {
    try
    {
      FIDO_RETURNCODE_SUCCESS = StringTables.decodeStr3(FIDO_RETURNCODE_SUCCESS, ';', '\u0001');
      IGM_RETURNCODE_KEY = StringTables.decodeStr4(IGM_RETURNCODE_KEY, 'u', '\u00e5', '\0');
      IGM_RETURNCODE_SUCCESS = StringTables.decodeStr4(IGM_RETURNCODE_SUCCESS, '!', '\u00c6', '\u0003');
      mgr = new CaldaViaMgr();
    }
    catch (Exception error)
    {
      throw error;
    }
  }

  public static int getZeroCode()
  {
    return 0;
  }

  public static int getSeventyThreeCode()
  {
    return 73;
  }

  public static int getOneCode()
  {
    return 1;
  }

  public static int getTwoCode()
  {
    return 2;
  }

  public static int nextCheckValue()
  {
    return 73;
  }

  public static int cycleStepValue()
  {
    return 1;
  }

  public static int currentCheckValue()
  {
    return 0;
  }

  public static int guardSeed()
  {
    return 73;
  }

  public static int guardExpected()
  {
    return 0;
  }

  public static int nextGuardSeed()
  {
    return 73;
  }

  public static int guardDivisor()
  {
    return 2;
  }

  private CaldaViaMgr()
  {
  }

  private void deRegFido()
  {
    String temp = null;

    final DBReturn db = DBMgr.getInstance(ctx).getDBValue(StringTables.decodeStr4("", 'P', '\u001e', '\u0001'));

    if (db.statusCode.equals(StringTables.decodeStr3("", '+', '\0')))
    {
      // Opaque state update; it does not affect the result.
      if (cycleState * (scratchOffset + cycleState) % modulus != 0)
      {
        cycleState = getSeventyThreeCode();
        expectedCheck = 58;
      }

      temp = db.value;
    }

    if (temp == null || temp.length() == 0)
    {
      temp = KernelMgr.getInstance().getUTC();
    }

    if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode())
    {
      cycleState = getSeventyThreeCode();
      expectedCheck = 54;
    }

    final String TAG = StringTables.decodeStr4("", '\f', '\u0084', '\u0001');

    final GtFido fido = new GtFido();

    final byte[] protectKey = getProtectKey(temp);

    final int resultInt = fido.dereg("", protectKey);

    Log.d(TAG, String.valueOf(resultInt));
  }

  public static CaldaViaMgr getInstance()
  {
    int value = 4;

    while (true)
    {
      // Division by zero always throws, so the instance is returned from the handler.
      try
      {
        value /= 0;
      }
      catch (Exception e)
      {
        cycleState = 44;
        return mgr;
      }

      if (cycleState * (scratchOffset + cycleState) % modulus != 0)
      {
        cycleState = 42;
        expectedCheck = 65;
      }
    }
  }

  private byte[] getProtectKey(final String textData)
  {
    try
    {
      final String deviceData = KernelMgr.getInstance().getDeviceData(ctx, textData);

      final int savedCycle = cycleState;
      final int savedOffset = scratchOffset;

      // Opaque state updates; they do not affect the result.
      if (cycleState * (scratchOffset + cycleState) % getTwoCode() != 0)
      {
        cycleState = getSeventyThreeCode();
        expectedCheck = 31;
      }

      if (savedCycle * (savedOffset + savedCycle) % modulus != 0)
      {
        cycleState = getSeventyThreeCode();
        expectedCheck = 41;
      }

      final String sha256 = MyAlg.getSHA256(deviceData);

      final byte protectKey[] = MyAlg.hexStrToBytes(sha256);

      return protectKey;
    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }

  public void checkFacialAvailFIDO(final ResultListener listener)
  {
    try
    {
      Bundle facialOK = new Bundle();

      if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck)
      {
        cycleState = 65;
        expectedCheck = 48;
      }

      GtFido fido = new GtFido();
      int facialResult;
      try
      {
        facialResult = fido.checkFacialAvail();

        if (Integer.toString(facialResult).equals(StringTables.decodeStr3("", 'K', '\u0002')))
        {
          facialOK.putString(StringTables.decodeStr3("", '\u0017', '\0'), StringTables.decodeStr3("", '\u0097', '\u0001'));
        }
        else
        {
          facialOK.putString(StringTables.decodeStr4("", '_', '\u00d5', '\u0001'), Integer.toHexString(facialResult).toUpperCase());

          if ((cycleState + getOneCode()) * cycleState % modulus != expectedCheck)
          {
            cycleState = getSeventyThreeCode();
            expectedCheck = 30;
          }
        }

        final String TAG2 = StringTables.decodeStr4("", '\u009a', 'Y', '\u0001');
        final String facialOK2 = facialOK.toString();
        Log.d(TAG2, facialOK2);
        listener.result(facialOK);
      }
      catch (Exception error)
      {
        throw error;
      }

    }
    catch (Throwable thrown)
    {
      throw rethrowUnchecked(thrown);
    }
  }

  public void checkFingerAvailFIDO(final ResultListener listener)
  {

    final Bundle fingerOK = new Bundle();

    final GtFido fido = new GtFido();
    final int fingerResult = fido.checkFingerAvail();

    if (Integer.toString(fingerResult).equals(StringTables.decodeStr3("", 'J', '\u0001')))
    {
      fingerOK.putString(StringTables.decodeStr4("", '\u00ae', 'S', '\u0003'), StringTables.decodeStr4("", 'k', '\u00c9', '\0'));

    }
    else
    {
      fingerOK.putString(StringTables.decodeStr4("", '0', '\u0019', '\u0002'), Integer.toHexString(fingerResult).toUpperCase());
    }

    if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck)
    {
      cycleState = getSeventyThreeCode();
      expectedCheck = 8;
    }

    final String TAG3 = StringTables.decodeStr4("", '\u00c3', '\u00e6', '\u0002');
    final String fingerOK3 = fingerOK.toString();

    if (cycleState * (scratchOffset + cycleState) % getTwoCode() != 0)
    {
      cycleState = 25;
      expectedCheck = getSeventyThreeCode();
    }

    Log.d(TAG3, fingerOK3);

    listener.result(fingerOK);
  }

  public void checkFingerPrintHashFIDO(final ResultListener listener)
  {
    if ((getSeventyThreeCode() + scratchOffset) * getSeventyThreeCode() % modulus != expectedCheck)
    {
      cycleState = getSeventyThreeCode();
      expectedCheck = getSeventyThreeCode();
    }

    final Bundle fingerprintOK = new Bundle();

    final GtFido fido = new GtFido();

    final int fingerResult = fido.checkFingerAvail();

    if (Integer.toString(fingerResult).equals(StringTables.decodeStr3("", '*', '\0')))
    {
      final int changedResult = fido.checkFingerSetChanged();

      if (!Integer.toString(changedResult).equals(StringTables.decodeStr3("", '\u001d', '\u0003')))
      {
        fingerprintOK.putString(StringTables.decodeStr4("", '\u0092', '\u00c1', '\u0003'), Integer.toHexString(changedResult).toUpperCase());
      }
      else
      {
        if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck)
        {
          cycleState = getSeventyThreeCode();
          expectedCheck = 83;
        }

        fingerprintOK.putString(StringTables.decodeStr4("", '\u00ce', '\u0011', '\u0001'), StringTables.decodeStr4("", ']', '\t', '\u0001'));
      }
    }
    else
    {
      fingerprintOK.putString(StringTables.decodeStr4("", '?', '\u00c2', '\0'), Integer.toHexString(fingerResult).toUpperCase());
    }

    final String TAG4 = StringTables.decodeStr3("", '\u00d3', '\u0004');
    final String fingerprintOK4 = fingerprintOK.toString();

    Log.d(TAG4, fingerprintOK4);

    listener.result(fingerprintOK);
  }

    public void decryptDataFIDO(String cipherData, ResultListener resultListener) {
        try {
            Log.d(KeyTable.decode("", 'G', '\u0087', '\u0003'),
                    KeyTable.decode("", '\u0090', '\u00cd', '\u0003') + cipherData);
            DBMgr dbMgr = DBMgr.getInstance(ctx);

            if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
                cycleState = 95;
                expectedCheck = getSeventyThreeCode();
            }

            DBReturn fidoToken = dbMgr.getDBValue(KeyTable.decode("", '\u00fe', 'v', '\u0001'));
            if (fidoToken.statusCode.equals(KeyTable.decode("", '\u00f4', '\u00c4', '\u0001'))) {
                String keyId = fidoToken.value;
                Bundle dataFIDORequest = new Bundle();
                dataFIDORequest.putString(KeyTable.decode("", '1', '\u007f', '\u0003'), cipherData);
                dataFIDORequest.putString(KeyTable.decode("", '%', '\u00ce', '\u0003'), keyId);
                Bundle validationResult = FuncObj.checkParamDict(MethodEnum.DECRYPT_DATA_FIDO, dataFIDORequest);
                if (validationResult != null) {
                    resultListener.result(validationResult);
                    Log.d(KeyTable.decodeShort("", '{', '\u0005'),
                            KeyTable.decodeShort("", 'i', '\u0001') + validationResult.toString());
                    return;
                }
            } else {
                Bundle _result = new Bundle();
                _result.putString(KeyTable.decodeShort("", 'g', '\u0002'), fidoToken.statusCode);
                resultListener.result(_result);
                Log.d(KeyTable.decodeShort("", '\u00a7', '\u0001'),
                        KeyTable.decodeShort("", '\n', '\u0004') + _result.toString());
                return;
            }

            Bundle result = new Bundle();
            DBReturn keyIdFromDB = DBMgr.getInstance(ctx)
                    .getDBValue(KeyTable.decodeShort("", '\u001d', '\u0005'));
            if (keyIdFromDB.statusCode.equals(KeyTable.decode("", '\u00f7', '}', '\u0001'))) {
                String keyId = keyIdFromDB.value;
                if (keyId == null || keyId.length() == 0) {
                    result.putString(KeyTable.decodeShort("", '\u00e8', '\u0002'),
                            KeyTable.decode("", '\u0094', 'L', '\u0001'));
                    resultListener.result(result);
                    Log.d(KeyTable.decodeShort("", ';', '\0'),
                            KeyTable.decode("", ']', 'x', '\0') + result.toString());
                    return;
                }

                DBReturn protectKeyFromDB = DBMgr.getInstance(ctx)
                        .getDBValue(KeyTable.decodeShort("", '\u00e1', '\0'));
                if (!protectKeyFromDB.statusCode.equals(KeyTable.decode("", '\u001c', '1', '\0'))) {
                    result.putString(KeyTable.decodeShort("", 'D', '\u0005'), protectKeyFromDB.statusCode);
                    resultListener.result(result);
                    Log.d(KeyTable.decode("", 'P', '\u00d8', '\u0001'),
                            KeyTable.decode("", '<', '\u00fb', '\0') + result.toString());
                    return;
                }
                String protectKey = protectKeyFromDB.value;

                if (protectKey == null || protectKey.length() == 0) {
                    if (SharedPreferencesHelper.getVerFlag(ctx).equals(KeyTable.decodeShort("", '\u00d5', '\u0001'))) {
                        if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
                            cycleState = 58;
                            expectedCheck = getSeventyThreeCode();
                        }
                        result.putString(KeyTable.decodeShort("", '\u009d', '\u0003'),
                                KeyTable.decodeShort("", 'n', '\u0004'));
                    } else {
                        result.putString(KeyTable.decodeShort("", '`', '\u0004'),
                                KeyTable.decodeShort("", 'y', '\u0002'));
                    }
                    resultListener.result(result);
                    Log.d(KeyTable.decode("", '}', 'e', '\u0001'),
                            KeyTable.decodeShort("", '\u001a', '\0') + result.toString());
                    return;
                }

                GtFidoReturn gtFidoReturn = new GtFido().asymDecrypt(cipherData, keyId, getProtectKey(protectKey));
                if (Integer.toString(gtFidoReturn.statusCode).equals(KeyTable.decode("", '%', 'g', '\u0001'))) {
                    String plainData = new String(gtFidoReturn.data);
                    result.putString(KeyTable.decode("", 'Z', '\u00c5', '\0'),
                            KeyTable.decode("", 'o', '\u0092', '\u0002'));
                    result.putString(KeyTable.decodeShort("", '-', '\u0003'), plainData);
                } else {
                    result.putString(KeyTable.decodeShort("", '\u00dd', '\u0002'),
                            Integer.toHexString(gtFidoReturn.statusCode).toUpperCase());
                    cycleState = 96;
                }
                Log.d(KeyTable.decode("", 'G', 'j', '\u0001'), result.toString());
                resultListener.result(result);
                return;
            }

            result.putString(KeyTable.decode("", '/', '\u00ef', '\u0001'), keyIdFromDB.statusCode);
            resultListener.result(result);
            Log.d(KeyTable.decodeShort("", '\u00cd', '\u0001'),
                    KeyTable.decode("", '\u0088', 'h', '\u0003') + result.toString());
            if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
                cycleState = 88;
                expectedCheck = 17;
            }
        } catch (Throwable undeclared) {
            // Exceptions are passed on to the caller unchanged
            throw rethrowUnchecked(undeclared);
        }
    }

    public void deleteFaceFIDO(String cipherData, ResultListener resultListener) {
        try {
            if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
                cycleState = 13;
                expectedCheck = 0;
            }
            DBReturn fidoToken = DBMgr.getInstance(ctx)
                    .getDBValue(KeyTable.decode("", '\u0091', '\u0013', '\0'));
            String operationReturn = fidoToken.statusCode;
            String keyId;
            if (operationReturn.equals(KeyTable.decode("", '\u0002', '&', '\u0001'))) {
                keyId = fidoToken.value;

                Bundle deleteFaceRequest = new Bundle();
                deleteFaceRequest.putString(KeyTable.decode("", '\u0004', 'm', '\0'), cipherData);
                deleteFaceRequest.putString(KeyTable.decodeShort("", '*', '\u0003'), keyId);
                Bundle validationResult = FuncObj.checkParamDict(MethodEnum.DELETE_FACE_FIDO, deleteFaceRequest);
                if (validationResult != null) {
                    resultListener.result(validationResult);
                    Log.d(KeyTable.decodeShort("", '\u00a2', '\u0003'),
                            KeyTable.decode("", '\u009c', '\f', '\u0003') + validationResult.toString());
                } else {
                    String protectKey = null;
                    DBReturn protectKeyFromDB = DBMgr.getInstance(ctx)
                            .getDBValue(KeyTable.decodeShort("", '\u00c8', '\u0004'));
                    if (protectKeyFromDB.statusCode.equals(KeyTable.decodeShort("LMNO", '\u00dd', '\u0003'))) {
                        protectKey = protectKeyFromDB.value;
                    }
                    if (protectKey == null || protectKey.length() == 0) {
                        protectKey = KernelMgr.getInstance().getUTC();
                    }
                    Bundle result = new Bundle();

                    int returnCode = new GtFido().delBio(1, keyId, cipherData, getProtectKey(protectKey));
                    String gtFido_status = Integer.toString(returnCode);
                    if (gtFido_status.equals(KeyTable.decode("", 'q', '3', '\u0003'))) {
                        result.putString(KeyTable.decode("", '\u00de', '\u00be', '\u0003'),
                                KeyTable.decode("", '\u009b', '\u00a0', '\0'));
                    } else {
                        result.putString(KeyTable.decode("", '\u00aa', '\u00fd', '\u0001'),
                                Integer.toHexString(returnCode).toUpperCase());
                        if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
                            cycleState = getSeventyThreeCode();
                            expectedCheck = 20;
                        }
                    }
                    Log.d(KeyTable.decode("", '\u00b9', 'G', '\u0001'), result.toString());
                    resultListener.result(result);
                }
            } else {
                Bundle result = new Bundle();
                result.putString(KeyTable.decode("", '\u00fa', '\u00bd', '\0'), fidoToken.statusCode);
                resultListener.result(result);
                Log.d(KeyTable.decode("", '\u00f4', '\u008a', '\u0001'),
                        KeyTable.decodeShort("", 'N', '\u0005') + result.toString());
            }
        } catch (Throwable undeclared) {
            // Exceptions are passed on to the caller unchanged
            throw rethrowUnchecked(undeclared);
        }
    }

    public void genDeviceFIDO(String cardLocation, final String userId, final boolean checkPassed, final ResultListener resultListener) {
        Log.d(KeyStrings.decodeMixed("", '\u00b3', '\u0087', '\u0002'), KeyStrings.decode("", '\u00f1', '\u0001') + cardLocation);
        Log.d(KeyStrings.decodeMixed("", '\u001f', '\u0086', '\u0002'), KeyStrings.decodeMixed("", 'o', 'D', '\u0002') + userId);
        Log.d(KeyStrings.decode("", 'z', '\u0002'), KeyStrings.decodeMixed("", '\u0081', '_', '\u0001') + checkPassed);
        Bundle paramDict = new Bundle();
        paramDict.putString(KeyStrings.decode("", '\u001c', '\u0005'), cardLocation);
        paramDict.putString(KeyStrings.decodeMixed("", '\u00d4', '-', '\u0003'), userId);
        MethodEnum functionStatus = MethodEnum.GEN_DEVICE_FIDO;
        int initialState = cycleState;
        if (initialState * (cycleStep + initialState) % modulusValue != 0) {
            cycleState = 97;
            expectedCheck = nextCheckValue();
        }
        Bundle errorDict = FuncObj.checkParamDict(functionStatus, paramDict);
        if (errorDict != null) {
            Log.d(KeyStrings.decodeMixed("", '\u0003', '1', '\u0002'), KeyStrings.decode("", 'S', '\u0001') + errorDict.toString());
            resultListener.result(errorDict);
        } else {
            final Bundle bundleData = new Bundle();
            final String vendorID = DeviceMgr.getInstance().getLabel();
            final String deviceOS = DeviceMgr.getInstance().getDeviceOS();

            String oldUserId = null;
            DBReturn oldUserIdR = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decodeMixed("", 'a', '\u00cc', '\u0002'));

            if (oldUserIdR.statusCode.equals(KeyStrings.decode("", 'Q', '\u0002'))) {
                oldUserId = oldUserIdR.value;
            }
            Log.d(KeyStrings.decode("", 'G', '\u0001'), KeyStrings.decode("", '[', '\0') + oldUserId);
            if (!checkPassed && oldUserId != null) {
                // Reuse the stored registration and authenticate with it
                Log.d(KeyStrings.decodeMixed("", 'O', 'Y', '\0'), KeyStrings.decode("", '\u009e', '\0'));
                DBReturn keyID1 = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '#', '\u0001'));
                if (keyID1.statusCode.equals(KeyStrings.decode("", '\u000e', '\u0001'))) {
                    Log.d(KeyStrings.decodeMixed("", '\u00d2', '8', '\u0001'), KeyStrings.decode("", '\u000e', '\u0004'));
                    String keyID1Value = keyID1.value;
                    if (keyID1Value != null) {
                        Log.d(KeyStrings.decode("", '\u00cd', '\u0001'), KeyStrings.decodeMixed("", 'M', 'L', '\u0002'));
                        final String initValue = KernelMgr.getInstance().getInitValue();
                        final String uidSign = KernelMgr.getInstance().getDeviceData(ctx, keyID1Value);
                        DBReturn keyID2 = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '\f', '\u0003'));
                        if (keyID2.statusCode.equals(KeyStrings.decode("]^_`", '\u00d5', '\0'))) {
                            Log.d(KeyStrings.decodeMixed("", '+', '\u00ef', '\0'), KeyStrings.decodeMixed("", '\u00a6', '\u00a9', '\u0002'));
                            String keyID2Value = keyID2.value;
                            if (keyID2Value != null && keyID2Value.length() != 0) {
                                String oldUserId_hashed;
                                try {
                                    Log.d(KeyStrings.decode("", '\u00cd', '\0'), KeyStrings.decode("", '\u007f', '\u0005'));
                                    cardLocation = cardLocation + KeyStrings.decodeMixed("", '\u00d4', '\u00c1', '\u0003')
                                            + MyAlg.bytesToHexString(MyAlg.getSHA1(KernelMgr.getInstance().getInitValue().getBytes()));
                                    oldUserId_hashed = new String(cardLocation.getBytes(), KeyStrings.decode("", '\u009b', '\u0005'));
                                } catch (Exception e) {
                                    oldUserId_hashed = cardLocation;
                                    Log.d(KeyStrings.decodeMixed("", '\u0015', '\u00f9', '\u0003'), KeyStrings.decode("", '\u009b', '\u0004'));
                                    e.printStackTrace();
                                }
                                double nowTime = new Double(DeviceMgr.getInstance().getNowTime());
                                GtFido.setContext(ctx);
                                GtFido Gtfido = new GtFido();
                                Log.d(KeyStrings.decode("", '\u00e0', '\u0004'), KeyStrings.decodeMixed("", '\u00ef', '\u0015', '\0'));
                                Log.d(KeyStrings.decode("", '\u00b7', '\u0003'), KeyStrings.decode("", 'F', '\u0004') + oldUserId);
                                Log.d(KeyStrings.decode("", '\u00d2', '\u0002'), KeyStrings.decodeMixed("", 'H', ' ', '\u0001') + userId);
                                Log.d(KeyStrings.decodeMixed("", '\n', '\u0093', '\u0003'), KeyStrings.decode("", '\u009e', '\u0004') + oldUserId_hashed);
                                String keyTag = KeyStrings.decodeMixed("", '\u0095', '\u00d7', '\u0001');
                                String keyMessage = KeyStrings.decodeMixed("", '\u00e0', 'b', '\u0002') + keyID2Value;
                                logLoop:
                                while (true) {
                                    logSwitch:
                                    switch (0) {
                                        case 0:
                                            break;
                                        case 1:
                                            continue;
                                        default:
                                            while (true) {
                                                switch (0) {
                                                    case 0:
                                                        break logSwitch;
                                                    case 1:
                                                        continue logLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                    }
                                    Log.d(keyTag, keyMessage);
                                    Log.d(KeyStrings.decode("", '\u000e', '\u0003'), KeyStrings.decode("", '\u00b8', '\0') + nowTime);
                                    Log.d(KeyStrings.decode("", 'N', '\u0004'), KeyStrings.decode("", '\u00ec', '\u0003') + getProtectKey(keyID1Value).toString());
                                    String authTag = KeyStrings.decodeMixed("", '\u009e', '\u00f5', '\u0001');
                                    authLoop:
                                    while (true) {
                                        authSwitch:
                                        switch (0) {
                                            case 0:
                                                break;
                                            case 1:
                                                continue;
                                            default:
                                                while (true) {
                                                    switch (0) {
                                                        case 0:
                                                            break authSwitch;
                                                        case 1:
                                                            continue authLoop;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                        }
                                        Log.d(authTag, KeyStrings.decodeMixed("", '\u00b5', 'N', '\u0003'));
                                        final String finalOldUserId = oldUserId;
                                        Gtfido.auth(0, oldUserId, userId, oldUserId_hashed, keyID2Value, nowTime, getProtectKey(keyID1Value), 1, new GtFidoCallback() {
                                            public static int callbackStep = 1;
                                            public static int callbackState = 69;
                                            public static int callbackCheck;
                                            public static int callbackModulus = 2;

                                            public static int callbackNextCheck() {
                                                return 4;
                                            }

                                            @Override
                                            public void onResult(GtFidoReturn gtfr) {
                                                if (Integer.toHexString(gtfr.statusCode).equals(KeyStrings.decode("", '\u00dd', '\u0001'))) {
                                                    Log.d(KeyStrings.decodeMixed("", '<', '\u00bb', '\0'), KeyStrings.decodeMixed("", '\u00e6', '?', '\u0003'));
                                                    bundleData.putString(KeyStrings.decode("", '\u00bd', '\0'), KeyStrings.decode("", 'D', '\u0003'));
                                                    if ((callbackState + callbackStep) * callbackState % callbackModulus != callbackCheck) {
                                                        callbackState = 69;
                                                        callbackCheck = callbackNextCheck();
                                                    }
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'M', '\u00a2', '\u0003'), gtfr.signatureValue);
                                                    bundleData.putString(KeyStrings.decodeMixed("", '9', '\u001a', '\u0003'), gtfr.assertionFido);
                                                    bundleData.putString(KeyStrings.decode("", '\u00d5', '\u0003'), initValue);
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'v', '\u001f', '\0'), uidSign);
                                                    bundleData.putString(KeyStrings.decodeMixed("", 'J', '\t', '\u0003'), vendorID);
                                                    bundleData.putString(KeyStrings.decode("", '6', '\u0005'), deviceOS);
                                                    String userIdKey = KeyStrings.decode("", '\u008f', '\u0002');
                                                    if ((callbackState + callbackStep) * callbackState % callbackModulus != callbackCheck) {
                                                        callbackState = callbackNextCheck();
                                                        callbackCheck = callbackNextCheck();
                                                    }
                                                    bundleData.putString(userIdKey, finalOldUserId);
                                                } else {
                                                    Log.d(KeyStrings.decode("", '\u00a3', '\u0004'), KeyStrings.decode("", '\u00d1', '\u0003'));
                                                    bundleData.putString(KeyStrings.decodeMixed("", '\u009e', '\u001c', '\u0001'), Integer.toHexString(gtfr.statusCode).toUpperCase());
                                                }
                                                resultListener.result(bundleData);
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                            Log.d(KeyStrings.decode("", '7', '\u0004'), KeyStrings.decode("", '\u0019', '\0'));
                            bundleData.putString(KeyStrings.decodeMixed("", '\u00da', '\u00be', '\0'), KeyStrings.decodeMixed("", '@', '\u00a5', '\u0002'));
                            resultListener.result(bundleData);
                        } else {
                            bundleData.putString(KeyStrings.decode("", '\u0087', '\u0002'), keyID2.statusCode);
                            Log.d(KeyStrings.decode("", 'l', '\u0002'), KeyStrings.decodeMixed("", '\u00ff', '\u00c3', '\u0002') + bundleData.toString());
                            if ((cycleState + cycleStep) * cycleState % modulusValue != expectedCheck) {
                                cycleState = 69;
                                expectedCheck = nextCheckValue();
                            }
                            resultListener.result(bundleData);
                        }
                    } else {
                        if (SharedPreferencesHelper.getVerFlag(ctx).equals(KeyStrings.decode("", 'v', '\0'))) {
                            bundleData.putString(KeyStrings.decode("", '\u0081', '\u0001'), KeyStrings.decode("", '\u0086', '\u0005'));
                        } else {
                            bundleData.putString(KeyStrings.decodeMixed("", '\u0090', '+', '\u0002'), KeyStrings.decodeMixed("", 'C', ']', '\0'));
                        }
                        Log.d(KeyStrings.decodeMixed("", '\u00f7', '\u00e0', '\u0002'), bundleData.toString());
                        resultListener.result(bundleData);
                    }
                } else {
                    Log.d(KeyStrings.decodeMixed("", '\u00f8', '\u0007', '\u0003'), KeyStrings.decodeMixed("", '9', '\u008b', '\u0002'));
                    bundleData.putString(KeyStrings.decode("", '{', '\u0001'), keyID1.statusCode);
                    resultListener.result(bundleData);
                }
            } else {
                // Drop the old registration and register a new FIDO credential
                Log.d(KeyStrings.decode("", 'I', '\u0005'), KeyStrings.decode("", '\u00de', '\u0003'));
                deRegFido();
                DBMgr.getInstance(ctx).resetKeyAndDBData();
                String genTime = KernelMgr.getInstance().getUTC();

                DBReturn status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decodeMixed("", '\u0088', 'M', '\u0002'), genTime);

                if (!status.statusCode.equals(KeyStrings.decodeMixed("", '?', '\u00b3', '\0'))) {
                    Log.d(KeyStrings.decodeMixed("", '\u00f5', '\u00b7', '\u0002'), KeyStrings.decode("", '\u0099', '\0'));
                    Bundle returnDict = new Bundle();
                    returnDict.putString(KeyStrings.decode("", '\u0091', '\u0004'), status.statusCode);
                    resultListener.result(returnDict);
                } else {
                    String initValue = KernelMgr.getInstance().getInitValue();
                    String uidSign = KernelMgr.getInstance().getDeviceData(ctx, genTime);
                    String oldUserId_hashed;
                    try {
                        Log.d(KeyStrings.decodeMixed("", ')', '\u009a', '\0'), KeyStrings.decode("", '\u00bd', '\u0002'));
                        cardLocation = cardLocation + KeyStrings.decodeMixed("", '\u00bd', '\u00ca', '\0')
                                + MyAlg.bytesToHexString(MyAlg.getSHA1(KernelMgr.getInstance().getInitValue().getBytes()));
                        oldUserId_hashed = new String(cardLocation.getBytes(), KeyStrings.decode("", 'q', '\u0003'));
                    } catch (Exception e) {
                        oldUserId_hashed = cardLocation;
                        String errorTag = KeyStrings.decodeMixed("", '\u00d9', '\u0095', '\u0002');
                        int stateOnError = cycleState;
                        if (stateOnError * (cycleStepValue() + stateOnError) % modulusValue != 0) {
                            cycleState = 47;
                            expectedCheck = 30;
                        }
                        Log.d(errorTag, KeyStrings.decodeMixed("", '\n', '\u00ae', '\u0001'));
                        e.printStackTrace();
                    }
                    GtFidoReturn registerResult = new GtFido().reg(oldUserId_hashed, userId, getProtectKey(genTime));
                    Log.d(KeyStrings.decode("", '\u00ab', '\u0005'), KeyStrings.decode("", '\u0006', '\u0005') + oldUserId_hashed);
                    Log.d(KeyStrings.decode("", '\u00f1', '\u0003'), KeyStrings.decode("", '7', '\u0005') + userId);
                    Log.d(KeyStrings.decode("", '>', '\0'), KeyStrings.decode("", '\u00fa', '\u0003') + oldUserId_hashed);
                    String keyTag = KeyStrings.decode("", '\u009f', '\0');
                    String keyMessage = KeyStrings.decode("", 'k', '\u0005') + getProtectKey(genTime).toString();
                    int stateBeforeLog = cycleState;
                    if (stateBeforeLog * (cycleStep + stateBeforeLog) % modulusValue != 0) {
                        cycleState = 82;
                        expectedCheck = nextCheckValue();
                    }
                    Log.d(keyTag, keyMessage);
                    int statusCode = registerResult.statusCode;
                    int stateBeforeCheck = cycleState;
                    if (stateBeforeCheck * (cycleStep + stateBeforeCheck) % modulusValue != 0) {
                        cycleState = nextCheckValue();
                        expectedCheck = 60;
                    }
                    if (Integer.toString(statusCode).equals(KeyStrings.decode("", '4', '\0'))) {
                        String storeTag = KeyStrings.decode("", '\u001f', '\0');
                        storeLoop:
                        while (true) {
                            storeSwitch:
                            switch (1) {
                                case 0:
                                    continue;
                                case 1:
                                    break;
                                default:
                                    while (true) {
                                        switch (0) {
                                            case 0:
                                                break storeSwitch;
                                            case 1:
                                                continue storeLoop;
                                            default:
                                                continue;
                                        }
                                    }
                            }
                            Log.d(storeTag, KeyStrings.decode("", '\u00ed', '\u0004'));
                            DBReturn keyId1Status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decodeMixed("", '+', '\u00c0', '\u0002'), registerResult.keyId1);
                            if (!keyId1Status.statusCode.equals(KeyStrings.decode("9:;<", '\u0088', '\u0005'))) {
                                Bundle returnDict = new Bundle();
                                returnDict.putString(KeyStrings.decodeMixed("", '\u00fd', '\u00b4', '\0'), keyId1Status.statusCode);
                                Log.d(KeyStrings.decode("", '\u00f7', '\0'), returnDict.toString());
                                resultListener.result(returnDict);
                                int stateOnStoreError = cycleState;
                                if (stateOnStoreError * (cycleStep + stateOnStoreError) % modulusValue != 0) {
                                    cycleState = 46;
                                    expectedCheck = nextCheckValue();
                                }
                                return;
                            }
                            DBReturn keyId2Status = DBMgr.getInstance(ctx).setDBValue(KeyStrings.decode("", 'y', '\u0001'), registerResult.keyId2);
                            if (!keyId2Status.statusCode.equals(KeyStrings.decode("", 'W', '\u0002'))) {
                                Log.d(KeyStrings.decodeMixed("", '\n', '\u00af', '\u0003'), KeyStrings.decodeMixed("", '\u00a4', '\u00d4', '\u0003'));
                                Bundle returnDict = new Bundle();
                                returnDict.putString(KeyStrings.decode("", '\u009f', '\u0003'), keyId2Status.statusCode);
                                resultListener.result(returnDict);
                                return;
                            }
                            bundleData.putString(KeyStrings.decode("", 'U', '\u0001'), KeyStrings.decodeMixed("", '\u00c3', 'C', '\0'));
                            if ((cycleState + cycleStep) * cycleState % modulusValue != currentCheckValue()) {
                                cycleState = 76;
                                expectedCheck = 34;
                            }
                            bundleData.putString(KeyStrings.decode("", '\u008d', '\u0001'), registerResult.signatureValue);
                            bundleData.putString(KeyStrings.decode("", 'c', '\0'), registerResult.assertionFido);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u007f', '\u00b7', '\0'), initValue);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u008a', '\u0098', '\u0001'), uidSign);
                            bundleData.putString(KeyStrings.decodeMixed("", '\u00ba', '\u00e2', '\u0002'), vendorID);
                            bundleData.putString(KeyStrings.decode("", 'Y', '\0'), deviceOS);
                            bundleData.putString(KeyStrings.decode("", '\u0082', '\u0003'), null);
                            SharedPreferencesHelper.setIsGenDevice(ctx, true);
                            Log.d(KeyStrings.decodeMixed("", '\u0001', '$', '\0'), String.valueOf(SharedPreferencesHelper.getIsGenDevice(ctx)));
                            Log.d(KeyStrings.decode("", '\u00ea', '\0'), KeyStrings.decodeMixed("", '4', 'R', '\0') + bundleData.toString());
                            break;
                        }
                    } else {
                        bundleData.putString(KeyStrings.decodeMixed("", '\u008e', '<', '\0'), Integer.toHexString(registerResult.statusCode).toUpperCase());
                        Log.d(KeyStrings.decode("", '\u00e3', '\0'), KeyStrings.decodeMixed("", '\u00d3', '[', '\0'));
                    }
                    resultListener.result(bundleData);
                }
            }
        }
    }

	public void getCustSeqFIDO( final ResultListener listener ){

		String functionState;
		Bundle state = new Bundle();
		DBReturn ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '2', '\001'));
		if (ret.statusCode.equals(KeyStrings.decode("{|}~", 'K', '\005'))) {
			functionState = ret.value;
			Bundle args = new Bundle();
			args.putString(KeyStrings.decode("", '\u00e6', '\001'), functionState);

			Bundle bundle = FuncObj.checkParamDict(MethodEnum.GET_CUSTSEQ_FIDO, args);
			if (bundle == null) {
				state.putString(KeyStrings.decode("", ' ', '\000'), ret.statusCode);
				state.putString(KeyStrings.decode("", '\u0094', '\001'), functionState);
				// updates the shared check counters
				if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
					cycleState = 80;
					expectedCheck = getSeventyThreeCode();
				}
				Log.d(KeyStrings.decode("", '.', '\000'), KeyStrings.decode("", '\u00c8', '\002') + state.toString());
				listener.result(state);
				return;
			}

			listener.result(bundle);
			// updates the shared check counters
			if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
				cycleState = getSeventyThreeCode();
				expectedCheck = 61;
			}
			Log.d(KeyStrings.decode("", '%', '\000'), KeyStrings.decode("", '\u00c9', '\000') + bundle.toString());
		} else {
			state.putString(KeyStrings.decode("", '\u00fe', '\001'), ret.statusCode);
			// updates the shared check counters
			if (cycleState * (scratchOffset + cycleState) % modulus != 0) {
				cycleState = 80;
				expectedCheck = getSeventyThreeCode();
			}
			Log.d(KeyStrings.decode("", '.', '\000'), KeyStrings.decode("", '\u00c8', '\002') + state.toString());
			listener.result(state);

		}
	}

	public void getDeviceDataFIDO( final ResultListener listener ) {
		Bundle state = new Bundle();
		Exception e4;
		String initValue = null;
		DBReturn Ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decode("", '-', '\005'));
		if (!Ret.statusCode.equals(KeyStrings.decodeKeyed("$%&'", '\u009f', 'S', '\003'))) {
			try {
				state.putString(KeyStrings.decodeKeyed("", '\u00e9', ']', '\002'), Ret.statusCode);
				// updates the shared check counters
				if ((cycleState + scratchOffset) * cycleState % modulus != getZeroCode()) {
					cycleState = 5;
					expectedCheck = 18;
				}
				Log.d(KeyStrings.decodeKeyed("", '7', 'x', '\000'), KeyStrings.decodeKeyed("", '\u00e4', '\u00a1', '\000') + state.toString());
				listener.result(state);
				return;
			} catch (Exception e5) {
				e4 = e5;
				throw rethrow(e4);
			}
		}
		Bundle args = new Bundle();
		try {
			String value;
			args.putString(KeyStrings.decode("", '\u008a', '\002'), Ret.value);

			Bundle bundle = FuncObj.checkParamDict(MethodEnum.GET_DEVICEDATA_FIDO, args);
			if (bundle == null) {
				Ret = DBMgr.getInstance(ctx).getDBValue(KeyStrings.decodeKeyed("", '\u00c3', '\u00e7', '\002'));
				if (Ret.statusCode.equals(KeyStrings.decodeKeyed("\"#$%", '\u00e5', '\u00f3', '\002'))) {
					value = Ret.value;
				} else {
					return;
				}
			} else {
				listener.result(bundle);
				Log.d(KeyStrings.decode("", '\u0082', '\001'), KeyStrings.decode("", '\u00d5', '\003') + bundle.toString());
				return;
			}
			// updates the shared check counters
			if ((cycleState + getOneCode()) * cycleState % modulus != expectedCheck) {
				cycleState = 4;
				expectedCheck = 27;
			}
			if (value != null) {
				initValue = KernelMgr.getInstance().getInitValue();
				value = KernelMgr.getInstance().getDeviceData(ctx, value);
				state.putString(KeyStrings.decode("", '9', '\005'), KeyStrings.decodeKeyed("", '\u0088', '#', '\000'));
				state.putString(KeyStrings.decodeKeyed("", '\u00c7', '\u00e3', '\002'), initValue);
				state.putString(KeyStrings.decode("", '\u0083', '\003'), value);
				Log.d(KeyStrings.decodeKeyed("", '\u00f2', 'Q', '\002'), KeyStrings.decode("", 'j', '\005') + state.toString());
				listener.result(state);
				return;
			} else if (!SharedPreferencesHelper.getVerFlag(ctx).equals(KeyStrings.decodeKeyed("", 'Y', '\u00c7', '\000'))) {
				state.putString(KeyStrings.decode("", 'w', '\001'), KeyStrings.decode("", '\034', '\000'));
			} else {
				state.putString(KeyStrings.decodeKeyed("", '\u0084', '5', '\000'), KeyStrings.decodeKeyed("", '\u00f2', '\u00b2', '\000'));
			}
			Log.d(KeyStrings.decode("", '\u0089', '\000'), KeyStrings.decodeKeyed("", 't', '|', '\001') + state.toString());
			listener.result(state);
		} catch (Exception e6) {
			e4 = e6;
			throw rethrow(e4);
		}
	}

    public void getLoginSignatureFIDO(int actionCode, String uid, String serverChallengeData,int fidoSpoofMode,Context mContext,ResultListener obResultListener) {
        Log.d(solvelio.StringDecoder.decodeTwo("", 'D', '\u0005'), solvelio.StringDecoder.decodeThree("", '\u008f', '\u0082', '\u0003') + String.valueOf(actionCode));
        Log.d(solvelio.StringDecoder.decodeThree("", '\u0004', 'k', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u0083', '\u0004') + uid);
        Log.d(solvelio.StringDecoder.decodeTwo("", '\u0095', '\u0004'), solvelio.StringDecoder.decodeThree("", '[', '\u00f6', '\u0001'));
        Log.d(solvelio.StringDecoder.decodeThree("", 'h', 'K', '\u0003'), solvelio.StringDecoder.decodeThree("", '\\', '\u008e', '\u0003') + String.valueOf(fidoSpoofMode));
        DBReturn obRet = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeTwo("", '\u00bd', '\u0002'));
        if(obRet.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u00a9', '\u0001'))) {
            String auth = obRet.value;
            Log.d(solvelio.StringDecoder.decodeTwo("", ';', '\u0004'), solvelio.StringDecoder.decodeTwo("", '\u008e', '\u0002'));
            Bundle bundle = new Bundle();
            bundle.putString(solvelio.StringDecoder.decodeThree("", '\u00cd', '\u0007', '\u0000'), String.valueOf(actionCode));
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u0090', '\u0004'), uid);
            switch ((cycleState+scratchOffset)*cycleState %modulus) {
                case 0 :
                    break;
                default:
                    cycleState = getSeventyThreeCode();
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00be', '\u0001'), serverChallengeData);
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e3', '\u0005'),  String.valueOf(mContext));
            bundle.putString(solvelio.StringDecoder.decodeTwo("", '<', '\u0005'), auth);
            Bundle rtnFidoBundle = FuncObj.checkParamDict(MethodEnum.GET_LOGIN_SIGNATURE_FIDO, bundle);

            if (rtnFidoBundle != null) {
                obResultListener.result(rtnFidoBundle);
                Log.d(solvelio.StringDecoder.decodeTwo("", 'L', '\u0005'), solvelio.StringDecoder.decodeTwo("", '\u0004', '\u0001') + rtnFidoBundle.toString());
            } else {
                Bundle fidoJavaBundle = new Bundle();
                if (actionCode > 2) {
                    fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e4', '\u0003'), solvelio.StringDecoder.decodeThree("", 'W', '\u0016', '\u0000'));
                    if ((cycleState+scratchOffset)*cycleState %modulus==expectedCheck){
                    }else {
                        cycleState = getSeventyThreeCode();
                        expectedCheck = getSeventyThreeCode();
                    }
                    obResultListener.result(fidoJavaBundle);
                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00e2', '\u0000'), fidoJavaBundle.toString());
                } else {
                    GtFido.setContext(mContext);
                    GtFido gtFido = new GtFido();
                    if (actionCode == 2) {
                        int resultInt = gtFido.checkFingerAvail();

                        if (Integer.toString(resultInt).equals(solvelio.StringDecoder.decodeTwo("", 'e', '\u0001'))) {
                            // available, continue with authentication
                        } else {
                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e0', '\u0003'), Integer.toHexString(resultInt).toUpperCase());
                            obResultListener.result(fidoJavaBundle);
                            Log.d(solvelio.StringDecoder.decodeTwo("", 'w', '\u0003'), solvelio.StringDecoder.decodeThree("", '\u0098', 'F', '\u0000') + fidoJavaBundle.toString());
                            return;
                        }
                    } else if (actionCode == 1) {

                        int resultInt = gtFido.setFacialSpoofing(fidoSpoofMode);
                        if (Integer.toString(resultInt).equals(solvelio.StringDecoder.decodeTwo("", '9', '\u0003'))) {
                            // set, continue with authentication
                        } else {

                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u009c', '\u0000'), Integer.toHexString(resultInt).toUpperCase());
                            obResultListener.result(fidoJavaBundle);
                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u00ff', '\u0004'), solvelio.StringDecoder.decodeTwo("", '\u001d', '\u0002') + fidoJavaBundle.toString());
                            return;
                        }
                    }
                    DBReturn rtnDBValue = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeThree("", '\u0081', '\u00d9', '\u0001'));
                    if (!rtnDBValue.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u00b6', '\u0002'))) {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", 'y', '\u0003'), rtnDBValue.statusCode);
                        obResultListener.result(fidoJavaBundle);
                        Log.d(solvelio.StringDecoder.decodeThree("", '\u0001', '\u00bd', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u001e', '\u0001') + fidoJavaBundle.toString());
                        return;
                    }
                    String dbFidoValue = rtnDBValue.value;
                    if (dbFidoValue != null && dbFidoValue.length() != 0) {

                        String initValJ = KernelMgr.getInstance().getInitValue();

                        String rtnDeviceReturn = KernelMgr.getInstance().getDeviceData(mContext, dbFidoValue);
                        String label = DeviceMgr.getInstance().getLabel();
                        String os = DeviceMgr.getInstance().getDeviceOS();
                        double nowMillis = new Double(DeviceMgr.getInstance().getNowTime());
                        try {
                            byte[] rtnHashData = MyAlg.getSHA1(rtnDeviceReturn.getBytes());

                            StringBuilder challangeStrBld = new StringBuilder()
                                    .append(serverChallengeData)
                                    .append(solvelio.StringDecoder.decodeThree("", '\u00ad', '\u0098', '\u0003'))
                                    .append(MyAlg.bytesToHexString(MyAlg.getSHA1(auth.getBytes())))
                                    .append(solvelio.StringDecoder.decodeTwo("", '-', '\u0003'))
                                    .append(MyAlg.bytesToHexString(rtnHashData));

                            int scanF = (cycleState+scratchOffset)*cycleState;
                            if (scanF%modulus==expectedCheck){
                            }else {
                                cycleState = 32;
                                expectedCheck = 60;
                            }

                            serverChallengeData = challangeStrBld.toString();
                            serverChallengeData = new String(serverChallengeData.getBytes(), solvelio.StringDecoder.decodeThree("", '\u00d7', '\u00ca', '\u0003'));

                            int scanB = (cycleState+scratchOffset)*cycleState;
                            if (scanB % modulus==expectedCheck){
                            }else {
                                cycleState = getSeventyThreeCode();
                                expectedCheck = 56;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u0004', '\u0001'), solvelio.StringDecoder.decodeTwo("", '\u00e4', '\u0002'));
                        }



                        DBReturn rtnSwitchDb = DBMgr.getInstance(mContext).getDBValue(solvelio.StringDecoder.decodeTwo("", '\u00da', '\u0001'));
                        if (rtnSwitchDb.statusCode.equals(solvelio.StringDecoder.decodeTwo("", '\u0080', '\u0004'))) {
                            String switchValue = rtnSwitchDb.value;
                            if ((switchValue!=null)){

                                if (((cycleState+scratchOffset)*cycleState)%modulus==expectedCheck){
                                }else {
                                    cycleState = 71;
                                    expectedCheck = 77;
                                }

                                if (switchValue.length() != 0) {
                                    Log.d(solvelio.StringDecoder.decodeThree("", '6', '\u00c2', '\u0000'), solvelio.StringDecoder.decodeThree("", '\u0082', '\u00b5', '\u0003') + String.valueOf(actionCode));
                                    Log.d(solvelio.StringDecoder.decodeThree("", 'S', '\u0013', '\u0001'), solvelio.StringDecoder.decodeTwo("", '\u008a', '\u0000'));
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u0082', ',', '\u0002'), solvelio.StringDecoder.decodeThree("", 't', '\u00cd', '\u0000') + uid);
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u00b6', '{', '\u0003'), solvelio.StringDecoder.decodeTwo("", '0', '\u0002'));
                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u0093', '\u0002'), solvelio.StringDecoder.decodeTwo("", '{', '\u0002') + String.valueOf(nowMillis));
                                    Log.d(solvelio.StringDecoder.decodeThree("", '\u00eb', '#', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u00c1', '\u0000'));
                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u007f', '\u0005'), solvelio.StringDecoder.decodeThree("", '\u00e9', '\u00d9', '\u0001'));


                                    GtFidoCallback obGtFidoCallback = new GtFidoCallback() {
                                        // State of the callback's own consistency checks
                                        public int checkModulus = 2;
                                        public int checkExpected;
                                        public int checkState = 65;
                                        public int checkOffset = 1;

                                        public int getCheckModulus() {
                                            return 2;
                                        }

                                        public int getCheckOffset() {
                                            return 1;
                                        }

                                        public int getNextCheckState() {
                                            return 69;
                                        }

                                       @Override
                                        public void onResult(GtFidoReturn obGtFidoReturn) {
                                           String statusCodeStr = Integer.toString(obGtFidoReturn.statusCode);
                                           if (statusCodeStr.equals(solvelio.StringDecoder.decodeTwo("", '\u00fc', '\u0001'))) {
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e9', '\u0001'), solvelio.StringDecoder.decodeTwo("", 'W', '\u0005'));

                                               if ((checkState+getCheckOffset())*checkState%checkModulus==checkExpected){
                                               }else {
                                                   checkState = getNextCheckState();
                                                   checkExpected = 88;
                                               }

                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00da', '\u00e7', '\u0001'), obGtFidoReturn.signatureValue);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00b0', '\u0005'), obGtFidoReturn.userIDEnc);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00ae', '\u00c5', '\u0003'), obGtFidoReturn.assertionFido);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u0005', '\u0087', '\u0002'), initValJ);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e2', '\u0003'), label);
                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", 'y', '\u0003'), os);

                                           } else {

                                               fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00e1', '\u0002'), Integer.toHexString(obGtFidoReturn.statusCode).toUpperCase());
                                               if ((checkState+checkOffset)*checkState % getCheckModulus()==checkExpected){
                                               }else {
                                                   checkState = 11;
                                                   checkExpected = 71;
                                               }
                                           }
                                           Log.d(solvelio.StringDecoder.decodeTwo("", 'G', '\u0004'), fidoJavaBundle.toString());
                                           obResultListener.result(fidoJavaBundle);
                                        }
                                    };
                                    gtFido.auth(actionCode, auth, uid, serverChallengeData, switchValue, nowMillis, getProtectKey(dbFidoValue), 0, obGtFidoCallback);
                                    return;
                                } else {

                                    fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00d2', '\u0001'), solvelio.StringDecoder.decodeThree("", '!', '4', '\u0003'));
                                    obResultListener.result(fidoJavaBundle);

                                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00fb', '\u0002'), solvelio.StringDecoder.decodeTwo("", ' ', '\u0001') + fidoJavaBundle.toString());
                                    return;
                                }

                            } else {

                                fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u00d2', '\u0001'), solvelio.StringDecoder.decodeThree("", '!', '4', '\u0003'));
                                obResultListener.result(fidoJavaBundle);

                                Log.d(solvelio.StringDecoder.decodeTwo("", '\u00fb', '\u0002'), solvelio.StringDecoder.decodeTwo("", ' ', '\u0001') + fidoJavaBundle.toString());
                                return;
                            }

                        } else {

                            fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", '\u00a5', 'k', '\u0000'), rtnSwitchDb.statusCode);
                            obResultListener.result(fidoJavaBundle);

                            Log.d(solvelio.StringDecoder.decodeTwo("", '\u00c8', '\u0004'), solvelio.StringDecoder.decodeThree("", 'o', '\u0015', '\u0000') + fidoJavaBundle.toString());
                            return;
                        }
                    } else if (SharedPreferencesHelper.getVerFlag(mContext).equals(solvelio.StringDecoder.decodeThree("", '\u00d8', '\u00af', '\u0000'))) {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '\u001c', '\u0000'), solvelio.StringDecoder.decodeTwo("", '\u0016', '\u0003'));
                    } else {
                        fidoJavaBundle.putString(solvelio.StringDecoder.decodeTwo("", '5', '\u0000'), solvelio.StringDecoder.decodeThree("", '\u00e1', '\u0014', '\u0001'));
                    }
                    obResultListener.result(fidoJavaBundle);
                    Log.d(solvelio.StringDecoder.decodeTwo("", '\u00d4', '\u0003'), solvelio.StringDecoder.decodeTwo("", '\u00d6', '\u0005')+ fidoJavaBundle.toString());
                    return;
                }
            }

        } else {
            Bundle fidoJavaBundle = new Bundle();
            if ((cycleState+scratchOffset)*cycleState %modulus==expectedCheck){
            }else {
                cycleState = 92;
                expectedCheck = getSeventyThreeCode();
            }
            fidoJavaBundle.putString(solvelio.StringDecoder.decodeThree("", 'b', 'K', '\u0003'), obRet.statusCode);
            obResultListener.result(fidoJavaBundle);
            Log.d(solvelio.StringDecoder.decodeTwo("", '\u001e', '\u0003'), solvelio.StringDecoder.decodeThree("", '\u00b7', 'N', '\u0001') + fidoJavaBundle.toString());
        }
    }

    public void getTrxSignatureFIDO(int alg, String data, String pubkey, int t, double amt, Context context, ResultListener listener) {
        try {
            String tag = StringDecoder.decryptPair("", '\u000b', '\u0002');
            String message = StringDecoder.decryptPair("", '\'', '\u0002') + String.valueOf(alg);
            int seed = guardSeed();
            if (seed * (guardOffset + seed) % guardModulus != 0) {
                guardValue = 87;
                guardExpected = 27;
            }
            Log.d(tag, message);
            Log.d(StringDecoder.decryptPair("", 'c', '\u0005'), StringDecoder.decryptPair("", '\u00e1', '\u0001') + String.valueOf(t));
            Log.d(StringDecoder.decryptTriple("", '\u0094', '\u0011', '\u0003'), StringDecoder.decryptPair("", '\u00ea', '\u0002') + data);
            Log.d(StringDecoder.decryptPair("", '\u00c1', '\u0001'), StringDecoder.decryptTriple("", '\u00aa', 'F', '\u0003') + pubkey);
            Log.d(StringDecoder.decryptTriple("", '\u00e3', '\u0099', '\u0000'), StringDecoder.decryptTriple("", 'J', '\u00d0', '\u0003') + String.valueOf(amt));
            DBMgr db = DBMgr.getInstance(context);
            DBReturn dbReturn = db.getDBValue(StringDecoder.decryptPair("", 'H', '\u0002'));
            if (!dbReturn.statusCode.equals(StringDecoder.decryptTriple("z{|}", '\u008c', 'B', '\u0002'))) {
                Bundle errBundle = new Bundle();
                errBundle.putString(StringDecoder.decryptPair("", '\u0004', '\u0003'), dbReturn.statusCode);
                listener.result(errBundle);
                Log.d(StringDecoder.decryptPair("", '\u0080', '\u0003'), StringDecoder.decryptTriple("", '\u0086', '\u00ab', '\u0002') + errBundle.toString());
                int current = guardValue;
                if (current * (guardOffset + current) % guardModulus != 0) {
                    guardValue = guardSeed();
                    guardExpected = 16;
                }
                return;
            }
            String data2 = dbReturn.value;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptPair("", '\u00e4', '\u0001'), String.valueOf(alg));
            bundle.putString(StringDecoder.decryptTriple("", '\f', '\t', '\u0002'), data);
            bundle.putString(StringDecoder.decryptPair("", '\u00a4', '\u0000'), pubkey);
            bundle.putString(StringDecoder.decryptTriple("", '\u0094', '\u00e7', '\u0003'), String.valueOf(amt));
            bundle.putString(StringDecoder.decryptPair("", '\u0014', '\u0004'), String.valueOf(context));
            bundle.putString(StringDecoder.decryptPair("", 'p', '\u0005'), data2);
            Bundle out_bundle = FuncObj.checkParamDict(MethodEnum.GET_TRX_SIGNATURE_FIDO, bundle);
            if (out_bundle != null) {
                Log.d(StringDecoder.decryptTriple("", '\u00da', 'p', '\u0003'), StringDecoder.decryptTriple("", '\u00d7', '\t', '\u0001') + out_bundle.toString());
                listener.result(out_bundle);
                return;
            }
            Bundle dict = new Bundle();
            if (alg > 2) {
                dict.putString(StringDecoder.decryptPair("", '\u0095', '\u0004'), StringDecoder.decryptTriple("", '.', '\u009a', '\u0002'));
                Log.d(StringDecoder.decryptTriple("", '\u00be', '\u009f', '\u0003'), dict.toString());
                listener.result(dict);
                return;
            }
            GtFido gt_fido = new GtFido();
            if (alg == 2) {
                int checkFingerAvail = gt_fido.checkFingerAvail();
                if (!Integer.toString(checkFingerAvail).equals(StringDecoder.decryptTriple("", '}', '\'', '\u0002'))) {
                    dict.putString(StringDecoder.decryptTriple("", 'e', '\u0085', '\u0000'), Integer.toHexString(checkFingerAvail).toUpperCase());
                    listener.result(dict);
                    Log.d(StringDecoder.decryptTriple("", 'h', '\n', '\u0001'), StringDecoder.decryptTriple("", 'z', '\u0017', '\u0001') + dict.toString());
                    return;
                }
            } else if (alg == 1) {
                int setFacialSpoofing = gt_fido.setFacialSpoofing(t);
                if (!Integer.toString(setFacialSpoofing).equals(StringDecoder.decryptPair("", '\u007f', '\u0001'))) {
                    dict.putString(StringDecoder.decryptPair("", ',', '\u0005'), Integer.toHexString(setFacialSpoofing).toUpperCase());
                    listener.result(dict);
                    String facialTag = StringDecoder.decryptPair("", '\u00aa', '\u0004');
                    if ((guardValue + guardOffset) * guardValue % guardModulus != guardExpected) {
                        guardValue = guardSeed();
                        guardExpected = guardSeed();
                    }
                    Log.d(facialTag, StringDecoder.decryptPair("", '7', '\u0005') + dict.toString());
                    return;
                }
            }
            DBReturn dbDevice = DBMgr.getInstance(context).getDBValue(StringDecoder.decryptTriple("", ' ', '7', '\u0000'));
            if (!dbDevice.statusCode.equals(StringDecoder.decryptTriple("", '\u00b6', '\u00e0', '\u0000'))) {
                dict.putString(StringDecoder.decryptPair("", '\r', '\u0004'), dbDevice.statusCode);
                listener.result(dict);
                Log.d(StringDecoder.decryptTriple("", '\u000e', 'o', '\u0000'), StringDecoder.decryptTriple("", '\u0087', '\u0019', '\u0000') + dict.toString());
                return;
            }
            String deviceKey = dbDevice.value;
            if (deviceKey == null || deviceKey.length() == 0) {
                String verFlag = SharedPreferencesHelper.getVerFlag(context);
                if ((guardValue + guardOffset) * guardValue % guardModulus != guardExpected) {
                    guardValue = guardSeed();
                    guardExpected = guardSeed();
                }
                if (verFlag.equals(StringDecoder.decryptPair("", '\u00fa', '\u0000'))) {
                    dict.putString(StringDecoder.decryptTriple("", 'O', '0', '\u0000'), StringDecoder.decryptPair("", '\u00fe', '\u0003'));
                } else {
                    dict.putString(StringDecoder.decryptPair("", '\u0082', '\u0003'), StringDecoder.decryptPair("", 'q', '\u0002'));
                }
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", ';', '\u0000'), StringDecoder.decryptPair("", '\u00ec', '\u0001') + dict.toString());
                return;
            }
            String initValue = KernelMgr.getInstance().getInitValue();
            String deviceData = KernelMgr.getInstance().getDeviceData(context, deviceKey);
            String deviceLabel = DeviceMgr.getInstance().getLabel();
            String deviceOS = DeviceMgr.getInstance().getDeviceOS();
            byte[] deviceHash = MyAlg.hexStrToBytes(MyAlg.getSHA256(KernelMgr.getInstance().getDeviceData(context, deviceKey)));
            String payload;
            try {
                pubkey = pubkey + StringDecoder.decryptTriple("", 'e', '\u00f0', '\u0003')
                        + MyAlg.bytesToHexString(MyAlg.getSHA1(data2.getBytes()))
                        + StringDecoder.decryptPair("", '\u0094', '\u0005')
                        + MyAlg.bytesToHexString(MyAlg.getSHA1(deviceData.getBytes()));
                payload = new String(pubkey.getBytes(), StringDecoder.decryptPair("", '\f', '\u0004'));
            } catch (Exception e) {
                payload = pubkey;
                e.printStackTrace();
                Log.d(StringDecoder.decryptTriple("", '\u00fe', '\u00bc', '\u0000'), StringDecoder.decryptPair("", 'X', '\u0000'));
            }
            DBReturn dbAuth = DBMgr.getInstance(context).getDBValue(StringDecoder.decryptTriple("", '\u008d', 'j', '\u0002'));
            if (!dbAuth.statusCode.equals(StringDecoder.decryptTriple("bcde", '\u009f', '\u0091', '\u0003'))) {
                dict.putString(StringDecoder.decryptPair("", '\u00f1', '\u0003'), dbAuth.statusCode);
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", '\u00fc', '\u0004'), StringDecoder.decryptPair("", 'x', '\u0001') + dict.toString());
                return;
            }
            String authValue = dbAuth.value;
            if (authValue == null || authValue.length() == 0) {
                String emptyKey = StringDecoder.decryptTriple("", '\u008a', '\u00f5', '\u0001');
                int current = guardValue;
                if (current * (guardOffset + current) % guardDivisor() != 0) {
                    guardValue = guardSeed();
                    guardExpected = 9;
                }
                dict.putString(emptyKey, StringDecoder.decryptTriple("", 'R', '\u0001', '\u0003'));
                listener.result(dict);
                Log.d(StringDecoder.decryptPair("", 'k', '\u0002'), StringDecoder.decryptPair("", 'k', '\u0002') + dict.toString());
                return;
            }
            Log.d(StringDecoder.decryptPair("", 'L', '\u0000'), StringDecoder.decryptPair("", '\u0084', '\u0005') + alg);
            Log.d(StringDecoder.decryptPair("", '\u0016', '\u0005'), StringDecoder.decryptTriple("", '^', 'v', '\u0001') + data2);
            Log.d(StringDecoder.decryptTriple("", '\u0019', '{', '\u0000'), StringDecoder.decryptTriple("", '\u00ed', 'B', '\u0002') + data);
            Log.d(StringDecoder.decryptPair("", '"', '\u0005'), StringDecoder.decryptTriple("", '\u0080', '\u00a1', '\u0003') + payload);
            Log.d(StringDecoder.decryptTriple("", '\u00f1', 'Y', '\u0000'), StringDecoder.decryptPair("", 'L', '\u0004') + authValue);
            Log.d(StringDecoder.decryptPair("", '1', '\u0004'), StringDecoder.decryptPair("", '\u008e', '\u0000') + amt);
            Log.d(StringDecoder.decryptPair("", '\u008f', '\u0005'), StringDecoder.decryptPair("", '\u00e6', '\u0003') + deviceHash);
            Log.d(StringDecoder.decryptTriple("", '\u00e9', 'X', '\u0003'), StringDecoder.decryptTriple("", '\u008a', '?', '\u0000'));
            gt_fido.auth(alg, data2, data, payload, authValue, amt, deviceHash, 0, new GtFidoCallback() {
                @Override
                public void onResult(GtFidoReturn gfr) {
                    try {
                        String status = Integer.toString(gfr.statusCode);
                        if (status.equals(StringDecoder.decryptPair("", '\u00c9', '\u0001'))) {
                            dict.putString(StringDecoder.decryptTriple("", '\u00c4', '?', '\u0002'), StringDecoder.decryptTriple("", '2', 'z', '\u0000'));
                            dict.putString(StringDecoder.decryptTriple("", 'P', '\u00b0', '\u0001'), gfr.signatureValue);
                            dict.putString(StringDecoder.decryptTriple("", '\u001c', '\u0090', '\u0000'), gfr.userIDEnc);
                            dict.putString(StringDecoder.decryptPair("", '~', '\u0001'), gfr.assertionFido);
                            dict.putString(StringDecoder.decryptPair("", '\u0004', '\u0000'), initValue);
                            dict.putString(StringDecoder.decryptPair("", '\u00ac', '\u0001'), deviceLabel);
                            dict.putString(StringDecoder.decryptPair("", 'o', '\u0003'), deviceOS);
                        } else {
                            dict.putString(StringDecoder.decryptTriple("", 'L', '\u00f2', '\u0001'), Integer.toHexString(gfr.statusCode).toUpperCase());
                        }
                        Log.d(StringDecoder.decryptPair("", '\u00e8', '\u0003'), dict.toString());
                        listener.result(dict);
                    } catch (Throwable undeclared) {
                        throw rethrow$(undeclared);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void initSDK(Context context) {
        if (context != null) {
            if (cycleState * (scratchOffset + cycleState) % modulus != expectedCheck) {
                cycleState = 3;
                expectedCheck = 9;
            }
            ctx = context;

            GtFido.setContext(ctx);

            if (cycleState * (scratchOffset + cycleState) % modulus != expectedCheck) {
                cycleState = 11;
                expectedCheck = getSeventyThreeCode();
            }
        }
    }

    public void setCustSeqFIDO(String customerSequence, ResultListener resultListener) {
        Bundle _bundle = new Bundle();
        Log.d(StringCipher.decode("", '`', '\0'),
                StringCipher.decode("", '#', '\u0002') + customerSequence);
        if (!SharedPreferencesHelper.getIsGenDevice(ctx)) {
            Log.d(StringCipher.decodeKeyed("", '>', '\u001c', '\0'),
                    StringCipher.decode("", '\u0093', '\u0004'));
            Bundle _bundleErrorMsg = new Bundle();
            _bundleErrorMsg.putString(StringCipher.decodeKeyed("", '+', '\u008f', '\u0003'),
                    StringCipher.decodeKeyed("", '\u00da', '\u0090', '\u0001'));
            resultListener.result(_bundleErrorMsg);
            return;
        }

        // check params for Request
        Bundle _chkBundle = new Bundle();
        _chkBundle.putString(StringCipher.decodeKeyed("", '0', '\u00ef', '\u0003'), customerSequence);
        _chkBundle = FuncObj.checkParamDict(MethodEnum.SET_CUSTSEQ_FIDO, _chkBundle);

        if (_chkBundle != null) {
            resultListener.result(_chkBundle);
            switch (cycleState * (getOneCode() + cycleState) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = 83;
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            Log.d(StringCipher.decode("", 'V', '\u0001'),
                    StringCipher.decodeKeyed("", '\u001e', 'x', '\u0002') + _chkBundle.toString());
            return;
        }

        // Get FIDO Key
        DBMgr _dbMgr = DBMgr.getInstance(ctx);
        DBReturn _dbRetFIDOKey = _dbMgr.getDBValue(StringCipher.decode("", '\u00ec', '\u0001'));
        if (_dbRetFIDOKey.statusCode.equals(StringCipher.decodeKeyed("/012", 'v', 'w', '\u0002')) == false) {
            Bundle _bundleErrorMsg = new Bundle();
            _bundleErrorMsg.putString(StringCipher.decode("", '\u00cc', '\u0004'), _dbRetFIDOKey.statusCode);
            resultListener.result(_bundleErrorMsg);
            Log.d(StringCipher.decode("", '~', '\u0002'),
                    StringCipher.decode("", 'j', '\u0004') + _bundleErrorMsg.toString());
            return;
        }

        String fidoKey = _dbRetFIDOKey.value;
        if (fidoKey == null || fidoKey.length() == 0) {
            _bundle.putString(StringCipher.decodeKeyed("", 't', '@', '\u0003'),
                    StringCipher.decodeKeyed("", '\u0093', '\u000e', '\0'));
            resultListener.result(_bundle);
            Log.d(StringCipher.decode("", 'H', '\0'),
                    StringCipher.decodeKeyed("", '+', '!', '\u0003'));
            return;
        }

        DBReturn _dbRetDeviceGuid = DBMgr.getInstance(ctx).getDBValue(StringCipher.decode("", '\u0017', '\0'));
        if (_dbRetDeviceGuid.statusCode.equals(StringCipher.decode("", '\u00e4', '\u0002')) == false) {
            if ((cycleState + scratchOffset) * cycleState % getTwoCode() != expectedCheck) {
                cycleState = getSeventyThreeCode();
                expectedCheck = getSeventyThreeCode();
            }
            _bundle.putString(StringCipher.decodeKeyed("", '\u008b', '\u00ff', '\u0003'),
                    _dbRetDeviceGuid.statusCode);
            resultListener.result(_bundle);
            switch (cycleState * (getOneCode() + cycleState) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = getSeventyThreeCode();
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            Log.d(StringCipher.decode("", 'c', '\u0002'),
                    StringCipher.decode("", '\u0015', '\u0005') + _bundle.toString());
            return;
        }

        String deviceGuid = _dbRetDeviceGuid.value;
        if (deviceGuid == null || deviceGuid.length() == 0) {
            String chkVerFlag = SharedPreferencesHelper.getVerFlag(ctx);
            if (chkVerFlag.equals(StringCipher.decodeKeyed("", '\u00f1', '|', '\u0002')) == true) {
                _bundle.putString(StringCipher.decodeKeyed("", '}', '\u00b8', '\u0002'),
                        StringCipher.decodeKeyed("", '\u00b9', '\u00fe', '\u0001'));
            } else {
                _bundle.putString(StringCipher.decodeKeyed("", 'M', '\u00f7', '\u0002'),
                        StringCipher.decode("", '\u00ec', '\u0005'));
            }

            Log.d(StringCipher.decode("", '\u00f4', '\u0004'),
                    StringCipher.decodeKeyed("", 'P', '\u00e3', '\u0001') + _bundle.toString());
            resultListener.result(_bundle);
            return;
        }

        GtFido _gtFido = new GtFido();
        Log.d(StringCipher.decodeKeyed("", ':', '\u0004', '\u0003'),
                StringCipher.decode("", '!', '\u0004') + customerSequence);

        GtFidoReturn _gtFidoReturn = _gtFido.asymDecrypt(customerSequence, fidoKey, getProtectKey(deviceGuid));

        if (Integer.toString(_gtFidoReturn.statusCode)
                .equals(StringCipher.decodeKeyed("", 'm', '\u008d', '\u0002')) != true) {
            _bundle.putString(StringCipher.decode("", '7', '\u0003'),
                    Integer.toHexString(_gtFidoReturn.statusCode).toUpperCase());
            Log.d(StringCipher.decodeKeyed("", ':', '\u00da', '\0'),
                    StringCipher.decode("", '\u00d0', '\u0001') + _bundle.toString());
            resultListener.result(_bundle);
            return;
        }

        String data;
        Log.d(StringCipher.decode("", '\u00d1', '\u0005'), StringCipher.decode("", '\u0081', '\u0001'));
        data = new String(_gtFidoReturn.data);
        Log.d(StringCipher.decodeKeyed("", '$', '\u00d3', '\u0003'),
                StringCipher.decode("", '\u0097', '\u0002') + data);

        _dbMgr = DBMgr.getInstance(ctx);
        DBReturn _dbRetCustSeq = _dbMgr.setDBValue(StringCipher.decode("", '\\', '\u0004'), data);

        switch (cycleState * (scratchOffset + cycleState) % modulus) {
            case 0:
                break;
            default:
                cycleState = getSeventyThreeCode();
                expectedCheck = 72;
                break;
        }

        String chkStatus = _dbRetCustSeq.statusCode;
        if (chkStatus.equals(StringCipher.decode("", '\u00ea', '\u0004')) == true) {
            Bundle _sendedBundle = new Bundle();
            _sendedBundle.putString(StringCipher.decodeKeyed("", '\u00c1', '\u00a9', '\u0002'),
                    StringCipher.decode("", 'D', '\u0002'));
            resultListener.result(_sendedBundle);
            Log.d(StringCipher.decodeKeyed("", '\u00cc', '\u001d', '\u0001'),
                    StringCipher.decode("", '\u0094', '\u0003'));
        } else {
            Bundle _sendedBundle = new Bundle();
            _sendedBundle.putString(StringCipher.decodeKeyed("", '\u00be', '6', '\0'), _dbRetCustSeq.statusCode);
            resultListener.result(_sendedBundle);
            Log.d(StringCipher.decode("", '\u00c0', '\0'),
                    StringCipher.decode("", '\u00b9', '\u0004') + _sendedBundle.toString());
        }
    }

    /**
     * Set feature for FIDO
     * Feature support: 1 and 2; 2 also requires an available fingerprint sensor
     * @param feature : the feature type to set.
     * @param pin : the PIN
     * @param context : the specified context to call this function
     * @param resultListener : a callback receiving the result Bundle
     */
    public void setFeatureFIDO(int feature, String pin, final Context context, final ResultListener resultListener){

        Log.d(StringTable.decode("", '!', '\0'), StringTable.decodeExtended("", '\u00cf', '\u00e3', '\u0002')+String.valueOf(feature));
        Log.d(StringTable.decode("", '\u0010', '\u0001'), StringTable.decode("", 'P', '\0'));

        final DBReturn aesKeyDBReturn = DBMgr.getInstance(context).getDBValue(StringTable.decodeExtended("", '\u00d1', '\u0004', '\0'));
        String aesStatusCode = aesKeyDBReturn.statusCode;

        // rotate the guard state
        int seed = guardSeed;
        switch (seed * (guardOffset + seed) % guardModulus) {
            case 0:
                break;
            default:
                guardSeed = nextGuardSeed();
                guardState = nextGuardSeed();
                break;
        }

        if(aesStatusCode.equals(StringTable.decodeExtended("", '\u00ac', 'M', '\u0002'))){
            //got the stored key successfully
            final String base64AESKey = aesKeyDBReturn.value;
            Log.d(StringTable.decode("", 'm', '\u0002'), StringTable.decode("", '\u0005', '\u0002'));

            //collect the parameters to validate
            Bundle paramDict = new Bundle();
            paramDict.putString(StringTable.decode("", '\u0096', '\u0004'), String.valueOf(feature));
            paramDict.putString(StringTable.decode("", '\u0082', '\u0005'), pin);
            paramDict.putString(StringTable.decodeExtended("", '\u00c8', '\u0083', '\u0001'), String.valueOf(context));
            if ((guardSeed + guardOffset) * guardSeed % guardDivisor() != guardExpected()) {
                guardSeed = nextGuardSeed();
                guardState = 84;
            }
            paramDict.putString(StringTable.decode("", '@', '\u0005'), base64AESKey);

            //to check whether param meet the requirement
            Bundle checkReturn = FuncObj.checkParamDict(MethodEnum.SET_FEATURE_FIDO, paramDict);

            // rotate the guard state
            int nextSeed = nextGuardSeed();
            switch (nextSeed * (guardOffset + nextSeed) % guardModulus) {
                case 0:
                    break;
                default:
                    guardSeed = nextGuardSeed();
                    guardState = 14;
                    break;
            }

            if(checkReturn != null){
                resultListener.result(checkReturn);
                return;
            }

            final Bundle resultDict = new Bundle();
            if(feature == 1 || feature == 2){
                GtFido fido = new GtFido();
                if(feature == 2){
                    int getFP = fido.checkFingerAvail();
                    String getFPReturnReturn = Integer.toString(getFP);
                    if(!getFPReturnReturn.equals(StringTable.decode("", 'I', '\u0005'))){
                        resultDict.putString(StringTable.decode("", '\u00d5', '\0'), Integer.toHexString(getFP).toUpperCase());
                        resultListener.result(resultDict);
                        Log.d(StringTable.decodeExtended("", 'd', '\r', '\0'), StringTable.decodeExtended("", '\u009e', '\u0002', '\u0003')+resultDict.toString());
                        return;
                    }
                }
                GtFido.setContext(context);
                final DBReturn aesCertDBReturn = DBMgr.getInstance(context).getDBValue(StringTable.decodeExtended("", 'F', '\u008e', '\u0003'));
                if(aesCertDBReturn.statusCode.equals(StringTable.decode("", '\u00e7', '\u0005'))){
                    //got the stored value successfully
                    String aesKey = aesCertDBReturn.value;
                    if(aesKey == null || aesKey.length() == 0){
                        String bioVer = SharedPreferencesHelper.getVerFlag(context);
                        if(!bioVer.equals(StringTable.decode("", '\u00db', '\u0001'))){
                            resultDict.putString(StringTable.decodeExtended("", '\u000f', 's', '\u0003'), StringTable.decodeExtended("", 'a', 'R', '\0'));
                        }else{
                            resultDict.putString(StringTable.decodeExtended("", '\u0094', 'o', '\u0003'), StringTable.decode("", '%', '\u0002'));
                        }
                        resultListener.result(resultDict);
                        Log.d(StringTable.decode("", '\u00e8', '\u0001'), StringTable.decode("", 'y', '\u0003'));
                        return;
                    }
                    byte[] protectKey = getProtectKey(aesKey);

                    fido.setBio(feature, base64AESKey, pin, protectKey, new GtFidoCallback() {
                        @Override
                        public void onResult(GtFidoReturn arg0) {
                            String stateCodeString = Integer.toString(arg0.statusCode);
                            if(!stateCodeString.equals(StringTable.decodeExtended("", '\u009c', '\u0002', '\u0002'))){
                                resultDict.putString(StringTable.decode("", '\u0091', '\u0002'), Integer.toHexString(arg0.statusCode).toUpperCase());
                            }else{
                                resultDict.putString(StringTable.decodeExtended("", '0', '\u00f8', '\u0001'), StringTable.decode("", '\u00e8', '\u0005'));
                            }

                            Log.d(StringTable.decode("", '\u008f', '\u0003'), StringTable.decode("", '\u00f6', '\u0003')+resultDict.toString());
                            resultListener.result(resultDict);
                        }
                    });
                }else{
                    //failed to get the stored value
                    resultDict.putString(StringTable.decode("", 'r', '\u0002'), aesCertDBReturn.statusCode);
                    resultListener.result(resultDict);
                    Log.d(StringTable.decode("", '8', '\u0005'), StringTable.decodeExtended("", '\u0081', '\u0002', '\u0001')+resultDict.toString());
                }
            }else{
                //not support this type fido feature
                resultDict.putString(StringTable.decode("", '-', '\u0004'), StringTable.decode("", '\u00a3', '\u0001'));
                resultListener.result(resultDict);
            }
        }else{
            //failed to get the stored key
            Bundle logsDict = new Bundle();
            logsDict.putString(StringTable.decode("", '\u00fd', '\u0005'), aesKeyDBReturn.statusCode);
            resultListener.result(logsDict);
            Log.d(StringTable.decodeExtended("", '\u0001', '\u00dd', '\0'),
                    StringTable.decode("", '\u0098', '\u0004')+logsDict.toString());
        }
    }

    public void setFeatureParamFIDO(final float threshold, final ResultListener listener) {
        final String TAG = KeyTableDecoder.decodeText("", '\u00c1', '\u0004');
        Log.d(TAG, KeyTableDecoder.decodeText("", '|', '\u0003') + String.valueOf(threshold));

        // Read the stored value
        DBReturn dbReturnObj = DBMgr.getInstance(ctx)
                .getDBValue(KeyTableDecoder.decodeTextWide("", '\u00b7', '\u0089', '\u0002'));
        if (dbReturnObj.statusCode.equals(KeyTableDecoder.decodeTextWide("", '\u009e', 'G', '\u0002'))) {

            String keyBundleStr = dbReturnObj.value;
            // Setup bundle to check threshold
            Bundle getParamBundle = new Bundle();
            getParamBundle.putString(KeyTableDecoder.decodeText("", '\u0015', '\0'),
                    String.valueOf(threshold));
            getParamBundle.putString(KeyTableDecoder.decodeTextWide("", '\u00fd', 'P', '\u0003'),
                    keyBundleStr);
            Bundle checkBundle = FuncObj.checkParamDict(MethodEnum.SET_FEATURE_PARAM_FIDO,
                    getParamBundle);
            if (null != checkBundle) {
                listener.result(checkBundle);
                Log.d(KeyTableDecoder.decodeTextWide("", '\u00a8', '\u0017', '\0'),
                        KeyTableDecoder.decodeText("", '\u008d', '\0') + checkBundle.toString());
                return;
            }

            Bundle resultBundle = new Bundle();

            // Threshold must lie within [-1, 1]
            if (threshold < -1 || threshold > 1) {
                resultBundle.putString(KeyTableDecoder.decodeText("", '\u00b7', '\0'),
                        KeyTableDecoder.decodeTextWide("", 'U', 'A', '\u0003'));
                listener.result(resultBundle);
                Log.d(KeyTableDecoder.decodeText("", '\u00b8', '\u0005'), resultBundle.toString());
                return;
            }
            GtFido obj = new GtFido();
            int returnValue = obj.setFacialParam(threshold);

            // Process result
            if (Integer.toString(returnValue)
                    .equals(KeyTableDecoder.decodeText("", '\u00c4', '\u0002'))) {
                resultBundle.putString(KeyTableDecoder.decodeTextWide("", 'g', '\f', '\0'),
                        KeyTableDecoder.decodeTextWide("", '\u00ed', '\u0087', '\u0002'));
            } else {
                resultBundle.putString(KeyTableDecoder.decodeTextWide("", '\u0095', '\u00a7', '\u0001'),
                        Integer.toHexString(returnValue)
                        .toUpperCase());
            }
            // Return response
            Log.d(KeyTableDecoder.decodeText("", '\u0013', '\0'), resultBundle.toString());
            listener.result(resultBundle);
            return;
        }

        // Lookup failed, pass its status code on
        Bundle resultBundle = new Bundle();
        resultBundle.putString(KeyTableDecoder.decodeTextWide("", '\u00d9', 'o', '\u0002'),
                dbReturnObj.statusCode);
        listener.result(resultBundle);

        if ((cycleState + scratchOffset) * cycleState % modulus != expectedCheck) {
            int state = cycleState;
            switch (state * (getOneCode() + state) % modulus) {
                case 0:
                    break;
                default:
                    cycleState = 5;
                    expectedCheck = getSeventyThreeCode();
                    break;
            }
            cycleState = 84;
            expectedCheck = getSeventyThreeCode();
        }
        Log.d(KeyTableDecoder.decodeTextWide("", 'U', '\u00b0', '\0'),
                KeyTableDecoder.decodeTextWide("", 'z', '~', '\0')
                + resultBundle.toString());
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

  // Throw their argument unchecked, like rethrow$
  private static RuntimeException rethrowUnchecked(Throwable thrown)
  {
    return rethrow$(thrown);
  }

  private static RuntimeException rethrow(Throwable thrown)
  {
    return rethrow$(thrown);
  }

  public interface ResultListener
  {
    public void result(Bundle bundle);
  }
}
