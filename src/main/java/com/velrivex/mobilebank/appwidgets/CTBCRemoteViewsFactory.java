/*
 * Supplies the rows of an app widget's collection view. The constructor copies view and layout
 * resource IDs out of the Intent extras, and getViewAt uses them to build one row that holds
 * buttonCount buttons. Each button gets an image looked up by name and a fill-in Intent carrying
 * its index and a label text. The framework merges that Intent into the click template set on the
 * collection. No return value of any method depends on the static counters.
 */
package com.velrivex.mobilebank.appwidgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import protection.StringDecoder;

class CTBCRemoteViewsFactory
  implements RemoteViewsService.RemoteViewsFactory
{
  Context _context;
  int _appWidgetId;
  int _itemResourceId;
  /**
   * Per-button view IDs indexed 0 to buttonCount-1. They are sized from buttonCount when an
   * instance is created, and the loops in the constructor and getViewAt rely on buttonCount still
   * matching that length.
   */
  int[] _itemActionResourceId = new int[buttonCount];
  int[] _itemImageResourceId = new int[buttonCount];
  int _itemLayoutResourceId;
  // Opaque-predicate state; the checks below only update these counters.
  public static int stateValue = 74;
  public static int modulus = 2;
  public static int unitValue = 1;
  public static int expectedRemainder;
  
  /**
   * Number of buttons in the single row; it sets both array sizes and bounds both loops.
   */
  static int buttonCount = 4;

  static {
    int sixtySix = getSixtySix();
    int one = getOne();
    if ((sixtySix + one) * getSixtySix() % modulus != expectedRemainder) {
      if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
        stateValue = getSixtySix();
        expectedRemainder = getSixtySix();
      }
      expectedRemainder = getSixtySix();
    }
  }
  
  public CTBCRemoteViewsFactory(Context context, Intent intent) {
    this._context = context;
    // A missing extra leaves the widget ID at 0 and each other ID at -1.
    this._appWidgetId = intent.getIntExtra(StringDecoder.decodeWithKey("", '\u0098', '\u00b9', '\003'), 0);
    this._itemResourceId = intent.getIntExtra(StringDecoder.decodeWithKey("", '\u0096', '\u00ee', '\001'), -1);
    for (int i = 0; i < buttonCount; i++) {
      // Each per-button key is a decoded prefix followed by the button index, so the third button
      // reads the prefix plus "2".
      this._itemActionResourceId[i] = intent.getIntExtra(StringDecoder.decode("", '\003', '\002') + 
        i, -1);
      this._itemImageResourceId[i] = intent.getIntExtra(StringDecoder.decodeWithKey("", 'f', '-', '\000') + 
        i, -1);
    }
    // The layout ID is the layout that getViewAt inflates for the row.
    this._itemLayoutResourceId = intent.getIntExtra(StringDecoder.decodeWithKey("", '\u009d', '$', '\002'), -1);
  }
  
  @Override
  public void onCreate() {}
  
  @Override
  public void onDataSetChanged() {
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = 40;
      expectedRemainder = getSixtySix();
    }
  }
  
  @Override
  public void onDestroy() {
    if ((stateValue + unitValue) * stateValue % modulus != getZero()) {
      stateValue = getSixtySix();
      expectedRemainder = getSixtySix();
    }
  }
  
  @Override
  public int getCount()
  {
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = 60;
      expectedRemainder = 68;
    }
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = getSixtySix();
      expectedRemainder = getSixtySix();
    }
    // Only one row is reported, and getViewAt places every button into that row whatever position
    // it is given.
    return 1;
  }

  @Override
  public long getItemId(int position)
  {
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = getSixtySix();
      expectedRemainder = getSixtySix();
      switch (stateValue * (unitValue + stateValue) % modulus) {
      case 0:
        break;
      default:
        stateValue = getSixtySix();
        expectedRemainder = 3;
        break;
      }
    }
    // The position itself serves as the ID, which matches hasStableIds returning true.
    return position;
  }
  
  @Override
  public RemoteViews getViewAt(int position)
  {
    // A new RemoteViews is built from the layout ID on every call; if the extra was absent that ID
    // is -1.
    RemoteViews views = new RemoteViews(this._context.getPackageName(), this._itemLayoutResourceId);
    
    for (int i = 0; i < buttonCount; i++) {
    
      // The image name is a decoded prefix plus the index, for example the prefix plus "0" for the
      // first button, resolved to an ID by getImageResourceByName.
      views.setImageViewResource(
        this._itemImageResourceId[i], 
        getImageResourceByName(StringDecoder.decode("", 'q', '\002') + i));
      // The text is built from a shared string resource, then a decoded separator, then this
      // button's own label string.
      StringBuilder builder = new StringBuilder()
        .append(
          getStringResourceByName(StringDecoder.decodeWithKey("", '\u0081', 'D', '\002')))
        .append(
          StringDecoder.decodeWithKey("", '\u00d3', '\u00cb', '\000'));
      String itemLabel = getStringResourceByName(StringDecoder.decode("", '\u001d', '\002') + i);
      switch (stateValue * (unitValue + stateValue) % modulus) {
      case 0:
        break;
      default:
        stateValue = 42;
        expectedRemainder = getSixtySix();
        break;
      }
      String text = builder.append(itemLabel).toString();
      
      Bundle bundle = new Bundle();
      // The index and text travel only in the fill-in extras; neither is set on a view in the row.
      bundle.putInt(StringDecoder.decode("", '.', '\005'), i);
      
      bundle.putString(StringDecoder.decode("", '\u0081', '\003'), text);
      
      Intent fillInIntent = new Intent();
      fillInIntent.putExtras(bundle);
      
      // The framework merges this Intent into the pending-intent template of the collection view,
      // so a click reports which button index was pressed.
      views.setOnClickFillInIntent(this._itemActionResourceId[i], 
        fillInIntent);
    }
    
    return views;
  }
  
  @Override
  public RemoteViews getLoadingView()
  {
    if ((stateValue + getOne()) * stateValue % getTwo() != expectedRemainder) {
      stateValue = getSixtySix();
      int sixtySix = getSixtySix();
      switch (stateValue * (unitValue + stateValue) % modulus) {
      case 0:
        break;
      default:
        stateValue = 6;
        expectedRemainder = getSixtySix();
        break;
      }
      expectedRemainder = sixtySix;
    }
    // Returning null lets the framework show its default loading view.
    return null;
  }
  
  @Override
  public int getViewTypeCount()
  {
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = 86;
      expectedRemainder = getSixtySix();
    }
    // Every row uses the same single layout.
    return 1;
  }
  
  @Override
  public boolean hasStableIds()
  {
    switch (stateValue * (unitValue + stateValue) % getTwo()) {
    case 0:
      break;
    default:
      stateValue = getSixtySix();
      expectedRemainder = getSixtySix();
      break;
    }
    return true;
  }
  
  private int getImageResourceByName(String name)
  {
    // getIdentifier returns 0 when no resource with that name and type exists in the package, and
    // that 0 is returned unchanged.
    int identifier = this._context.getResources().getIdentifier(name, StringDecoder.decode("", '\r', '\003'), this._context.getPackageName());
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = 50;
      expectedRemainder = 36;
    }
    return identifier;
  }
  
  private String getStringResourceByName(String name) {
    int identifier = this._context.getResources().getIdentifier(name, StringDecoder.decode("", '\u0086', '\003'), this._context.getPackageName());
    stateValue = getSixtySix();
    if ((stateValue + unitValue) * stateValue % modulus != expectedRemainder) {
      stateValue = 51;
      expectedRemainder = 59;
    }
    // An unknown name gives identifier 0, and getString then throws Resources.NotFoundException
    // out through getViewAt.
    return this._context.getString(identifier);
  }

  public static int getOne() {
	    return 1;
	  }
	  
	  public static int getSixtySix() {
		  return 66;
	  }
	  
	  public static int getTwo() {
		    return 2;
	  }
	  
	  public static int getZero() {
		    return 0;
	  }
}
