/*
 * Shows a list of notice messages in a RecyclerView, picking one of two row layouts from each
 * message's type code. Callers fill the adapter with setData or addData. They update single rows
 * with changeRedUI and changeItemUI, which edit the stored bean and rebind just that row. Binding
 * reads the bean's read flag, type and handling state to show the unread dot, a status label, one
 * image or an image grid, and, for group rows, ignore and agree buttons. Taps on a row or on those
 * buttons go to the listeners set through the two setters, which may be left unset.
 */
package com.fenvovio.common.g06_message.g06_02_notice.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built in onCreateViewHolder by view type and filled in onBindViewHolder. Both rely on
 * getItemViewType returning GROUP_VIEW_TYPE for types 15 and 21 and NORMAL_VIEW_TYPE for every
 * other type.
 */
public class NewMessageNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, created once and never replaced. setData and clearData empty it in place, so
     * the reference returned by getData stays the same object.
     */
    private List<MessageNoticeBean.InformListBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnBtnClickListener mBtnClickListener;

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. Group rows use
     * item_g06_02_message_notice_2 and the others use item_g06_02_message_notice_1.
     */
    private final int GROUP_VIEW_TYPE = 0;
    private final int NORMAL_VIEW_TYPE = 1;

    /**
     * Keeps the context for loading drawables in onBindViewHolder and builds the inflater once for
     * onCreateViewHolder.
     */
    public NewMessageNoticeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row. The list is cleared before copying, so
     * passing the list from getData leaves the adapter empty. A null argument throws from addAll
     * after the old rows are already gone.
     */
    public void setData(List<MessageNoticeBean.InformListBean> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Appends beans after the current ones without checking for duplicates, so a bean added twice
     * shows twice. The full redraw rebinds all rows, not only the new ones.
     */
    public void addData(List<MessageNoticeBean.InformListBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Marks the row at pos as read by setting its flag to 1. On rebind this hides the red dot and,
     * for types 12 and 14, turns the label from 读取 to 已读. A negative pos such as -1 is ignored;
     * otherwise pos must be below getItemCount or List.get throws.
     */
    public void changeRedUI(int pos) {
        if (pos >= 0) {
            mData.get(pos).setIsRead(1);
            notifyItemChanged(pos);
        }
    }

    /**
     * 改变状态
     *
     * @param pos
     */
    public void changeItemUI(int pos, int state) {
        // A negative pos is ignored as in changeRedUI. The state is written into the bean itself,
        // and the rebind maps -1 to both buttons, 0 to 已忽略 and 1 to 已同意.
        if (pos >= 0) {
            mData.get(pos).setIsDispose(state);
            notifyItemChanged(pos);
        }
    }

    /**
     * Empties the list in place and redraws, leaving getItemCount at zero.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it are not drawn until one of
     * the notify methods runs.
     */
    public List<MessageNoticeBean.InformListBean> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 15 and 21 get the group layout with avatar and buttons; every other code, known or
        // not, falls to the normal layout. For example, type 21 gives 0 and type 22 gives 1.
        int type = mData.get(position).getType();
        switch (type) {
            case 15:
            case 21:
                return GROUP_VIEW_TYPE;
            default:
                return NORMAL_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_VIEW_TYPE) {
            View groupView = inflater.inflate(R.layout.item_g06_02_message_notice_2, parent, false);
            return new GroupViewHolder(groupView);
        } else {
            View normalView = inflater.inflate(R.layout.item_g06_02_message_notice_1, parent, false);
            return new NormalViewHolder(normalView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // These values are read once per bind and also drive the status label and images below.
        // The click listeners capture this bean and position and are replaced on every bind, so a
        // recycled holder never reports the item it showed before.
        final MessageNoticeBean.InformListBean informListBean = mData.get(position);
        final int isRead = informListBean.getIsRead();
        final int type = informListBean.getType();
        int isDispose = informListBean.getIsDispose();
        if (holder instanceof GroupViewHolder) {
            // Unread (0) shows the red dot and any other value hides it. Visibility is set both
            // ways on each bind because holders are recycled.
            if (isRead == 0) {
                ((GroupViewHolder) holder).tv_red_circle.setVisibility(View.VISIBLE);
            } else {
                ((GroupViewHolder) holder).tv_red_circle.setVisibility(View.GONE);
            }
            // 消息表里的title
            ((GroupViewHolder) holder).tv_message_title.setText(informListBean.getTitle());
            // 消息表里的内容
            ((GroupViewHolder) holder).tv_message_content.setText(informListBean.getText());
            // 消息表里的创建时间 + 来自....
            ((GroupViewHolder) holder).tv_time.setText(DateFormatUtil.parse(informListBean.getTime()) + "   来自" + informListBean.getFromName());
            // 用户头像
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getExt2(), ((GroupViewHolder) holder).iv_head);
            // 用户昵称
            ((GroupViewHolder) holder).tv_nickname.setText(informListBean.getExt1());
            // 根据类型显示单图或多图
            if (type == 15) {
                ((GroupViewHolder) holder).iv_message.setVisibility(View.VISIBLE);
                ((GroupViewHolder) holder).group_view.setVisibility(View.GONE);
                // Type 15 shows one image, whose path is appended to the server resource URL.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), ((GroupViewHolder) holder).iv_message);
            } else if (type == 21) {
                ((GroupViewHolder) holder).iv_message.setVisibility(View.GONE);
                ((GroupViewHolder) holder).group_view.setVisibility(View.VISIBLE);
                // Type 21 keeps several paths in one comma-separated string, so "a.jpg,b.jpg"
                // becomes [a.jpg, b.jpg]. String.split drops trailing empty pieces, so "a.jpg,"
                // gives one entry. These paths go to the grid without the server URL prefix.
                String[] split = informListBean.getPicuri().split(",");
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
                ((GroupViewHolder) holder).group_view.setImages(strings, IDevoteMessageContent.Type.GROUP);
            }
            /**
             * >根据消息状态设置相应的按钮，
             * >1为同意（此时只显示已同意按钮，不显示已忽略按钮）
             * >0为忽略（此时显示已忽略按钮、不显示已同意按钮）
             * >-1为通知状态（此时同时显示忽略按钮和同意按钮）
             */
            if (isDispose == -1) {
                //显示[忽略,同意]
                ((GroupViewHolder) holder).tv_off.setVisibility(View.VISIBLE);
                ((GroupViewHolder) holder).tv_on.setVisibility(View.VISIBLE);
                ((GroupViewHolder) holder).tv_off.setText("忽略");
                ((GroupViewHolder) holder).tv_on.setText("同意");
                ((GroupViewHolder) holder).tv_on.setEnabled(true);
                ((GroupViewHolder) holder).tv_off.setEnabled(true);
            } else if (isDispose == 0) {
                //显示[已忽略]
                ((GroupViewHolder) holder).tv_off.setVisibility(View.VISIBLE);
                ((GroupViewHolder) holder).tv_on.setVisibility(View.GONE);
                ((GroupViewHolder) holder).tv_off.setText("已忽略");
                ((GroupViewHolder) holder).tv_off.setEnabled(false);
            } else if (isDispose == 1) {
                //显示[已同意]
                ((GroupViewHolder) holder).tv_on.setVisibility(View.VISIBLE);
                ((GroupViewHolder) holder).tv_off.setVisibility(View.GONE);
                ((GroupViewHolder) holder).tv_on.setText("已同意");
                ((GroupViewHolder) holder).tv_on.setEnabled(false);
            }
            ((GroupViewHolder) holder).tv_off.setOnClickListener(new View.OnClickListener() {
                // Ignore button. Taps that MultiClickUtil flags as repeated are dropped, then the
                // listener gets this bind's position and the bean's fields as they are at tap
                // time.
                @Override
                public void onClick(View v) {
                    if (MultiClickUtil.isMultiClick()) {
                        return;
                    }
                    if (mBtnClickListener != null) {
                        // Type, isDispose and isRead are read from the bean when tapped, so a
                        // state set by changeItemUI is already reflected before the row is
                        // rebound.
                        mBtnClickListener.onBtnOffClick(v, position, informListBean.getInformId(), informListBean.getType(), informListBean.getIsDispose(), informListBean.getIsRead());
                    }
                }
            });
            ((GroupViewHolder) holder).tv_on.setOnClickListener(new View.OnClickListener() {
                // Agree button, with the same repeat-tap guard and arguments as the ignore button;
                // only the listener method differs.
                @Override
                public void onClick(View v) {
                    if (MultiClickUtil.isMultiClick()) {
                        return;
                    }
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnOnClick(v, position, informListBean.getInformId(), informListBean.getType(), informListBean.getIsDispose(), informListBean.getIsRead());
                    }
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            // Same unread dot rule as the group row.
            if (isRead == 0) {
                ((NormalViewHolder) holder).tv_red_circle.setVisibility(View.VISIBLE);
            } else {
                ((NormalViewHolder) holder).tv_red_circle.setVisibility(View.GONE);
            }
            // 消息表里的title
            ((NormalViewHolder) holder).tv_message_title.setText(informListBean.getTitle());
            // 消息表里的内容
            ((NormalViewHolder) holder).tv_message_content.setText(informListBean.getText());
            // 消息表里的创建时间 + 来自....
            ((NormalViewHolder) holder).tv_time.setText(DateFormatUtil.parse(informListBean.getTime()) + "   来自" + informListBean.getFromName());
            // 根据不同消息类型设置状态文字
            ((NormalViewHolder) holder).tv_status.setVisibility(View.VISIBLE);
            // Chooses the status label by type. Most codes get a right-arrow drawable with 6 px
            // padding, while 12 and 14 get no drawable and a read/unread label. Type 11 sets its
            // text but then hides the label. The label is made visible just above, so a holder
            // hidden for type 11 shows it again when reused.
            if (type == 10) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                // 消息关联状态
                ((NormalViewHolder) holder).tv_status.setText("完善资料");
            } else if (type == 11) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                ((NormalViewHolder) holder).tv_status.setText("修改资料");
                ((NormalViewHolder) holder).tv_status.setVisibility(View.GONE);

            } else if (type == 13) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                ((NormalViewHolder) holder).tv_status.setText("联系客服");
            } else if (type == 14 || type == 12) {
                // The label follows the read flag: 0 shows 读取 and anything else shows 已读, so
                // changeRedUI flips it.
                if (isRead == 0) {
                    ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                    ((NormalViewHolder) holder).tv_status.setText("读取");
                } else {
                    ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                    ((NormalViewHolder) holder).tv_status.setText("已读");
                }

            } else if (type == 22) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                ((NormalViewHolder) holder).tv_status.setText("进入群聊");
            } else {
                // Every type without its own branch, including 1, 2 and 23, gets 查看详情.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_arrows_r);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                ((NormalViewHolder) holder).tv_status.setCompoundDrawablePadding(6);
                ((NormalViewHolder) holder).tv_status.setText("查看详情");
            }
            // Image choice is a second, separate chain on type. Types 1 and 2 use a bundled icon,
            // 14 a flower icon, 23 a loaded cover or a placeholder, and 22 the image grid; all
            // others load a single image from picuri.
            if (type == 1 || type == 2) {
                ((NormalViewHolder) holder).iv_message.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).group_view.setVisibility(View.GONE);
                ((NormalViewHolder) holder).iv_message.setImageResource(R.drawable.common_icon_wenwen_big);
            } else if (type == 14) {
                ((NormalViewHolder) holder).iv_message.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).group_view.setVisibility(View.GONE);
                ((NormalViewHolder) holder).iv_message.setImageResource(R.drawable.common_ic_flower_one);
            } else if (type == 23) {
                ((NormalViewHolder) holder).iv_message.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).group_view.setVisibility(View.GONE);
                // An empty or null picuri shows the bundled empty-goods image instead of
                // requesting the bare server URL.
                if (TextUtils.isEmpty(informListBean.getPicuri())) {
                    ((NormalViewHolder) holder).iv_message.setImageResource(R.drawable.common_share_goods_empty);
                } else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), ((NormalViewHolder) holder).iv_message);
                }
            } else if (type == 22) {
                ((NormalViewHolder) holder).iv_message.setVisibility(View.GONE);
                ((NormalViewHolder) holder).group_view.setVisibility(View.VISIBLE);
                // Same comma split as type 21 in group rows, also passed to the grid without the
                // server URL prefix.
                String[] split = informListBean.getPicuri().split(",");
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
                ((NormalViewHolder) holder).group_view.setImages(strings, IDevoteMessageContent.Type.GROUP);
            } else {
                ((NormalViewHolder) holder).iv_message.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).group_view.setVisibility(View.GONE);
                // The default case loads picuri under the server URL without the empty check used
                // for type 23.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + informListBean.getPicuri(), ((NormalViewHolder) holder).iv_message);
            }
        }
        // The row click is attached for both layouts, so a group row reports a tap on the row
        // itself as well as taps on its buttons.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, informListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the group layout's views, looked up once per holder so that binds do not search the
     * view tree.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView tv_red_circle;

        // title
        TextView tv_message_title;
        // 昵称布局
        LinearLayout ll_nickname;
        // 用户头像
        CircleImageView iv_head;
        // 用户名称
        TextView tv_nickname;
        // message_content message 内容
        AutoTextView tv_message_content;
        // 时间
        TextView tv_time;
        // 封面图片
        ImageView iv_message;
        // 多个图片
        GroupView group_view;
        LinearLayout ll_btn;
        // 忽略
        TextView tv_off;
        // 同意
        TextView tv_on;

        /**
         * Each id is expected in item_g06_02_message_notice_2; a missing id leaves its field null.
         */
        public GroupViewHolder(View view) {
            super(view);
            tv_red_circle = view.findViewById(R.id.tv_red_circle);
            tv_message_title = view.findViewById(R.id.tv_message_title);
            ll_nickname = view.findViewById(R.id.ll_nickname);
            iv_head = view.findViewById(R.id.iv_head);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_message_content = view.findViewById(R.id.tv_message_content);
            tv_time = view.findViewById(R.id.tv_time);
            iv_message = view.findViewById(R.id.iv_message);
            group_view = view.findViewById(R.id.group_view);
            ll_btn = view.findViewById(R.id.ll_btn);
            tv_off = view.findViewById(R.id.tv_off);
            tv_on = view.findViewById(R.id.tv_on);
        }

    }

    /**
     * Holder for the normal layout; it has a status label but no avatar, nickname or buttons.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        // 红色小圆点
        TextView tv_red_circle;
        // title
        TextView tv_message_title;
        // 状态提示
        TextView tv_status;
        // 内容
        AutoTextView tv_message_content;
        // 时间
        TextView tv_time;
        // 封面图片
        ImageView iv_message;
        // 多个图片
        GroupView group_view;

        /**
         * Ids come from item_g06_02_message_notice_1.
         */
        public NormalViewHolder(View view) {
            super(view);
            tv_red_circle = view.findViewById(R.id.tv_red_circle);
            tv_message_title = view.findViewById(R.id.tv_message_title);
            tv_status = view.findViewById(R.id.tv_status);
            tv_message_content = view.findViewById(R.id.tv_message_content);
            tv_time = view.findViewById(R.id.tv_time);
            iv_message = view.findViewById(R.id.iv_message);
            group_view = view.findViewById(R.id.group_view);
        }

    }

    /**
     * Receives the tapped row's view, the position captured at bind time and the bean itself,
     * which is the same object held in the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos, MessageNoticeBean.InformListBean informListBean);
    }

    /**
     * Off is the ignore button and On the agree button. Both receive the bind-time position plus
     * the notice id, type, handling state and read flag read at tap time.
     */
    public interface OnBtnClickListener {
        void onBtnOffClick(View v, int pos, String informId, int type, int isDispose, int isRead);

        void onBtnOnClick(View v, int pos, String informId, int type, int isDispose, int isRead);
    }

    /**
     * Passing null turns row taps into no-ops, since the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * May be set before or after binding, since the button handlers read this field only when
     * tapped.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }

}
