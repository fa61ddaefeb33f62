/*
 * Lists PartyResult.DataBean articles in a ListView, one party_item row each, showing topic,
 * content and add time. The adapter holds the caller's list by reference: setList replaces it, and
 * appendToList and cleanList change it in place, each followed by notifyDataSetChanged. getView
 * reuses rows through a holder stored as the view's tag.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.PartyResult;

import java.util.List;

public class PartyListAdapter extends BaseAdapter {

    private List<PartyResult.DataBean> mList;
    private Context context;

    /**
     * Leaves the list unset, so setList has to provide one before getCount, appendToList or
     * cleanList are called, since each reads it.
     */
    public PartyListAdapter(Context context) {
        this.context = context;
    }

    public PartyListAdapter(List<PartyResult.DataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    public void setList(List<PartyResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and no redraw happens.
     */
    public void appendToList(List<PartyResult.DataBean> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<PartyResult.DataBean> getList() {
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
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartyResult.DataBean bean = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.party_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//使用ViewHolder减少findViewById次数
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title.setText(bean.getArticle_topic());
        holder.item_desc.setText(bean.getArticle_content() );
        holder.item_date.setText(bean.getArticle_addtime());
        return convertView;//返回View给Listview直接显示设置每次调用View view =  getView（position,convertView,parent）
    }

    /**
     * Holds the three text views of one row, found once by ButterKnife.inject from the ids on the
     * fields.
     */
    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_desc)
        TextView item_desc;
        @InjectView(R.id.item_date)
        TextView item_date;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
