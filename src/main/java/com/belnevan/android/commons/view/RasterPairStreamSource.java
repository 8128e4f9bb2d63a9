/*
 * Supplies the first, size-finding decode in EditableRasterView with a stream over the owner's raw
 * resource; each get opens a new stream, owned by the caller.
 */
package com.belnevan.android.commons.view;

import com.belnevan.android.commons.cache.loader.Supplier;

import java.io.InputStream;

class RasterPairStreamSource implements Supplier<InputStream>
{
	final EditableRasterView owner;
	final int resourceId;

	RasterPairStreamSource(final EditableRasterView owner, final int resourceId)
	{
		this.owner = owner;
		this.resourceId = resourceId;
	}

	@Override
	public InputStream get()
	{
		return openStream();
	}

	public InputStream openStream()
	{
		return owner.getResources().openRawResource(resourceId);
	}
}
