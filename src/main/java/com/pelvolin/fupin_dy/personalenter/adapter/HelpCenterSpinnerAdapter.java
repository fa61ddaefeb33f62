/*
 * Maps a list of SpinnerBean to spinner rows showing each one's title, with the position used as
 * the item id. BaseAdapter's drop-down view defaults to getView, so the closed spinner and its
 * open list use the same dropdown-style row.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_dy.bean.SpinnerBean;

import java.util.List;

/**
 * Shows the title of each status filter, in list order, for the help center's spinner.
 */
public class HelpCenterSpinnerAdapter extends BaseAdapter {

    private List<SpinnerBean> mList;
    private Context context;

    public HelpCenterSpinnerAdapter(List<SpinnerBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform layout's root is itself a text view, which is why the whole row is cast
            // and given the title.
            convertView = View.inflate(context, android.R.layout.simple_spinner_dropdown_item, null);
        }
        ((TextView) convertView).setText(mList.get(position).title);
        return convertView;
    }
}
