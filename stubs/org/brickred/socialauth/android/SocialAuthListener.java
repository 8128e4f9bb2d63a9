// Stand-in for SocialAuthListener of SocialAuth for Android (org.brickred.socialauth.android, not served): the
// outcome of a SocialAuthAdapter call made for a provider.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T>
{
	/**
	 * provider is the provider's lower-case name, e.g. "facebook".
	 */
	void onExecute(String provider, T t);

	void onError(SocialAuthError error);
}
