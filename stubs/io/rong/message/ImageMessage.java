package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the chat SDK's image message (io.rong.message.ImageMessage): local, remote and
 * thumbnail addresses of one picture.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private Uri thumUri;
    private boolean isFull;
    private String extra;

    public static ImageMessage obtain() {
        return new ImageMessage();
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // The SDK also encodes the thumbnail, as base64 text under "content". This stub writes no
        // thumbnail, so thumUri does not survive encoding.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("imageUri", remoteUri == null ? null : remoteUri.toString());
            json.putOpt("localPath", localUri == null ? null : localUri.toString());
            json.put("full", isFull);
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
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
        dest.writeString(localUri == null ? null : localUri.toString());
        dest.writeString(remoteUri == null ? null : remoteUri.toString());
        dest.writeString(thumUri == null ? null : thumUri.toString());
        dest.writeInt(isFull ? 1 : 0);
        dest.writeString(extra);
    }
}
