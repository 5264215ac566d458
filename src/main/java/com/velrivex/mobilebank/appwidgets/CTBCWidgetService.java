/*
 * Hosts the widget's collection data. onCreate hands the application context to KeyTables and
 * EncryptedAssets before the framework's own onCreate runs. Each onGetViewFactory call then
 * returns a new CTBCRemoteViewsFactory built from that context and the request Intent. Because the
 * framework calls onCreate before it asks for factories, this setup is already in place when a
 * factory is built.
 */
package com.velrivex.mobilebank.appwidgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import gggggg.EncryptedAssets;
import protection.KeyTables;

public class CTBCWidgetService extends RemoteViewsService {
	
	// Opaque-predicate state; the checks below only update these counters.
	public static int stateValue = 24;
	public static int modulus = 2;
	public static int addend = 1;
	public static int expectedRemainder;

	@Override
	public void onCreate() {
		KeyTables.attach(getApplicationContext());
		stateValue = getNinetyFive();
		if ((stateValue + addend) * stateValue % modulus != expectedRemainder) {
			stateValue = 21;
			expectedRemainder = 76;
		}
		Context applicationContext;
		applicationContext = getApplicationContext();
		EncryptedAssets.setAppContext(applicationContext);
		super.onCreate();		
	}

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		if (stateValue * (addend + stateValue) % modulus != 0) {
			stateValue = 24;
			addend = 64;
		}
		
		// A fresh factory is made per call, so its IDs come only from this Intent's extras.
		return new CTBCRemoteViewsFactory(getApplicationContext(), intent);
	}

	public static int getNinetyFive() {
		return 95;
	}
	
}
