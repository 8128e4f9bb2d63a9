// Stand-in for SocialAuthAdapter of SocialAuth for Android (org.brickred.socialauth.android, not served): a local
// Facebook/Twitter sign-in that nobody passes unless a test signs the user in, and an image upload that encodes
// the bitmap and sends nothing. Answers come at once, on the caller's thread.
package org.brickred.socialauth.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.EnumSet;
import java.util.Set;

public class SocialAuthAdapter
{
	/**
	 * Key of the provider name in the bundle given to DialogListener.onComplete.
	 */
	public static final String PROVIDER = "provider";

	public enum Provider
	{
		/**
		 * The library's enum lists many more networks; only these two exist here.
		 */
		FACEBOOK("facebook"), TWITTER("twitter");

		private final String name;

		Provider(String name)
		{
			this.name = name;
		}

		/**
		 * The lower-case name listeners receive.
		 */
		@Override
		public String toString()
		{
			return name;
		}
	}

	/**
	 * What an upload would have sent.
	 */
	public static final class Upload
	{
		public final Provider provider;
		public final String message;
		public final String fileName;
		public final int size;

		Upload(Provider provider, String message, String fileName, int size)
		{
			this.provider = provider;
			this.message = message;
			this.fileName = fileName;
			this.size = size;
		}
	}

	private static final Set<Provider> signedIn = EnumSet.noneOf(Provider.class);
	private static Upload lastUpload;

	private final DialogListener listener;
	private Provider currentProvider;
	private boolean titleVisible;

	public SocialAuthAdapter(DialogListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Kept only: there is no sign-in dialog to title.
	 */
	public void setTitleVisible(boolean titleVisible)
	{
		this.titleVisible = titleVisible;
	}

	/**
	 * Completes with the provider's name when the user is signed in to it, else reports an error.
	 */
	public void authorize(Context context, Provider provider)
	{
		if (!signedIn.contains(provider))
		{
			listener.onError(new SocialAuthError("Not signed in to " + provider));
			return;
		}
		currentProvider = provider;
		Bundle values = new Bundle();
		values.putString(PROVIDER, provider.toString());
		listener.onComplete(values);
	}

	/**
	 * Encodes the bitmap as a JPEG of the given quality for the authorized provider and reports status 200;
	 * an error when not signed in or when encoding fails.
	 */
	public void uploadImageAsync(String message, String fileName, Bitmap bitmap, int quality,
			SocialAuthListener<Integer> listener) throws Exception
	{
		if (currentProvider == null || !signedIn.contains(currentProvider))
		{
			listener.onError(new SocialAuthError("Not signed in"));
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out))
		{
			listener.onError(new SocialAuthError("Could not encode " + fileName));
			return;
		}
		lastUpload = new Upload(currentProvider, message, fileName, out.size());
		listener.onExecute(currentProvider.toString(), 200);
	}

	/**
	 * For tests only: signs the user in to the provider.
	 */
	public static void signIn(Provider provider)
	{
		signedIn.add(provider);
	}

	/**
	 * For tests only: signs the user out of every provider and forgets the last upload.
	 */
	public static void signOut()
	{
		signedIn.clear();
		lastUpload = null;
	}

	/**
	 * For tests only: the last upload since signOut, or null.
	 */
	public static Upload getLastUpload()
	{
		return lastUpload;
	}
}
