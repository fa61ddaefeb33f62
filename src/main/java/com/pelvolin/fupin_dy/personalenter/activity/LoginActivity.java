package com.pelvolin.fupin_dy.personalenter.activity;

import android.app.Activity;

/**
 * Login screen; the issue "Start" completes it.
 */
public class LoginActivity extends Activity {
}
