/*
 * Builds each home-screen widget on update. Its list is backed by CTBCWidgetService, and the
 * service intent carries the widget id along with the item layout and view ids. A click template
 * makes the items open MainActivity.
 */
package com.velrivex.mobilebank.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.velrivex.mobilebank.MainActivity;
import com.velrivex.mobilebank.R;

import protection.StringDecoder;

// Binds each widget's list to CTBCWidgetService, with the extras CTBCRemoteViewsFactory reads, under its keys.
public class CTBCWidgetProvider extends AppWidgetProvider {

	/**
	 * Action and image ids pair up by index, and the loop sends each under a key ending in that
	 * index, so both arrays must keep the same length.
	 */
	static final int[] ACTION_IDS = { R.id.widget_action0, R.id.widget_action1, R.id.widget_action2, R.id.widget_action3 };
	static final int[] IMAGE_IDS = { R.id.widget_image0, R.id.widget_image1, R.id.widget_image2, R.id.widget_image3 };

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			Intent intent = new Intent(context, CTBCWidgetService.class);
			intent.putExtra(StringDecoder.decodeWithKey("", '\u0098', '\u00b9', '\003'), appWidgetId);
			intent.putExtra(StringDecoder.decodeWithKey("", '\u0096', '\u00ee', '\001'), R.id.widget_item);
			for (int i = 0; i < ACTION_IDS.length; i++) {
				intent.putExtra(StringDecoder.decode("", '\003', '\002') + i, ACTION_IDS[i]);
				intent.putExtra(StringDecoder.decodeWithKey("", 'f', '-', '\000') + i, IMAGE_IDS[i]);
			}
			intent.putExtra(StringDecoder.decodeWithKey("", '\u009d', '$', '\002'), R.layout.widget_item);
			// Using the intent's own URI as its data makes each widget's intent distinct, because
			// intent equality ignores extras, so the system does not reuse one widget's adapter
			// for another.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setRemoteAdapter(R.id.widget_list, intent);
			Intent template = new Intent(context, MainActivity.class);
			// Using the widget id as the request code gives each widget its own pending intent.
			// FLAG_MUTABLE lets each item's fill-in intent merge into the template.
			views.setPendingIntentTemplate(R.id.widget_list, PendingIntent.getActivity(context, appWidgetId, template,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
