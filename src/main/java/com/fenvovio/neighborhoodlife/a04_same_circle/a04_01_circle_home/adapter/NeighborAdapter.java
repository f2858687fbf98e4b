/*
 * Binds neighbor entries into RecyclerView rows that show an avatar, a nickname, a similarity
 * percentage and a follow-state button. The adapter owns one list. setData replaces its contents,
 * clearData empties it, and setFouce changes one entry's link value and rebinds only that row.
 * Button taps go out through the single NeighborClickListener, while taps elsewhere on the row
 * pass the neighbor id to CommonToPersonalIndexUtils.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;

import java.util.ArrayList;
import java.util.List;

public class NeighborAdapter extends RecyclerView.Adapter<NeighborAdapter.NeighborViewHolder> {

    /**
     * Never reassigned; setData and clearData change its contents in place, so the null check in
     * getItemCount never fires.
     */
    private List<CirclePost.PostListBean.NeighborListBean> mData=new ArrayList<>();
    /**
     * While this is null, button taps are dropped.
     */
    private NeighborClickListener mBtnClickListener;
    private Context context;
    private LayoutInflater inflater;
    public NeighborAdapter(Context context){
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Copies the elements in, so later edits to the caller's list do not show here; a null
     * argument makes addAll throw.
     */
    public void setData(List<CirclePost.PostListBean.NeighborListBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; edits made through it show only after a notify call.
     */
    public List<CirclePost.PostListBean.NeighborListBean> getData(){
        return this.mData;
    }

    @Override
    public NeighborViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.neighborhoodlife_a04_01_item_layout,parent,false);
        return new NeighborViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeighborViewHolder holder, final int position) {
        final CirclePost.PostListBean.NeighborListBean item = mData.get(position);

        // A null or empty path gets the default drawable; any other path is treated as relative
        // and prefixed with AppConfig.SERVER_RESOURCE_URL.
        if (TextUtils.isEmpty(item.getNeighborAvatarUri())){
            holder.iv_head_img.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        }else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+ item.getNeighborAvatarUri(),holder.iv_head_img);
        }

        //名字
        holder.tv_name.setText(item.getNeighborNickName());

        //相似度
        String html ="<small><font color='#333333'>相似度:</font></small><font color= '#ff4343'>" + item.getXsdSum() + "%</font>";
        // For xsdSum 87 this shows the small grey label followed by a red 87%.
        holder.tv_same.setText(CustomHtml.fromHtml(html));

        //关注状态
        holder.tv_circle_btn.setVisibility(View.VISIBLE);
        int link=item.getNeighborlink();
        // Any value other than 0, 1, 2 or 9 keeps the text, colors and background left over from
        // the holder's previous item.
        if(link == 0){
            //未关注
            holder.tv_circle_btn.setText("关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape_2);
            holder.tv_circle_btn.setEnabled(true);
        }else if(link == 1){
            //已关注
            holder.tv_circle_btn.setText("已关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape);
            holder.tv_circle_btn.setEnabled(true);
        }else if(link == 2){
            //相互关注
            holder.tv_circle_btn.setText("相互关注");
            holder.tv_circle_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_circle_btn.setBackgroundResource(R.drawable.neighborhoodlife_a04_01_item_tv_shape);
            holder.tv_circle_btn.setEnabled(true);
        }else if(link == 9){
            holder.tv_circle_btn.setVisibility(View.GONE);
        }

        // Reports the bind-time position and the neighbor id; that position indexes the same list
        // that setFouce updates.
        holder.tv_circle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBtnClickListener != null){
                    mBtnClickListener.onBtnItemClick(view, position, item.getNeighborId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToPersonalIndexUtils.getInstance().go(item.getNeighborId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    public class NeighborViewHolder extends RecyclerView.ViewHolder{
        CircleImageView iv_head_img;
        TextView tv_name;
        TextView tv_same;
        TextView tv_circle_btn;

        public NeighborViewHolder(View itemView) {
            super(itemView);
            iv_head_img=itemView.findViewById(R.id.iv_head_img);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_same=itemView.findViewById(R.id.tv_same);
            tv_circle_btn=itemView.findViewById(R.id.tv_circle_btn);
        }
    }

    public void setOnBtnClickListener(NeighborClickListener listener){
        this.mBtnClickListener = listener;
    }

    //设置当前关注状态
    public void setFouce(int pos, int link){
        mData.get(pos).setNeighborlink(link);
        notifyItemChanged(pos);
    }


    public interface NeighborClickListener{
        void onBtnItemClick(View view, int position, String userId);
    }
}
