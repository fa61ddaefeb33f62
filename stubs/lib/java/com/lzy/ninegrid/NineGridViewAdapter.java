// Stand-in for lzy's NineGridViewAdapter (not served by any registry): the pictures a NineGridView shows and what a tap on one does.
package com.lzy.ninegrid;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.List;

public class NineGridViewAdapter {
    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Called when picture index is tapped. By default shows its large URL in a dialog through the
     * preview loader; a tap on the picture closes it.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index,
            List<ImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView big = new ImageView(context);
        big.setAdjustViewBounds(true);
        big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        NineGridView.display(NineGridView.sPreViewImageLoader, context, big,
                imageInfo.get(index).getBigImageUrl());
        dialog.setContentView(big);
        dialog.show();
    }
}
