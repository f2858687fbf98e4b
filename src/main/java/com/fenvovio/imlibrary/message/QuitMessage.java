/*
 * Defines a persisted, counted custom IM message that carries a QuitMessageContent as a JSON
 * string, plus optional sender UserInfo. obtain serializes the payload with Gson, encode wraps
 * content and user into a JSON object sent as UTF-8 bytes, and the byte[] constructor reads them
 * back, leaving a field unset when its key is missing. The Parcel constructor and writeToParcel
 * must keep the same order, content then UserInfo, for the message to be rebuilt correctly.
 */
package com.fenvovio.imlibrary.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.util.message.QuitMessageContent;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.common.ParcelUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出消息
 */
@MessageTag(value = "app:quitMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class QuitMessage extends MessageContent {
    private static final String TAG = "quitMessage";
    /**
     * Holds the payload already serialized to JSON rather than the object; getContent parses it
     * again on each call.
     */
    private String content;// 内容

    private QuitMessage() {
    }

    public static QuitMessage obtain(QuitMessageContent data) {
        QuitMessage wallPost = new QuitMessage();
        wallPost.setContent(data);
        return wallPost;
    }

    /**
     * Receiving path: malformed JSON only prints a stack trace, leaving content null and no user
     * set.
     */
    public QuitMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject
                        .getJSONObject("user")));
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
            // The user key is written on every encode, with whatever getJSONUserInfo returns for
            // the current UserInfo.
            jsonObj.put("user", this.getJSONUserInfo());//自定义UserInfo
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 were unsupported, which the Java platform rules out.
        return null;
    }

    public QuitMessageContent getContent() {
        return GsonUtils.parserJsonToObject(content, QuitMessageContent.class);
    }

    public void setContent(QuitMessageContent data) {
        content = GsonUtils.toJsonString(data);
    }

    /**
     * Reads in the order writeToParcel writes: the content string first, then UserInfo.
     */
    public QuitMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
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
     * Parcelable creator that rebuilds the message through the Parcel constructor.
     */
    public static final Parcelable.Creator<QuitMessage> CREATOR = new Parcelable.Creator<QuitMessage>() {

        @Override
        public QuitMessage createFromParcel(Parcel source) {
            return new QuitMessage(source);
        }

        @Override
        public QuitMessage[] newArray(int size) {
            return new QuitMessage[size];
        }
    };

}
