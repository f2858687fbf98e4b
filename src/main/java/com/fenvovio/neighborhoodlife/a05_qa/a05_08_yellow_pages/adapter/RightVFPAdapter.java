/*
 * Lists the entries of one yellow pages category, each with title, phone and address, and expands
 * at most one row to show a map with a marker at that entry's latitude and longitude. The expanded
 * row is set by the pair selectedPosition and isNeedShow. setDates swaps the list and moves the
 * expansion to row 0, setHasExpand moves it to a clicked row, and both rebind every row. Each
 * MapView gets onCreate on its first expanded bind and is remembered, so onDestroy can destroy
 * them all when the owning screen ends.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;

import java.util.ArrayList;
import java.util.List;

public class RightVFPAdapter extends RecyclerView.Adapter<RightVFPAdapter.MyAskViewHolder> {
    private Context                               context;           // 上下文
    private List<YellowPagesBean.YellowPagesContent> mDatas              = new ArrayList<>();
    /**
     * Row that shows the map while isNeedShow is true; setDates resets it to 0.
     */
    private int                                   selectedPosition = 0;
    /**
     * Starts true, so after setDates the first row is expanded. setHasExpand is the only place it
     * changes, and the row click always passes true.
     */
    private boolean                               isNeedShow       = true;
    private OnBtnClickListener                    onBtnClickListener;
    private LayoutInflater                        inflater;
    /**
     * Bundle handed to each MapView's onCreate; it is whatever the activity received, so it can be
     * null on a fresh start.
     */
    private Bundle savedInstanceState;
    /**
     * The map views created so far, one per holder that was expanded; destroyed with the screen.
     */
    private final List<MapView> createdMaps = new ArrayList<>();

    public RightVFPAdapter(Context context, Bundle savedInstanceState) {
        this.context = context;
        this.savedInstanceState = savedInstanceState;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Keeps the given list by reference and resets the expansion to row 0. For example, switching
     * to a category with five entries expands entry 0, whichever row was open before.
     */
    public void setDates(List<YellowPagesBean.YellowPagesContent> datas) {
        mDatas = datas;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }

    /**
     * Rebinding all rows collapses the previously expanded row and expands this one, since only
     * one position can match selectedPosition.
     */
    public void setHasExpand(int position, boolean isShow) {
        this.isNeedShow = isShow;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Destroys the created map views; the screen calls it as it is destroyed.
     */
    public void onDestroy() {
        for (MapView mapView : createdMaps) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyAskViewHolder holder, final int position) {
        // Rows are recycled, so each bind sets the visibility and the arrow in both branches to
        // undo what an earlier entry left in this holder.
        final YellowPagesBean.YellowPagesContent bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getContent());
        holder.tvPhone.setText("电话：" + bean.getTel());
        holder.tvAddress.setText("地址：" + bean.getPlace());
        // The map is set up on every bind of the expanded row; it is cleared first, so it shows
        // only this entry's marker.
        if (selectedPosition == position && isNeedShow) {
            holder.mapView.setVisibility(View.VISIBLE);
            // 配置地图并在该地点添加标记
            AMap map = holder.mapView.getMap();
            map.clear();
            map.setMyLocationEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setScaleControlsEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            // Latitude and longitude come straight from the entry, and the camera is later
            // centered on this point at zoom level 15.
            LatLng latlng = new LatLng(bean.getLat(), bean.getLon());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latlng);
            markerOption.draggable(false);
            markerOption.title(bean.getPlace());
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
            // showInfoWindow opens the marker's bubble with the place text right away, without
            // waiting for a tap.
            map.addMarker(markerOption).showInfoWindow();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15.0F));
            // Each map view is created once, on its first expanded bind, with the activity's saved
            // state.
            if (!createdMaps.contains(holder.mapView)) {
                holder.mapView.onCreate(savedInstanceState);
                createdMaps.add(holder.mapView);
            }
            holder.imgArrow.setImageResource(R.drawable.common_ic_arrow_up);
            // 拦截标记点击
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
        } else {
            holder.mapView.setVisibility(View.GONE);
            holder.imgArrow.setImageResource(R.drawable.common_ic_arrow_down);
        }

        // Tapping the row header always expands that row; tapping the row that is already expanded
        // leaves it expanded, because isShow is always passed as true.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHasExpand(position, true);
            }
        });

    }

    @NonNull
    @Override
    public MyAskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_yellow_pages_right_vfp, parent, false);
        return new MyAskViewHolder(view);
    }

    class MyAskViewHolder extends BaseViewHolder {
        TextView  tvTitle;
        TextView  tvPhone;
        TextView  tvAddress;
        ImageView imgArrow;
        MapView   mapView;
        LinearLayout llView;
        public MyAskViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvPhone = itemView.findViewById(R.id.tvPhone);
            this.tvAddress = itemView.findViewById(R.id.tvAddress);
            this.imgArrow = itemView.findViewById(R.id.imgArrow);
            this.mapView = itemView.findViewById(R.id.mapView);
            this.llView = itemView.findViewById(R.id.llView);
        }
    }
}
