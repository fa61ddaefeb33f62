/*
 * Feeds a ListView with news entries held as NewsListResult.DataBean, one news_item row per entry.
 * The adapter keeps the caller's list by reference: setList replaces it, while appendToList and
 * cleanList change it in place, and each then calls notifyDataSetChanged so the list view redraws.
 * getView reuses rows through a holder stored as the row's tag. It fills title, status, date and
 * text, colours the status by its code, and loads the first thumbnail with Picasso.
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
import com.pelvolin.fupin_dy.api.ApiConfig;
import com.pelvolin.fupin_dy.bean.NewsListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewmListAdapter extends BaseAdapter {

    private List<NewsListResult.DataBean> mList;
    private Context context;

    /**
     * Leaves the list unset, so setList has to supply one before getCount, appendToList or
     * cleanList run, since each of them dereferences it.
     */
    public NewmListAdapter(Context context) {
        this.context = context;
    }

    public NewmListAdapter(List<NewsListResult.DataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * Stores the given list itself, so changes the caller makes to it later appear after the next
     * notify.
     */
    public void setList(List<NewsListResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored with no redraw, while an empty one still triggers a redraw.
     */
    public void appendToList(List<NewsListResult.DataBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<NewsListResult.DataBean> getList() {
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
        // The id is just the position, so an entry's id changes when setList or cleanList shifts
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListResult.DataBean bean = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//使用ViewHolder减少findViewById次数
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "1" gets the textBlue background, and any other value, null
        // included, gets sys_nav. Both branches set a colour, so a reused row never keeps the
        // previous entry's colour.
        if (!TextUtils.equals(bean.getNews_status(), "1")) {
            holder.item_state.setBackgroundResource(R.color.sys_nav);
        } else {
            holder.item_state.setBackgroundResource(R.color.textBlue);
        }
        holder.item_state.setVisibility(View.VISIBLE);
        holder.item_title.setText(bean.getNews_name() );
        holder.item_state.setText(bean.getNews_status_name() );
        holder.item_date.setText(bean.getNews_addtime());
        holder.item_desc.setText(bean.getNews_content() );
        // Only the first thumbnail is shown, and getNews_thumb must return a list, possibly empty.
        // With no thumbnail a load of the default image is still issued, so a reused row replaces
        // its old picture.
        if (bean.getNews_thumb().size() > 0) {
            holder.item_image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(""+bean.getNews_thumb().get(0).getFile_url())
                    .placeholder(R.drawable.default_image)
                    .transform(ApiConfig.setPicasso(holder.item_image))
                    .error(R.drawable.default_image).into(holder.item_image);
        }else {
            // The fallback image is scaled to 110 by 90 pixels, and the visibility of item_image
            // is left as it was.
            Picasso.with(context).load(R.drawable.default_image).resize(110, 90)
                    .error(R.drawable.default_image).into(holder.item_image);
        }
        return convertView;//返回View给Listview直接显示设置每次调用View view =  getView（position,convertView,parent）
    }

    /**
     * Holds the five views of one inflated row, found once by ButterKnife.inject from the ids on
     * each field.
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
        @InjectView(R.id.item_state)
        TextView item_state;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
