package com.belnevan.android.commons.share;

/**
 * After VK login, uploads with the adapter's current message; an error only clears loading.
 */
class VkAuthListener implements com.vk.sdk.g {
    final ShareAdapter adapter;

    VkAuthListener(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Object result) {
        onVkToken((com.vk.sdk.e) result);
    }

    public void onVkToken(com.vk.sdk.e vkToken) {
        adapter.uploadToVk(vkToken, adapter.getMessage());
    }

    @Override
    public void a(com.vk.sdk.api.c vkError) {
        adapter.setLoading(false);
    }
}
