/*
 * Builds its layout in code rather than from XML: a vertical LinearLayout holds the picture above
 * a full-width button. This layout is set as content before the window is stretched to the screen,
 * and Glide loads the picture into it.
 */
package com.pelvolin.fupin_dy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelvolin.fupin_dy.R;

/**
 * Shows one picture, a local path or a URL, as large as the screen allows, with a close button.
 */
public class DialogImage extends Dialog {
    private final ImageView mImageView;
    private final Button mButton;

    public DialogImage(Context context, String url) {
        super(context);
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mImageView = new ImageView(context);
        mImageView.setId(R.id.dialog_image);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the picture all the height that the button leaves.
        layout.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mButton = new Button(context);
        mButton.setId(R.id.dialog_image_ok);
        mButton.setText(R.string.widget_dialog_ok);
        layout.addView(mButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Called after setContentView so the dialog window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(context).load(url).into(mImageView);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Runs listener when the close button is tapped; the listener dismisses the dialog.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        // Until this is called the button has no listener, and tapping it does nothing.
        mButton.setOnClickListener(listener);
    }
}
