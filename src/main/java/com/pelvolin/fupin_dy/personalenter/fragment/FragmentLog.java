package com.pelvolin.fupin_dy.personalenter.fragment;

import android.app.Activity;

/**
 * My work logs (an activity); the issue "Daily work" completes it.
 */
public class FragmentLog extends Activity {
}
