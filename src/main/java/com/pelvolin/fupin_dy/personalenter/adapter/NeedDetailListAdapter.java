/*
 * Shows each InfoListBean of a need report's detail as a row of department, add time and content
 * from adapter_need_detail. The list is handed over through setDataBean, which replaces the held
 * list and redraws. Row views are reused through a ViewHolder stored in each row's tag.
 */
package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;

import java.util.List;

/**
 * Lists the handling records of a need report: department, time and what was done.
 */
public class NeedDetailListAdapter extends BaseAdapter {

    private List<NeedHelpDetailResult.DataBean.InfoListBean> dataBeen;
    private Context context;

    /**
     * The list starts unset, and getCount reports zero until setDataBean is called.
     */
    public NeedDetailListAdapter(Context context) {
        this.context = context;
    }

    public void setDataBean(List<NeedHelpDetailResult.DataBean.InfoListBean> dataBean) {
        this.dataBeen = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no row views before data is
        // set.
        return dataBeen != null ? dataBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_need_detail, null);
            holder = new ViewHolder();
            holder.department = (TextView) convertView.findViewById(R.id.info_department);
            holder.addtime = (TextView) convertView.findViewById(R.id.info_addtime);
            holder.content = (TextView) convertView.findViewById(R.id.info_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind, so a recycled row carries nothing over from its
        // previous record.
        NeedHelpDetailResult.DataBean.InfoListBean bean = dataBeen.get(position);
        holder.department.setText(bean.department);
        holder.addtime.setText(bean.addtime);
        holder.content.setText(bean.content);
        return convertView;
    }

    static class ViewHolder {
        TextView department;
        TextView addtime;
        TextView content;
    }
}
