// Stand-in for wq's photo picker PickConfig (not served by any registry): its Builder starts PickerActivity for request 10607.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int PICK_REQUEST_CODE = 10607;
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;

    public static class Builder {
        private final Activity mActivity;
        private int mMaxPickSize = 9;
        private int mPickMode = MODE_SINGLE_PICK;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder maxPickSize(int maxPickSize) {
            mMaxPickSize = maxPickSize;
            return this;
        }

        public Builder pickMode(int pickMode) {
            mPickMode = pickMode;
            return this;
        }

        // The picker lists paths without camera entry, grid, colours or cropping, so these settings
        // do not change it.
        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            return this;
        }

        /**
         * Opens the picker; the chosen paths come back to onActivityResult as the string list
         * extra "data".
         */
        public void build() {
            Intent intent = new Intent(mActivity, PickerActivity.class);
            intent.putExtra(PickerActivity.EXTRA_MAX, mPickMode == MODE_SINGLE_PICK ? 1 : mMaxPickSize);
            mActivity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
