package com.quarinia.panoslicepro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.StartSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Stream;

/**
 * The host's part of the start, run by StartApp (not a test: surefire skips the name): under
 * Robolectric, with the manifest's application (MvvMApp), it starts the launcher activity, follows
 * it to the activity it opens, prints that screen's visible texts and writes a PNG of it. With
 * -Dstart.input=FILE (or - for standard input) it then reads a person's actions, one a line, and
 * shows the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = com.quarinia.panoslicepro.ui.result.ResultPdfDocumentShadow.class)
public class StartScreen {

    /** The activities under the shown one, as a task keeps them. */
    private static final Deque<Activity> BELOW = new ArrayDeque<>();
    /** For each activity above one of BELOW, the intent that started it for a result, else NO_RESULT. */
    private static final Deque<Intent> FOR_RESULT = new ArrayDeque<>();
    private static final Intent NO_RESULT = new Intent();
    /** The last picture picker asked for (ACTION_GET_CONTENT or ACTION_PICK), and who asked. */
    private static Intent sPick;
    private static Activity sPicker;
    private static int sToasts;
    /** The device's lasting storage: its photo library's pictures and the app's external storage. */
    static final File DEVICE = new File("target/start-device").getAbsoluteFile();
    private static final Set<File> SAVED = new HashSet<>();
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    /** The snackbars printed, and the canvas's message line as last printed. */
    private static final Set<View> SNACKBARS = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<View, String> MESSAGES = new WeakHashMap<>();

    @Test
    public void show() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (DEVICE.exists()) {
            try (Stream<Path> old = Files.walk(DEVICE.toPath())) {
                old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        DEVICE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(DEVICE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(DEVICE.toPath());
        Robolectric.buildContentProvider(StartPhotos.class).create("media");
        if (Boolean.getBoolean("start.signedIn")) {
            StartSignIn.signIn(app);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        System.out.println("Launcher: " + activity.getClass().getName());
        activity = follow(activity);
        settle();
        show(activity);
        String actions = System.getProperty("start.input");
        if (actions != null) {
            BufferedReader input = new BufferedReader(actions.equals("-")
                    ? new InputStreamReader(System.in) : new FileReader(actions));
            for (String line; (line = input.readLine()) != null; ) {
                activity = perform(activity, line.trim());
                show(activity);
            }
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = screen(activity);
        if (ShadowToast.shownToastCount() > sToasts) {
            sToasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        try (Stream<Path> files = Files.walk(DEVICE.toPath())) {
            files.filter(Files::isRegularFile).sorted().forEach(path -> {
                if (SAVED.add(path.toFile())) {
                    System.out.println("Saved: " + path);
                }
            });
        }
        System.out.println("Screen: " + activity.getClass().getName()
                + (root != activity.getWindow().getDecorView() ? " (dialog)" : ""));
        printTexts(root);
        PopupMenu popup = popup();
        if (popup != null) {
            System.out.println("Popup menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                System.out.println("  " + popup.getMenu().getItem(i).getTitle());
            }
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(root, png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** The screen a person sees: the dialog or sheet on top, else the activity's window. */
    private static View screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The popup menu shown over the screen, if any (Robolectric shows none in a window). */
    private static PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /**
     * One line of input, as a person would act on the screen: "tap TEXT-OR-ID", "type ID [TEXT]",
     * "key ID" (the keyboard's action key), "touch X Y" (a finger at that pixel of the PNG), "drag X1 Y1 X2 Y2",
     * "pick FILE" (answers the last picture picker), "back", "wait" (lets the app's work and clock go on).
     * While a popup menu shows, "tap ITEM" picks its item, and any other tap, touch, drag or back only closes it.
     * Returns the activity shown afterwards.
     */
    private static Activity perform(Activity activity, String line) throws Exception {
        String[] words = line.split(" ", 3);
        String[] numbers = line.split(" +");
        View root = screen(activity);
        PopupMenu popup = popup();
        if (popup != null && words[0].matches("tap|touch|drag|back")) {
            popup.dismiss();
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (line.equals("tap " + item.getTitle()) && shadowOf(popup).getOnMenuItemClickListener() != null) {
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                }
            }
        } else if (words[0].equals("tap") && words.length > 1) {
            View view = find(root, line.substring(4).trim());
            if (view == null) {
                System.out.println("No view shows: " + line.substring(4).trim());
            } else {
                while (!view.isClickable() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                    view = ((ViewGroup) view).getChildAt(0); // a list: its first item
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view.isEnabled()) {
                    view.performClick();
                } else {
                    System.out.println("Disabled: " + line.substring(4).trim());
                }
            }
        } else if ((words[0].equals("type") || words[0].equals("key")) && words.length >= 2) {
            View view = find(root, words[1]);
            if (!(view instanceof TextView)) {
                System.out.println("No text field: " + words[1]);
            } else if (words[0].equals("key")) {
                int action = ((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((TextView) view).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            } else {
                ((TextView) view).setText(words.length == 3 ? words[2] : "");
            }
        } else if (words[0].equals("touch") && numbers.length == 3) {
            finger(root, Float.parseFloat(numbers[1]), Float.parseFloat(numbers[2]),
                    Float.parseFloat(numbers[1]), Float.parseFloat(numbers[2]));
        } else if (words[0].equals("drag") && numbers.length == 5) {
            finger(root, Float.parseFloat(numbers[1]), Float.parseFloat(numbers[2]),
                    Float.parseFloat(numbers[3]), Float.parseFloat(numbers[4]));
        } else if (words[0].equals("pick") && words.length >= 2) {
            File file = new File(line.substring(5).trim()).getAbsoluteFile();
            if (sPick == null || !file.isFile()) {
                System.out.println(sPick == null ? "No picker is open" : "No file: " + file);
            } else {
                shadowOf(sPicker).receiveResult(sPick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                sPick = null;
            }
        } else if (words[0].equals("back") && root != activity.getWindow().getDecorView()) {
            ShadowDialog.getLatestDialog().onBackPressed(); // a dialog or sheet on top takes it
        } else if (words[0].equals("back")) {
            activity.onBackPressed();
        } else if (!words[0].equals("wait")) {
            System.out.println("Input: tap TEXT-OR-ID | type ID [TEXT] | key ID | touch X Y | drag X1 Y1 X2 Y2"
                    + " | pick FILE | back | wait");
        }
        settle();
        return follow(activity);
    }

    /**
     * Goes on to the activity the shown one started, pausing and stopping the shown one (destroying it when it
     * finished), or back to the one below when the shown one finished: restarted, given its result, resumed.
     */
    private static Activity follow(Activity activity) throws Exception {
        List<Intent> forResult = new ArrayList<>();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            forResult.add(started.intent);
        }
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent request = null;
            for (Intent asked : forResult) {
                request = asked.filterEquals(next) ? next : request;
            }
            if (next.getComponent() == null) {
                System.out.println("Intent: " + describe(next));
                Intent chosen = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (chosen != null) {
                    System.out.println("  chooser offers: " + describe(chosen));
                }
                if (request != null && (Intent.ACTION_GET_CONTENT.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction()))) {
                    sPick = next;
                    sPicker = activity;
                }
                continue;
            }
            Activity below = activity;
            if (!below.isFinishing()) {
                BELOW.push(below);
                FOR_RESULT.push(request == null ? NO_RESULT : request);
            }
            CONTROLLERS.get(below).pause();
            activity = start(next);
            if (below.isFinishing()) {
                CONTROLLERS.remove(below).stop().destroy();
            } else {
                CONTROLLERS.get(below).stop();
            }
            settle();
        }
        while (activity.isFinishing() && !BELOW.isEmpty()) {
            Activity done = activity;
            Intent request = FOR_RESULT.pop();
            activity = BELOW.pop();
            CONTROLLERS.get(done).pause();
            CONTROLLERS.get(activity).restart();
            if (request != NO_RESULT) {
                shadowOf(activity).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            CONTROLLERS.get(activity).resume();
            CONTROLLERS.remove(done).stop().destroy();
            settle();
        }
        return activity;
    }

    /** What a person would see of an intent that no activity of the app answers. */
    private static String describe(Intent intent) {
        return intent.getAction() + (intent.getType() != null ? " type " + intent.getType() : "")
                + (intent.getData() != null ? " data " + intent.getData() : "")
                + (intent.hasExtra(Intent.EXTRA_STREAM) ? " stream " + intent.getExtras().get(Intent.EXTRA_STREAM) : "")
                + (intent.getStringExtra(Intent.EXTRA_TEXT) != null ? " text " + intent.getStringExtra(Intent.EXTRA_TEXT) : "");
    }

    /** A finger down at the first point, moving in steps to the second, then up. */
    private static void finger(View root, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int step = 1; step <= 10 && (x1 != x2 || y1 != y2); step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A shown view whose id name or text (or hint) is the given word. */
    private static View find(View view, String key) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(key)) {
                    return view;
                }
            } catch (RuntimeException unnamed) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (key.contentEquals(text.getText()) || (text.getHint() != null && key.contentEquals(text.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        CONTROLLERS.put(controller.get(), controller);
        return controller.setup().get();
    }

    /**
     * Lets background work (network, database) post its results to the main thread, and the app's clock run
     * as long as the wait (three seconds), so that work posted with a delay runs too.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            brief();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        brief();
    }

    /** Prints the brief messages shown now, once each: snackbars and the canvas's message line. */
    private static void brief() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : new ArrayList<>(windows)) {
            brief(window);
        }
    }

    private static void brief(View view) {
        if (view instanceof SnackbarContentLayout && SNACKBARS.add(view)) {
            System.out.println("Snackbar: " + ((SnackbarContentLayout) view).getMessageView().getText());
        }
        if (view.getId() == R.id.toastTv && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.equals(MESSAGES.put(view, text))) {
                System.out.println("Message: " + text);
            }
        } else if (view.getId() == R.id.toastTv) {
            MESSAGES.remove(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                brief(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
            if (text.getError() != null) {
                System.out.println("  Error on " + (view.getId() > 0 ? view.getResources().getResourceName(view.getId()).replaceAll(".*/", "") : "a field")
                        + ": " + text.getError());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
