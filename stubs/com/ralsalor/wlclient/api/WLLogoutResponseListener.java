/* Stand-in for the hybrid client SDK's com.ralsalor.wlclient.api.WLLogoutResponseListener (not in the tree). */
package com.ralsalor.wlclient.api;

public interface WLLogoutResponseListener {

    void onSuccess();

    void onFailure(WLFailResponse response);
}
