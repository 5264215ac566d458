package com.caldavia.ctbcrb.api;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.caldavia.ctbcrb.utils.AESUtil;
import com.caldavia.ctbcrb.webservice.WebService;
import com.caldavia.mobile.MyAlg;
import com.caldavia.mobile.caldaViaAPI;
import com.caldavia.mobile.caldaViaException;

import gggggg.gggaga;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class caldaVia
{

    private caldaViaAPI api;
    private WebService webService;

    public static int seedA = 48 - 1;
    public static int seedB = 0;
    public static int seedC = 0 + 1;
    public static int modulus = 2;

    public caldaVia(Context context, String channel, String url, int connectTimeOut, int readTimeOut)
    {
        api = new caldaViaAPI(context);
        webService = new WebService();
        webService.setUrl(url);
        webService.setConnectTimeout(connectTimeOut);
        webService.setReadTimeout(readTimeOut);
        webService.setChannel(channel);
    }

    public interface OnCheckDeviceUserListener
    {
        void onStart();
        void onError(String message);
        void onResult(boolean isInDevicePairs);
        void onFinish();
    }

    public void checkDeviceUser(String userId, final OnCheckDeviceUserListener listener)
    {
        if (userId != null && (userId.isEmpty() == false))
        {
            webService.callCheck_Device(userId, api.getInitialValue(), new WebService.OnWebServiceListener()
            {
                @Override
                public void onStart()
                {
                    listener.onStart();
                }

                @Override
                public void onSuccess(String result)
                {
                    String responseCode = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", '%', '\0'));
                    if (gggaga.b043B043B043B043Bл043Bл043B("", '\u0011', '+', '\0').equals(responseCode))
                    {
                        listener.onResult(true);
                    }
                    else
                    {
                        if ("".equals(responseCode))
                            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '8', '\u0092', '\0'));
                        else
                            listener.onResult(false);
                    }
                }

                @Override
                public void onError(String message)
                {
                    listener.onError(message);
                }

                @Override
                public void onFinish()
                {
                    listener.onFinish();
                }
            });
        }
        else
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", 'c', '\u0002'));
    }

    // Compares the given value with the SHA-1 of this device's hash with its two halves swapped
    private boolean verifyDeviceHash(String hashToCheck) throws UnsupportedEncodingException, Exception
    {
        String deviceHash = getDeviceHash();
        String hashStrBackward =
                deviceHash.substring(deviceHash.length()/2, deviceHash.length()) +
                deviceHash.substring(0, deviceHash.length()/2);
        return hashToCheck.equals(MyAlg.BytesToHexString(MyAlg.getSHA1(hashStrBackward.getBytes(
                gggaga.b043Bл043B043Bл043Bл043B("", '9', '\u0004')))));
    }
    
    public interface OnSignupDeviceListener
    {
        void onStart();
        void onError(String message);
        void onResult(String customerID);
        void onFinish();
    }

    public void signupDevice(String birthday, String language, String deviceESN, String deviceHash, final OnSignupDeviceListener listener)
    {
        if (birthday == null || birthday.isEmpty() || deviceESN == null || deviceESN.isEmpty() || deviceHash == null || deviceHash.isEmpty())
        {
            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", ':', 'h', '\u0002'));
            return;
        }
        if (language == null)
        {
            language = "";
        }

        // 驗證 測欄位最後 40 碼
        try
        {
            if (deviceHash.length() < 40 || verifyDeviceHash(deviceHash.substring(deviceHash.length()-40, deviceHash.length())) == false)
            {
                listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", 'G', 'l', '\0'));
                return;
            }
        }
        catch(UnsupportedEncodingException e)
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", 'Q', '\0'));
            return;
        }
        catch(Exception e)
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '}', '\u0003'));
            return;
        }

        webService.callSignup_Perso(birthday, language, api.getInitialValue(), deviceESN, deviceHash.substring(0, deviceHash.length()-40), new WebService.OnWebServiceListener()
        {
            @Override
            public void onStart()
            {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result)
            {
                String responseCode = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", '\u00d2', '\u0003'));
                if (gggaga.b043Bл043B043Bл043Bл043B("", '\u00d1', '\u0005').equals(responseCode))
                {
                    String customerID = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", 'u', '\u0004'));
                    String deviceData = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", '\u0089', '\u0005'));
                    if ("".equals(customerID) == false && "".equals(deviceData) == false)
                    {
                        api.createCustomerID(customerID);
                        api.setDeviceData(deviceData);
                        if (api.checkDeviceData())
                            listener.onResult(customerID);
                        else
                        {
                            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '@', '\u00e0', '\u0002'));
                            api.clearAllData();
                        }
                    }
                    else
                        listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00ff', '\u0004'));
                }
                else
                {
                    if ("".equals(responseCode))
                        listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", 't', '\u0001'));
                    else
                        listener.onError(responseCode);
                }
            }

            @Override
            public void onError(String message)
            {
                listener.onError(message);
            }

            @Override
            public void onFinish()
            {
                listener.onFinish();
            }
        });
    }
    

    /****
     * Method: 取得用戶編號
     * @return 若有驅動資料，回傳使用者編號；反之，回傳空字串
     */
    public String getCustSeq()
    {
        String customerID = "";
        if (api.checkDeviceData())
            customerID = api.getCustomerID();
        return customerID;
    }

    public String getDeviceHash() throws UnsupportedEncodingException, Exception
    {
        return MyAlg.BytesToHexString(MyAlg.getSHA1(api.getInitialValue().getBytes(
                gggaga.b043B043B043B043Bл043Bл043B("", '\u00fb', 'F', '\0'))));
    }

    public interface OnRegisterPushTokenListener
    {
        void onStart();
        void onError(String message);
        void onResult();
        void onFinish();
    }

    public void registerPushToken(String deviceToken, final OnRegisterPushTokenListener listener)
    {
        if (deviceToken == null || deviceToken.isEmpty())
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", 'W', '\u0004'));
            return;
        }

        String customerId = getCustSeq();
        String mobileOS = gggaga.b043Bл043B043Bл043Bл043B("", '\u00f8', '\u0004')
                + Build.VERSION.RELEASE.replace(gggaga.b043Bл043B043Bл043Bл043B("\r", '!', '\u0002'), "");
        if (api.hasDeviceData() == false)
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00e1', '\u0001'));
            return;
        }

        if ("".equals(customerId) || api.checkDeviceData() == false)
        {
            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '4', '\u00c7', '\u0001'));
            return;
        }

        webService.callRegister_Device(customerId, deviceToken, mobileOS, new WebService.OnWebServiceListener()
        {
            @Override
            public void onStart()
            {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result)
            {
                String responseCode = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", '7', '\u0002'));
                if (gggaga.b043Bл043B043Bл043Bл043B("", '\u00c5', '\u0001').equals(responseCode))
                    listener.onResult();
                else
                {
                    if ("".equals(responseCode))
                        listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00cc', '\u0001'));
                    else
                        listener.onError(responseCode);
                }
            }

            @Override
            public void onError(String message)
            {
                listener.onError(message);
            }

            @Override
            public void onFinish()
            {
                listener.onFinish();
            }
        });
    }


    public interface OnRetrieveOTPListener
    {
        void onStart();
        void onError(String message);
        void onResult(String maskedDeviceSeq, String transSeq, String messageText, String passcode, String serialNumber);
        void onFinish();
    }

    public void retrieveOTP(String PWD, final OnRetrieveOTPListener listener)
    {
        if (PWD == null)
        {
            PWD = "";
        }
        final String customerID = getCustSeq();

        if (api.hasDeviceData() == false)
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u0095', '\u0005'));
            return;
        }

        if ("".equals(customerID) || api.checkDeviceData() == false)
        {
            listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00b7', '\u0002'));
            return;
        }

        webService.callGet_Trans_Data(customerID, PWD, new WebService.OnWebServiceListener()
        {
            @Override
            public void onStart()
            {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result)
            {
                String responseCode = getJsonString(result, gggaga.b043Bл043B043Bл043Bл043B("", '\u00e3', '\u0001'));
                if (gggaga.b043Bл043B043Bл043Bл043B("", '\u00bc', '\u0001').equals(responseCode))
                {
                    String gotData = getJsonString(result, gggaga.b043B043B043B043Bл043Bл043B("", '\t', 's', '\u0001'));
                    String transDataJson;
                    try
                    {
                        byte[] keyarray = AESUtil.SHA256_To_Bytes(api.getDeviceESN());
                        byte[] ivarray = new byte[16];
                        byte[] data = AESUtil.decrypt(ivarray, keyarray, Base64.decode(gotData.getBytes(
                                gggaga.b043B043B043B043Bл043Bл043B("", '\u0080', '\u00b7', '\u0001')), Base64.DEFAULT));
                        transDataJson = new String(data, gggaga.b043B043B043B043Bл043Bл043B("", '\u00f5', 'v', '\u0003'));
                    }
                    catch (Exception e)
                    {
                        listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00a2', '\0'));
                        return;
                    }

                    // the decrypted payload has to be a non-empty JSON object
                    try
                    {
                        Object json = new JSONTokener(transDataJson).nextValue();
                        if (!(json instanceof JSONObject))
                        {
                            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", 'P', '\u00af', '\u0002'));
                            return;
                        }

                        if ("".equals(transDataJson))
                        {
                            listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '\u00f1', '\u001f', '\u0003'));
                            return;
                        }
                    }
                    catch(JSONException e)
                    {
                        listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '-', '\u00f1', '\u0001'));
                        return;
                    }

                    String transDetail = getJsonString(transDataJson, gggaga.b043B043B043B043Bл043Bл043B("", '\b', '\u00a6', '\0'));
                    String messageText = getJsonString(transDetail, gggaga.b043Bл043B043Bл043Bл043B("", 'p', '\u0001'));
                    String passcode = getJsonString(transDetail, gggaga.b043B043B043B043Bл043Bл043B("", '\n', 'Z', '\u0002'));
                    String responseSeed = getJsonString(transDetail, gggaga.b043Bл043B043Bл043Bл043B("", 'V', '\u0002'));
                    String transSeq = getJsonString(transDetail, gggaga.b043B043B043B043Bл043Bл043B("", 'L', '\u00f3', '\u0003'));
                    String transKey = getJsonString(transDetail, gggaga.b043Bл043B043Bл043Bл043B("", 'S', '\u0004'));

                    try
                    {
                        byte[] transData = api.getTransData(transKey, transSeq, null, null, null, null, null);
                        String response = api.retrieveResponse(responseSeed, transData);
                        listener.onResult(customerID, transSeq, messageText, passcode, response);
                    }
                    catch (caldaViaException e)
                    {
                        e.printStackTrace();
                        listener.onError(gggaga.b043Bл043B043Bл043Bл043B("", '\u00f0', '\u0005'));
                    }
                }
                else
                {
                    if ("".equals(responseCode))
                        listener.onError(gggaga.b043B043B043B043Bл043Bл043B("", '\u00ad', '#', '\u0002'));
                    else
                        listener.onError(responseCode);
                }
            }

            @Override
            public void onError(String message)
            {
                listener.onError(message);
            }

            @Override
            public void onFinish()
            {
                listener.onFinish();
            }
        });
    }

    private String getJsonString(String json, String key)
    {
        String rtnString = "";
        try
        {
            JSONObject jsonObj = new JSONObject(json);
            rtnString = jsonObj.optString(key, "");
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        catch(Exception ex)
        {
            throw ex;
        }

        return rtnString;
    }

    public static int constOne() { return 1; }
    public static int constTwo() { return 2; }
    public static int constSeventyThree() { return 73; }
}
