/*
 * Turns a MessageEvent into a RongIM message, sends it at once, and reports the outcome as a
 * MessageEvent posted on IMBus. builder first copies the target id and conversation type from the
 * event payload into the singleton's fields. It then picks a branch by message type: most branches
 * wrap the typed payload with the matching obtain factory and pass it to buildMessage, which
 * stores the Message and calls send. Images take their own route: a local file gets a thumbnail
 * and is uploaded to the app server as Base64 form data while the SDK waits, and a remote path is
 * sent directly. All callers share one instance and its fields, so each build overwrites the
 * previous target, type and message.
 */
package com.fenvovio.imlibrary.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.im.IMBus;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.im.util.message.CacheShareOrderMessageContent;
import com.fenvovio.im.util.message.CircleMessageContent;
import com.fenvovio.im.util.message.CouponsMessageContent;
import com.fenvovio.im.util.message.DiscussMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.im.util.message.LeasebackGoodsMessageContent;
import com.fenvovio.im.util.message.LocationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.im.util.message.NeighborhoodSpellListMessageContent;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.im.util.message.PersonalCardMessageContent;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.im.util.message.RedFlowerMessageContent;
import com.fenvovio.im.util.message.RedPackageMessageContent;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.im.util.message.ShopManagerReadOrderMessageContent;
import com.fenvovio.im.util.message.ShopMessageContent;
import com.fenvovio.im.util.message.SkillSharingMessageContent;
import com.fenvovio.im.util.message.TextMessageContent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.im.util.message.ViewMessageContent;
import com.fenvovio.im.util.message.VillagerActivityMessageContent;
import com.fenvovio.im.util.message.VillagerPartyMessageContent;
import com.fenvovio.im.util.message.VipCardMessageContent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * IM消息的构建
 */

public class MessageBuilder {
    /**
     * Conversation type for the message being built; buildTargetIdAndType sets it before any
     * branch in builder runs, and buildMessage reads it.
     */
    private Conversation.ConversationType mType;
    /**
     * Target id for the message being built, taken from the event payload; since the instance is
     * shared, it always holds the value from the latest event.
     */
    private String mTargetId;
    /**
     * 消息对象
     */
    private Message message;

    /**
     * Returns the single shared instance, created lazily by the holder class; the fields it
     * carries have no synchronization, so a build on another thread overwrites them.
     */
    public static MessageBuilder getInstance() {
        return Builder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which happens on
     * the first getInstance call.
     */
    public static final class Builder {
        private static final MessageBuilder INSTANCE = new MessageBuilder();
    }

    /**
     * Private, so getInstance is the only way to reach an instance.
     */
    private MessageBuilder() {
    }


    /**
     * 构建消息基本数据，目标id，以及消息类型，然后构建对应的消息
     *
     * @param event
     */
    public MessageBuilder builder(MessageEvent event) {
        // The type is read, then buildTargetIdAndType fills mTargetId and mType, which every
        // buildMessage branch relies on; the image branch instead reads target and type from its
        // own payload.
        MessageEvent.MessageType messageType = event.getMessageType();
        //构建消息基本数据，以及消息类型
        buildTargetIdAndType(event);
        // Each branch reads the payload as the class matching its type, wraps it in the matching
        // message and sends it right away through buildMessage; a type with no branch sends
        // nothing but still leaves mTargetId and mType updated.
        if (messageType == MessageEvent.MessageType.MESSAGE_TEXT) {//文本
            TextMessageContent value = event.getMessageValue(TextMessageContent.class);
            // Text uses the SDK's own TextMessage, built from the content string alone.
            buildMessage(TextMessage.obtain(value.getContent()));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_IMAGE) {//图片
            buildImageMessage(event.getMessageValue(ImageMessageContent.class));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_LOCATION) {//位置
            LocationMessageContent value = event.getMessageValue(LocationMessageContent.class);
            // The image path string is parsed as a URI for the location snapshot; a plain file
            // path parses to a URI with no scheme.
            buildMessage(LocationMessage.obtain(value.getLat(), value.getLng(), value.getPoi(),
                    Uri.parse(value.getImgPath())));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_ACTIVITY) {//活动

            // All custom content types follow the same pattern: the obtain factory of the matching
            // message class takes the typed payload.
            buildMessage(ActivityMessage.obtain(event.getMessageValue(ActivityMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_CACHE_SHARE_ORDER) {//邻聚订单消息

            buildMessage(CacheShareOrderMessage.obtain(event.getMessageValue(CacheShareOrderMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_DISCUSS) {//帖子

            buildMessage(DiscussMessage.obtain(event.getMessageValue(DiscussMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SHARE_GOODS_INTRODUCTION) {//荐物

            buildMessage(ShareGoodsIntroductionMessage.obtain(event.getMessageValue(ShareGoodsIntroductionMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SHOP_MANAGER_READ_ORDER) {//商家管理员获取读书

            buildMessage(ShopManagerReadOrderMessage.obtain(event.getMessageValue(ShopManagerReadOrderMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND) {//点子二手

            buildMessage(IdeaSecondHandMessage.obtain(event.getMessageValue(IdeaSecondHandMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION) {//邻里合作信息

            buildMessage(NeighborhoodCooperationMessage.obtain(event.getMessageValue(NeighborhoodCooperationMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER) {//邻里互助信息

            buildMessage(NeighborhoodHelpEachOtherMessage.obtain(event.getMessageValue(NeighborhoodHelpEachOtherMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_SPELL_LIST) {//邻里拼清单信息

            buildMessage(NeighborhoodSpellListMessage.obtain(event.getMessageValue(NeighborhoodSpellListMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_WIKI) {//邻里百科信息

            buildMessage(NeighborhoodWikiMessage.obtain(event.getMessageValue(NeighborhoodWikiMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE) {//实名投票

            buildMessage(RealNameVoteMessage.obtain(event.getMessageValue(RealNameVoteMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SERVICE) {//服务类型消息

            buildMessage(ServiceMessage.obtain(event.getMessageValue(ServiceMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SHARE) {//日常分享

            buildMessage(ShareMessage.obtain(event.getMessageValue(ShareMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SHOP_GOODS) {//商品

            buildMessage(ShopGoodsMessage.obtain(event.getMessageValue(ShopGoodsMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SHOP) {//店铺

            buildMessage(ShopMessage.obtain(event.getMessageValue(ShopMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_SKILL_SHARING) {//技能分享

            buildMessage(SkillSharingMessage.obtain(event.getMessageValue(SkillSharingMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_TOPIC) {//话题类型消息

            buildMessage(TopicMessage.obtain(event.getMessageValue(TopicMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_VIEW) {//看点

            buildMessage(ViewMessage.obtain(event.getMessageValue(ViewMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS) {//微聊

            buildMessage(WeChatBusinessMessage.obtain(event.getMessageValue(WeChatBusinessMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_RED_FLOWER) {//小红花

            buildMessage(RedFlowerMessage.obtain(event.getMessageValue(RedFlowerMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_VIP_CARD) {//会员卡
            buildMessage(VipCardMessage.obtain(event.getMessageValue(VipCardMessageContent.class)));

        } else if (messageType == MessageEvent.MessageType.MESSAGE_COUPONS) {//优惠券
            buildMessage(CouponsMessage.obtain(event.getMessageValue(CouponsMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_LEASEBACK) {//闲置
            buildMessage(LeasebackGoodsMessage.obtain(event.getMessageValue(LeasebackGoodsMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_REDBAG) {//电子红包
            buildMessage(RedPackageMessage.obtain(event.getMessageValue(RedPackageMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_PERSONAL_CARD) {//名片
            buildMessage(PersonalCardMessage.obtain(event.getMessageValue(PersonalCardMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_CIRCLE) {//圈子
            buildMessage(CircleMessage.obtain(event.getMessageValue(CircleMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_VILLAGER_PARTY) {// 村委会议分享
            buildMessage(VillagerPartyMessage.obtain(event.getMessageValue(VillagerPartyMessageContent.class)));
        } else if (messageType == MessageEvent.MessageType.MESSAGE_GROUP_ACTIVITY) { // 邻里社分享
            buildMessage(VillagerActivityMessage.obtain(event.getMessageValue(VillagerActivityMessageContent.class)));
        }
        // Returns the same instance for chaining; the non-image branches have already sent, and
        // send() sends whatever the message field holds, which the image branch does not set.
        return MessageBuilder.this;
    }

    /**
     * Sends the Message that buildMessage last stored, with empty push content and push data;
     * before any build the field is null.
     */
    public void send() {
        RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
            // Nothing happens when the SDK attaches the message; only the final outcome is
            // reported.
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Success is broadcast as SEND_MESSAGE_CALLBACK_SUCCESS with a fixed text, so
                // listeners need no reference to this builder.
                MessageEvent event = new MessageEvent();
                event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS);
                event.setValue("发送成功");
                IMBus.getInstance().post(event);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Failure logs the numeric error code and posts SEND_MESSAGE_CALLBACK_FAILURE with
                // the error's message text as the value.
                Log.d("MessageBuilder", "onError:发送消息失败，错误码：" + errorCode.getValue());
                MessageEvent event = new MessageEvent();
                event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_FAILURE);
                event.setValue(errorCode.getMessage());
                IMBus.getInstance().post(event);
            }
        });
    }

    /**
     * 构建图片消息
     *
     * @param data
     */
    private void buildImageMessage(ImageMessageContent data) {
        // An empty ImageMessage whose URIs are filled below, depending on whether the image is a
        // local file or already remote.
        ImageMessage imageMessage = ImageMessage.obtain();
        imageMessage.setIsFull(true);
        // The sender's UserInfo is copied from the IMClient cache under the key UserInfo and
        // attached to the content; the cast requires that entry to hold a UserInfo.
        UserInfo userInfoCache = (UserInfo) IMClient.getInstance().copy("UserInfo");
        imageMessage.setUserInfo(userInfoCache);
        // A local file must be uploaded before it has a remote URI, so it goes through
        // sendImageMessage with an upload listener; otherwise the path is used directly as the
        // remote URI.
        if (data.isLocal()) {//本地，上传图片后发送
            imageMessage.setLocalUri(Uri.fromFile(new File(data.getPath())));
            // The thumbnail is made from the same file with 500 and 600 as size arguments, then
            // saved to a file whose URI becomes the thumbnail URI.
            Bitmap imageThumbnail = StartCameraUtil.getImageThumbnail(data.getPath(), 500, 600);
            imageMessage.setThumUri(Uri.fromFile(StartCameraUtil.saveThumbBitmap(imageThumbnail)));
            // The local path uses getMessageType, which maps CHATROOM to CHATROOM. The remote path
            // below maps GROUP and CHATROOM the same way and anything else to PRIVATE.
            Message myMessage = Message.obtain(data.getTargetId(), getMessageType(data), imageMessage);
            // The SDK calls onAttached with a status listener, and the upload result is reported
            // back through it: success with the uploaded URL or error.
            RongIM.getInstance().sendImageMessage(myMessage, "", "", new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                @Override
                public void onAttached(Message message, final RongIMClient.UploadImageStatusListener status) {
                    // The upload runs on a ThreadManager thread, so onAttached returns at once and
                    // the status listener is completed later from the request callback.
                    UploadImage uploadImage = new UploadImage();
                    uploadImage.next(imageMessage.getLocalUri(), new UploadImage.CallBack() {
                        @Override
                        public void next(boolean isSuccess, String url) {
                            if (isSuccess) {
                                status.success(Uri.parse(url));
                            } else {
                                status.error();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(Message message) {
                    MessageEvent event = new MessageEvent();
                    event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS);
                    event.setValue("发送成功");
                    IMBus.getInstance().post(event);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.d("MessageBuilder", "onError:发送消息失败，错误码：" + errorCode.getValue());
                    MessageEvent event = new MessageEvent();
                    event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_FAILURE);
                    event.setValue(errorCode.getMessage());
                    IMBus.getInstance().post(event);
                }

                // Upload progress is ignored.
                @Override
                public void onProgress(Message message, int i) {

                }
            });
        } else {//直接发送
            // A remote image uses the same URL for both the full image and the thumbnail.
            imageMessage.setRemoteUri(Uri.parse(data.getPath()));
            imageMessage.setThumUri(Uri.parse(data.getPath()));
            // The extra value 1 is set only on this branch, not on the local-file branch.
            imageMessage.setExtra("1");
            imageMessage.setIsFull(true);
            Conversation.ConversationType type;
            if (data.getType() == IDevoteMessageContent.Type.GROUP) {//群聊
                type = Conversation.ConversationType.GROUP;
            } else if (data.getType() == IDevoteMessageContent.Type.CHATROOM) {
                type = Conversation.ConversationType.CHATROOM;
            } else {//单聊
                type = Conversation.ConversationType.PRIVATE;
            }
            Message myMessage = Message.obtain(data.getTargetId(), type, imageMessage);
            // This sendMessage overload reports an Integer instead of the Message, but posts the
            // same events as send().
            RongIM.getInstance().sendMessage(myMessage, "", "", new RongIMClient.SendMessageCallback() {
                @Override
                public void onSuccess(Integer integer) {
                    MessageEvent event = new MessageEvent();
                    event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS);
                    event.setValue("发送成功");
                    IMBus.getInstance().post(event);
                }

                @Override
                public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    Log.d("MessageBuilder", "onError:发送消息失败，错误码：" + errorCode.getValue());
                    MessageEvent event = new MessageEvent();
                    event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_FAILURE);
                    event.setValue(errorCode.getMessage());
                    IMBus.getInstance().post(event);
                }
            });
        }
    }

    /**
     * Maps the payload type to a conversation type, defaulting to PRIVATE; checking CHATROOM
     * before GROUP gives the same result as the remote branch because a value can match only one.
     */
    private Conversation.ConversationType getMessageType(ImageMessageContent data) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        if (data.getType() == IDevoteMessageContent.Type.CHATROOM) {
            type = Conversation.ConversationType.CHATROOM;
        } else if (data.getType() == IDevoteMessageContent.Type.GROUP) {
            type = Conversation.ConversationType.GROUP;
        }
        return type;
    }

    /**
     * 构建消息
     *
     * @param data
     */
    private void buildMessage(MessageContent data) {
        // Stores the Message in the shared field and sends it immediately, so each call replaces
        // the previous message.
        message = Message.obtain(mTargetId, mType, data);
        send();
    }

    /**
     * 设置targetId和Type
     *
     * @param event
     */
    private void buildTargetIdAndType(MessageEvent event) {
        // Every message type's payload is read through TextMessageContent here; only its targetId
        // and type, declared by IDevoteMessageContent, are used.
        IDevoteMessageContent data = event.getMessageValue(TextMessageContent.class);
        mTargetId = data.getTargetId();
        // GROUP and CHATROOM map directly; any other value, including null, becomes PRIVATE.
        if (data.getType() == IDevoteMessageContent.Type.GROUP) {
            mType = Conversation.ConversationType.GROUP;
        } else if (data.getType() == IDevoteMessageContent.Type.CHATROOM) {
            mType = Conversation.ConversationType.CHATROOM;
        } else {
            mType = Conversation.ConversationType.PRIVATE;
        }
    }

    /**
     * 上传图片
     */
    private static class UploadImage {
        /**
         * Result of one upload: true with the full URL on success, false with an empty string on
         * failure.
         */
        interface CallBack {
            /**
             * 下一步操作
             *
             * @param isSuccess 成功失败
             * @param url       地址
             */
            void next(boolean isSuccess, String url);
        }

        /**
         * Reads the local file, encodes it as Base64 and posts it as form data; callBack runs when
         * the request's observer reports back.
         */
        void next(final Uri localUri, final CallBack callBack) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    // Only the URI's path is used, so the URI must point to a file on the device,
                    // as Uri.fromFile produces in buildImageMessage.
                    File file = new File(localUri.getPath());
                    String path = file.getPath();
                    // The whole file is decoded into memory before encoding, and the form declares
                    // png as imagetype whatever the source format.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    //设置表单类型
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("image", Base64Utils.bitmapToBase64(bitmap, 80));
                    builder.addFormDataPart("imagetype", "png");
                    // The request goes through CommonTransformer and BaseObserver, which hand
                    // either the response JSON or an ApiException to the callback below.
                    RetrofitManager.getApiService().postImage(builder.build()).compose(new CommonTransformer())
                            .subscribe(new BaseObserver(new OnBaseCallback() {
                                @Override
                                public void success(String json) {
                                    ImageBean bean = GsonUtils.parserJsonToObject(json, ImageBean.class);
                                    // The URL given to the SDK is SERVER_RESOURCE_URL with the
                                    // server's realUrl appended directly after it.
                                    callBack.next(true, AppConfig.SERVER_RESOURCE_URL + bean.realUrl);
                                }

                                @Override
                                public void error(ApiException e) {
                                    // Failure passes an empty URL, which buildImageMessage turns
                                    // into status.error().
                                    callBack.next(false, "");
                                }

                            }));

                }
            });
        }

        /**
         * Gson fills realUrl from the response by field name, so renaming the field breaks the
         * match with the JSON key.
         */
        class ImageBean {
            String realUrl;
        }

    }


    /**
     * 压缩图片
     *
     * @param bgImage   bitmap
     * @param newWidth  宽
     * @param newHeight 高
     * @return bitmap
     */
    public static Bitmap zoomImage(Bitmap bgImage, double newWidth, double newHeight) {
        // Scales each axis on its own: a 1000x500 bitmap with newWidth 500 and newHeight 500 gets
        // factors 0.5 and 1.0 and comes out 500x500, so the aspect ratio changes unless the
        // targets keep it.
        float width = bgImage.getWidth();
        float height = bgImage.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        // The matrix is applied to the whole source bitmap with filtering enabled for smoother
        // scaling.
        return Bitmap.createBitmap(bgImage, 0, 0, (int) width, (int) height, matrix, true);
    }


}
