/*
 * RecyclerView adapter that shows group members with avatar, name, floor badge, follow, fan and
 * flower counts, a follow-status button and a selection checkbox. It keeps its own copy of the
 * member list, which setData replaces. In selection mode, the status buttons hide and checkboxes
 * appear on every row except the current user's. Tapping a checkbox toggles the member's checked
 * flag and the running deleteNum, and reports the new count through DeleteNumCallBack. isDelete
 * leaves or enters selection mode, and either removes the checked members or just unchecks them.
 * Status-button taps are forwarded to StatusClick, through a CancelFocusDialog callback when the
 * member is already followed.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 群成员的RecyclerView适配器
 */

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * List owned by the adapter; getData hands out this live list, so edits made through it are
     * not followed by any notify call.
     */
    private List<GroupMemberBean.MemberListBean> mData=new ArrayList<>();

    //setStatusClick
    private StatusClick clickListener;

    /**
     * Current user's id, compared with each member's id to hide that row's status button and
     * checkbox; while it is unset, no row is treated as the current user.
     */
    private String mUserId;

    private String mManagerId;

    private String url= AppConfig.SERVER_RESOURCE_URL;

    /**
     * Selection mode flag: true shows checkboxes instead of status buttons.
     */
    private boolean showCb=false;

    /**
     * Number of checked members, changed by one on each checkbox tap, reset by isDelete and
     * overwritable through setDeleteNum.
     */
    private int deleteNum=0;

    public List<GroupMemberBean.MemberListBean> getData()
    {
        return mData;
    }

    public int getDeleteNum()
    {
        return deleteNum;
    }

    /**
     * The iterator's remove is used so checked members can be dropped while looping, e.g. 5
     * members with 2 checked and delete true leave 3; with delete false all 5 stay but are
     * unchecked, and in both cases the count returns to 0.
     */
    public void isDelete(boolean show,boolean delete)
    {
        showCb=show;
        for (Iterator<GroupMemberBean.MemberListBean> iterator = getData().iterator(); iterator.hasNext(); ) {
            GroupMemberBean.MemberListBean bean = iterator.next();
            if (bean.isChecked()){
                if (delete){
                    iterator.remove();
                }else {
                    bean.setChecked(false);
                }
            }
        }
        deleteNum=0;
        notifyDataSetChanged();
    }

    public interface StatusClick
    {
        public void onClick(View v, GroupMemberBean.MemberListBean bean,int position);
    }

    public void setOnStatusClickListener(StatusClick itemClick)
    {
        clickListener= itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the item root's layout params from XML are not applied
        // against the RecyclerView.
        View view=View.inflate(parent.getContext(), R.layout.item_im_group_member,null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        final MemberViewHolder viewHolder= (MemberViewHolder) holder;
        final GroupMemberBean.MemberListBean bean=mData.get(position);
        //头像
        ImageLoader.loadImageView(viewHolder.icon.getContext(),url+bean.getAvatarUri(),viewHolder.icon);

        //名字
        viewHolder.name.setText(bean.getNickName());

        //楼号
        String floor=bean.getFloor();
        if (TextUtils.isEmpty(floor))
        {
            viewHolder.buildNO.setVisibility(View.GONE);
        }else{
            viewHolder.buildNO.setVisibility(View.VISIBLE);
            viewHolder.buildNO.setText(floor);

            // The floor value "其他社区" gets the yellow badge; any other non-empty floor gets the
            // normal badge.
            if ("其他社区".equals(floor)){
                viewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            }else {
                viewHolder.buildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);

            }

        }

        //头部信息
        viewHolder.info.setText("关注 "+bean.getAttentionNum()+"  粉丝 "+bean.getFanNum()+"  红花 "+bean.getRedFlowerNum());

        //状态按钮设置
        final int status=bean.getAttentionStatus();
        // Status code 1 means followed, 2 means mutual follow, and any other value shows the
        // "follow" button with its drawable background.
        if (status==1)
        {
            viewHolder.status.setText("已关注");
            viewHolder.status.setTextColor(viewHolder.status.getContext().getResources().getColor(R.color.color_666666));
            viewHolder.status.setBackgroundColor(Color.TRANSPARENT);
        }
        else if (status==2)
        {
            viewHolder.status.setText("相互关注");
            viewHolder.status.setTextColor(viewHolder.status.getContext().getResources().getColor(R.color.color_ff8900));
            viewHolder.status.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            viewHolder.status.setText("关注TA");
            viewHolder.status.setTextColor(viewHolder.status.getContext().getResources().getColor(R.color.color_ff8900));
            viewHolder.status.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
        }

        //关注状态与勾选框的显示
        if (showCb){
            if (bean.getUserId().equals(mUserId)) {
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.cb.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.cb.setVisibility(View.VISIBLE);
            }

        }else if (bean.getUserId().equals(mUserId)) {
          viewHolder.status.setVisibility(View.GONE);
          viewHolder.cb.setVisibility(View.GONE);
        }else {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.cb.setVisibility(View.GONE);
        }

        // Checked state is reapplied on every bind because holders are recycled; the listener
        // below closes over this row's bean, not the holder.
        viewHolder.cb.setChecked(bean.isChecked());
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // Bean flag and checkbox are flipped together so the model and view stay in step,
                // and the count moves by one before the new total is reported.
                if (bean.isChecked()){
                    bean.setChecked(false);
                    cb.setChecked(false);
                    deleteNum--;
                }else {
                    bean.setChecked(true);
                    cb.setChecked(true);
                    deleteNum++;
                }
                if (callBack!=null)
                    callBack.getDeleteNum(getDeleteNum());
            }
        });


        //点击事件
        viewHolder.status.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (clickListener != null)
                {
                    // Already-followed members need confirmation, so the click is forwarded only
                    // from the dialog's next callback; the position is read from the holder at
                    // click time so it reflects later list changes.
                    if (status==1||status==2)
                    {
                        //取消关注提示
                        CancelFocusDialog cancelFocusDialog=new CancelFocusDialog();
                        cancelFocusDialog.setContext(viewHolder.itemView.getContext())
                                .setUserName(bean.getNickName()).setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                            @Override
                            public void next() {
                                clickListener.onClick(v,bean,holder.getAdapterPosition());
                            }
                        });
                    }
                    else
                    {
                        clickListener.onClick(v,bean,holder.getAdapterPosition());
                    }
                }
            }
        });



        //设置经验等级（头像旁边）
        CommUserLevelUtils.getInstance().init(viewHolder.level,bean.getGrade());

        //头像点击
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps as judged by MultiClickUtil.
                if (MultiClickUtil.isMultiClick()){
                    return;
                }
                // Opens the personal page only when the checkbox is GONE, which is the case only
                // outside selection mode.
                if (((MemberViewHolder)holder).cb.getVisibility()==View.GONE){
                    //在这儿进入到个人空间
                    CommonToPersonalIndexUtils.getInstance().go(bean.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    /**
     * Same value as getItemCount.
     */
    public int getSize()
    {
        return this.mData.size();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list.
     */
    public void setData(List<GroupMemberBean.MemberListBean> data)
    {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setUserId(String userId)
    {
        mUserId=userId;
    }


    /**
     * Sets the count directly without touching any member's checked flag.
     */
    public void setDeleteNum(int t){
        deleteNum=t;
    }

    public void setManagerId(String managerId)
    {
        mManagerId=managerId;
    }

    /**
     * Caches the item's child views so binding avoids repeated findViewById lookups.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder
    {
        CheckBox cb;
        ImageView icon;
        TextView name;
        TextView buildNO;
        TextView info;
        TextView status;
        ImageView level;

        MemberViewHolder(View v)
        {
            super(v);
            cb=v.findViewById(R.id.iv_im_group_member_list_item_cb);
            icon=v.findViewById(R.id.iv_im_group_member_list_item_icon);
            name=v.findViewById(R.id.tv_im_group_member_list_item_name);
            buildNO=v.findViewById(R.id.tv_im_group_member_list_item_buildno);
            info=v.findViewById(R.id.tv_im_group_member_list_item_info);
            status=v.findViewById(R.id.tv_im_group_member_list_item_status);
            level = (ImageView) v.findViewById(R.id.iv_im_group_member_level);
        }
    }

    /**
     * Optional listener told the new selection count after each checkbox tap.
     */
    private DeleteNumCallBack callBack;

    public interface DeleteNumCallBack{
        void getDeleteNum(int deleteNum);
    }

    public void setDeleteCallBack(DeleteNumCallBack callBack){
        this.callBack=callBack;
    }
}
