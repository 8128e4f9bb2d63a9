/*
 * Enumerates the share destinations. Each one carries the string and drawable resource ids that
 * ShareAdapter.getView uses for the row label and its left-side icon, plus a key string. List
 * order is set by loadTargets, not by declaration order.
 */
package com.belnevan.android.commons.share;

import com.belnevan.android.commons.DrawableResources;
import com.belnevan.android.commons.StringResources;

public enum ShareTarget {
    FACEBOOK(StringResources.facebook, DrawableResources.ic_share_facebook, "share_id_to_facebook"),
    INSTAGRAM(StringResources.instagram, DrawableResources.ic_share_instagram, "share_id_to_instagram"),
    TWITTER(StringResources.twitter, DrawableResources.ic_share_twitter, "share_id_to_twitter"),
    VK(StringResources.vk, DrawableResources.ic_share_vk, "share_id_to_vk");

    private final int nameResId;
    private final int iconResId;
    private final String shareIdKey;

    ShareTarget(int nameResId, int iconResId, String shareIdKey) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.shareIdKey = shareIdKey;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
