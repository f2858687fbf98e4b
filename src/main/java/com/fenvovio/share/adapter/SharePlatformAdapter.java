/*
 * Lists three fixed share targets, built once in the constructor in the order WEIXIN, QQ, SMS,
 * each with a display name, a Umeng SHARE_MEDIA tag and a bundled icon. Binding decodes the
 * entry's icon resource and shows its name. On a tap, the WEIXIN and QQ entries first check that
 * the matching client app is installed and show a toast and stop if it is not; the SMS entry has
 * no check. The entry's SHARE_MEDIA tag then goes to the ItemClick listener, and nothing happens
 * while no listener is set.
 */
package com.fenvovio.share.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.AppAvilibleUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.share.bean.PlatformBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享平台适配器
 */

public class SharePlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlatformBean> platformBeens = new ArrayList<>();
    private ItemClick mItemClick;

    public SharePlatformAdapter() {
        // Index 0 and 1 pick the first two targets and any other index the third, so the list
        // always holds these three in this order; no method adds or removes entries.
        for (int i = 0; i < 3; i++) {
            PlatformBean platformBean = new PlatformBean();
            if (i == 0) {
                platformBean.setName("微信");
                platformBean.setTag(SHARE_MEDIA.WEIXIN);
                platformBean.setIdRes(R.drawable.common_share_platform_wx);
            } else if (i == 1) {
                platformBean.setName("QQ");
                platformBean.setTag(SHARE_MEDIA.QQ);
                platformBean.setIdRes(R.drawable.common_share_platform_qq);
            } else {
                platformBean.setName("短信");
                platformBean.setTag(SHARE_MEDIA.SMS);
                platformBean.setIdRes(R.drawable.common_share_platform_dx);
            }
            platformBeens.add(platformBean);
        }
    }

    @Override
    public int getItemCount() {
        return platformBeens.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlatformHolder platformHolder = (PlatformHolder) holder;
        final PlatformBean bean = platformBeens.get(position);
        // The drawable id stored on the entry is decoded into a Bitmap on every bind.
        platformHolder.ivIcon.setImageBitmap(BitmapFactory.decodeResource(platformHolder.ivIcon.getResources(), bean.getIdRes()));
        platformHolder.tvNamew.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    // The install check is chosen by comparing display names, so these strings
                    // must match the names set in the constructor exactly; if one differs, that
                    // entry skips its check and goes straight to the listener.
                    if (bean.getName().equals("微信")) {
                        if (!AppAvilibleUtils.isWeixinAvilible()) {
                            ToastUtil.showToast("手机未安装微信应用");
                            return;
                        }
                    } else if (bean.getName().equals("QQ")) {
                        if (!AppAvilibleUtils.isQQClientAvailable()) {
                            ToastUtil.showToast("手机未安装QQ应用");
                            return;
                        }
                    }
                    // Reached for SMS directly, and for the other two only after their install
                    // check passes.
                    mItemClick.onClick(bean.getTag());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view group.
        return new PlatformHolder(View.inflate(parent.getContext(), R.layout.common_item_share_platform_list, null));
    }


    /**
     * holder
     */
    private static class PlatformHolder extends RecyclerView.ViewHolder {
        private RoundImageView ivIcon;
        private TextView tvNamew;

        PlatformHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.iv_share_platform_icon);
            tvNamew = (TextView) itemView.findViewById(R.id.tv_share_platform_name);
        }
    }


    public interface ItemClick {
        /**
         * Receives the tapped entry's SHARE_MEDIA tag, typed as Object.
         */
        void onClick(Object tag);
    }

    public void setItemClickListener(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

}
