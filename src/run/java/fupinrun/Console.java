/*
 * The single test, phone, grants permissions, registers the Gallery provider and launches the app,
 * then hands each input line to execute through run. run resets the settle deadlines, runs the
 * step and repeats sync until the back stack stops changing. sync settles the main looper, turns
 * activities started by the app into stack entries with open, and removes finished ones with
 * closeTop; move drives each entry's lifecycle. screen, click and tap read the top activity's
 * windows through collect, rows and row. The stack, the toast and picture counters and both
 * deadlines persist across commands.
 */
package fupinrun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


import static org.robolectric.Shadows.shadowOf;

/**
 * The phone of `bash run`: boots the app from its manifest under Robolectric as a launcher would,
 * then carries out the commands read from standard input, one a line (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {
    /** Runs the console as a JUnit class; standard output keeps only the commands' lines. */
    public static void main(String[] args) {
        // Failures go to standard error, so standard output carries only the command results.
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the test finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The values are ordered so that move can compare states: STOPPED < PAUSED < RESUMED.
     */
    private static final int STOPPED = 0, PAUSED = 1, RESUMED = 2;

    /** An activity of the back stack, or (ctl null) a request open in one of the phone's own apps. */
    private static final class Entry {
        /**
         * Null for a request that no manifest activity answers; move and sync skip such entries.
         */
        ActivityController<? extends Activity> ctl;
        Activity activity;
        Intent intent;
        /**
         * launch passes -1; closeTop delivers a result only for codes of 0 or more.
         */
        int requestCode;
        /**
         * The activity that was on top when this one opened; it receives the result in closeTop.
         */
        Activity requester;
        /**
         * Starts as RESUMED because open runs ctl.setup(), which carries the activity through
         * resume.
         */
        int state = RESUMED;
    }

    /** A line of the screen: a view showing text, or (list set) a data row made of its parts. */
    private static final class Shown {
        final View view;
        final String line;
        /**
         * Set for data rows and their parts, so click can send a matched text to the row's item
         * click.
         */
        AdapterView<?> list;
        int position;
        /**
         * The views inside a data row that show text; click searches these instead of the row
         * line.
         */
        final List<Shown> parts = new ArrayList<>();

        Shown(View view, String line) {
            this.view = view;
            this.line = line;
        }
    }

    /** A command that cannot be done. */
    private static final class Failed extends RuntimeException {
        /**
         * run prints only the message of this exception, with no stack trace.
         */
        Failed(String message) {
            super(message);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    /**
     * One budget for both the looper's virtual clock and real time, renewed for each command.
     */
    private static final long SETTLE_MS = 10_000;
    /**
     * Consulted by settle through inFlight() to wait for answers before the looper is treated as
     * idle.
     */
    private Requests requests;
    private final List<Entry> stack = new ArrayList<>();
    /**
     * pick resolves relative file names against this directory, taken from the fupin.cwd property
     * and defaulting to the current one.
     */
    private final File cwd = new File(System.getProperty("fupin.cwd", "."));
    private Application app;
    /**
     * An index into the shown toasts, so screen prints each toast only once.
     */
    private int toastsSeen;
    /**
     * Numbers the picture files in order: 001, 002 and so on.
     */
    private int pictures;
    private long virtualEnd;
    private long realEnd;

    @Test
    public void phone() throws Exception {
        requests = new Requests();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's runtime permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under the media store authority, so the app's image queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The launch goes through run so its activities settle and sync like those of any command.
        run(this::launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Output is flushed after every input line; blank lines and lines starting with # are
        // skipped.
        for (String line; (line = in.readLine()) != null; System.out.flush()) {
            String command = line.trim();
            if (!command.isEmpty() && !command.startsWith("#")) {
                run(() -> execute(command));
            }
        }
    }

    /** Does one step, then lets the app settle and brings the back stack up to date. */
    private void run(Step step) {
        // Both deadlines are renewed for each step, so a slow command cannot eat into the next
        // one's budget.
        virtualEnd = SystemClock.uptimeMillis() + SETTLE_MS;
        realEnd = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(SETTLE_MS);
        try {
            step.run();
            // Up to 50 rounds, stopping at the first sync that changes nothing.
            for (int i = 0; i < 50 && sync(); i++) {
                // Each change of the stack may start or finish more activities.
            }
        } catch (Failed e) {
            System.out.println("error: " + e.getMessage());
        } catch (Throwable e) {
            // For other errors the deepest cause is printed, since wrappers such as reflection
            // exceptions hide the real one; the full trace goes to standard error.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("error: " + cause);
            e.printStackTrace();
        }
    }

    private void launch() throws Exception {
        // Limited to the app's own package, so only its launcher activity is found.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new Failed("the manifest has no MAIN/LAUNCHER activity");
        }
        // The first match is opened with code -1, so it returns no result to anyone.
        open(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name), -1);
    }

    // ---- settling and the back stack

    /** Runs the main looper until no request is in flight and nothing is due (time moves on to due tasks), 10 s at most. */
    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.nanoTime() < realEnd) {
            // Runs every task due at the current virtual time.
            main.idle();
            // While a request is out, real time passes in 5 ms sleeps instead of advancing the
            // clock, so its answer can arrive.
            if (requests.inFlight()) {
                Thread.sleep(5);
                continue;
            }
            // A value of 0 means nothing is scheduled, and the looper is settled.
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > virtualEnd) {
                return;
            }
            // Advances the virtual clock to the next task; for example, now 1000 ms and next 1500
            // ms idles for 500 ms.
            main.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
        }
    }

    /** Settles, opens the activities started meanwhile and closes a finished one; true if the stack changed. */
    private boolean sync() throws Exception {
        settle();
        List<IntentForResult> started = new ArrayList<>();
        // Each result is inserted at the front, so the list holds the started activities in the
        // reverse of the order they were taken out.
        for (IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, s);
        }
        // Empties the record of started activities so a later sync does not open them again.
        shadowOf(app).clearNextStartedActivities();
        for (IntentForResult s : started) {
            open(s.intent, s.requestCode);
        }
        // Scans from the top and handles at most one finished entry per call; returning true makes
        // run call sync again for the rest.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.ctl != null && e.activity.isFinishing()) {
                // Only the top entry hands its result back; a finished entry lower in the stack is
                // simply stopped and destroyed.
                if (i == stack.size() - 1) {
                    closeTop(shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
                } else {
                    stack.remove(i);
                    move(e, STOPPED);
                    e.ctl.destroy();
                }
                return true;
            }
        }
        // A change also counts when something was opened, even if nothing finished.
        return !started.isEmpty();
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Commands that need the app's views fail here when the stack is empty or an external request
     * is on top.
     */
    private Activity topActivity() {
        Entry top = top();
        if (top == null) {
            throw new Failed("the app is closed");
        }
        if (top.ctl == null) {
            throw new Failed("the phone's app for " + top.intent.getAction() + " is open: answer it with pick or back");
        }
        return top.activity;
    }

    /** Starts an activity as the phone would: one of the manifest's on top, else a request to the phone's own apps. */
    private void open(Intent intent, int requestCode) throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo info = null;
        // An explicit component must be declared in the manifest, as on a phone.
        if (intent.getComponent() != null) {
            try {
                info = pm.getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new Failed("ActivityNotFoundException: " + intent.getComponent().getClassName() + " is not declared in AndroidManifest.xml");
            }
        } else {
            // An implicit intent is resolved only within the app; with no match, info stays null
            // and the entry stands for the phone's own app.
            List<ResolveInfo> found = pm.queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0);
            info = found.isEmpty() ? null : found.get(0).activityInfo;
        }
        Entry below = top();
        if (below != null) {
            // Pausing the old top before creating the new one and stopping it afterwards follows
            // Android's order for switching activities.
            move(below, PAUSED);
        }
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.requester = below == null ? null : below.activity;
        stack.add(e);
        if (info != null) {
            // Built with the intent, so the activity's getIntent returns it.
            e.ctl = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent);
            e.activity = e.ctl.get();
            e.ctl.setup();
        }
        if (below != null) {
            move(below, STOPPED);
        }
    }

    /** Takes the top entry away, handing its result to the activity that asked for it, and resumes the one below. */
    private void closeTop(int resultCode, Intent data) {
        Entry e = stack.remove(stack.size() - 1);
        Entry below = top();
        // The closing entry pauses first; the one below moves from STOPPED to PAUSED, which
        // restarts it.
        move(e, PAUSED);
        if (below != null) {
            move(below, PAUSED);
        }
        // The result reaches the requester before it resumes, matching Android's order, and only
        // if it still exists.
        if (e.requestCode >= 0 && e.requester != null && !e.requester.isDestroyed()) {
            shadowOf(e.requester).callOnActivityResult(e.requestCode, resultCode, data);
        }
        if (below != null) {
            move(below, RESUMED);
        }
        // External entries have no controller, so only app activities are stopped and destroyed.
        if (e.ctl != null) {
            move(e, STOPPED);
            e.ctl.destroy();
        }
    }

    /** Brings an activity to a lifecycle state: stopped, started (paused) or resumed. */
    private static void move(Entry e, int state) {
        if (e.ctl == null) {
            return;
        }
        // Transitions run in lifecycle order: RESUMED to STOPPED calls pause then stop, and
        // STOPPED to RESUMED calls restart then resume.
        if (e.state == RESUMED && state < RESUMED) {
            e.ctl.pause();
        }
        if (e.state > STOPPED && state == STOPPED) {
            e.ctl.stop();
        }
        if (e.state == STOPPED && state > STOPPED) {
            e.ctl.restart();
        }
        if (e.state < RESUMED && state == RESUMED) {
            e.ctl.resume();
        }
        e.state = state;
    }

    // ---- windows and views

    /** The shown windows of the top activity, the top one first and the activity's own last. */
    private List<View> windows() {
        Activity activity = topActivity();
        View decor = activity.getWindow().getDecorView();
        // Dialogs carry the activity's token and popups the decor's window token; both identify a
        // window as belonging to this activity.
        IBinder appToken = activity.getWindow().getAttributes().token;
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            IBinder token = root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            if (root != decor && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && token != null && (token == appToken || token == decor.getWindowToken())) {
                // Inserted at the front, so windows added later come first and windows().get(0) is
                // the topmost.
                windows.add(0, root);
            }
        }
        // The decor is always last, so picture draws it first.
        windows.add(decor);
        return windows;
    }

    /** The children of a group on the screen: pages of a pager and others scrolled out sideways are not. */
    private static List<View> children(View v) {
        List<View> children = new ArrayList<>();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // A child lying entirely outside the group's horizontal scroll range is skipped;
                // for example, at width 360 scrolled to 360, a page spanning 0–360 is off screen.
                if (c.getVisibility() == View.VISIBLE && !(g.isLaidOut() && (c.getRight() <= g.getScrollX() || c.getLeft() >= g.getScrollX() + g.getWidth()))) {
                    children.add(c);
                }
            }
        }
        return children;
    }

    /** Collects the lines of a view and its shown children; each data row of a list is one line. */
    private void collect(View v, List<Shown> out, Shown row) {
        // Zero-size views are dropped only outside rows and after layout, because row views made
        // by the adapter are never laid out.
        if (v.getVisibility() != View.VISIBLE || row == null && v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0)) {
            return;
        }
        // A list found while collecting, rather than inside a row, is listed row by row.
        if (v instanceof AdapterView && row == null) {
            rows((AdapterView<?>) v, out);
            return;
        }
        String text = text(v);
        if (text != null && row != null) {
            Shown part = new Shown(v, text);
            part.list = row.list;
            part.position = row.position;
            row.parts.add(part);
        } else if (text != null) {
            // A line of the form id, class name, quoted text, then state, for example: title
            // TextView "首页".
            out.add(new Shown(v, idName(v) + " " + className(v) + " \"" + text + "\"" + state(v)));
        } else if (row == null && v.getId() != View.NO_ID && v.isClickable()) {
            out.add(new Shown(v, idName(v) + " " + className(v) + state(v)));
        }
        // Children are collected even after a view has its own text.
        for (View child : children(v)) {
            collect(child, out, row);
        }
    }

    /** A list's own line, its header and footer views as usual lines, and a line for each data row, from 0. */
    private void rows(AdapterView<?> list, List<Shown> out) {
        // The adapter count includes header and footer views, which are subtracted below.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        int head = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int foot = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        // A pull-to-refresh list without its own id is named after its wrapper, the view that
        // listById finds.
        View named = list.getId() == View.NO_ID && list.getParent() instanceof PullToRefreshBase ? (View) list.getParent() : list;
        String selected = list instanceof Spinner && list.getSelectedView() != null ? " \"" + row(list.getSelectedView(), list, 0).line + "\"" : "";
        // For example, 7 adapter items with one header and one footer print (5 rows).
        out.add(new Shown(list, idName(named) + " " + className(named) + selected + " (" + (count - head - foot) + " rows)"));
        for (int i = 0; i < count; i++) {
            // Header and footer views are listed as ordinary lines, not as numbered rows.
            if (i < head || i >= count - foot) {
                collect(rowView(list, i), out, null);
                continue;
            }
            Shown row;
            try {
                row = row(rowView(list, i), list, i);
            } catch (RuntimeException e) {
                // A row scrolled away that the app cannot draw: the phone would crash when it came into view.
                e.printStackTrace();
                out.add(new Shown(list, "row " + (i - head) + ": error: " + e));
                continue;
            }
            boolean checked = list instanceof AbsListView && ((AbsListView) list).getChoiceMode() != AbsListView.CHOICE_MODE_NONE
                    && ((AbsListView) list).isItemChecked(i);
            // Rows are numbered from 0 after the headers, the same numbers that position()
            // accepts.
            Shown line = new Shown(row.view, "row " + (i - head) + ": " + row.line + (checked ? " [x]" : ""));
            line.list = list;
            line.position = i;
            line.parts.addAll(row.parts);
            out.add(line);
        }
    }

    /** A row's texts joined by " | " as its line, and the views showing them as its parts. */
    private Shown row(View view, AdapterView<?> list, int position) {
        Shown row = new Shown(view, null);
        row.list = list;
        row.position = position;
        // out can be null here, since with a row every text goes into row.parts and nothing is
        // added to out.
        collect(view, null, row);
        List<String> texts = new ArrayList<>();
        for (Shown part : row.parts) {
            texts.add(part.line);
        }
        // A row without text is shown by its class name in brackets.
        Shown joined = new Shown(view, texts.isEmpty() ? "(" + className(view) + ")" : String.join(" | ", texts));
        joined.parts.addAll(row.parts);
        return joined;
    }

    /** The laid-out view of a list position, or the adapter's view for it when it is scrolled away. */
    private static View rowView(AdapterView<?> list, int position) {
        int first = list.getFirstVisiblePosition();
        // Visible rows are the laid-out children; a Spinner's child is only its selection, so its
        // rows always come from the adapter.
        if (!(list instanceof Spinner) && position >= first && position - first < list.getChildCount()) {
            return list.getChildAt(position - first);
        }
        // Built fresh by the adapter with no view to reuse.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text a view shows (transformed, so a password shows dots), or null; an EditText shows even when empty. */
    private static String text(View v) {
        if (!(v instanceof TextView)) {
            return null;
        }
        TextView t = (TextView) v;
        // The transformation turns a password field's text into dots, as the screen would show it.
        CharSequence s = t.getText() != null && t.getTransformationMethod() != null ? t.getTransformationMethod().getTransformation(t.getText(), t) : t.getText();
        if ((s == null || s.length() == 0) && !(v instanceof EditText)) {
            return null;
        }
        // Newlines are escaped so each view stays on one output line.
        return String.valueOf(s == null ? "" : s).replace("\n", "\\n");
    }

    private static String state(View v) {
        String state = "";
        // The hint is shown only while the field is empty.
        if (v instanceof EditText && ((EditText) v).getText().length() == 0 && ((EditText) v).getHint() != null) {
            state += " hint \"" + ((EditText) v).getHint().toString().replace("\n", "\\n") + "\"";
        }
        if (v instanceof Checkable) {
            state += ((Checkable) v).isChecked() ? " [x]" : " [ ]";
        }
        return v.isEnabled() ? state : state + " disabled";
    }

    private static String idName(View v) {
        try {
            // Views with no id, or an id without a resource name, are shown as -.
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private static String className(View v) {
        Class<?> c = v.getClass();
        // Anonymous classes have an empty simple name, so the nearest named superclass is used
        // instead.
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    /** The first shown view of the top window with that resource id name. */
    private View byId(String name) {
        // App ids are tried first, then the platform's, such as android:id/list.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new Failed("no id named " + name);
        }
        // A depth-first search of the top window only; children go to the front of the queue, so
        // they are searched in screen order.
        List<View> todo = new ArrayList<>(Collections.singletonList(windows().get(0)));
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v.getId() == id) {
                return v;
            }
            todo.addAll(0, children(v));
        }
        throw new Failed("no shown view " + name + " in the top window");
    }

    private AdapterView<?> listById(String name) {
        View v = byId(name);
        // A pull-to-refresh wrapper is replaced by the list inside it.
        v = v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v;
        if (!(v instanceof AdapterView)) {
            throw new Failed(name + " is a " + className(v) + ", not a list");
        }
        return (AdapterView<?>) v;
    }

    /** The adapter position of data row n (header views skipped). */
    private static int position(AdapterView<?> list, String n) {
        int head = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        // Counts data rows only; headers and footers are excluded.
        int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - head - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
        // A non-number throws NumberFormatException, which run reports as an error line.
        int row = Integer.parseInt(n);
        if (row < 0 || row >= rows) {
            throw new Failed("the list has " + rows + " rows, no row " + row);
        }
        // For example, one header and n "2" give adapter position 3.
        return row + head;
    }

    // ---- commands

    private void execute(String line) throws Exception {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "screen":
                screen();
                break;
            case "type": {
                need(w, 2, "type <id> <text>");
                View v = byId(w[1]);
                if (!(v instanceof EditText)) {
                    throw new Failed(w[1] + " is a " + className(v) + ", not an EditText");
                }
                // Splitting into at most three parts keeps the inner spaces of the text: type name
                // a b sets "a b".
                String[] parts = line.split("\\s+", 3);
                v.requestFocus();
                ((EditText) v).setText(parts.length > 2 ? parts[2] : "");
                ((EditText) v).setSelection(((EditText) v).getText().length());
                break;
            }
            case "tap":
                need(w, 2, "tap <id>");
                tap(byId(w[1]));
                break;
            case "click":
                need(w, 2, "click <text>");
                // Everything after the first word is the text to match, spaces included.
                click(line.split("\\s+", 2)[1]);
                break;
            case "row":
            case "hold":
            case "select": {
                need(w, 3, w[0] + " <id> <n>");
                AdapterView<?> list = listById(w[1]);
                int position = position(list, w[2]);
                if (w[0].equals("hold")) {
                    if (list.getOnItemLongClickListener() == null) {
                        throw new Failed(w[1] + " does nothing on a long click");
                    }
                    // Calls the listener directly, because a long press is not otherwise
                    // simulated.
                    list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, position), position, list.getAdapter().getItemId(position));
                } else if (w[0].equals("select") && !(list instanceof Spinner)) {
                    throw new Failed(w[1] + " is not a Spinner");
                } else {
                    clickRow(list, rowView(list, position), position);
                }
                break;
            }
            case "pull": {
                need(w, 3, "pull <id> down|up");
                View v = byId(w[1]);
                if (!(v instanceof PullToRefreshBase) || !(w[2].equals("down") || w[2].equals("up"))) {
                    throw new Failed("pull needs a pull-to-refresh list and down or up");
                }
                if (!((PullToRefreshBase<?>) v).pull(w[2].equals("down"))) {
                    throw new Failed(w[1] + " does not refresh when pulled " + w[2]);
                }
                break;
            }
            case "back":
                back();
                break;
            case "pick":
                pick(w);
                break;
            case "location":
                need(w, 3, "location <lat> <lng>");
                location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                break;
            default:
                throw new Failed("unknown command " + w[0]);
        }
    }

    /** The phone's media store: the pictures that pick put in its gallery, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that pick, running in the test, and the provider instance built by Robolectric
         * share the same list.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all paths in one DATA column; the projection, selection and
            // order are not applied.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void need(String[] w, int count, String usage) {
        // w includes the command word, so a count of 2 means one argument.
        if (w.length < count) {
            throw new Failed("usage: " + usage);
        }
    }

    private void screen() throws Exception {
        Entry top = top();
        if (top == null) {
            System.out.println("activity: none (the app is closed)");
        } else if (top.ctl == null) {
            Intent i = top.intent;
            System.out.println("activity: phone's app for " + i.getAction() + (i.getData() != null ? " " + i.getData() : "")
                    + (i.getType() != null ? " " + i.getType() : "") + " (answer with pick or back)");
        } else {
            System.out.println("activity: " + top.activity.getClass().getSimpleName());
            for (View window : windows()) {
                List<Shown> lines = new ArrayList<>();
                collect(window, lines, null);
                for (Shown s : lines) {
                    System.out.println(s.line);
                }
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            // A plain-text toast keeps its text in the shadow's private field; a toast with a
            // custom view is read through row.
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("toast: " + (text != null ? text : toast.getView() != null ? row(toast.getView(), null, 0).line : ""));
        }
        // A picture is taken only when graphics run natively, since only then does drawing produce
        // real pixels.
        if (top != null && top.ctl != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            System.out.println("picture: " + picture());
        }
    }

    /** Draws the top activity's windows, bottom first, into target/screens/NNN.png. */
    private String picture() throws Exception {
        List<View> windows = windows();
        View decor = windows.get(windows.size() - 1);
        // At least 1×1 pixel, because a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim becomes black with alpha dimAmount × 255; for example, 0.6 gives alpha
                // 153, drawn over everything painted so far.
                canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            }
            Rect at = new Rect();
            // Works out where the window sits on the screen from its gravity and x/y offsets,
            // using top-start when no gravity is set.
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(root == decor ? 0 : at.left, root == decor ? 0 : at.top);
            root.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the process's working directory, not to cwd.
        File file = new File(String.format(Locale.ROOT, "target/screens/%03d.png", ++pictures));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Clicks the shown view of the top window that shows exactly that text. */
    private void click(String text) {
        List<Shown> lines = new ArrayList<>();
        collect(windows().get(0), lines, null);
        for (Shown s : lines) {
            // Inside a list row only the parts are compared, so a text matches the view that shows
            // it rather than the whole row line.
            for (Shown part : s.list != null ? s.parts : Collections.singletonList(s)) {
                if (text.equals(text(part.view))) {
                    clickView(part.view, s.list != null ? s.view : null, s.list, s.position);
                    return;
                }
            }
        }
        throw new Failed("no shown view with the text \"" + text + "\" in the top window");
    }

    /** A finger on a view: the click goes to it or its nearest clickable ancestor, in a list row else to the row. */
    private void tap(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            // A view inside an adapter row is clicked with that row, so an unclickable view falls
            // through to the item click.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                clickView(view, v, list, list.getPositionForView(v));
                return;
            }
        }
        clickView(view, null, null, 0);
    }

    private static void clickView(View view, View row, AdapterView<?> list, int position) {
        // Walks up from the view; the first clickable ancestor or one with a listener gets the
        // click, unless the row is reached first.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v == row) {
                clickRow(list, row, position);
                return;
            }
        }
        // With nothing clickable on the way up, the view itself gets the click.
        view.performClick();
    }

    /** A click on a list row: a Spinner selects it, other lists call their item click. */
    private static void clickRow(AdapterView<?> list, View row, int position) {
        if (list instanceof Spinner) {
            // A Spinner selects the item instead of clicking it, as picking from its dropdown
            // would.
            list.setSelection(position);
        } else {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
    }

    /** The back key, to the top window; an open request to the phone's apps is cancelled. */
    private void back() {
        if (top() != null && top().ctl == null) {
            // Cancelling an external request hands RESULT_CANCELED with no data to the requester.
            closeTop(Activity.RESULT_CANCELED, null);
            return;
        }
        View window = windows().get(0);
        // Sent as a down and up pair to the top window, so an open dialog handles it before the
        // activity.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Answers the open request to the phone's apps with the given files, as the gallery, camera or crop app would. */
    private void pick(String[] w) throws Exception {
        Entry top = top();
        List<File> files = new ArrayList<>();
        for (int i = 1; i < w.length; i++) {
            // Relative names are resolved against cwd.
            File f = new File(w[i]).isAbsolute() ? new File(w[i]) : new File(cwd, w[i]);
            if (!f.isFile()) {
                throw new Failed("no file " + f);
            }
            files.add(f);
        }
        if (top == null || top.ctl != null) {
            // No request is open: the files become pictures in the phone's gallery, where the app's own picker finds them.
            for (File f : files) {
                // Each file goes to the front, so the last one named becomes the newest picture.
                Gallery.paths.add(0, f.getAbsolutePath());
            }
            return;
        }
        Intent request = top.intent;
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction());
        Intent data;
        if (camera || "com.android.camera.action.CROP".equals(request.getAction())) {
            // The camera writes its photo, the crop app its picture (the whole one without a file), where the request says.
            File source = !files.isEmpty() ? files.get(0) : !camera && request.getData() != null ? new File(request.getData().getPath()) : null;
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (source == null || output == null) {
                throw new Failed(source == null ? "pick needs a file" : "the request names no output file");
            }
            File target = new File(output.getPath());
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The camera answers with no data, since its photo is already at the output; the crop
            // app answers with the output URI.
            data = camera ? null : new Intent().setData(output);
        } else {
            if (files.isEmpty()) {
                throw new Failed("pick needs a file");
            }
            data = new Intent().setData(Uri.fromFile(files.get(0)));
            // Further files travel as ClipData, as a multiple pick returns them, while the first
            // also stays as the data.
            if (files.size() > 1) {
                ClipData clip = ClipData.newRawUri("files", Uri.fromFile(files.get(0)));
                for (File f : files.subList(1, files.size())) {
                    clip.addItem(new ClipData.Item(Uri.fromFile(f)));
                }
                data.setClipData(clip);
            }
        }
        closeTop(Activity.RESULT_OK, data);
    }

    /** The phone's position, as the GPS and network providers report it. */
    private void location(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled and receive the same fix, accurate to 10 m, timestamped now.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(l);
        }
    }
}
