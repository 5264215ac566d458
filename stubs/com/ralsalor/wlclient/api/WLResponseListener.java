/* Stand-in for the hybrid client SDK's com.ralsalor.wlclient.api.WLResponseListener (not in the tree). */
package com.ralsalor.wlclient.api;

public interface WLResponseListener {

    void onSuccess(WLResponse response);

    void onFailure(WLFailResponse response);
}
