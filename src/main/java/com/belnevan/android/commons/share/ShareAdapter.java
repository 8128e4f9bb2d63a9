/*
 * Lists share destinations and carries out a share to the one picked. Construction queries
 * installed apps that accept an image send, keeps Instagram if it is found, then appends Facebook,
 * Twitter and VK. Instagram is shared by an explicit send intent. Facebook and Twitter go through
 * SocialAuth authorization, whose dialog listener uploads the bitmap. VK uploads directly with a
 * valid token, or logs in first and resumes when the host passes activity results to
 * handleActivityResult. Subclasses supply the bitmap, message and image URI, and may override
 * setLoading to show progress.
 */
package com.belnevan.android.commons.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;

public abstract class ShareAdapter extends ArrayAdapter<ShareTarget> {

    /**
     * Targets shared through another app's send intent, keyed to that app's package; loadTargets
     * drops every other package.
     */
    private static final Map<ShareTarget, String> packageNames = new HashMap<>();
    private static final Map<ShareTarget, Provider> providers = new HashMap<>();

    static {
        packageNames.put(ShareTarget.INSTAGRAM, "com.instagram.android");

        providers.put(ShareTarget.FACEBOOK, Provider.FACEBOOK);
        providers.put(ShareTarget.TWITTER, Provider.TWITTER);
    }

    /**
     * Listed after any detected app targets, whether or not those apps are installed.
     */
    private static final List<ShareTarget> defaultTargets =
            Arrays.asList(ShareTarget.FACEBOOK, ShareTarget.TWITTER, ShareTarget.VK);

    final ShareTargetListener listener;
    private final Map<ShareTarget, ResolveInfo> resolveInfos =
            new HashMap<>(packageNames.size());
    private final LayoutInflater inflater;

    /**
     * Built during field initialization, so the dialog listener holds this adapter before the
     * constructor body runs.
     */
    final SocialAuthAdapter socialAuth = new SocialAuthAdapter(new AuthDialogListener(this));
    private Fragment fragment;

    /**
     * The context is cast to Activity for VK login and intent launches. loadTargets runs from this
     * constructor, so a subclass override sees its own fields still unset.
     */
    public ShareAdapter(Activity context, ShareTargetListener listener) {
        super(context, LayoutResources.share_item);
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        socialAuth.setTitleVisible(true);

        loadTargets();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.share_item, parent, false);
        }

        ShareTarget target = getItem(position);
        TextView textView = (TextView) convertView.findViewById(IdResources.socialNetworkName);
        textView.setText(getContext().getString(target.getNameResId()));
        textView.setCompoundDrawablesWithIntrinsicBounds(
                getContext().getResources().getDrawable(target.getIconResId()),
                null, null, null);

        return convertView;
    }

    public void shareTo(ShareTarget item) {
        switch (item) {
            case INSTAGRAM:
                shareViaIntent(item);
                break;
            case FACEBOOK:
            case TWITTER:
                socialAuth.authorize(getContext(), providers.get(item));
                break;
            case VK:
                setLoading(true);
                // With a live token the upload starts now. Otherwise login opens, and its result
                // comes back through handleActivityResult to VkAuthListener, which uploads.
                if (VKSdk.isLoggedIn() && !VKAccessToken.currentToken().isExpired()) {
                    uploadToVk(VKAccessToken.currentToken(), getMessage());
                } else {
                    VKSdk.login((Activity) getContext(), "wall", "photos");
                }
                break;
        }
    }

    /**
     * No-op hook, set to true when a SocialAuth upload or a VK share starts and to false when it
     * ends or fails.
     */
    protected void setLoading(boolean loading) {
    }

    private void shareViaIntent(ShareTarget item) {
        Uri uri = getImageUri();
        // Only targets found by loadTargets have an entry; for any other target, info is null and
        // building the intent fails.
        final ResolveInfo info = resolveInfos.get(item);
        Intent intent = new Intent()
                .setType("image/*")
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setComponent(new ComponentName(
                        info.activityInfo.packageName,
                        info.activityInfo.name));
        // The result goes to the fragment when one is set, and otherwise to the hosting activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 103);
        } else {
            ((Activity) getContext()).startActivityForResult(intent, 103);
        }
    }

    protected void loadTargets() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND);
        List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 0);
        for (Iterator<ResolveInfo> it = list.iterator(); it.hasNext(); ) {
            ResolveInfo info = it.next();
            // Drops each resolved activity whose package is not one of the values in packageNames.
            if (!packageNames.containsValue(info.activityInfo.packageName)) {
                it.remove();
            }
        }

        for (ResolveInfo info : list) {
            // If the package offers several send activities, the last one found is kept.
            if (info.activityInfo.packageName.equals("com.instagram.android")) {
                resolveInfos.put(ShareTarget.INSTAGRAM, info);
            }
        }

        // Example: with Instagram installed the list is INSTAGRAM, FACEBOOK, TWITTER, VK; without
        // it, the list is only the three defaults.
        List<ShareTarget> targetList = new ArrayList<>(resolveInfos.keySet());
        targetList.addAll(defaultTargets);
        addAll(targetList);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when VKSdk.onActivityResult reports it did not take this result, so the
        // caller should handle it; VK login results go to VkAuthListener.
        return !VKSdk.onActivityResult(requestCode, resultCode, data, new VkAuthListener(this));
    }

    /**
     * The token's userId field must parse as a long; it also names the owner in the attachment
     * string.
     */
    final void uploadToVk(VKAccessToken vkToken, String message) {
        VKApi.uploadWallPhotoRequest(
                new VKUploadImage(getBitmap(), VKImageParameters.jpgImage(1.0f)),
                Long.parseLong(vkToken.userId), 0).executeWithListener(new VkUploadListener(this, message, vkToken));
    }

    /**
     * Image uploaded by both SocialAuth and VK shares.
     */
    protected abstract Bitmap getBitmap();

    protected abstract String getMessage();

    /**
     * Content URI handed to the Instagram intent.
     */
    protected abstract Uri getImageUri();
}
