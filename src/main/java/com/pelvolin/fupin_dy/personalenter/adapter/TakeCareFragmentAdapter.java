/*
 * Binds a list of TakeCareFragmentResult.DataBean records to ListView rows, each showing a title,
 * an add time, a content text and up to three thumbnails loaded with Picasso. Callers replace the
 * backing list with setDataBean or extend it with addDataBean, and both make the list redraw.
 * getView reuses row views through a ViewHolder kept in each row's tag, so child views are looked
 * up only when a new row is inflated.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.TakeCareFragmentResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TakeCareFragmentAdapter extends BaseAdapter {

    /**
     * Picasso is started from this context for every thumbnail load.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, null until setDataBean runs; getCount reports 0 while it is null.
     */
    private List<TakeCareFragmentResult.DataBean> dataBeen;

    public TakeCareFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return dataBeen != null ? dataBeen.size() : 0;
    }

    /**
     * Keeps the caller's list object itself, so a later addDataBean appends into that same list.
     */
    public void setDataBean(List<TakeCareFragmentResult.DataBean> dataBeen) {
        this.dataBeen = dataBeen;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setDataBean, so setDataBean must have run first with a list
     * that accepts additions.
     */
    public void addDataBean(List<TakeCareFragmentResult.DataBean> dataBeen) {
        this.dataBeen.addAll(dataBeen);
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Fills the row for the record at position, reusing convertView when the list passes one back.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are found once and cached in a ViewHolder
        // stored as the row's tag; a recycled row takes them back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_takecaredetail_listitem, null);
            viewHolder.takecare_typename = (TextView) convertView.findViewById(R.id.takecare_typename);
            viewHolder.takecare_addtime = (TextView) convertView.findViewById(R.id.takecare_addtime);
            viewHolder.takecare_content = (TextView) convertView.findViewById(R.id.takecare_content);
            viewHolder.takecare_imgsize = (TextView) convertView.findViewById(R.id.takecare_imgsize);
            viewHolder.takecare_img1 = (ImageView) convertView.findViewById(R.id.takecare_img1);
            viewHolder.takecare_img2 = (ImageView) convertView.findViewById(R.id.takecare_img2);
            viewHolder.takecare_img3 = (ImageView) convertView.findViewById(R.id.takecare_img3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.takecare_typename.setText(dataBeen.get(position).title);
        viewHolder.takecare_addtime.setText(dataBeen.get(position).addtime);
        viewHolder.takecare_content.setText(dataBeen.get(position).content);
        // The count label appears only with three or more thumbnails, so 5 thumbnails show "5图".
        // Below three it is hidden and emptied, so a recycled row does not keep an earlier
        // record's count.
        if (dataBeen.get(position).thumb.size() >= 3) {
            viewHolder.takecare_imgsize.setVisibility(View.VISIBLE);
            viewHolder.takecare_imgsize.setText(dataBeen.get(position).thumb.size() + "图");
        } else {
            viewHolder.takecare_imgsize.setVisibility(View.GONE);
            viewHolder.takecare_imgsize.setText("");
        }
        // Every branch sets all three image views, because a recycled row may still show another
        // record's images. Slots past the thumbnail count become INVISIBLE and keep their space in
        // the layout. With three or more thumbnails only the first three load, and each load falls
        // back to default_image if it fails.
        if (dataBeen.get(position).thumb.size() == 0) {
            viewHolder.takecare_img1.setVisibility(View.INVISIBLE);
            viewHolder.takecare_img2.setVisibility(View.INVISIBLE);
            viewHolder.takecare_img3.setVisibility(View.INVISIBLE);
        } else if (dataBeen.get(position).thumb.size() == 1) {
            viewHolder.takecare_img1.setVisibility(View.VISIBLE);
            viewHolder.takecare_img2.setVisibility(View.INVISIBLE);
            viewHolder.takecare_img3.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(0).path).error(R.drawable.default_image).into(viewHolder.takecare_img1);
        } else if (dataBeen.get(position).thumb.size() == 2) {
            viewHolder.takecare_img1.setVisibility(View.VISIBLE);
            viewHolder.takecare_img2.setVisibility(View.VISIBLE);
            viewHolder.takecare_img3.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(0).path).error(R.drawable.default_image).into(viewHolder.takecare_img1);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(1).path).error(R.drawable.default_image).into(viewHolder.takecare_img2);
        } else if (dataBeen.get(position).thumb.size() >= 3) {
            viewHolder.takecare_img1.setVisibility(View.VISIBLE);
            viewHolder.takecare_img2.setVisibility(View.VISIBLE);
            viewHolder.takecare_img3.setVisibility(View.VISIBLE);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(0).path).error(R.drawable.default_image).into(viewHolder.takecare_img1);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(1).path).error(R.drawable.default_image).into(viewHolder.takecare_img2);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(2).path).error(R.drawable.default_image).into(viewHolder.takecare_img3);
        }

        return convertView;
    }

    /**
     * Holds the child views found at inflation, so rebinding a row skips the lookups.
     */
    public class ViewHolder {
        TextView takecare_typename, takecare_addtime, takecare_content, takecare_imgsize;
        ImageView takecare_img1, takecare_img2, takecare_img3;
    }
}
