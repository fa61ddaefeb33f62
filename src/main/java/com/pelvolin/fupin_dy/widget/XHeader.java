/*
 * Builds the bar in code: the constructor adds three TextViews to this FrameLayout through
 * addText, with the title centred and the two buttons placed at the start and end edges. setLeft,
 * setLeftAsBack and the setRight overloads all end in setButton, which sets drawable, text and
 * listener and makes the view visible.
 */
package com.pelvolin.fupin_dy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvolin.fupin_dy.R;

/**
 * Title bar: a centred title with a left and a right button. Each button shows a drawable, a
 * text or both, and stays hidden until it is set.
 */
public class XHeader extends FrameLayout {
    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;

    public XHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.widget_header_bg);
        // The title is added first, so the buttons drawn after it sit on top and take touches
        // where they overlap it.
        mTitle = addText(R.id.header_title, Gravity.CENTER);
        // The title uses 18sp, while addText gives every view 15sp.
        mTitle.setTextSize(18);
        mLeft = addText(R.id.header_left, Gravity.START | Gravity.CENTER_VERTICAL);
        mRight = addText(R.id.header_right, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView addText(int id, int gravity) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        // A 48dp minimum height; at the hdpi density of 1.5 this is 72 px, and the 12dp padding
        // below becomes 18 px.
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    // A drawable of 0 shows the text alone.
    private static void setButton(TextView view, int drawableRes, String text, OnClickListener listener) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        // A null text, as setLeft passes, clears any text set earlier.
        view.setText(text);
        view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeft(int drawableRes, OnClickListener listener) {
        setButton(mLeft, drawableRes, null, listener);
    }

    /**
     * A left button that finishes the activity holding this header.
     */
    public void setLeftAsBack(int drawableRes) {
        // The header's context must be an Activity; any other context makes the cast fail on tap.
        setLeft(drawableRes, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setRight(int drawableRes, OnClickListener listener) {
        setButton(mRight, drawableRes, null, listener);
    }

    public void setRight(String text, OnClickListener listener) {
        setButton(mRight, 0, text, listener);
    }

    public void setRight(int drawableRes, String text, OnClickListener listener) {
        setButton(mRight, drawableRes, text, listener);
    }
}
