/*
 * Abstract single-fragment activity that adds nothing to its parent.
 */
package com.belnevan.android.commons.activity;

public abstract class SingleFragmentHostActivity extends SingleFragmentActivity {
}
