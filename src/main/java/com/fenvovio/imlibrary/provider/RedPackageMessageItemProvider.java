/*
 * Renders red-packet and transfer chat messages in the conversation view, and sends taps to detail
 * screens or an open-packet dialog. newView inflates the row and keeps a ViewHolder in the view's
 * tag. bindView sets a bubble background by message direction, then hands off to bindingData,
 * which restyles the row from the packet's open state, packet type and direction. A tap first goes
 * through an authorization dialog; its callback runs click, which branches on conversation type,
 * network state, packet type, direction and open state. A nested helper can refetch the packet
 * state by order id and rebind the row through weak references.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.redpackagepop.RedPackagePopDialog;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.RedPackageMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.message.RedPackageMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 消息 红包或转账Provider
 */
@ProviderTag(messageContent = RedPackageMessage.class)
public class RedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<RedPackageMessage> {
    /**
     * Inflates with a null parent, so no layout params from the group are applied, and stores the
     * holder in the tag so bindView can recover it with a cast.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.imlibrary_message_redpackage, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View v, int p, RedPackageMessage message, UIMessage uiMessage) {
        // The cast depends on the tag newView set; a row view made elsewhere would throw
        // ClassCastException here.
        ViewHolder holder = (ViewHolder) v.getTag();
        // 设置背景样式及占位布局是否显示
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // Outgoing messages hide viewGui and incoming ones show it; bindingData repeats this
            // choice together with the open-state background, so the final look is whatever
            // bindingData sets.
            holder.viewGui.setVisibility(View.GONE);
            // 已发送
            holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_canopen_right);
        } else {
            holder.viewGui.setVisibility(View.VISIBLE);
            holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_canopen_left);
        }
        // 绑定数据
        bindingData(holder, message.getContent(), uiMessage);
    }

    @Override
    public Spannable getContentSummary(RedPackageMessage message) {
        String text;
        // Packet type 0 gives the red-packet label and any other value the transfer label; the
        // whole summary is coloured opaque red.
        if (message.getContent().getRedPackageType() == 0) {
            text = "[红包]";
        } else {
            text = "[转账]";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(0xffff0000), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void onItemClick(View view, int i, final RedPackageMessage content, final UIMessage message) {
        // click runs only when the authorization dialog calls next, so if that callback never
        // fires, the tap does nothing.
        CommonAuthorizedDialogUtils.getInstance().create(view.getContext(), new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                click(view, i, content, message);
            }
        });
    }

    /**
     * Long presses have no effect for this message type.
     */
    @Override
    public void onItemLongClick(View view, int i, RedPackageMessage message, UIMessage uiMessage) {

    }

    /**
     * Keeps the holder, content, provider and UI message only through weak references, so a
     * pending request does not keep the row or provider reachable. binding sends the content id as
     * the order id, then rebinds the row with the content parsed from the server response.
     */
    private static class BindingRemoteData {

        private WeakReference<ViewHolder> holderWeakReference;
        private WeakReference<RedPackageMessageContent> contentWeakReference;
        private WeakReference<RedPackageMessageItemProvider> providerWeakReference;
        private WeakReference<UIMessage> uiMessageWeakReference;

        private BindingRemoteData(ViewHolder holderWeakReference, RedPackageMessageContent contentWeakReference, RedPackageMessageItemProvider providerWeakReference, UIMessage uiMessageWeakReference) {
            this.holderWeakReference = new WeakReference<>(holderWeakReference);
            this.contentWeakReference = new WeakReference<>(contentWeakReference);
            this.providerWeakReference = new WeakReference<>(providerWeakReference);
            this.uiMessageWeakReference = new WeakReference<>(uiMessageWeakReference);
        }

        private void binding() {
            // No request is made when no userId is saved, or when any referent has already been
            // cleared.
            if (TextUtils.isEmpty(SpUtils.getString(BaseApplication.getInstance(), "userId", ""))) {
                return;
            }
            if (holderWeakReference == null || holderWeakReference.get() == null)
                return;
            if (contentWeakReference == null || contentWeakReference.get() == null)
                return;
            if (providerWeakReference == null || providerWeakReference.get() == null)
                return;
            if (uiMessageWeakReference == null || uiMessageWeakReference.get() == null)
                return;
            HashMap<String, String> params = new HashMap<>();
            params.put("orderId", contentWeakReference.get().getId());
            RetrofitManager.getApiService().getRedPackageMessageInfo(params)
                    .compose(new CommonTransformer())
                    .subscribe(new BaseObserver(new OnBaseCallback() {
                        @Override
                        public void success(String response) {
                            // The server's parsed content replaces the original content for this
                            // rebind. The references are checked again because they can be cleared
                            // while the request is in flight.
                            RedPackageMessageContent content = GsonUtils.parserJsonToObject(response, RedPackageMessageContent.class);
                            if (holderWeakReference == null || holderWeakReference.get() == null)
                                return;
                            if (contentWeakReference == null || contentWeakReference.get() == null)
                                return;
                            if (providerWeakReference == null || providerWeakReference.get() == null)
                                return;
                            if (uiMessageWeakReference == null || uiMessageWeakReference.get() == null)
                                return;
                            providerWeakReference.get().bindingData(holderWeakReference.get(), content, uiMessageWeakReference.get());
                        }

                        @Override
                        public void error(ApiException e) {

                        }
                    }));
        }

    }

    private void click(View view, final int i, RedPackageMessage message, final UIMessage uiMessage) {
        // Group packets skip the network check. openType 1 opens the group detail, 0 opens the
        // group open dialog, and any other value does nothing.
        if (uiMessage.getMessage().getConversationType() == Conversation.ConversationType.GROUP) {
            if (message.getContent().getOpenType() == 1) {
                //跳转群红包详情
                Postcard post = ARouter.getInstance().build("/p03/02/groupRedPackageDetail");
                post.withString("id", message.getContent().getId());
                post.navigation();
            } else if (message.getContent().getOpenType() == 0) {
                //开群红包
                new RedPackagePopDialog().setConversationType(IDevoteMessageContent.Type.GROUP)
                        .setRedPackageId(message.getContent().getId()).setContext(view.getContext())
                        .show();
            }
        } else {
            // In private chats an offline device only gets a toast, and nothing is opened.
            if (!NetUtils.isConnected(BaseApplication.getInstance())) {

                ToastUtil.showToast("当前网络不可用");

            } else {
                // Packet type 0 is a red packet: sent ones open the sent-details screen whatever
                // their state. Any other type is a transfer and opens the transfer details keyed
                // by orderId.
                if (message.getContent().getRedPackageType() == 0) {
                    if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                        //红包已发送
                        Postcard post = ARouter.getInstance().build("/p03/06/bonus_details_send_activity");
                        post.withString("redBagId", message.getContent().getId());
                        post.navigation();
                    } else {
                        // For a received red packet, openType 1 opens the received details and 0
                        // opens the private open dialog. For example, an unopened incoming packet
                        // with openType 0 shows the dialog with the PRIVATE conversation type.
                        if (message.getContent().getOpenType() == 1) {
                            //已领取，跳转领取详情
                            Postcard post = ARouter.getInstance().build("/p03/08/bonus_details_received_activity");
                            post.withString("redBagId", message.getContent().getId());
                            post.navigation();
                        } else if (message.getContent().getOpenType() == 0) {
                            //未领取，点击开红包
                            new RedPackagePopDialog().setConversationType(IDevoteMessageContent.Type.PRIVATE)
                                    .setRedPackageId(message.getContent().getId())
                                    .setContext(view.getContext())
                                    .show();
                        }
                    }
                } else {
                    //点击转账，跳转转账详情activity
                    Postcard post = ARouter.getInstance().build("/p04/02/ui/TransferDetailsActivity");
                    post.withString("orderId", message.getContent().getId());
                    post.navigation();
                }
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param holder         ViewHolder
     * @param redPackageMsg  RedPackageMessageContent
     * @param uiMessage      UIMessage
     */
    private void bindingData(ViewHolder holder, RedPackageMessageContent redPackageMsg, UIMessage uiMessage) {
        // 设置红包的状态样式
        if (redPackageMsg.getOpenType() == 0) {
            // Open type 0 means claimable. Together with direction, it picks one of four bubble
            // backgrounds.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.viewGui.setVisibility(View.GONE);
                // 已发送，可领取
                holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_canopen_right);
            } else {
                holder.viewGui.setVisibility(View.VISIBLE);
                // 可领取
                holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_canopen_left);
            }
        } else {
            // Every non-zero open type lands here. For example, a received packet with openType 2
            // gets the left cannot-open background and shows viewGui.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.viewGui.setVisibility(View.GONE);
                // 不可领取，已领取，已过期
                holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_cannotopen_right);
            } else {
                holder.viewGui.setVisibility(View.VISIBLE);
                // 不可领取，已领取，已过期
                holder.viewBg.setBackgroundResource(R.drawable.imlibrary_icon_red_package_cannotopen_left);
            }
        }
        // 设置红包背景
        if (redPackageMsg.getRedPackageType() == 0) {
            // INVISIBLE rather than GONE keeps the hidden icon's layout space, so both packet
            // kinds take the same room.
            holder.ivTransferIcon.setVisibility(View.INVISIBLE);
            holder.ivRedPackageIcon.setVisibility(View.VISIBLE);
            holder.tvTag.setText("红包");
            // 可领取
            if (redPackageMsg.getOpenType() == 0) {
                // Red packets have two icon states: 0 gives the can-open icon and any other value
                // the opened icon.
                holder.ivRedPackageIcon.setBackgroundResource(R.drawable.imlibrary_icon_red_package_message_can_open);
            } else {
                holder.ivRedPackageIcon.setBackgroundResource(R.drawable.imlibrary_icon_red_package_message_has_open);
            }
        } else {
            holder.ivTransferIcon.setVisibility(View.VISIBLE);
            holder.ivRedPackageIcon.setVisibility(View.INVISIBLE);
            holder.tvTag.setText("转账");
            // 可领取转账
            if (redPackageMsg.getOpenType() == 0) {
                // Transfers have three icon states: 0 is claimable, 1 is claimed, and any other
                // value shows the refunded icon.
                holder.ivTransferIcon.setBackgroundResource(R.drawable.imlibrary_icon_transfer_can_open);
                // 已领取
            } else if (redPackageMsg.getOpenType() == 1) {
                holder.ivTransferIcon.setBackgroundResource(R.drawable.imlibrary_icon_transfer_has_get);
                // 已退款
            } else {
                holder.ivTransferIcon.setBackgroundResource(R.drawable.imlibrary_icon_transfer_has_return);
            }
        }
        // 设置标签字体颜色
        holder.tvTag.setEnabled(redPackageMsg.getOpenType() == 0);

        // 设置标题
        if (redPackageMsg.getRedPackageType() == 1) {
            // Transfers show titleA on the sender's side and titleB on the receiver's. Red packets
            // use a single title for both directions.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.tvTitle.setText(redPackageMsg.getTitleA());
            } else {
                holder.tvTitle.setText(redPackageMsg.getTitleB());
            }
        } else {
            holder.tvTitle.setText(redPackageMsg.getTitle());
        }
        // 设置内容
        holder.tvContent.setText(redPackageMsg.getContent());

        NetUtils.isConnected(holder.viewBg.getContext());
    }

    /**
     * Caches the child views found once in newView, so each bind reuses them without new lookups.
     */
    private static class ViewHolder {
        View viewBg;
        View viewGui;
        ImageView ivTransferIcon;
        ImageView ivRedPackageIcon;
        TextView tvTag;
        TextView tvTitle;
        TextView tvContent;

        private ViewHolder(View view) {
            viewBg = view.findViewById(R.id.view_bg);
            viewGui = view.findViewById(R.id.view_left_gui);
            ivRedPackageIcon = view.findViewById(R.id.iv_red_package);
            ivTransferIcon = view.findViewById(R.id.iv_transfer);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTag = view.findViewById(R.id.tv_tag);
        }
    }

}
