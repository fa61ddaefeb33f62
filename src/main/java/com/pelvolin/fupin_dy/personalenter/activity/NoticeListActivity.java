package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Notice list; the issue "Daily work" completes it.
 */
public class NoticeListActivity extends Activity {
}
