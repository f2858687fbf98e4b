/*
 * Lists chat messages of the IM client's Message type in a RecyclerView, with one formatted text
 * line per message. Each row is built as HTML from the message's building, userName and content
 * fields and then parsed by Html.fromHtml into colored spans. Both addData and setData adopt the
 * caller's list as the backing list, and every change redraws the whole list.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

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

import com.fenvovio.im.IMClient.MessageCallBack.Message;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class VillagerMessageAdapter extends RecyclerView.Adapter<VillagerMessageAdapter.VillagerMessageViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty but is swapped for the caller's list by addData or setData, so clearData then
     * empties the caller's list too.
     */
    private List<Message> mData = new ArrayList<>();

    public VillagerMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the previous backing list and then adopts the new one. A null argument is stored as
     * is, and getItemCount then returns zero.
     */
    public void addData(List<Message> mData) {
        if (this.mData != null) this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<Message> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<Message> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VillagerMessageViewHolder holder, int position) {
        if (mData.size() > 0) {
            Message message = mData.get(position);
            // The name is followed by two spaces inside its font tag. Null fields are printed as
            // "null". The fields are HTML-escaped, so they show as plain text.
            String string = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(message.building)) + "</font>" + "<font color='#FF8900'>" + TextUtils.htmlEncode(String.valueOf(message.userName)) + "  </font>" + "<font color ='#333333'>：" + TextUtils.htmlEncode(String.valueOf(message.content)) + "</font>";
            Spanned source;
            // On API 24 and later the legacy mode is passed explicitly. Older versions use the
            // one-argument form, which parses the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                source = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
            } else {
                source = Html.fromHtml(string);
            }
            // For building "B2", userName "user1" and content "hi", the row shows a grey "B2", an
            // orange "user1", then a grey full-width colon and "hi". No separator is placed
            // between the building and the name.
            holder.tv_people_info.setText(source);
        }
    }


    @Override
    public VillagerMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.neighborhoodlife_item_circle_message, parent, false);
        return new VillagerMessageViewHolder(inflate);
    }

    public class VillagerMessageViewHolder extends RecyclerView.ViewHolder {


        TextView tv_people_info;

        public VillagerMessageViewHolder(View view) {
            super(view);
            tv_people_info = (TextView) view.findViewById(R.id.tv_people_info);
        }
    }
}
