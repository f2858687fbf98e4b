/*
 * Adds a "名片" entry to the chat's plugin panel. On click it loads pictures for the current
 * conversation: the user's group list for a group chat, or the other user's base info for a
 * private chat. On success it opens the /g06/10/createGroup route with the target id, the
 * conversation type, the activity's title and those pictures. On failure it only shows the error
 * as a toast and does not navigate.
 */
package com.fenvovio.imlibrary.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.imlibrary.external.IMUserProvider;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 名片：从通讯录选一位好友，把他的名片发到当前会话。
 */
public class ContactsPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon is a drawable from the base library's resources, resolved with the given
        // context.
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_contacts);
    }

    @Override
    public String obtainTitle(Context context) {
        return "名片";
    }

    /**
     * Left empty because onClick starts no activity for a result, so no result comes back to this
     * plugin.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Read once here and captured by the callback, so the request choice and the "type" extra
        // always agree.
        boolean group = rongExtension.getConversationType() == Conversation.ConversationType.GROUP;
        // Falls back to an empty title when the fragment is not attached to an activity, so
        // String.valueOf never sees a missing activity.
        String title = fragment.getActivity() == null ? "" : String.valueOf(fragment.getActivity().getTitle());
        // The share dialog shows the conversation's pictures: the other user's avatar, from the
        // chat's user-info call, or the group's, from the user's group list.
        HashMap<String, String> params = new HashMap<>();
        // The target id is the other user's id in a private chat; the map is built in both cases
        // but only the private-chat request uses it.
        params.put("neighbourIds", rongExtension.getTargetId());
        (group ? RetrofitManager.getApiService().getMyGroupList(new HashMap<>()) : RetrofitManager.getApiService().getUserBaseInfo(params))
                .compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Starts empty, so a group whose id matches no entry in the list is sent
                        // with no pictures.
                        ArrayList<String> pics = new ArrayList<>();
                        if (group) {
                            // Scans the whole list rather than stopping at the first match, so
                            // every entry whose group id equals the target id adds all of its
                            // avatar URIs.
                            for (MyGroupChatBean bean : GsonUtils.parserJsonToListObjects(data, MyGroupChatBean.class)) {
                                if (rongExtension.getTargetId().equals(bean.getGroupId())) {
                                    pics.addAll(bean.getGroupAvatarUri());
                                }
                            }
                        } else {
                            // Takes the avatar of the first user in the parsed list, since the
                            // request asked about one neighbour id.
                            pics.add(GsonUtils.parserJsonToListObjects(data, IMUserProvider.UserBean.class).get(0).avatarUri);
                        }
                        // The "type" extra is 0 for a group chat and 1 for a private chat.
                        ARouter.getInstance().build("/g06/10/createGroup")
                                .withInt("fromType", 2)
                                .withString("targetId", rongExtension.getTargetId())
                                .withInt("type", group ? 0 : 1)
                                .withString("title", title)
                                .withStringArrayList("pics", pics)
                                .navigation();
                    }

                    @Override
                    public void error(ApiException ex) {
                        // Shows the exception's message and opens nothing.
                        ToastUtil.showToast(ex.getMessage());
                    }
                }));
    }
}
