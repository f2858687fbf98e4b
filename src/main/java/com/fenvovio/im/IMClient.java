package com.fenvovio.im;

import com.fenvovio.baselibrary.util.SpUtils;

/**
 * The app's one entry to chat: the session of the logged-in user.
 */
public class IMClient {

    private static final IMClient INSTANCE = new IMClient();

    private IMClient() {
    }

    public static IMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the chat session of the user who leaves; the cached chat user goes with it.
     */
    public void logout() {
        SpUtils.put("IM_CONN", false);
        SpUtils.put("im_user", "");
    }
}
