/*
 * Dialog button callback that, whatever button index it receives, asks the held MainActivity to
 * request storage permission.
 */
package com.belnevan.poster.activity;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  DialogClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.requestStoragePermission();
  }
}
