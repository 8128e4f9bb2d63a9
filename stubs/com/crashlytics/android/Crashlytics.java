// Stand-in for Crashlytics (com.crashlytics.android, not served): the crash reporting kit given to Fabric.with;
// it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * None of the library's static calls, such as log or logException, exist here.
 */
public class Crashlytics extends Kit
{
}
