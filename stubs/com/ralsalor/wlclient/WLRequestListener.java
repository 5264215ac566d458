/* Stand-in for the hybrid client SDK's com.ralsalor.wlclient.WLRequestListener (not in the tree). */
package com.ralsalor.wlclient;

import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLResponse;

public interface WLRequestListener {

    void onSuccess(WLResponse response);

    void onFailure(WLFailResponse response);
}
