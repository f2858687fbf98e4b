/*
 * Adapts a NeighborhoodCooperationMessageContent to the chat SDK's message model. setContent turns
 * the object into a JSON string. That string and the sender info travel under the "content" and
 * "user" keys of a UTF-8 JSON body through encode and the byte-array constructor. The same two
 * values go through a Parcel in writeToParcel's order, and getContent turns the string back into
 * an object.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息：NeighborhoodCooperationMessageContent 以 JSON 存在 content 中，随发送者信息一起编码。
 */
@MessageTag(value = "app:neighborhoodCooperationMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NeighborhoodCooperationMessage extends MessageContent {
    /**
     * Null until set by setContent or read from bytes or a parcel that contain content.
     */
    private String content;

    private NeighborhoodCooperationMessage() {
    }

    public static NeighborhoodCooperationMessage obtain(NeighborhoodCooperationMessageContent data) {
        NeighborhoodCooperationMessage message = new NeighborhoodCooperationMessage();
        message.setContent(data);
        return message;
    }

    /**
     * Each key is optional: content is read only when "content" exists, and the sender is set only
     * when "user" exists; a parse failure is printed and leaves the rest unset.
     */
    public NeighborhoodCooperationMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Example: with content set and no sender info, the output is just {"content":"..."},
            // because putOpt skips the null user object.
            jsonObj.put("content", content);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public NeighborhoodCooperationMessageContent getContent() {
        return GsonUtils.parserJsonToObject(content, NeighborhoodCooperationMessageContent.class);
    }

    public void setContent(NeighborhoodCooperationMessageContent data) {
        content = GsonUtils.toJsonString(data);
    }

    public NeighborhoodCooperationMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to the written fields must be mirrored in the Parcel constructor, which reads
        // them back by position.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<NeighborhoodCooperationMessage> CREATOR = new Parcelable.Creator<NeighborhoodCooperationMessage>() {
        @Override
        public NeighborhoodCooperationMessage createFromParcel(Parcel source) {
            return new NeighborhoodCooperationMessage(source);
        }

        @Override
        public NeighborhoodCooperationMessage[] newArray(int size) {
            return new NeighborhoodCooperationMessage[size];
        }
    };
}
