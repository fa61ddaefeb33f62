/*
 * Checks isError on a PasswordActivity built directly with Robolectric, with no login or server
 * involved. A UUID "abc" stored beforehand shows whether the login was wiped. Finishing and
 * started intents show whether the app left for the login screen.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_dy.personalenter.activity.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** isError: 0 is success; 401 clears the login, closes the screens and opens login; others do nothing. */
@RunWith(RobolectricTestRunner.class)
public class IsErrorTest {

    @Test
    public void zeroAndOtherCodesLeaveTheLoginAlone() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        SPUtil.putAndApply(activity, Parameter.KEY_UUID, "abc");
        // Only code 0 counts as success. Other codes such as 1 or 500 return false but trigger
        // nothing.
        assertTrue(activity.isError(0));
        assertFalse(activity.isError(1));
        assertFalse(activity.isError(500));
        assertEquals("abc", SPUtil.get(activity, Parameter.KEY_UUID, ""));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unauthorisedGoesBackToLogin() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        SPUtil.putAndApply(activity, Parameter.KEY_UUID, "abc");
        // 401 also returns false. It then clears the stored UUID to "", finishes this screen and
        // starts LoginActivity.
        assertFalse(activity.isError(401));
        assertEquals("", SPUtil.get(activity, Parameter.KEY_UUID, ""));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
