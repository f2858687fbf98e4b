/*
 * Carries a CacheShareOrderMessageContent through the chat SDK as the JSON string in content,
 * together with the sender's info when set. encode turns it into a UTF-8 JSON object with
 * "content" and "user" keys. The byte-array constructor reads those keys back, and Android
 * parceling goes through writeToParcel and the Parcel constructor.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.CacheShareOrderMessageContent;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息：CacheShareOrderMessageContent 以 JSON 存在 content 中，随发送者信息一起编码。
 */
@MessageTag(value = "app:cacheShareOrderMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CacheShareOrderMessage extends MessageContent {
    private String content;

    /**
     * Private, so an outgoing message is built through obtain, which sets content through
     * setContent.
     */
    private CacheShareOrderMessage() {
    }

    public static CacheShareOrderMessage obtain(CacheShareOrderMessageContent data) {
        CacheShareOrderMessage message = new CacheShareOrderMessage();
        message.setContent(data);
        return message;
    }

    public CacheShareOrderMessage(byte[] data) {
        super(data);
        try {
            // For example, a body with a "content" string and a "user" object puts that string in
            // content and sets the sender from the object.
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
            jsonObj.put("content", content);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Decodes content again on each call; changes to the returned object reach the message only
     * when passed back through setContent.
     */
    public CacheShareOrderMessageContent getContent() {
        return GsonUtils.parserJsonToObject(content, CacheShareOrderMessageContent.class);
    }

    public void setContent(CacheShareOrderMessageContent data) {
        content = GsonUtils.toJsonString(data);
    }

    public CacheShareOrderMessage(Parcel in) {
        // Reads must follow the write order in writeToParcel, content first and then UserInfo;
        // reordering either side would mix up the two values.
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<CacheShareOrderMessage> CREATOR = new Parcelable.Creator<CacheShareOrderMessage>() {
        @Override
        public CacheShareOrderMessage createFromParcel(Parcel source) {
            return new CacheShareOrderMessage(source);
        }

        @Override
        public CacheShareOrderMessage[] newArray(int size) {
            return new CacheShareOrderMessage[size];
        }
    };
}
