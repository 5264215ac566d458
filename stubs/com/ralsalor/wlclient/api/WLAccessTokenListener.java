/* Stand-in for the hybrid client SDK's com.ralsalor.wlclient.api.WLAccessTokenListener (not in the tree). */
package com.ralsalor.wlclient.api;

import com.ralsalor.wlclient.auth.AccessToken;

public interface WLAccessTokenListener {

    void onSuccess(AccessToken accessToken);

    void onFailure(WLFailResponse response);
}
