// Stand-in for SocialAuthError of SocialAuth for Android (org.brickred.socialauth.android, not served): why a
// sign-in or an upload failed.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception
{
	public SocialAuthError(String message)
	{
		super(message);
	}
}
