/*
 * Binds a list of group members to avatar tiles in a RecyclerView, one MemberViewHolder per row.
 * Each bind picks one of two looks from the entry itself: an entry with an empty neighbourId
 * becomes an "add" tile that calls the registered AddUser listener, and any other entry shows its
 * avatar and nickname and opens that member's page on click. A manager badge is shown only on the
 * entry whose neighbourId equals the id set through setManagerId.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.GroupDetailBean;

import java.util.List;

public class GroupDetailmemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list are seen on the next bind or
     * count.
     */
    private List<GroupDetailBean.UserListBean> data;
    /**
     * Prefix joined in front of each member's relative avatarUri to form the full image address.
     */
    private String                             resurl = AppConfig.SERVER_RESOURCE_URL;
    /**
     * Optional; the add tile checks it for null before calling it.
     */
    private AddUser                            mAddUser;
    private String                             mManagerId;

    public GroupDetailmemberAdapter (List<GroupDetailBean.UserListBean> data) {
        this.data = data;
    }


    /**
     * Registers the listener the add tile calls; it replaces any earlier one.
     */
    public void addUser (AddUser addUser) {
        this.mAddUser = addUser;
    }

    @Override
    public int getItemCount () {
        return data.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberHolder = (MemberViewHolder)holder;
        final GroupDetailBean.UserListBean bean = data.get(position);
        // An entry without a neighbour id is the "add member" button
        if (TextUtils.isEmpty(bean.getNeighbourId())) {
            memberHolder.userIcon.setBackgroundResource(R.drawable.im_group_detail_add);
            memberHolder.userName.setText("添加");
            // Listeners and badge visibility are set on every bind in both branches, because a
            // recycled holder still carries what the other branch set last time.
            memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    if (mAddUser != null) {
                        mAddUser.addUser();
                    }
                }
            });
            memberHolder.managerIcon.setVisibility(View.GONE);
        } else {
            // The URL is a plain string join, e.g. resurl "R" plus avatarUri "x.png" gives
            // "Rx.png".
            ImageLoader.loadImageView(memberHolder.userIcon.getContext(), resurl + bean.getAvatarUri(), memberHolder.userIcon);
            memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    CommonToPersonalIndexUtils.getInstance().go(bean.getNeighbourId());
                }
            });
            memberHolder.userName.setText(bean.getNickName());
            // The emptiness check keeps a null or empty manager id from matching; the neighbourId
            // cannot be null here because the outer branch already rejected empty ones.
            if (!TextUtils.isEmpty(mManagerId) && bean.getNeighbourId().equals(mManagerId)) {
                memberHolder.managerIcon.setVisibility(View.VISIBLE);
            } else {
                memberHolder.managerIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's layout params in the item layout are not applied
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_im_group_detail_member, null);

        return new MemberViewHolder(view);
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView     managerIcon;
        RoundImageView userIcon;
        TextView      userName;

        public MemberViewHolder (View view) {
            super(view);
            managerIcon = (ImageView)view.findViewById(R.id.item_im_grou_detail_member_iv_manager);
            userIcon = (RoundImageView)view.findViewById(R.id.item_im_group_detail_member_iv_icon);
            userName = (TextView)view.findViewById(R.id.item_im_group_detail_member_tv_value);
        }

    }

    /**
     * Only rows bound after this call use the new id; rows already on screen keep their badge
     * until the caller refreshes them.
     */
    public void setManagerId (String memberId) {
        this.mManagerId = memberId;
    }

    public interface AddUser {
        void addUser ();
    }
}
