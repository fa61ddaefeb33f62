package fupinrun;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.widget.Adapter;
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
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone of `bash run`: boots the app from its manifest under Robolectric as a launcher would,
 * then carries out the commands read from standard input, one a line (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {
    /** Runs the console as a JUnit class, keeping standard output for the commands' lines. */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity of the back stack, or (ctl null) a request open in one of the phone's own apps. */
    private static final class Entry {
        ActivityController<? extends Activity> ctl;
        Activity activity;
        Intent intent;
        int requestCode;
        Activity requester;
        boolean resumed = true;
        boolean stopped;
    }

    /** A line of the screen: a view that shows text, or (list set) a data row made of parts. */
    private static final class Shown {
        final View view;
        final String line;
        AdapterView<?> list;
        int position;
        final List<Shown> parts = new ArrayList<>();

        Shown(View view, String line) {
            this.view = view;
            this.line = line;
        }
    }

    private static final long SETTLE_MS = 10_000;
    private final AtomicInteger busy = new AtomicInteger();
    private final List<Entry> stack = new ArrayList<>();
    private final File cwd = new File(System.getProperty("fupin.cwd", "."));
    private Application app;
    private int toastsSeen;
    private int pictures;
    private long virtualEnd;
    private long realEnd;

    @Test
    public void phone() throws Exception {
        // Requests in flight: every action the rx schedulers run is counted until it ends.
        RxJavaHooks.setOnScheduleAction(action -> {
            busy.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    busy.decrementAndGet();
                }
            };
        });
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        run(this::launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                final String command = line;
                run(() -> execute(command));
            }
            System.out.flush();
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Does one step, then lets the app settle and brings the back stack up to date. */
    private void run(Step step) {
        virtualEnd = SystemClock.uptimeMillis() + SETTLE_MS;
        realEnd = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(SETTLE_MS);
        try {
            step.run();
            for (int i = 0; i < 50 && sync(); i++) {
                // Each change of the stack may start or finish more activities.
            }
        } catch (Failed e) {
            System.out.println("error: " + e.getMessage());
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("error: " + cause);
            e.printStackTrace();
        }
    }

    /** A command that cannot be done. */
    private static final class Failed extends RuntimeException {
        Failed(String message) {
            super(message);
        }
    }

    private void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new Failed("the manifest has no MAIN/LAUNCHER activity");
        }
        ActivityInfo info = found.get(0).activityInfo;
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push(main, -1, info);
    }

    // ---- settling and the back stack

    /** Runs the main looper until no request is in flight and nothing is due, 10 s at most. */
    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.nanoTime() < realEnd) {
            main.idle();
            if (busy.get() > 0) {
                Thread.sleep(5);
                continue;
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > virtualEnd) {
                return;
            }
            main.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
        }
    }

    /** Settles, opens the activities started meanwhile and closes a finished one; true if the stack changed. */
    private boolean sync() throws Exception {
        settle();
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(s);
        }
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(started);
        for (IntentForResult s : started) {
            open(s.intent, s.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.ctl != null && e.activity.isFinishing()) {
                if (i == stack.size() - 1) {
                    closeTop(shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
                } else {
                    stack.remove(i);
                    destroy(e);
                }
                return true;
            }
        }
        return !started.isEmpty();
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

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

    /** The app's activity an intent starts, or null when none of the manifest's activities takes it. */
    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component != null) {
            try {
                return pm.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        List<ResolveInfo> found = pm.queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0);
        return found.isEmpty() ? null : found.get(0).activityInfo;
    }

    /** Starts an activity as the phone would: a new top, the launch flags applied, or a request to the phone's apps. */
    private void open(Intent intent, int requestCode) throws Exception {
        ActivityInfo info = resolve(intent);
        if (info == null && intent.getComponent() != null) {
            throw new Failed("ActivityNotFoundException: " + intent.getComponent().getClassName() + " is not declared in AndroidManifest.xml");
        }
        if (info == null) {
            Entry e = new Entry();
            e.intent = intent;
            e.requestCode = requestCode;
            e.requester = top() == null ? null : top().activity;
            if (top() != null) {
                stop(top());
            }
            stack.add(e);
            return;
        }
        int flags = intent.getFlags();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        int found = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).activity != null && stack.get(i).activity.getClass().getName().equals(info.name)) {
                found = i;
            }
        }
        List<Entry> gone = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            gone.addAll(stack);
        } else if (found >= 0 && clearTop) {
            gone.addAll(stack.subList(singleTop ? found + 1 : found, stack.size()));
        }
        if (found >= 0 && singleTop && !gone.contains(stack.get(found)) && (clearTop || found == stack.size() - 1)) {
            Entry e = stack.get(found);
            pause(top());
            stack.removeAll(gone);
            for (Entry g : gone) {
                destroy(g);
            }
            restart(e);
            e.ctl.newIntent(intent);
            resume(e);
            return;
        }
        if (top() != null) {
            pause(top());
        }
        push(intent, requestCode, info);
        for (Entry g : gone) {
            stack.remove(g);
            destroy(g);
        }
        for (Entry e : stack) {
            if (e != top()) {
                stop(e);
            }
        }
    }

    private void push(Intent intent, int requestCode, ActivityInfo info) throws Exception {
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.requester = top() == null ? null : top().activity;
        e.ctl = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent);
        e.activity = e.ctl.get();
        stack.add(e);
        e.ctl.setup();
    }

    /** Takes the top entry away, handing its result to the activity that asked for it, and resumes the one below. */
    private void closeTop(int resultCode, Intent data) {
        Entry e = stack.remove(stack.size() - 1);
        pause(e);
        Entry below = top();
        if (below != null) {
            restart(below);
        }
        if (e.requestCode >= 0 && e.requester != null && !e.requester.isDestroyed()) {
            shadowOf(e.requester).receiveResult(e.intent, resultCode, data);
        }
        if (below != null) {
            resume(below);
        }
        destroy(e);
    }

    private void pause(Entry e) {
        if (e.ctl != null && e.resumed) {
            e.ctl.pause();
            e.resumed = false;
        }
    }

    private void stop(Entry e) {
        pause(e);
        if (e.ctl != null && !e.stopped) {
            e.ctl.stop();
            e.stopped = true;
        }
    }

    private void destroy(Entry e) {
        stop(e);
        if (e.ctl != null) {
            e.ctl.destroy();
        }
    }

    private void restart(Entry e) {
        if (e.ctl != null && e.stopped) {
            e.ctl.restart();
            e.stopped = false;
        }
    }

    private void resume(Entry e) {
        if (e.ctl != null && !e.resumed) {
            e.ctl.resume();
            e.resumed = true;
        }
    }

    // ---- windows and views

    /** The shown windows of the top activity, the top one first and the activity's own last. */
    private List<View> windows() {
        Activity activity = topActivity();
        View decor = activity.getWindow().getDecorView();
        IBinder appToken = activity.getWindow().getAttributes().token;
        IBinder windowToken = decor.getWindowToken();
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            IBinder token = root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            if (root != decor && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && token != null && (token == appToken || token == windowToken)) {
                windows.add(0, root);
            }
        }
        windows.add(decor);
        return windows;
    }

    /** Collects the lines of a view and its shown children; rows of lists come as one line each. */
    private void collect(View v, List<Shown> out, Shown row) {
        if (v.getVisibility() != View.VISIBLE || (row == null && v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0))) {
            return;
        }
        if (v instanceof AdapterView && row == null) {
            rows((AdapterView<?>) v, out);
            return;
        }
        String text = text(v);
        if (text != null) {
            Shown s = new Shown(v, text);
            if (row != null) {
                s.list = row.list;
                s.position = row.position;
                row.parts.add(s);
            } else {
                out.add(new Shown(v, idName(v) + " " + className(v) + " \"" + text + "\"" + state(v)));
            }
        } else if (row == null && v.getId() != View.NO_ID && v.isClickable()) {
            out.add(new Shown(v, idName(v) + " " + className(v) + state(v)));
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Pages of a pager and other children scrolled out sideways are not on the screen.
                boolean aside = group.isLaidOut() && (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth());
                if (!aside) {
                    collect(child, out, row);
                }
            }
        }
    }

    /** A list's header views as usual lines, then its data rows, numbered from 0. */
    private void rows(AdapterView<?> list, List<Shown> out) {
        Adapter adapter = list.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int head = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int foot = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        View named = list.getId() == View.NO_ID && list.getParent() instanceof PullToRefreshBase ? (View) list.getParent() : list;
        String selected = list instanceof Spinner && list.getSelectedView() != null ? " \"" + joined(list.getSelectedView()) + "\"" : "";
        out.add(new Shown(list, idName(named) + " " + className(named) + selected + " (" + (count - head - foot) + " rows)"));
        for (int i = 0; i < count; i++) {
            View view = rowView(list, i);
            if (i < head || i >= count - foot) {
                collect(view, out, null);
                continue;
            }
            Shown row = new Shown(view, null);
            row.list = list;
            row.position = i;
            collect(view, out, row);
            List<String> texts = new ArrayList<>();
            for (Shown part : row.parts) {
                texts.add(part.line);
            }
            boolean checked = list instanceof AbsListView && ((AbsListView) list).getChoiceMode() != AbsListView.CHOICE_MODE_NONE
                    && ((AbsListView) list).isItemChecked(i);
            Shown line = new Shown(view, "row " + (i - head) + ": " + (texts.isEmpty() ? "(" + className(view) + ")" : String.join(" | ", texts)) + (checked ? " [x]" : ""));
            line.list = list;
            line.position = i;
            line.parts.addAll(row.parts);
            out.add(line);
        }
    }

    /** The laid-out view of a list position, or the adapter's view for it when it is scrolled away. */
    private View rowView(AdapterView<?> list, int position) {
        int first = list.getFirstVisiblePosition();
        if (!(list instanceof Spinner) && position >= first && position - first < list.getChildCount()) {
            return list.getChildAt(position - first);
        }
        return list.getAdapter().getView(position, null, list);
    }

    private String joined(View v) {
        List<Shown> parts = new ArrayList<>();
        Shown row = new Shown(v, null);
        collect(v, parts, row);
        List<String> texts = new ArrayList<>();
        for (Shown part : row.parts) {
            texts.add(part.line);
        }
        return String.join(" | ", texts);
    }

    /** The text a view shows (as transformed, so a password shows dots), or null. EditTexts show even when empty. */
    private static String text(View v) {
        if (!(v instanceof TextView)) {
            return null;
        }
        TextView t = (TextView) v;
        CharSequence s = t.getText();
        if (s != null && t.getTransformationMethod() != null) {
            s = t.getTransformationMethod().getTransformation(s, t);
        }
        if ((s == null || s.length() == 0) && !(v instanceof EditText)) {
            return null;
        }
        return String.valueOf(s == null ? "" : s).replace("\n", "\\n");
    }

    private static String state(View v) {
        String state = "";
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
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private static String className(View v) {
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    /** The first shown view of the top window with that resource id name. */
    private View byId(String name) {
        String pkg = app.getPackageName();
        int id = app.getResources().getIdentifier(name, "id", pkg);
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new Failed("no id named " + name);
        }
        View found = find(windows().get(0), id);
        if (found == null) {
            throw new Failed("no shown view " + name + " in the top window");
        }
        return found;
    }

    private View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean aside = group.isLaidOut() && (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth());
                View found = aside ? null : find(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AdapterView<?> listById(String name) {
        View v = byId(name);
        if (v instanceof PullToRefreshBase) {
            v = ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        if (!(v instanceof AdapterView)) {
            throw new Failed(name + " is a " + className(v) + ", not a list");
        }
        return (AdapterView<?>) v;
    }

    /** The adapter position of data row n (header views skipped). */
    private int position(AdapterView<?> list, String n) {
        int head = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int foot = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - head - foot;
        int row = Integer.parseInt(n);
        if (row < 0 || row >= rows) {
            throw new Failed("the list has " + rows + " rows, no row " + row);
        }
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
                String[] parts = line.split("\\s+", 3);
                String text = parts.length > 2 ? parts[2] : "";
                v.requestFocus();
                ((EditText) v).setText(text);
                ((EditText) v).setSelection(((EditText) v).getText().length());
                break;
            }
            case "tap":
                need(w, 2, "tap <id>");
                byId(w[1]).performClick();
                break;
            case "click":
                need(w, 2, "click <text>");
                click(line.split("\\s+", 2)[1]);
                break;
            case "row":
            case "hold": {
                need(w, 3, w[0] + " <id> <n>");
                AdapterView<?> list = listById(w[1]);
                int position = position(list, w[2]);
                View row = rowView(list, position);
                long itemId = list.getAdapter().getItemId(position);
                if (w[0].equals("hold")) {
                    if (list.getOnItemLongClickListener() == null) {
                        throw new Failed(w[1] + " does nothing on a long click");
                    }
                    list.getOnItemLongClickListener().onItemLongClick(list, row, position, itemId);
                } else if (list instanceof Spinner) {
                    list.setSelection(position);
                } else {
                    list.performItemClick(row, position, itemId);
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
            case "select": {
                need(w, 3, "select <id> <n>");
                View v = byId(w[1]);
                if (!(v instanceof Spinner)) {
                    throw new Failed(w[1] + " is a " + className(v) + ", not a Spinner");
                }
                ((Spinner) v).setSelection(position((Spinner) v, w[2]));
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

    private static void need(String[] w, int count, String usage) {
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
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("toast: " + (text != null ? text : toast.getView() != null ? joined(toast.getView()) : ""));
        }
        if (top != null && top.ctl != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            System.out.println("picture: " + picture());
        }
    }

    /** Draws the top activity's windows, bottom first, into target/screens/NNN.png. */
    private String picture() throws Exception {
        List<View> windows = windows();
        View decor = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(((int) (lp.dimAmount * 255) << 24));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(root == decor ? 0 : at.left, root == decor ? 0 : at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(String.format(Locale.ROOT, "target/screens/%03d.png", ++pictures));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Clicks the shown view of the top window showing exactly that text, or what it belongs to. */
    private void click(String text) {
        List<Shown> lines = new ArrayList<>();
        collect(windows().get(0), lines, null);
        for (Shown s : lines) {
            for (Shown part : s.list != null ? s.parts : Collections.singletonList(s)) {
                if (part.view instanceof TextView && text.equals(text(part.view))) {
                    clickView(part.view, s.list != null ? s.view : null, s.list, s.position);
                    return;
                }
            }
        }
        throw new Failed("no shown view with the text \"" + text + "\" in the top window");
    }

    /** Clicks the view or its nearest clickable ancestor; inside a list row with none, the row itself. */
    private void clickView(View view, View row, AdapterView<?> list, int position) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v == row) {
                if (list instanceof Spinner) {
                    list.setSelection(position);
                } else {
                    list.performItemClick(row, position, list.getAdapter().getItemId(position));
                }
                return;
            }
        }
        view.performClick();
    }

    private void back() {
        Entry top = top();
        if (top == null) {
            throw new Failed("the app is closed");
        }
        if (top.ctl == null) {
            closeTop(Activity.RESULT_CANCELED, null);
            return;
        }
        View window = windows().get(0);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Answers the open request to the phone's apps with the given files, as the gallery, camera or crop app would. */
    private void pick(String[] w) throws Exception {
        Entry top = top();
        if (top == null || top.ctl != null) {
            throw new Failed("no request to the phone's apps is open");
        }
        List<File> files = new ArrayList<>();
        for (int i = 1; i < w.length; i++) {
            File f = new File(w[i]).isAbsolute() ? new File(w[i]) : new File(cwd, w[i]);
            if (!f.isFile()) {
                throw new Failed("no file " + f);
            }
            files.add(f);
        }
        Intent request = top.intent;
        String action = String.valueOf(request.getAction());
        Intent data;
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP")) {
            boolean crop = !action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            File source = !files.isEmpty() ? files.get(0) : crop && request.getData() != null ? new File(request.getData().getPath()) : null;
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (source == null || output == null) {
                throw new Failed(source == null ? "pick needs a file" : "the request names no output file");
            }
            File target = new File(output.getPath());
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            data = crop ? new Intent().setData(output) : null;
        } else {
            if (files.isEmpty()) {
                throw new Failed("pick needs a file");
            }
            data = new Intent().setData(Uri.fromFile(files.get(0)));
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

    private void location(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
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
