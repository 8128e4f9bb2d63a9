/*
 * Cache loader supplier that opens a new stream over one raw resource through the application
 * context each time get or openStream is called; the caller must close it.
 */
package com.belnevan.poster.activity;

import java.io.InputStream;

class RawResourceSupplier implements com.belnevan.android.commons.cache.loader.Supplier {
  final MainActivity activity;
  final int resourceId;

  RawResourceSupplier(MainActivity activity, int resourceId) {
    super();
    this.activity = activity;
    this.resourceId = resourceId;
  }

  @Override
  public Object get() {
    return this.openStream();
  }

  public InputStream openStream() {
    return activity.getApplicationContext().getResources().openRawResource(resourceId);
  }
}
