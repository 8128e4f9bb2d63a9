/*
 * Checks Facebook, Twitter and VK sharing from the editor. SocialAuthAdapter is driven through its
 * static signIn, signOut and getLastUpload, so its state is shared across tests and is reset
 * before and after each one. Each test builds a ShareEditor and either clicks a share button or
 * calls ShareAdapter or ShareImageTask directly. It then checks the recorded upload and the
 * sharing progress view.
 */
package com.belnevan.poster.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import com.belnevan.android.commons.share.ShareAdapter;
import com.belnevan.android.commons.share.ShareTarget;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.fragments.ShareImageTask;
import com.vk.sdk.VKServiceActivity;

/**
 * Issue 13: Facebook, Twitter and VK share in the editor, through the SocialAuth stand-in and the real VK SDK
 * (which is never let past its sign-in).
 */
public class SocialShareTest extends PosterTestCase
{
	/**
	 * Runs both before and after each test, so sign-ins from one test do not reach the next.
	 */
	@Before
	@After
	public void signOut()
	{
		SocialAuthAdapter.signOut();
	}

	/**
	 * Signed out, the Facebook button sends its event, authorize fails and the sharing progress clears.
	 */
	@Test
	public void facebookSignedOutClearsTheProgress() throws Exception
	{
		final ShareEditor editor = new ShareEditor();
		// The progress is shown first, so that its clearing can be observed.
		editor.fragment.setSharingProgressVisible(true);
		editor.click(R.id.facebook_share_button);
		assertEquals(View.GONE, editor.view(R.id.sharing_progress).getVisibility());
		// No upload is recorded while signed out.
		assertNull(SocialAuthAdapter.getLastUpload());
		ShareEditor.awaitSharingEvent("Facebook");
	}

	/**
	 * Signed in, Facebook gets the share message, "scroll.jpg" and the captured poster at quality 100; the
	 * progress shows for the upload and clears when it reports.
	 */
	@Test
	public void facebookSignedInUploadsTheCapturedPoster()
	{
		SocialAuthAdapter.signIn(Provider.FACEBOOK);
		final ShareEditor editor = new ShareEditor();
		final View progress = editor.view(R.id.sharing_progress);
		final List<Integer> changes = new ArrayList<>();
		// A transition on the progress view's parent reports each visibility change as APPEARING
		// or DISAPPEARING. This lets the test see the view shown and hidden even though both
		// happen within one click.
		final LayoutTransition transition = new LayoutTransition();
		transition.addTransitionListener(new LayoutTransition.TransitionListener()
		{
			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int type)
			{
				// Only the progress view's changes are kept; its siblings in the same parent are
				// ignored.
				if (view == progress)
				{
					changes.add(type);
				}
			}

			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int type)
			{
			}
		});
		((ViewGroup) progress.getParent()).setLayoutTransition(transition);
		editor.click(R.id.facebook_share_button);
		final SocialAuthAdapter.Upload upload = SocialAuthAdapter.getLastUpload();
		assertEquals(Provider.FACEBOOK, upload.provider);
		assertEquals(editor.activity.getString(R.string.share_message), upload.message);
		assertEquals("scroll.jpg", upload.fileName);
		final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		editor.fragment.captureBitmap().compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		// The upload's size must equal a quality-100 JPEG of a fresh capture, so the capture must
		// come out the same each time.
		assertEquals(jpeg.size(), upload.size);
		// Shown once for the upload, then hidden once.
		assertEquals(Arrays.asList(LayoutTransition.APPEARING, LayoutTransition.DISAPPEARING), changes);
		assertEquals(View.GONE, progress.getVisibility());
	}

	/**
	 * Without a VK token the VK button shows the progress and starts VK's sign-in for wall and photos; EditActivity
	 * hands the result to the share task and on to VK, whose cancel clears the progress.
	 */
	@Test
	public void vkWithoutTokenAsksVkToSignIn() throws Exception
	{
		final ShareEditor editor = new ShareEditor();
		editor.click(R.id.vk_share_button);
		assertEquals(View.VISIBLE, editor.view(R.id.sharing_progress).getVisibility());
		ShareEditor.awaitSharingEvent("VK");
		// Without a token, VK's sign-in is started for a result instead of an upload.
		final ShadowActivity.IntentForResult login = shadowOf(editor.activity).getNextStartedActivityForResult();
		assertEquals(VKServiceActivity.class.getName(), login.intent.getComponent().getClassName());
		// VK SDK 1.6.5 passes the scopes under "arg2".
		assertTrue(login.intent.getStringArrayListExtra("arg2").containsAll(Arrays.asList("wall", "photos")));
		// The cancelled result goes back through the activity, which passes it to the share task
		// and on to VK; the idle lets that run before the progress is checked.
		shadowOf(editor.activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		ShareEditor.idle();
		assertEquals(View.GONE, editor.view(R.id.sharing_progress).getVisibility());
	}

	/**
	 * Facebook's and Twitter's uploads are reported to the share listener as their own targets.
	 */
	@Test
	public void uploadsAreReportedAsTheirTarget()
	{
		SocialAuthAdapter.signIn(Provider.FACEBOOK);
		SocialAuthAdapter.signIn(Provider.TWITTER);
		final ShareEditor editor = new ShareEditor();
		final Bitmap poster = editor.fragment.captureBitmap();
		final List<ShareTarget> reported = new ArrayList<>();
		// The listener adds each reported target to the list. The adapter shares the captured
		// poster with an empty message and no image URI.
		final ShareAdapter adapter = new ShareAdapter(editor.activity, reported::add)
		{
			@Override
			protected Bitmap getBitmap()
			{
				return poster;
			}

			@Override
			protected String getMessage()
			{
				return "";
			}

			@Override
			protected Uri getImageUri()
			{
				return null;
			}
		};
		adapter.shareTo(ShareTarget.TWITTER);
		adapter.shareTo(ShareTarget.FACEBOOK);
		// Reports are expected in call order and before shareTo returns, with no idle in between.
		assertEquals(Arrays.asList(ShareTarget.TWITTER, ShareTarget.FACEBOOK), reported);
	}

	/**
	 * An upload that fails to start (a recycled bitmap) clears the progress it has shown.
	 */
	@Test
	public void uploadThatFailsToStartClearsTheProgress()
	{
		SocialAuthAdapter.signIn(Provider.FACEBOOK);
		final ShareEditor editor = new ShareEditor();
		final Bitmap recycled = editor.fragment.captureBitmap();
		// Recycling makes the bitmap unusable, so starting the upload fails.
		recycled.recycle();
		new ShareImageTask(recycled, editor.activity, editor.fragment).shareTo(ShareTarget.FACEBOOK);
		// The progress ends hidden and no upload is recorded.
		assertEquals(View.GONE, editor.view(R.id.sharing_progress).getVisibility());
		assertNull(SocialAuthAdapter.getLastUpload());
	}

	/**
	 * A share whose editor has left its activity ends without a progress to update.
	 */
	@Test
	public void shareAfterTheEditorLeftEndsQuietly()
	{
		final ShareEditor editor = new ShareEditor();
		final Bitmap poster = editor.fragment.captureBitmap();
		editor.activity.getSupportFragmentManager().beginTransaction().remove(editor.fragment).commit();
		// Runs the removal now, so the fragment has left before the share starts.
		editor.activity.getSupportFragmentManager().executePendingTransactions();
		new ShareImageTask(poster, editor.activity, editor.fragment).shareTo(ShareTarget.FACEBOOK);
		// No upload is recorded, and the call returns without throwing.
		assertNull(SocialAuthAdapter.getLastUpload());
	}
}
