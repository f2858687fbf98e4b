/*
 * Renders information-notification messages as centred conversation items, choosing between a
 * plain HTML text line and a user identity card. The message string is parsed from JSON into
 * MessageBean: a type of 2 shows the content as HTML text, and any other type shows the card with
 * avatar, name, time and a detail link. When parsing or binding throws, the raw message string is
 * shown as HTML text instead. HTML text is parsed on a worker thread by setTextView, which uses
 * the shared image getter for embedded images and a per-view token so that only the latest request
 * is applied.
 */
package com.fenvovio.imlibrary.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.imlibrary.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.InformationNotificationMessage;

/**
 * 通用自定义通知
 */
@ProviderTag(messageContent = InformationNotificationMessage.class,
        showPortrait = false, centerInHorizontal = true, showWarning = false, showProgress = false, showSummaryWithName = false)
public class CustomInfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {
    /**
     * Html.fromHtml calls this for every img tag, and each call ignores the source and returns the
     * same bundled icon. The returned drawable is fixed at 10 by 12 dp, so images in notification
     * HTML all appear at that size.
     */
    private Html.ImageGetter getter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable d = new CustomDrawable(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.imlibrary_icon_red_package_notification_small));
            d.setBounds(0, 0, dp2px(10), dp2px(12));
            return d;

        }
    };

    /**
     * A BitmapDrawable whose draw passes straight to the parent class, so it paints exactly as a
     * plain BitmapDrawable would.
     */
    private static class CustomDrawable extends BitmapDrawable {
        public CustomDrawable(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
        }
    }

    /**
     * Converts dp to px with the application's display density and truncates the result through
     * the cast. For example, 12 dp at density 2.75 gives 33.0, which becomes 33.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Parses the HTML off the main thread, then posts setText back to the main thread. A result is
     * applied only if no later call has been made for the same view.
     */
    private void setTextView(final TextView textView, final String text) {
        // The token is a new object for every call, compared by identity in the posted runnable,
        // so a recycled view shows only the text from its most recent call.
        final Object token = new Object();
        textView.setTag(R.id.rc_msg, token);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The parsed result is cast to a builder so that its image spans can be swapped
                // below before the text reaches the view.
                final SpannableStringBuilder builder = (SpannableStringBuilder) Html.fromHtml(text, getter, null);//异步处理一下 ，防止卡顿
                final ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
                if (null != spans && spans.length > 0) {
                    for (ImageSpan span : spans) {
                        int start = builder.getSpanStart(span);
                        int end = builder.getSpanEnd(span);
                        Drawable d = span.getDrawable();
                        // The new span keeps the same drawable and the same range and changes only
                        // its alignment to the text baseline.
                        ImageSpan span2 = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);//主要是改变图片对齐方式
                        builder.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.removeSpan(span);//取消原来的不良的部分
                    }
                }
                //执行在主线程
                ThreadManager.handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setTextView call on the same view replaces the tag, so a slower
                        // earlier parse is dropped here rather than overwriting newer text.
                        if (textView.getTag(R.id.rc_msg) == token) {
                            textView.setText(builder);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gson target for the notification JSON. bindView uses type 2 for the text layout and any
     * other value for the user card, and it reads data.content in both branches.
     */
    private static class MessageBean {
        public int type; //消息类型 1 2
        public DataBean data;

        static class DataBean {
            public String content;
            public UserBean user;

            static class UserBean {
                public String applyId;
                public int attestationType;
                public String avatarUri;
                public String nickName;
                public long time;
                public String userId;
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent; the list adds the view to its container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.imlibrary_message_information_cer, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, InformationNotificationMessage messageContent, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // For a null or empty message nothing is rebound, so a recycled view keeps what it last
        // showed.
        if (messageContent != null && !TextUtils.isEmpty(messageContent.getMessage())) {
            try {
                // Any exception raised from here to the end of the branch, including a null bean
                // or null data, is handled by the catch block, which shows the raw message.
                final MessageBean bean = GsonUtils.parserJsonToObject(messageContent.getMessage(), MessageBean.class);
                if (bean.type == 2) {
                    holder.contentTextView.setVisibility(View.VISIBLE);
                    holder.rlTypeOne.setVisibility(View.GONE);
                    holder.rlParent.setBackground(null);
                    // A null data is caught below, and a null data.content is replaced here; both
                    // fall back to showing the raw message.
                    setTextView(holder.contentTextView, bean.data.content != null ? bean.data.content : messageContent.getMessage());
                } else {
                    // The card layout and the plain text line are mutually exclusive: each branch
                    // shows one and hides the other and also sets the parent background.
                    holder.rlParent.setBackgroundResource(R.drawable.imlibrary_information_cer_bg);
                    holder.contentTextView.setVisibility(View.GONE);
                    holder.rlTypeOne.setVisibility(View.VISIBLE);
                    // With no user, the card is visible but its values are cleared, so nothing is
                    // left from whatever message this recycled view showed last.
                    if (bean.data.user == null) {
                        holder.icon.setImageDrawable(null);
                        holder.tvUserName.setText(null);
                        holder.tvTime.setText(null);
                        holder.tvContent.setText(null);
                        holder.tvGoDetail.setOnClickListener(null);
                        return;
                    }
                    final MessageBean.DataBean.UserBean user = bean.data.user;
                    // 加载头像
                    ImageLoader.loadImageView(holder.icon.getContext(), AppConfig.SERVER_RESOURCE_URL + user.avatarUri, holder.icon);
                    holder.tvUserName.setText(user.nickName);
                    holder.tvTime.setText(DateFormatUtil.parse(user.time));
                    // The content is prefixed with a fixed identity-verification label before HTML
                    // rendering, so it shows as label plus content.
                    holder.tvContent.setText(CustomHtml.fromHtml("身份认证：" + bean.data.content));
                    holder.tvGoDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the identity information screen and passes the apply id and
                            // the verification type from the message's user.
                            Postcard postcard = ARouter.getInstance().build("/e05/05/identityInformation");
                            postcard.withString("applyId", user.applyId);
                            postcard.withInt("type", user.attestationType);
                            postcard.navigation();
                        }
                    });
                }
            } catch (Exception e) {
                // Fallback for malformed or unexpected JSON: the whole raw message string is
                // rendered as HTML in the text line.
                holder.contentTextView.setVisibility(View.VISIBLE);
                holder.rlTypeOne.setVisibility(View.GONE);
                holder.rlParent.setBackground(null);
                setTextView(holder.contentTextView, messageContent.getMessage());
            }
        }
    }

    @Override
    public Spannable getContentSummary(InformationNotificationMessage data) {
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            return new SpannableString(data.getMessage());
        } else {
            return null;
        }
    }

    @Override
    public void onItemClick(View view, int i, InformationNotificationMessage informationNotificationMessage, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int i, InformationNotificationMessage informationNotificationMessage, UIMessage message) {
    }

    /**
     * Holds the views of both layouts. bindView toggles between contentTextView and rlTypeOne on
     * each bind.
     */
    private static class ViewHolder {
        RelativeLayout rlParent;
        TextView contentTextView;

        RelativeLayout rlTypeOne;
        RoundImageView icon;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;
        TextView tvGoDetail;

        private ViewHolder(View view) {
            rlParent = view.findViewById(R.id.rl_parent);
            contentTextView = view.findViewById(R.id.rc_msg);
            // A link movement method is needed so that links in the HTML text respond to taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

            rlTypeOne = view.findViewById(R.id.rl_type_one);
            icon = view.findViewById(R.id.iv_user_icon);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_info);
            tvGoDetail = view.findViewById(R.id.tv_show_detail);
        }
    }
}
