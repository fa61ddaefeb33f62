/*
 * Stores a label type, an image file and a request tag for a label screen, then starts request id
 * 1 or 2. Requests under the stored tag are cancelled when the presenter is destroyed.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.LableView;

import java.io.File;

public class LablePresenter extends BasePresenter<LableView> {

    private String label_type;
    private String tag;
    private File file;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
    public void getLable(String type, String tag) {
        this.label_type = type;
        this.tag = tag;
        start(1);
    }
    /**
     * Replaces the stored tag, so a later onDestroy cancels under this upload's tag rather than
     * the one getLable stored.
     */
    public void upLoaderImage(File file, String tag) {
        this.file = file;
        this.tag = tag;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }

}
