/*
 * Static helpers around ZoomSDK face enrollment on Android. checkAppIdMatchBundleToken reads the
 * app's own manifest meta-data to decide whether the running package is paired with an allowed
 * token value. checkCpuAbiSupport accepts or rejects the device by its primary ABI.
 * checkErrorCountForDeleteFaceData compares a caller-supplied failure count with a meta-data
 * limit; once the limit is reached it calls deleteFaceDataFromUserId, which asks isExistFaceData
 * first, so the SDK delete runs only for enrolled users. No state is kept between calls.
 */
package com.lorvalia.facetec;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facetec.zoom.sdk.ZoomSDK;
import com.lorvalia.common.DEBUG;
import com.lorvalia.common.ShowLogTool;

public class FaceTecTool {
    private static final String TAG = "FaceTecTool";
    // 免用check Bundle ID 的必要設定!!
    private static final String KEY_ENABLE_CHECK_APPID_MATCH_TOKEN = "ZoomSDK.GT.disable_for_new_bundle_id";
    /**
     * Meta-data key whose string value is matched against the second column of MATCH_LIST.
     */
    private static final String BUNDLE_TOKEN_KEY = "";
    // ***** 若第一維的 index[0] == packageName ，則可使用第二維的 index[1] 作為授權!!
    private static final String[][] MATCH_LIST = new String[][] { // [0] == packageName    ||   [1] == bundleHash
            {"com.example.mobilebank", "" },
            {"com.example.corporate.mobilebank", "" },

    };

    /**
     * 檢查 "被簽署的appID" 是否有對應到 "對應的Bundle Token"<br>
     */
    public static boolean checkAppIdMatchBundleToken(Context context) {
        try {
            String packageName = context.getPackageName();
            // GET_META_DATA is required; without it the platform leaves applicationInfo.metaData
            // null and the reads below cannot see the manifest entries.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // An absent key defaults to true, so the list match below runs; only an explicit false
            // in the manifest makes the method succeed at once.
            boolean isCheckBundle_enable = applicationInfo.metaData.getBoolean(KEY_ENABLE_CHECK_APPID_MATCH_TOKEN, true);
            ShowLogTool.i(TAG, "是否開啟了[免用check License]功能判斷: " + isCheckBundle_enable);
            if (!isCheckBundle_enable)
                return true;
            // getString yields null when the key is absent, and item[1].equals(null) is false, so
            // no row can match and the method falls through to false.
            String bundleToken = applicationInfo.metaData.getString(BUNDLE_TOKEN_KEY);
            // Package name and token must match in the same row; a row matching only one of them
            // is passed over and the next row is tried.
            for (String[] item : MATCH_LIST)
                if (packageName.equals(item[0]) && item[1].equals(bundleToken)) {
                    return true;
                }

        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 檢查手機是否支援人臉辨識的CpuABI
     */
    public static boolean checkCpuAbiSupport() {
        // From API 21, SUPPORTED_ABIS is ordered by preference and only its first entry is
        // compared, so a device listing arm64-v8a before armeabi-v7a is rejected; older releases
        // fall back to the single CPU_ABI value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportedABIS = Build.SUPPORTED_ABIS;
            if (supportedABIS != null && supportedABIS.length > 0) {
                if ("armeabi-v7a".equals(supportedABIS[0]) || "".equals(supportedABIS[0])) {
                    return true;
                } else {
                    ShowLogTool.e(TAG, "");
                    return false;
                }
            } else {
                ShowLogTool.e(TAG, "Build.SUPPORTED_ABIS == null 或  Build.SUPPORTED_ABIS 數量為0");
                ShowLogTool.e(TAG, "");
                return false;
            }
        } else {
            String abi = Build.CPU_ABI;
            ShowLogTool.i("dev", "" + abi);
            if ("armeabi-v7a".equals(abi) || "".equals(abi)) {
                return true;
            } else {
                ShowLogTool.e(TAG, "");
                return false;
            }
        }
    }

    /**
     * 判斷 錯誤次數 => 達到即刪除人臉資料
     * @return true == 已達錯誤次數上限並執行刪除人臉資料
     */
    public static boolean checkErrorCountForDeleteFaceData(Context context, int errorCount, String userIDEnc) {
        boolean hasDeleteUser = false;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            int errorLimitCount = applicationInfo.metaData.getInt("ZoomSDK.user_failures_before_deletion", 6);
            // A zero or negative configured limit also falls back to 6: with limit 0 and
            // errorCount 5 nothing is deleted, while limit 3 and errorCount 3 triggers deletion.
            if (errorCount >= (errorLimitCount <= 0 ? 6 : errorLimitCount)) { // 取得設定最大錯誤數，達到就"刪除人臉資料"
                deleteFaceDataFromUserId(context, userIDEnc);
                // Set true once the threshold is reached, even if deleteFaceDataFromUserId found
                // no enrollment and skipped the SDK call.
                hasDeleteUser = true;
            } else {
                ShowLogTool.e(TAG, "還不到驗證失敗次數上限!!!");
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG.SHOW_LOG) e.printStackTrace();
        }
        return hasDeleteUser;
    }

    /**
     * 刪除"當前SDK目前註冊的所有人臉"
     */
    public static void deleteAddFaceData(Context context) {
        ZoomSDK.deleteAllEnrollments(context);
    }

    /**
     * 刪除指定userID的人臉註冊資料
     */
    public static void deleteFaceDataFromUserId(Context context, String userIDEnc) {
        // 刪除之前，先判斷要刪除的人臉資料是否存在，防呆
        boolean isExist = isExistFaceData(context, userIDEnc);
        ShowLogTool.d(TAG, "人臉資料是否存在:" + isExist);
        if (isExist == false) {
            ShowLogTool.e(TAG, "此userID:  " + userIDEnc + " ,尚未註冊人臉!");
        } else {
            // 刪除指定userID的人臉資料
            ShowLogTool.d(TAG, "刪除人臉檔案[userID]:" + userIDEnc);
            ZoomSDK.deleteUser(context, userIDEnc);
        }
    }

    /**
     * 檢查指定的人臉資料是否存在
     */
    public static boolean isExistFaceData(Context context, String userIDEnc) {
        boolean result = ZoomSDK.isUserEnrolled(context, userIDEnc);
        return result;
    }

}
