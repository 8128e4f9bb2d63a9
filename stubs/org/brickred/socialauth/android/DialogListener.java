// Stand-in for DialogListener of SocialAuth for Android (org.brickred.socialauth.android, not served): the outcome
// of SocialAuthAdapter.authorize.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener
{
	/**
	 * Signed in; the bundle names the provider under SocialAuthAdapter.PROVIDER.
	 */
	void onComplete(Bundle values);

	void onError(SocialAuthError error);

	void onCancel();

	void onBack();
}
