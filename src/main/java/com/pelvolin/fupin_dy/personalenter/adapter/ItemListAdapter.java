/*
 * Binds project entries to adapter_item_list rows: name, status name, type name, description, add
 * time and a thumbnail loaded with Picasso. Every call reads whatever list the adapter holds at
 * that moment. setList swaps in a whole new list. appendToList and cleanList change the held list
 * in place and redraw. Row views are reused through a ViewHolder kept in each row's tag.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.ApiConfig;
import com.pelvolin.fupin_dy.bean.ItemListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists projects in adapter_item_list rows. The caller's list is kept, and append and clean change
 * it in place.
 */
public class ItemListAdapter extends BaseAdapter {

    private List<ItemListResult.DataEntity.ProjectEntity> mList;
    private Context context;

    public ItemListAdapter(List<ItemListResult.DataEntity.ProjectEntity> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    public void setList(List<ItemListResult.DataEntity.ProjectEntity> mList) {
        // Later appends and clears act on this same list object, so the caller's list changes with
        // them.
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored.
     */
    public void appendToList(List<ItemListResult.DataEntity.ProjectEntity> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the held list itself; a change made through it shows only after notifyDataSetChanged
     * is called.
     */
    public List<ItemListResult.DataEntity.ProjectEntity> getList() {
        return mList;
    }

    public void cleanList() {
        mList.clear();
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
        // Ids are positions, so they shift when rows are added or removed ahead of them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemListResult.DataEntity.ProjectEntity bean = mList.get(position);
        ViewHolder holder;
        // A new row looks up its six views once into the holder. A recycled row reuses them, and
        // all six are set again below, so nothing from its previous project remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_item_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title.setText(bean.getProject_name());
        holder.item_state.setText(bean.getProject_status_name());
        holder.item_type.setText(bean.getProject_type_name());
        holder.item_desc.setText(bean.getProject_desc());
        holder.item_date.setText(bean.getProject_addtime());
        // A project without a picture shows the placeholder; loading nothing also cancels the
        // request a recycled row may still have running.
        String thumb = TextUtils.isEmpty(bean.getProject_thumb()) ? null : bean.getProject_thumb();
        Picasso.with(context).load(thumb)
                .placeholder(R.drawable.default_image)
                .transform(ApiConfig.setPicasso(holder.item_image))
                .error(R.drawable.default_image).into(holder.item_image);
        return convertView;
    }

    static class ViewHolder {
        TextView item_title;
        TextView item_state;
        TextView item_type;
        TextView item_desc;
        TextView item_date;
        ImageView item_image;

        ViewHolder(View view) {
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_state = (TextView) view.findViewById(R.id.item_state);
            item_type = (TextView) view.findViewById(R.id.item_type);
            item_desc = (TextView) view.findViewById(R.id.item_desc);
            item_date = (TextView) view.findViewById(R.id.item_date);
            item_image = (ImageView) view.findViewById(R.id.item_image);
        }
    }
}
