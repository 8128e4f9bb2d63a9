/*
 * Tests the image cache's two folders under the public Pictures directory. Files are created
 * straight in them to see which ones a purge removes, and images saved through the cache are read
 * back with loadBitmap. folder() rebuilds the paths the cache is expected to use, so any change to
 * the cache's layout must be mirrored there.
 */
package com.belnevan.poster.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.poster.PosterTestCase;

public class ImageCacheTest extends PosterTestCase
{
	/** purgeOldFiles empties the purgeable folder and keeps the two newest (by name) of the rotatable one. */
	@Test
	public void purgeKeepsTwoNewestRotatable() throws Exception
	{
		final File rotatable = folder("rotatable");
		final File purgeable = folder("purgeable");
		rotatable.mkdirs();
		purgeable.mkdirs();
		// Created out of order, so the kept pair depends on the names and not on creation order;
		// all names have the same length, so their text order is their numeric order.
		for (String name : new String[] {"1500000000003.jpeg", "1500000000001.jpeg", "1500000000004.jpeg", "1500000000002.jpeg"})
		{
			assertTrue(new File(rotatable, name).createNewFile());
		}
		assertTrue(new File(purgeable, "1500000000005.jpeg").createNewFile());
		assertTrue(new File(purgeable, "1500000000006.jpeg").createNewFile());
		ImageCache.getInstance(RuntimeEnvironment.getApplication()).purgeOldFiles();
		// The purge may finish after the call returns, so the test polls every 10 ms until both
		// folders reach the expected counts or 10 s pass, then asserts either way.
		final long deadline = System.currentTimeMillis() + 10000;
		while ((purgeable.list().length > 0 || rotatable.list().length > 2) && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(10);
		}
		assertEquals(0, purgeable.list().length);
		final String[] kept = rotatable.list();
		// File.list gives no order, so the names are sorted before the compare.
		Arrays.sort(kept);
		assertArrayEquals(new String[] {"1500000000003.jpeg", "1500000000004.jpeg"}, kept);
	}

	/** saveBitmap and saveBytes write new files in their folders, and loadBitmap reads them back. */
	@Test
	public void savedImagesLoadBack()
	{
		final ImageCache cache = ImageCache.getInstance(RuntimeEnvironment.getApplication());
		final Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The boolean picks the folder: false puts the file in rotatable, true in purgeable, as
		// the next assertions check.
		final Uri saved = cache.saveBitmap(bitmap, false);
		final Uri bytes = cache.saveBytes(png.toByteArray(), true);
		assertEquals(folder("rotatable"), new File(saved.getPath()).getParentFile());
		assertEquals(folder("purgeable"), new File(bytes.getPath()).getParentFile());
		final Bitmap jpeg = cache.loadBitmap(saved);
		assertEquals(40, jpeg.getWidth());
		assertEquals(30, jpeg.getHeight());
		final int pixel = jpeg.getPixel(20, 15);
		// saveBitmap's copy is checked with a tolerance at the centre pixel (20, 15), allowing for
		// lossy encoding of the pure red.
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
		// The saved PNG bytes are lossless, so they must decode to the source pixel for pixel.
		assertTrue(cache.loadBitmap(bytes).sameAs(bitmap));
	}

	private static File folder(final String name)
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"com.belnevan.android.commons/img_cache/" + name);
	}
}
