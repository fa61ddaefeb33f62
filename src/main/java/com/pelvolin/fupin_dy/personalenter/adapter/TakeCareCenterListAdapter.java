/*
 * Shows TakeCareListResult.DataBean help records as fragment_takecarecenter_list rows. Each row
 * holds a type, time, content, the person helped, a coloured status label and up to three
 * thumbnails. setDataBean replaces the held list and addDataBean appends to it, and both are
 * followed by notifyDataSetChanged. getView finds the ten row views once per new row with
 * findViewById, keeps them in a holder set as the view's tag, and reads every value from the list
 * entry at the position.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.TakeCareListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TakeCareCenterListAdapter extends BaseAdapter {


    /**
     * Null until setDataBean runs; getCount then reports 0, so the list stays empty.
     */
    private List<TakeCareListResult.DataBean> dataBeen;
    private Context context;
    /**
     * Built once from the context and reused for every new row.
     */
    private LayoutInflater inflater;

    public TakeCareCenterListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataBeen != null ? dataBeen.size() : 0;
    }

    public void setDataBean(List<TakeCareListResult.DataBean> dataBean) {
        this.dataBeen = dataBean;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setDataBean, so setDataBean must come first and the argument
     * must not be null.
     */
    public void addDataBean(List<TakeCareListResult.DataBean> dataBean) {
        this.dataBeen.addAll(dataBean);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_takecarecenter_list, null);
            viewHolder.takecare_typename = (TextView) convertView.findViewById(R.id.takecare_typename);
            viewHolder.takecare_addtime = (TextView) convertView.findViewById(R.id.takecare_addtime);
            viewHolder.takecare_content = (TextView) convertView.findViewById(R.id.takecare_content);
            viewHolder.takecare_imgsize = (TextView) convertView.findViewById(R.id.takecare_imgsize);
            viewHolder.takecare_poorpeoplename = (TextView) convertView.findViewById(R.id.takecare_poorpeoplename);
            viewHolder.takecare_status = (TextView) convertView.findViewById(R.id.takecare_status);
            viewHolder.takecare_img1 = (ImageView) convertView.findViewById(R.id.takecare_img1);
            viewHolder.takecare_img2 = (ImageView) convertView.findViewById(R.id.takecare_img2);
            viewHolder.takecare_img3 = (ImageView) convertView.findViewById(R.id.takecare_img3);
            viewHolder.image_content = (RelativeLayout) convertView.findViewById(R.id.image_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.takecare_typename.setText(dataBeen.get(position).help_type);
        viewHolder.takecare_addtime.setText(dataBeen.get(position).addtime);
        viewHolder.takecare_content.setText(dataBeen.get(position).content);
        // The count label appears only for three or more pictures; for example, five thumbnails
        // give the text "5图". With fewer pictures it is hidden and emptied, so a reused row does
        // not keep an old count.
        if (dataBeen.get(position).thumb.size() >= 3) {
            viewHolder.takecare_imgsize.setVisibility(View.VISIBLE);
            viewHolder.takecare_imgsize.setText(dataBeen.get(position).thumb.size() + "图");
        } else {
            viewHolder.takecare_imgsize.setVisibility(View.GONE);
            viewHolder.takecare_imgsize.setText("");
        }
        // The name of the person helped follows a fixed label.
        viewHolder.takecare_poorpeoplename.setText("帮扶对象：" + dataBeen.get(position).member);
        // Codes -1 and 3 get red text and codes 1, 2, 4 and 5 get green, each with its own label.
        // Any other code matches no branch, so text and colour stay as the layout or a previously
        // shown entry left them. status must not be null, since equals is called on it.
        if (dataBeen.get(position).status.equals("-1")) {
            viewHolder.takecare_status.setText("状态：已驳回");
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.red));
        } else if (dataBeen.get(position).status.equals("1")) {
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.takecare_status.setText("状态：区直部门待审核");
        } else if (dataBeen.get(position).status.equals("2")) {
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.takecare_status.setText("状态：扶贫办待审核");
        } else if (dataBeen.get(position).status.equals("3")) {
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.takecare_status.setText("状态：解决中");
        }else if (dataBeen.get(position).status.equals("4")){
            viewHolder.takecare_status.setText("状态：待评价");
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.green));
        }else if (dataBeen.get(position).status.equals("5")){
            viewHolder.takecare_status.setText("状态：已完成");
            viewHolder.takecare_status.setTextColor(context.getResources().getColor(R.color.green));
        }
        // The image area follows the thumbnail count. With 0 the whole area is hidden. With 1 or 2
        // the first slots are filled and the rest are set INVISIBLE, so they keep their space.
        // With 3 or more only the first three are shown. For example, 2 thumbnails load paths 0
        // and 1 into img1 and img2, and img3 stays blank.
        if (dataBeen.get(position).thumb.size() == 0) {
            viewHolder.image_content.setVisibility(View.GONE);
        } else if (dataBeen.get(position).thumb.size() == 1) {
            viewHolder.image_content.setVisibility(View.VISIBLE);
            viewHolder.takecare_img1.setVisibility(View.VISIBLE);
            viewHolder.takecare_img2.setVisibility(View.INVISIBLE);
            viewHolder.takecare_img3.setVisibility(View.INVISIBLE);
            // Each picture is loaded from its path as given, with default_image shown when the
            // load fails.
            Picasso.with(context).load(dataBeen.get(position).thumb.get(0).path).error(R.drawable.default_image).into(viewHolder.takecare_img1);
        } else if (dataBeen.get(position).thumb.size() == 2) {
            viewHolder.image_content.setVisibility(View.VISIBLE);
            viewHolder.takecare_img1.setVisibility(View.VISIBLE);
            viewHolder.takecare_img2.setVisibility(View.VISIBLE);
            viewHolder.takecare_img3.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(0).path).error(R.drawable.default_image).into(viewHolder.takecare_img1);
            Picasso.with(context).load(dataBeen.get(position).thumb.get(1).path).error(R.drawable.default_image).into(viewHolder.takecare_img2);
        } else if (dataBeen.get(position).thumb.size() >= 3) {
            viewHolder.image_content.setVisibility(View.VISIBLE);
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
     * Holds the ten views of one inflated row. getView fills them by hand with findViewById and
     * casts, so the field types must match the layout's views.
     */
    public class ViewHolder {
        TextView takecare_typename;
        TextView takecare_addtime;
        TextView takecare_content;
        TextView takecare_imgsize;
        TextView takecare_poorpeoplename;
        TextView takecare_status;
        ImageView takecare_img1;
        ImageView takecare_img2;
        ImageView takecare_img3;
        RelativeLayout image_content;

    }
}
