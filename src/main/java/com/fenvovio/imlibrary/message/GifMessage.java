/*
 * Carries one GIF URL as a chat message, stored and counted like the other custom types. The URL
 * is kept as a plain string in url and written under the "url" key by encode. The byte-array
 * constructor reads it back, and parcels carry it along with the sender's UserInfo.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动图消息：一张网络 GIF 的地址，随发送者信息一起编码。
 */
@MessageTag(value = "app:gifMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GifMessage extends MessageContent {
    private String url;

    private GifMessage() {
    }

    /**
     * Sets url directly with no JSON conversion; a null url is kept, and put later drops it from
     * the encoded body.
     */
    public static GifMessage obtain(String url) {
        GifMessage message = new GifMessage();
        message.url = url;
        return message;
    }

    public GifMessage(byte[] data) {
        super(data);
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Read without a has check, so a body that lacks "url" gets optString's default
            // instead of leaving url null.
            url = jsonObject.optString("url");
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("url", url);
            jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public GifMessage(Parcel in) {
        // Reads url and then UserInfo, the same order writeToParcel writes them.
        url = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<GifMessage> CREATOR = new Parcelable.Creator<GifMessage>() {
        @Override
        public GifMessage createFromParcel(Parcel source) {
            return new GifMessage(source);
        }

        @Override
        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    };
}
