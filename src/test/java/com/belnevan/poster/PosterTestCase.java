/*
 * Gives every app test the Robolectric runner and resets ButterKnife's click debounce before each
 * one.
 */
package com.belnevan.poster;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: Robolectric hosts the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosterTestCase
{
	@Before
	public void setUpHost() throws Exception
	{
		// ButterKnife's debounce flag is static: a click in an earlier test may have left it off.
		final Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		// The target is null because the field is static; a renamed field would fail every test at
		// getDeclaredField.
		debounce.setBoolean(null, true);
	}
}
