package com.caldavia.sdk.CaldaViaMgr;

import android.content.Context;
import android.os.Bundle;

import com.lorvalia.fido.GtFido;
import com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.DBObj.DBReturn;
import com.caldavia.sdk.Helper.KernelMgr.KernelMgr;
import com.caldavia.sdk.Helper.Log;

import solvelio.StringTables;

public class CaldaViaMgr
{
  public static final boolean DEBUG = false;

  private static final int OLD_USER = 0, NEW_USER = 1, NORMAL_TYPE = 0, FACE_TYPE = 1, FINGER_TYPE = 2;
  private static Context ctx;
  private static CaldaViaMgr mgr;
  private static String FIDO_RETURNCODE_SUCCESS = "", IGM_RETURNCODE_SUCCESS = "";
  public static String IGM_RETURNCODE_KEY = "";
  public static int cycleState = 93, expectedCheck, modulus = 2, scratchOffset = 1;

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

  public interface ResultListener
  {
    public void result(Bundle bundle);
  }
}
