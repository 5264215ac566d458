/* Stand-in for the hybrid client SDK's com.ralsalor.wlclient.api.WLLoginResponseListener (not in the tree). */
package com.ralsalor.wlclient.api;

public interface WLLoginResponseListener {

    void onSuccess();

    void onFailure(WLFailResponse response);
}
