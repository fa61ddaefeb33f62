// Stand-in for bigkoo's SVProgressHUD (not served by any registry): a small non-cancelable dialog showing a status text.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class SVProgressHUD {
    private final Dialog mDialog;
    private final TextView mStatus;

    public SVProgressHUD(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mStatus = new TextView(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        mStatus.setPadding(pad, pad, pad, pad);
        mDialog.setContentView(mStatus);
    }

    /**
     * This stub shows the status text alone, without the spinning indicator the library's HUD
     * draws beside it.
     */
    public void showWithStatus(String status) {
        mStatus.setText(status);
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
