/*
 * Shows NewsResult entries in a ListView as news_item rows with a title, a date, a text and one
 * picture. The adapter holds the caller's list by reference: setList replaces it, appendToList and
 * cleanList change it in place, and each of them calls notifyDataSetChanged so the view redraws.
 * getView reuses rows through a holder kept as the view's tag, writes the text fields and loads
 * the picture with Picasso.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.NewsResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<NewsResult> mList;
    private Context context;

    /**
     * Leaves the list unset, so setList must supply one before getCount, appendToList or cleanList
     * run, because each reads it.
     */
    public NewsAdapter(Context context) {
        this.context = context;
    }

    public NewsAdapter(List<NewsResult> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller's later edits show after the
     * next notify.
     */
    public void setList(List<NewsResult> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null argument is skipped with no redraw.
     */
    public void appendToList(List<NewsResult> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<NewsResult> getList() {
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
        // Positions double as ids, so ids shift whenever entries are added or removed ahead of
        // them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsResult bean = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//使用ViewHolder减少findViewById次数
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title comes from getTop. The layout's item_state view has no holder field here and
        // is left as news_item defines it.
        holder.item_title.setText(bean.getTop());
        holder.item_date.setText(bean.getDate());
        holder.item_desc.setText(bean.getDesc());
        // The picture is requested only for a non-empty URL and scaled to 96 by 96 pixels. The
        // default image shows while loading, on failure and for an empty URL.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            holder.item_image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(bean.getUrl())
                    .resize(96, 96).placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).into(holder.item_image);
        } else {
            // Loading the default image also replaces a recycled row's picture and its pending load.
            Picasso.with(context).load(R.drawable.default_image).into(holder.item_image);
        }
        return convertView;//返回View给Listview直接显示设置每次调用View view =  getView（position,convertView,parent）
    }

    /**
     * Holds the four views of one inflated row, filled once by ButterKnife.inject from the ids on
     * the fields.
     */
    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_desc)
        TextView item_desc;
        @InjectView(R.id.item_date)
        TextView item_date;
        @InjectView(R.id.item_image)
        ImageView item_image;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
