package com.pelvolin.fupin_dy.personalenter.adapter;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * Pictures of a detail screen for its NineGridView. A tap shows the large picture, as the grid's
 * adapter does by default.
 */
public class ImageGirdViewAdapter extends NineGridViewAdapter {

    public ImageGirdViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
