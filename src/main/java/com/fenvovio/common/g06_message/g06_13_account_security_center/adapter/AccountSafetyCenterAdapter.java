/*
 * Binds SafetyBean records to account-security list rows and handles taps on them. setData swaps
 * in the list and refreshes. onBindViewHolder fills in the title, content, time and source tag,
 * adds an unread dot, and calls the first parseType overload to set the status text and arrow by
 * message type. A row tap first reports the bean and its current adapter position to the
 * registered ItemClick, then calls the second parseType overload, which opens another screen for
 * types 1 and 5.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_13_account_security_center.bean.SafetyBean;

import java.util.ArrayList;
import java.util.List;

public class AccountSafetyCenterAdapter extends RecyclerView.Adapter<AccountSafetyCenterAdapter.SafetyCenterViewHolder> {

    /**
     * Starts empty; setData stores the passed reference directly, so later changes to that list
     * show up here after a refresh.
     */
    private List<SafetyBean> mData;
    private ItemClick mClick;

    public AccountSafetyCenterAdapter() {
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<SafetyBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClick click) {
        mClick = click;
    }

    @Override
    public SafetyCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SafetyCenterViewHolder(View.inflate(parent.getContext(), R.layout.common_g06_13_item_account_safety_center, null));
    }

    @Override
    public void onBindViewHolder(SafetyCenterViewHolder holder, int position) {
        final SafetyBean bean = mData.get(position);
        // Both views are hidden first because holders are recycled; later lines show them again
        // only for the types that need them.
        holder.rlOperate.setVisibility(View.GONE);
        holder.arrow.setVisibility(View.GONE);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // getTime is a string parsed as a long here; a non-numeric value throws
        // NumberFormatException during binding.
        holder.tvTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getTime())));
        // Source 1 gets the security-center tag; any other source value gets the team tag.
        holder.tvTag.setText(bean.getSource() == 1 ? "账号安全中心" : "森邻团队");

        Drawable titleDrawable = null;
        // isRead: 0-未读取 1-已读
        if (bean.getIsRead() == 0) {
            titleDrawable = holder.itemView.getResources().getDrawable(R.drawable.common_g06_13_item_title_point);
            // 必须设置:设置描绘区域大小
            titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(), titleDrawable.getIntrinsicHeight());
        }
        // Passing null for read rows clears a dot left over from a recycled holder that last
        // showed an unread item.
        holder.tvTitle.setCompoundDrawables(titleDrawable, null, null, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before navigation and gets getAdapterPosition rather than the
                // bound position, so the position stays current if items have shifted since
                // binding.
                if (mClick != null)
                    mClick.onClick(bean, holder.getAdapterPosition());
                parseType(bean.getType(), bean.getExt());
            }
        });
        // The allow/deny bar appears only for type 8.
        holder.rlOperate.setVisibility(bean.getType() == 8 ? View.VISIBLE : View.GONE);
        parseType(bean.getType(), bean.getIsRead() == 0, holder);
    }

    static class SafetyCenterViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvTag;
        TextView tvAllow;
        TextView tvNotAllow;
        RelativeLayout rlOperate;
        TextView tvStatus;
        View arrow;

        public SafetyCenterViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_text);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTag = itemView.findViewById(R.id.tv_tag);
            rlOperate = itemView.findViewById(R.id.rl_Operate);
            tvAllow = itemView.findViewById(R.id.tv_allow);
            tvNotAllow = itemView.findViewById(R.id.tv_not_allow);
            tvStatus = itemView.findViewById(R.id.tv_status);
            arrow = itemView.findViewById(R.id.view_arrow);

            // Both buttons only show a toast; they notify neither the adapter nor the ItemClick
            // listener.
            tvAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("允许");
                }
            });
            tvNotAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("不允许");
                }
            });
        }
    }

    /**
     * Sets the status text and arrow for a row. Types 2, 3, 4, 6 and 7 all show the read or unread
     * wording chosen by isUnRead. Types 1 and 5 show fixed action text with the arrow, and type 8
     * clears the text and hides the arrow. Any other type leaves tvStatus as it was.
     */
    private void parseType(int type, boolean isUnRead, SafetyCenterViewHolder holder) {
        if (type == 1) {
            holder.tvStatus.setText("添加密码");
            holder.arrow.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            if (isUnRead) {
                holder.tvStatus.setText("读取");
            } else {
                holder.tvStatus.setText("已读");
            }
        } else if (type == 3) {
            if (isUnRead) {
                holder.tvStatus.setText("读取");
            } else {
                holder.tvStatus.setText("已读");
            }
        } else if (type == 4) {
            if (isUnRead) {
                holder.tvStatus.setText("读取");
            } else {
                holder.tvStatus.setText("已读");
            }
        } else if (type == 5) {
            holder.tvStatus.setText("完善资料");
            holder.arrow.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            if (isUnRead) {
                holder.tvStatus.setText("读取");
            } else {
                holder.tvStatus.setText("已读");
            }
        } else if (type == 7) {
            if (isUnRead) {
                holder.tvStatus.setText("读取");
            } else {
                holder.tvStatus.setText("已读");
            }
        } else if (type == 8) {
            holder.tvStatus.setText("");
            holder.arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for a row tap, receiving the tapped bean and its adapter position.
     */
    public interface ItemClick {
        void onClick(SafetyBean bean, int position);
    }

    /**
     * Navigation on tap: type 1 builds its route with ext as the isPassword int extra, and type 5
     * builds its own route with no extras; every other type does nothing.
     */
    private void parseType(int type, int ext) {
        if (type == 1) {
            Postcard postcard = ARouter.getInstance().build("/e06/11/AmendPwdActivity");
            postcard.withInt("isPassword", ext);
            postcard.navigation();
        } else if (type == 2) {
        } else if (type == 3) {
        } else if (type == 4) {
        } else if (type == 5) {
//            完善资料
            ARouter.getInstance().build("/e06/02/ManageInfoActivity").navigation();
        } else if (type == 6) {
        } else if (type == 7) {
        } else if (type == 8) {
        }
    }
}
