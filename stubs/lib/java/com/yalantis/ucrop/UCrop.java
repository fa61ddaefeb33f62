// Stand-in for yalantis's UCrop (not served by any registry): only the crop options the picker is given.
package com.yalantis.ucrop;

import android.graphics.Bitmap;

public class UCrop {

    public static class Options {
        Bitmap.CompressFormat compressionFormat = Bitmap.CompressFormat.JPEG;
        int compressionQuality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressionFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressionQuality = quality;
        }
    }
}
