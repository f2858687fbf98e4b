/*
 * Encodes a chat room quit notice carrying only an id. encode writes it as UTF-8 JSON and the
 * byte[] constructor reads it back; the Parcel constructor, CREATOR and writeToParcel carry the
 * same id through a Parcel.
 */
package com.fenvovio.imlibrary.chatroom.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 用户退出聊天室的通知。
 */
@MessageTag(value = "app:chatroomUserQuit", flag = MessageTag.STATUS)
public class ChatroomUserQuit extends MessageContent {
    private String id;

    public ChatroomUserQuit() {
    }

    /**
     * Null data leaves an empty notice; unparsable JSON is swallowed, and a missing id key yields
     * null through optString's default.
     */
    public ChatroomUserQuit(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
        } catch (JSONException e) {
            // 内容无法解析时保持空消息
        }
    }

    protected ChatroomUserQuit(Parcel in) {
        // Must read in the same order writeToParcel writes; with one string field that is just the
        // id.
        id = in.readString();
    }

    public static final Parcelable.Creator<ChatroomUserQuit> CREATOR = new Parcelable.Creator<ChatroomUserQuit>() {
        @Override
        public ChatroomUserQuit createFromParcel(Parcel source) {
            return new ChatroomUserQuit(source);
        }

        @Override
        public ChatroomUserQuit[] newArray(int size) {
            return new ChatroomUserQuit[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null id, so an empty notice encodes as {}.
            json.putOpt("id", id);
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
