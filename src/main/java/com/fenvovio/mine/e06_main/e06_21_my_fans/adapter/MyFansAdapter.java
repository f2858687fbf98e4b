/*
 * Binds a list of fan beans to rows built from the attention item layout. Each row shows avatar,
 * name, counts, level, a floor badge and a follow-state button. After setData the adapter works on
 * the caller's list, because it keeps the reference it was given. delItem and updateItem change
 * that list in place and notify RecyclerView so only the affected rows animate or rebind. Taps on
 * the follow-state button are forwarded, with the bound position, to the listener set through
 * setOnItemBtnClick.
 */
package com.fenvovio.mine.e06_main.e06_21_my_fans.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_21_my_fans.bean.MyFansBean;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.MyFansViewHolder> {


    private Context context;

    /**
     * Empty until setData, so getItemCount is zero; afterwards it is the caller's list, not a
     * copy.
     */
    private List<MyFansBean> mDatas = new ArrayList<>();

    private LayoutInflater inflater;
    private OnItemBtnClick onItemBtnClick;

    public MyFansAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * 删除数据
     *
     * @param pos
     */
    public void delItem(int pos) {
        // pos must be a valid index or remove throws. The list shared with the caller shrinks too.
        mDatas.remove(pos);
        notifyItemRemoved(pos); //执行动画
        // Rows after the removed one are rebound so their click listeners capture their new
        // positions. Example: with 5 rows, delItem(1) leaves 4, and the count is 4 minus 1, so
        // positions 1 to 3 rebind.
        notifyItemRangeChanged(pos, mDatas.size() - pos);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<MyFansBean> list) {
        // The list is stored as given, and every row is rebound.
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    /**
     * 局部刷新
     *
     * @param position
     * @param bean
     */
    public void updateItem(int position, MyFansBean bean) {
        mDatas.set(position, bean);
        // The position is passed as the payload. Only the two-argument onBindViewHolder is defined
        // here, so the row is fully rebound.
        notifyItemChanged(position, position); //执行动画
    }

    /**
     * 布局构造
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(MyFansViewHolder holder, final int position) {
        MyFansBean bean = mDatas.get(position);


        //头像信息
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.imgHeader);
        //用户昵称
        holder.tvNickName.setText(bean.getNickName());
        //关注数量
        holder.tvAttentionNum.setText("关注" + bean.getAttentionCount());
        //粉丝数量
        holder.tvFansNum.setText("粉丝" + bean.getFanCount());
        //红花数
        holder.tvFlowerNum.setText("红花" + bean.getAdmireCount());
        //设置等级
        holder.imgLevel.setImageResource(ConvertHelper.getLevelRes(1, bean.getRank()));

        String neighbourhoodName = bean.getFloor();
        // A null or empty floor hides the badge. The literal 其他社区 gets the yellow background, and
        // any other text gets the default one.
        if (TextUtils.isEmpty(neighbourhoodName)) {
            holder.tvBuildingNO.setVisibility(View.GONE);
        } else {
            holder.tvBuildingNO.setVisibility(View.VISIBLE);
            holder.tvBuildingNO.setText(neighbourhoodName);
            if ("其他社区".equals(neighbourhoodName)) {
                holder.tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                holder.tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }

        // Values 0, 1 and 2 each set background, text and color. Any other value leaves the button
        // as the recycled row last had it.
        if (bean.getFocusType() == 0) {//没有关注
            holder.btnAttentionState.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
            holder.btnAttentionState.setText("关注TA");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else if (bean.getFocusType() == 1) {//关注了
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("已关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else if (bean.getFocusType() == 2) {//互相关注
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("相互关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        }

        holder.btnAttentionState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, which is why delItem rebinds the rows
                // after a removal.
                if (onItemBtnClick != null) onItemBtnClick.onItemBtnClick(v, position);
            }
        });

    }

    /**
     * 创建VH
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View adapterView = inflater.inflate(R.layout.mine_item_my_attention, parent, false);
        return new MyFansViewHolder(adapterView);
    }

    /**
     * 按钮操作
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }


    /**
     * MyFansViewHolder
     */
    class MyFansViewHolder extends BaseViewHolder {


        RoundedImageView imgHeader;
        ImageView imgLevel;
        TextView tvNickName;
        TextView tvBuildingNO;
        TextView tvAttentionNum;
        TextView tvFansNum;
        TextView tvFlowerNum;
        TextView btnAttentionState;


        public MyFansViewHolder(View itemView) {
            super(itemView);

            imgHeader = (RoundedImageView) itemView.findViewById(R.id.imgHeader);
            imgLevel = (ImageView) itemView.findViewById(R.id.imgLevel);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            tvBuildingNO = (TextView) itemView.findViewById(R.id.tvBuildingNO);
            tvAttentionNum = (TextView) itemView.findViewById(R.id.tvAttentionNum);
            tvFansNum = (TextView) itemView.findViewById(R.id.tvFansNum);
            tvFlowerNum = (TextView) itemView.findViewById(R.id.tvFlowerNum);
            btnAttentionState = (TextView) itemView.findViewById(R.id.btnAttentionState);
        }
    }
}
