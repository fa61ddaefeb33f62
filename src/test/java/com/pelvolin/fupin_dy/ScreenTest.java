package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_dy.personalenter.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import fupinrun.Requests;
import fupinserver.FupinServer;
import rx.plugins.RxJavaHooks;

/**
 * Base of the screen tests: a fresh backend stand-in for each test, the app pointed at it, and
 * helpers that drive the real screens and wait until the app settles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected FupinServer server;
    private Requests requests;

    @Before
    public void startServer() throws Exception {
        server = FupinServer.start(0, Paths.get("target/test-server.log"));
        System.setProperty("fupin.api", "http://127.0.0.1:" + server.port() + "/rest.php");
        requests = new Requests();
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
            if (!requests.inFlight() && shadowOf(Looper.getMainLooper()).isIdle()) {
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

    /** The first view under root, root included and depth first, that matches, or null. */
    protected static View viewUnder(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewUnder(((ViewGroup) root).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first TextView under root that shows the given text (or starts with it, if partly), or null. */
    protected static TextView viewWithText(View root, String text, boolean partly) {
        return (TextView) viewUnder(root, view -> {
            String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
            return shown != null && (partly ? shown.startsWith(text) : shown.equals(text));
        });
    }

    /** Clicks the view under root that shows exactly text and settles; returns whether the view took the click. */
    protected boolean clickOnText(View root, String text) {
        TextView view = viewWithText(root, text, false);
        assertNotNull("nothing shows " + text, view);
        boolean taken = view.performClick();
        settle();
        return taken;
    }

    /** The texts shown by view and the views under it, each followed by a space. */
    protected static String textsOf(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The window content of the dialog shown last. */
    protected static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first ListView under root, such as the choices of a dialog. */
    protected static ListView listViewUnder(View root) {
        return (ListView) viewUnder(root, view -> view instanceof ListView);
    }

    /** The ListView that view is, or wraps if it is a pull-to-refresh list (whose header row is position 0). */
    protected static ListView listView(View view) {
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    protected static ListView listView(Activity activity, int id) {
        return listView(activity.findViewById(id));
    }

    /** The texts of each data row of the list with the given id, header rows left out. */
    protected static List<String> rowTexts(Activity activity, int id) {
        ListView list = listView(activity, id);
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(textsOf(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Clicks (or, if hold, long-clicks) the row at position of list, header rows counted, and settles. */
    protected void clickRow(ListView list, int position, boolean hold) {
        View row = list.getAdapter().getView(position, null, list);
        if (hold) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        } else {
            list.performItemClick(row, position, position);
        }
        settle();
    }

    /** Pulls the pull-to-refresh list with the given id up for more rows and settles; false if it would not pull. */
    protected boolean pullForMore(Activity activity, int id) {
        boolean pulled = ((PullToRefreshListView) activity.findViewById(id)).pull(false);
        settle();
        return pulled;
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
