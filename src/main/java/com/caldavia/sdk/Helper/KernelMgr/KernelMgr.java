package com.caldavia.sdk.Helper.KernelMgr;

import android.content.Context;
import android.provider.Settings;

import com.caldavia.sdk.DeviceMgr.DeviceMgr;
import com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg;

import decoder.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KernelMgr {

    private static KernelMgr mgr = new KernelMgr();

    public static int stateMain = 0x1e;

    public static int stateModulus = 2;

    public static int stateCheck;

    public static int stateStep = 1;

    public static int getOneValue() {
        return 1;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getThirtyTwoValue() {
        return 0x20;
    }

    public static int getZeroValue() {
        return 0;
    }

    static {
        if ((getThirtyTwoValue() + getOneValue()) * getThirtyTwoValue() % stateModulus
            != stateCheck) {
            stateCheck = getThirtyTwoValue();
        }
    }

    public static KernelMgr getInstance() {
        if ((KernelMgr.stateMain + stateStep) * KernelMgr.stateMain % getTwoValue()
            != stateCheck) {
            KernelMgr.stateMain = 0x34;
            stateCheck = getThirtyTwoValue();
            switch (KernelMgr.stateMain * (stateStep + KernelMgr.stateMain) % stateModulus) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = getThirtyTwoValue();
                break;
            case 0:
            }
        }
        return mgr;

    }

    private String getSerial() {
        String serial = android.os.Build.SERIAL;
        if ((KernelMgr.stateMain + stateStep) * KernelMgr.stateMain % stateModulus
            != stateCheck) {
            switch (KernelMgr.stateMain * (stateStep + KernelMgr.stateMain) % getTwoValue()) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = 0x3d;
                break;
            case 0:
            }
            KernelMgr.stateMain = 0x3f;
            stateCheck = getThirtyTwoValue();
        }
        return serial;

    }

    private String getAndroidID(Context context) {
        if ((KernelMgr.stateMain + stateStep) * KernelMgr.stateMain % stateModulus
            != stateCheck) {
            KernelMgr.stateMain = 0x19;
            switch (KernelMgr.stateMain * (getOneValue() + KernelMgr.stateMain) % stateModulus) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = getThirtyTwoValue();
                break;
            case 0:
            }
            stateCheck = 0x3f;
        }
        return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", 'å', '\u0003'));

    }

    public String getDBInitValue(Context context) {
        if ((stateMain + stateStep) * stateMain % stateModulus != stateCheck) {
            stateMain = getThirtyTwoValue();
            stateCheck = getThirtyTwoValue();
        }
        String initv = null;
        String serial = getSerial();
        String androidID = getAndroidID(context);
        try {
            initv = MyAlg.getSHA256(serial + androidID);
        } catch (Exception e) {
            e.printStackTrace();
            initv = null;
        }
        return initv;
    }

    public String getDBKey(Context context) {
        String key = null;
        try {
            String seriPlusPackageName = getSerial() + DeviceMgr.getInstance().getPackageName(context);
            String serialHash = MyAlg.getSHA256(seriPlusPackageName);
            String initvHash = MyAlg.getSHA256(getDBInitValue(context));
            switch (KernelMgr.stateMain * (getOneValue() + KernelMgr.stateMain) % getTwoValue()) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = 0x30;
                break;
            case 0:
            }

            String verifyingHash = MyAlg.getSHA256(getSerial() + getDBInitValue(context));
            KernelMgr.stateMain = getThirtyTwoValue();
            String finKey = MyAlg.getSHA256(serialHash + initvHash + verifyingHash);
            key = initvHash + MyAlg.getSHA256(initvHash + finKey) + finKey;
        } catch (Exception e) {
            e.printStackTrace();
            key = null;
        }

        return key;
    }


    public String getDeviceData(Context context, String initv) {
        String dbInitvHash = null;
        String serial = getSerial() + initv;
        try {
            dbInitvHash = com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg.getSHA256(serial);

        } catch (Exception e) {
            e.printStackTrace();
            dbInitvHash = null;
        }
        try {
            String deviceData = getSerial() + DeviceMgr.getInstance().getPackageName(context);
            switch (KernelMgr.stateMain * (stateStep + KernelMgr.stateMain) % stateModulus) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = 0x27;
                break;
            case 0:
            }
            String deviceDataHash = MyAlg.getSHA256(deviceData);
            String dbInitv2Hash = com.caldavia.sdk.Helper.KernelMgr.Helper.Crypto.MyAlg.getSHA256(dbInitvHash);
            String finData = MyAlg.getSHA256(deviceDataHash + dbInitv2Hash + MyAlg.getSHA256(deviceDataHash + dbInitv2Hash));
            return dbInitv2Hash + MyAlg.getSHA256(dbInitv2Hash + finData) + finData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((KernelMgr.stateMain + stateStep) * KernelMgr.stateMain % getTwoValue()
            != stateCheck) {
            KernelMgr.stateMain = 0x18;
            stateCheck = 0x15;
        }
        return null;
    }

    public String getInitValue() {
        String initV = null;
        String serialHash;
        String myAndroidIdHash;
        try {
            serialHash = MyAlg.bytesToHexString(MyAlg.getMD5(getSerial().getBytes(StringDecoder.decodeWithMode("", 'D', '|', '\u0003'))));
            myAndroidIdHash = MyAlg.bytesToHexString(MyAlg.getMD5(getSerial().getBytes(StringDecoder.decodeWithMode("", 'ô', '\u001c', '\u0003'))));
        } catch (Exception e) {
            e.printStackTrace();
            return initV;
        }
        if ((KernelMgr.stateMain + getOneValue()) * KernelMgr.stateMain % stateModulus
            != getZeroValue()) {
            KernelMgr.stateMain = 0x59;
            switch (KernelMgr.stateMain * (getOneValue() + KernelMgr.stateMain) % stateModulus) {
            default:
                KernelMgr.stateMain = getThirtyTwoValue();
                stateCheck = 0x57;
                break;
            case 0:
            }
            stateCheck = 0x3c;
        }
        try {
            String serialMyIdHash = MyAlg.bytesToHexString(MyAlg.getMD5(getSerial().getBytes(StringDecoder.decodeWithMode("", 'â', '\u00b1', '\0'))));
            initV = serialHash + myAndroidIdHash + serialMyIdHash;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initV;
    }

    public String getUTC() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", '8', '\u0001'));
        sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decodeWithMode("", '\n', '4', '\u0002')));
        Date date = new Date(System.currentTimeMillis());
        int seed = getThirtyTwoValue();
        if ((seed + stateStep) * getThirtyTwoValue() % getTwoValue()
            != stateCheck) {
            switch (KernelMgr.stateMain * (stateStep + KernelMgr.stateMain) % stateModulus) {
            default:
                KernelMgr.stateMain = 0x57;
                stateCheck = getThirtyTwoValue();
                break;
            case 0:
            }
            KernelMgr.stateMain = 0x34;
            stateCheck = 0x3d;
        }
        return sdf.format(date);
    }


}
