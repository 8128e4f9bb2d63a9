package com.belnevan.android.commons.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;

/**
 * Hosts one fragment, created by createFragment, in the fragmentContainer view.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.single_fragment_activity);
        // The fragment is registered under a fixed tag. A recreated activity gets its fragment back
        // from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(IdResources.fragmentContainer, createFragment(), "com.belnevan.android.commons.activity.FRAGMENT_TAG").commit();
        }
    }

    /**
     * Called on each onCreate without saved state and must return a new fragment each time.
     */
    protected abstract Fragment createFragment();
}
