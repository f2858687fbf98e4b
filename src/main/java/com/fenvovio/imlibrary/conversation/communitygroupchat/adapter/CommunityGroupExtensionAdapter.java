/*
 * Shows a list of activity or cooperation templates, and the constructor fixes which of the two
 * bean types every item is read as. setDatas replaces the items and refreshes, and
 * onBindViewHolder casts each item to the chosen type and binds its title and image. An item whose
 * template id is the literal 自定义 is drawn with a fixed add icon and reports onCustomClick. Other
 * items load their picture from the server resource base and report their template id through
 * onItemClick. The click listener is looked up at click time, so it can be set before or after
 * binding.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.adapter;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateActivityBean;
import com.fenvovio.imlibrary.conversation.communitygroupchat.bean.TemplateCooperateBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CommunityGroupExtensionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds items of whichever bean class matches mType; an item of the other class fails its cast
     * in onBindViewHolder.
     */
    private List<?> datas = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime. Any value other than ACTIVITY is bound as cooperation
     * templates.
     */
    private int mType;
    public static final int ACTIVITY = 1;
    public static final int COOPERATION = 2;

    /**
     * Lets lint restrict constructor arguments to ACTIVITY or COOPERATION; the annotation is kept
     * only in source.
     */
    @IntDef({ACTIVITY, COOPERATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public CommunityGroupExtensionAdapter(@Type int type) {
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, since getItemViewType is not overridden.
        return new ViewHolder(View.inflate(parent.getContext(), com.fenvovio.imlibrary.R.layout.imlibrary_item_a02_activity_and_cooperation, null));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (datas.isEmpty()) {
            return;
        }
        if (mType == ACTIVITY) {
            final TemplateActivityBean bean = (TemplateActivityBean) datas.get(position);
            // The literal id 自定义 marks the custom entry, which gets a local add icon instead of a
            // downloaded picture.
            if (bean.getActTemplateId().equals("自定义")) {
                viewHolder.tvTitle.setText("自定义");
                viewHolder.ivIcon.setImageResource(R.drawable.im_group_detail_add);
                // A new listener is set on each bind, replacing the one left from the holder's
                // previous item.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null) {
                            mClick.onCustomClick();
                        }
                    }
                });
            } else {
                // The picture path is relative and is appended to the server resource base.
                ImageLoader.loadImageView(viewHolder.ivIcon.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUri(), viewHolder.ivIcon);
                viewHolder.tvTitle.setText(bean.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null) {
                            mClick.onItemClick(bean.getActTemplateId());
                        }
                    }
                });
            }

        } else {
            // Same flow as the activity branch, but the id comes from getTemplateId.
            final TemplateCooperateBean bean = (TemplateCooperateBean) datas.get(position);
            if (bean.getTemplateId().equals("自定义")) {
                viewHolder.tvTitle.setText("自定义");
                viewHolder.ivIcon.setImageResource(R.drawable.im_group_detail_add);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null) {
                            mClick.onCustomClick();
                        }
                    }
                });
            } else {
                ImageLoader.loadImageView(viewHolder.ivIcon.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUri(), viewHolder.ivIcon);
                viewHolder.tvTitle.setText(bean.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null) {
                            mClick.onItemClick(bean.getTemplateId());
                        }
                    }
                });
            }


        }

    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. Every row is then rebound.
     */
    public void setDatas(List datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivIcon;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (CircleImageView) itemView.findViewById(com.fenvovio.imlibrary.R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(com.fenvovio.imlibrary.R.id.tv_title);
        }

    }

    /**
     * Null until setItemClickListener is called, and clicks do nothing until then.
     */
    private ItemClick mClick;

    public void setItemClickListener(ItemClick click) {
        mClick = click;
    }

    /**
     * onItemClick gets the template id of a regular item, while onCustomClick takes no argument
     * and serves the 自定义 entry.
     */
    public interface ItemClick {
        void onItemClick(String templateId);

        void onCustomClick();
    }

}
