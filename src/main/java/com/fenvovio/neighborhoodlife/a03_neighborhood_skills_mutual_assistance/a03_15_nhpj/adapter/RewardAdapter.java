/*
 * Binds help requests from Reward8Dy.RewardBean into rows that show a colored title prefix, help
 * text, poster nickname, building and avatar. It forwards row taps, with their position, to one
 * registered listener. setData swaps in the caller's list and redraws the rows.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Reward8Dy;

import java.util.ArrayList;
import java.util.List;

/**
 * 他们都在帮
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Empty until setData is called, so no rows render at first.
     */
    private List<Reward8Dy.RewardBean> mDatas = new ArrayList<>();

    public RewardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<Reward8Dy.RewardBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    private OnItemBtnClickListener adapterListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Reward8Dy.RewardBean data = mDatas.get(position);
        // The fixed three-character prefix comes first so the span below can cover indices 0 to 3
        // without measuring anything. For title "plumber" the text is "我想找plumber", and only "我想找"
        // gets the span color.
        String title = "我想找" + data.title;
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of the span. The title part keeps the TextView's own color.
        spannableString.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannableString);
        holder.tvDis.setText(data.helpText);
        holder.tvNickName.setText(data.nickName);
        // The slash is added here, so a building value "B2" displays as "/B2".
        holder.tvBuilding.setText("/" + data.building);
        // avatarUri is appended to the server resource base URL, so it is expected to be a
        // relative path.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + data.avatarUri, holder.imgHeader);
        // Captures this bind's position. A tap while no listener is set is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_15_reward, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvName;
        TextView tvDis;
        RoundedImageView imgHeader;
        TextView tvNickName;
        TextView tvBuilding;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = itemView.findViewById(R.id.tvName);
            tvDis = itemView.findViewById(R.id.tvDis);
            imgHeader = itemView.findViewById(R.id.imgHeader);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBuilding = itemView.findViewById(R.id.tvBuilding);
        }
    }
}
