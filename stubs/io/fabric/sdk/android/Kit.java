// Stand-in for Kit of the Fabric SDK (io.fabric.sdk.android, not served): a part started by Fabric.with.
package io.fabric.sdk.android;

/**
 * The SDK's Kit is generic and declares abstract methods; this one declares none.
 */
public abstract class Kit
{
}
