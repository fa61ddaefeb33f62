package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.MoreImageItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * Grid of the pictures chosen for a need report. Flagged items are server pictures loaded by URL,
 * the others are files picked on the phone. The caller's list is kept, not copied.
 */
public class ImageAddAdapter extends BaseAdapter {

    private List<MoreImageItem> mList;
    private Context context;
    private int size;

    public ImageAddAdapter(List<MoreImageItem> list, Context context) {
        this.mList = list;
        this.context = context;
        size = context.getResources().getDimensionPixelSize(R.dimen.adapter_image_size);
    }

    public void setList(List<MoreImageItem> list) {
        this.mList = list;
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the grid so the cell keeps its size from the layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_image_add, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.adapter_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoreImageItem item = mList.get(position);
        RequestCreator request = item.getFlay()
                ? Picasso.with(context).load(item.getUtl())
                : Picasso.with(context).load(new File(item.getUtl()));
        request.resize(size, size).centerCrop().placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(holder.image);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
    }
}
