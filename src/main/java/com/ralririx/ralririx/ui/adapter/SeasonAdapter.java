package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralririx.ralririx.data.bean.DetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The seasons of a show in the season popup: one row per season title.
 */
public class SeasonAdapter extends BaseAdapter {
    private Context context;
    private List<DetailBean.MovieTVSeriesMyflixerDetailBean4> seasons = new ArrayList<>();

    public SeasonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DetailBean.MovieTVSeriesMyflixerDetailBean4> seasons) {
        this.seasons = seasons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setPadding(24, 16, 24, 16);
        tv.setText(seasons.get(position).title);
        return tv;
    }
}
