/*
 * Follows the app widget as a launcher would. The manifest's update receiver is found and told to
 * update widget 7, and the RemoteViews it hands over are inflated in a host view. The list's
 * service intent from those views is then used to build the row factory. The anonymous
 * AppWidgetManager subclass captures the views instead of delivering them to a real host.
 */
package com.velrivex.mobilebank.appwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.AbsListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;

import com.velrivex.mobilebank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void providerBindsTheListToTheServiceWhoseFactoryReadsItsExtras() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous manager store the views it receives.
        RemoteViews[] shown = new RemoteViews[1];
        AppWidgetManager launcher = new AppWidgetManager(context, null) {
            @Override
            public void updateAppWidget(int appWidgetId, RemoteViews views) {
                shown[0] = views;
            }
        };
        // The launcher finds the provider through the manifest and asks it for the views.
        ActivityInfo declared = context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()),
                PackageManager.GET_META_DATA).get(0).activityInfo;
        // The receiver's meta-data must point at widget_info, which marks it as the widget's
        // provider.
        assertEquals(R.xml.widget_info, declared.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        ((CTBCWidgetProvider) Class.forName(declared.name).getDeclaredConstructor().newInstance())
                .onUpdate(context, launcher, new int[] {7});

        // The launcher lays the views out in its host, which hands the list its service intent.
        AbsListView list = (AbsListView) shown[0].apply(context, new AppWidgetHostView(context))
                .findViewById(R.id.widget_list);
        // mRemoteAdapter is private to AbsListView; it holds the adapter built from the intent
        // that was bound to the list.
        java.lang.reflect.Field adapter = AbsListView.class.getDeclaredField("mRemoteAdapter");
        adapter.setAccessible(true);
        Intent intent = ((RemoteViewsAdapter) adapter.get(list)).getRemoteViewsServiceIntent();
        assertEquals(CTBCWidgetService.class.getName(), intent.getComponent().getClassName());

        CTBCWidgetService service = Robolectric.setupService(CTBCWidgetService.class);
        CTBCRemoteViewsFactory factory = (CTBCRemoteViewsFactory) service.onGetViewFactory(intent);
        // The factory built from that intent has one row and the item layout and image ids that
        // match the provider's IMAGE_IDS.
        assertEquals(1, factory.getCount());
        assertEquals(R.layout.widget_item, factory._itemLayoutResourceId);
        assertArrayEquals(CTBCWidgetProvider.IMAGE_IDS, factory._itemImageResourceId);
        // The name of the label's string is hidden and reads as "": getString(0) stops the row.
        assertThrows(Resources.NotFoundException.class, () -> factory.getViewAt(0));
    }
}
