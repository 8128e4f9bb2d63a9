package com.belnevan.android.commons.share;

import com.vk.sdk.api.k;
import com.vk.sdk.api.l;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * After the photo upload, posts it with the message as an attachment.
 */
class VkUploadListener extends k {
    final ShareAdapter adapter;
    final String message;
    final com.vk.sdk.e vkToken;

    VkUploadListener(ShareAdapter adapter, String message, com.vk.sdk.e vkToken) {
        this.adapter = adapter;
        this.message = message;
        this.vkToken = vkToken;
    }

    @Override
    public void a(l response) {
        super.a(response);
        try {
            String photoId = response.b.getJSONArray("response").getJSONObject(0).getString("id");
            Map<String, Object> params = new HashMap<>();
            params.put("message", message);
            // Builds photo<owner>_<id>; for example, owner 12 and photo 34 give photo12_34.
            params.put("attachments", "photo" + vkToken.c_3 + "_" + photoId);
            com.vk.sdk.api.a_2.a().a(new com.vk.sdk.api.d(params)).a((k) null);

        } catch(JSONException ex) {
            ex.printStackTrace();
        }
        // Loading clears even when parsing failed, without waiting for the post.
        adapter.setLoading(false);
    }
}
