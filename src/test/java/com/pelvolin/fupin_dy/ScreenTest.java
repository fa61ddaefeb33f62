package com.pelvolin.fupin_dy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import fupinserver.FupinServer;
import rx.plugins.RxJavaHooks;

/**
 * Base of the screen tests: a fresh backend stand-in for each test, the app pointed at it, and
 * helpers that drive the real screens and wait until the app settles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected FupinServer server;
    private final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = FupinServer.start(0, Paths.get("target/test-server.log"));
        System.setProperty("fupin.api", "http://127.0.0.1:" + server.port() + "/rest.php");
        RxJavaHooks.setOnScheduleAction(action -> {
            running.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    running.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopServer() {
        RxJavaHooks.reset();
        server.stop();
        System.clearProperty("fupin.api");
    }

    /** Runs the main looper until no request is in flight and nothing is due, 10 s at most. */
    protected void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClassName(
                "com.pelvolin.fupin_dy", cls.getName())).setup().get();
        settle();
        return activity;
    }

    /** Builds the activity that the given one started last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under root that shows the given text (or starts with it, if partly), or null. */
    protected TextView viewWithText(View root, String text, boolean partly) {
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (partly ? shown.startsWith(text) : shown.equals(text))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text, partly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void clickOnText(View root, String text) {
        viewWithText(root, text, false).performClick();
        settle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and returns the screen it opened. */
    protected Activity login(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return next(login);
    }
}
