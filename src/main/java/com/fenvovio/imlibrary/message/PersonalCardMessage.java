/*
 * Packages a PersonalCardMessageContent for the Rong IM SDK. The payload lives only as JSON text
 * made by GsonUtils. encode writes that text plus the sender's user info as UTF-8 JSON, and the
 * byte[] constructor reverses it. writeToParcel and the Parcel constructor copy the same two
 * values in matching order.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.PersonalCardMessageContent;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息：PersonalCardMessageContent 以 JSON 存在 content 中，随发送者信息一起编码。
 */
@MessageTag(value = "app:personalCardMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class PersonalCardMessage extends MessageContent {
    /**
     * Null until setContent or a decoded "content" key fills it.
     */
    private String content;

    private PersonalCardMessage() {
    }

    /**
     * Creates the message and serializes data at once, so encode has content to write.
     */
    public static PersonalCardMessage obtain(PersonalCardMessageContent data) {
        PersonalCardMessage message = new PersonalCardMessage();
        message.setContent(data);
        return message;
    }

    public PersonalCardMessage(byte[] data) {
        super(data);
        try {
            // A body that is not valid JSON throws here, so nothing is read and content stays
            // null.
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
            // put removes the key for a null value, so an empty message encodes without "content".
            jsonObj.put("content", content);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public PersonalCardMessageContent getContent() {
        // Re-parses on each call; changing the returned object does nothing until it goes back
        // through setContent.
        return GsonUtils.parserJsonToObject(content, PersonalCardMessageContent.class);
    }

    public void setContent(PersonalCardMessageContent data) {
        content = GsonUtils.toJsonString(data);
    }

    public PersonalCardMessage(Parcel in) {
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

    /**
     * Looked up by Android under the name CREATOR; it rebuilds messages through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PersonalCardMessage> CREATOR = new Parcelable.Creator<PersonalCardMessage>() {
        @Override
        public PersonalCardMessage createFromParcel(Parcel source) {
            return new PersonalCardMessage(source);
        }

        @Override
        public PersonalCardMessage[] newArray(int size) {
            return new PersonalCardMessage[size];
        }
    };
}
