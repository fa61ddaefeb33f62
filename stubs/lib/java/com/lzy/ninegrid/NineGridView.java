// Stand-in for lzy's NineGridView (not served by any registry): lays out up to nine pictures three to a row, loaded through the registered ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static final int COLUMNS = 3;
    private static ImageLoader sImageLoader;
    static ImageLoader sPreViewImageLoader;
    private final int mSpacing;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        sImageLoader = loader;
    }

    public static void setPreViewImageLoader(ImageLoader loader) {
        sPreViewImageLoader = loader;
    }

    /**
     * Uses the loader's cached bitmap when it has one, else asks it to load the URL.
     */
    static void display(ImageLoader loader, Context context, ImageView view, String url) {
        Bitmap cached = loader.getCacheImage(url);
        if (cached != null) {
            view.setImageBitmap(cached);
        } else {
            loader.onDisplayImage(context, view, url);
        }
    }

    /**
     * Unlike the library, which hides itself when given no pictures and marks the ninth with a
     * "+N" count of the rest, this stub stays visible with no cells and drops the pictures past
     * nine without a mark.
     */
    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        for (int i = 0; i < Math.min(9, infos.size()); i++) {
            final int index = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(view);
            display(sImageLoader, getContext(), view, infos.get(i).getThumbnailUrl());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A lone picture gets an ordinary square cell here, while the library gives a single
        // picture its own size.
        int cell = (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS;
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
