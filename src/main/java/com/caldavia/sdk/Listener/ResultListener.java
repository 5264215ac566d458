package com.caldavia.sdk.Listener;

import android.os.Bundle;

/**
 * Callback that hands a single Bundle of results to the implementer.
 */
public interface ResultListener {
	void result(Bundle result);
}
