// Stand-in for Fabric of the Fabric SDK (io.fabric.sdk.android, not served): keeps the kits it is started with;
// nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric
{
	private static Fabric singleton;

	private final List<Kit> kits;

	private Fabric(Kit[] kits)
	{
		this.kits = Collections.unmodifiableList(Arrays.asList(kits));
	}

	/**
	 * The first call sets the kits; later calls return the same instance.
	 */
	public static Fabric with(Context context, Kit... kits)
	{
		if (singleton == null)
		{
			singleton = new Fabric(kits);
		}
		return singleton;
	}

	public List<Kit> getKits()
	{
		return kits;
	}
}
