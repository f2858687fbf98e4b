/*
 * Shows a list of IM messages as one styled text line each: building in dark grey, user name in
 * orange, then the content after a full-width colon. setData or addData replace the list by
 * reference and refresh the whole RecyclerView. Each bound row turns its HTML line into a Spanned
 * for the row's TextView.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 消息Item
 */
public class SpellDetailMsgAdapter extends RecyclerView.Adapter<SpellDetailMsgAdapter.HomeMessageViewHolder> {
    /**
     * Starts empty so getItemCount and onBindViewHolder work before any data arrives; after
     * setData or addData it is the caller's own list, not a copy.
     */
    private List<IMClient.MessageCallBack.Message> mData = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public SpellDetailMsgAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Despite the name, this replaces rather than appends: a different list first empties the
     * previous one in place, then becomes the held list, while passing the same list only
     * refreshes.
     */
    public void addData(List<IMClient.MessageCallBack.Message> mData) {
        if (this.mData != mData) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }


    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }


    public List<IMClient.MessageCallBack.Message> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Unlike addData, this adopts the new list without clearing the old one, and it accepts null,
     * which getItemCount reports as zero rows.
     */
    public void setData(List<IMClient.MessageCallBack.Message> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeMessageViewHolder holder, int position) {
        if (mData.size() > 0) {
            IMClient.MessageCallBack.Message message = mData.get(position);
            // Text values are HTML-escaped before being concatenated into HTML, so they show as
            // plain text.
            String contents = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(message.building)) + "</font><font color='#FF8900'>" + TextUtils.htmlEncode(String.valueOf(message.userName)) +
                    "  </font><font color ='#333333'>：" + TextUtils.htmlEncode(String.valueOf(message.content)) + "</font>";
            // The flag-taking overload exists only from API 24, so earlier versions fall back to
            // the one-argument form.
            Spanned sp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml(contents);
            holder.tv_people_info.setText(sp);
        }
    }

    @Override
    public HomeMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new HomeMessageViewHolder(view);
    }


    public class HomeMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_people_info;

        public HomeMessageViewHolder(View itemView) {
            super(itemView);
            tv_people_info = itemView.findViewById(R.id.tv_people_info);
        }
    }

}
