/*
 * Continues a VK share after login: a new token starts the wall photo upload with the adapter's
 * message, and a login error only ends the loading state.
 */
package com.belnevan.android.commons.share;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.api.VKError;

class VkAuthListener implements VKCallback<VKAccessToken> {
    final ShareAdapter adapter;

    VkAuthListener(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(VKAccessToken result) {
        onVkToken(result);
    }

    public void onVkToken(VKAccessToken vkToken) {
        adapter.uploadToVk(vkToken, adapter.getMessage());
    }

    @Override
    public void onError(VKError vkError) {
        adapter.setLoading(false);
    }
}
