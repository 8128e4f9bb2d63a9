/*
 * Finishes a VK share after the photo upload. It reads the id of the first uploaded photo, then
 * posts a wall entry with the message and that photo attached, without listening for the post's
 * result. Loading is turned off once the post is sent or the response fails to parse.
 */
package com.belnevan.android.commons.share;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class VkUploadListener extends VKRequest.VKRequestListener {
    final ShareAdapter adapter;
    final String message;
    final VKAccessToken vkToken;

    VkUploadListener(ShareAdapter adapter, String message, VKAccessToken vkToken) {
        this.adapter = adapter;
        this.message = message;
        this.vkToken = vkToken;
    }

    @Override
    public void onComplete(VKResponse response) {
        super.onComplete(response);
        try {
            String photoId = response.json.getJSONArray("response").getJSONObject(0).getString("id");
            Map<String, Object> params = new HashMap<>();
            params.put("message", message);
            // Example: user id 123 and photo id 456 give the attachment photo123_456.
            params.put("attachments", "photo" + vkToken.userId + "_" + photoId);
            VKApi.wall().post(new VKParameters(params)).executeWithListener(null);

        } catch(JSONException ex) {
            ex.printStackTrace();
        }
        adapter.setLoading(false);
    }
}
