/*
 * Wraps a RedFlowerMessageContent for sending and storing through the Rong IM SDK. The payload is
 * kept as JSON text from GsonUtils. encode writes it with the sender's user info as UTF-8 JSON,
 * and the byte[] constructor parses that back. The Parcel constructor reads what writeToParcel
 * wrote, in the same order.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.RedFlowerMessageContent;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息：RedFlowerMessageContent 以 JSON 存在 content 中，随发送者信息一起编码。
 */
@MessageTag(value = "app:redFlowerMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedFlowerMessage extends MessageContent {
    /**
     * Filled by setContent or by decoding; null otherwise.
     */
    private String content;

    /**
     * Private; within this class only obtain calls it, then sets content.
     */
    private RedFlowerMessage() {
    }

    public static RedFlowerMessage obtain(RedFlowerMessageContent data) {
        RedFlowerMessage message = new RedFlowerMessage();
        message.setContent(data);
        return message;
    }

    public RedFlowerMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("user")) {
                // Throws if "user" is not a JSON object; the catch below keeps content already
                // read, so {"content":"{}","user":5} keeps "{}" with no user info.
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
            // A null content drops the key, which decodes back to null content.
            jsonObj.put("content", content);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same charset as the decoding constructor.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public RedFlowerMessageContent getContent() {
        // A fresh object is parsed per call from the stored text.
        return GsonUtils.parserJsonToObject(content, RedFlowerMessageContent.class);
    }

    public void setContent(RedFlowerMessageContent data) {
        content = GsonUtils.toJsonString(data);
    }

    public RedFlowerMessage(Parcel in) {
        // Reads content, then UserInfo, mirroring writeToParcel.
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

    public static final Parcelable.Creator<RedFlowerMessage> CREATOR = new Parcelable.Creator<RedFlowerMessage>() {
        @Override
        public RedFlowerMessage createFromParcel(Parcel source) {
            return new RedFlowerMessage(source);
        }

        @Override
        public RedFlowerMessage[] newArray(int size) {
            return new RedFlowerMessage[size];
        }
    };
}
