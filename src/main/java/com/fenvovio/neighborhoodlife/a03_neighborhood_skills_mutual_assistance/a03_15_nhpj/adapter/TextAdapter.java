/*
 * Feeds a RecyclerView an endless repeating run of strings: the item count is fixed at
 * Integer.MAX_VALUE and each bound position is wrapped onto the current list, so the list appears
 * to loop forever. setData swaps in a new list and asks for a full rebind.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    private Context context;
    private List<String> mDatas=new ArrayList<>();
    private LayoutInflater inflater;

    public TextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setData(List<String> datas){
        this.mDatas=datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // With no data the recycled row keeps whatever text it last had; returning here also
        // avoids a modulo by zero below.
        if (mDatas.isEmpty()){
            return;
        }

        // Wraps the huge adapter position onto the list, e.g. with three strings position 7 gives
        // 7 % 3 = 1.
        int myPosition = position % mDatas.size();

        String bean = mDatas.get(myPosition);
        holder.text.setText( bean);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_15_text, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);


        return  viewHolder;
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

     class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
