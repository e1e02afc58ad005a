package com.quarinia.panoslicepro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinia.panoslicepro.StartSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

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

    @Test
    public void show() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.signedIn")) {
            StartSignIn.signIn(app);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        System.out.println("Launcher: " + activity.getClass().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = start(next);
        }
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
        System.out.println("Screen: " + activity.getClass().getName()
                + (root != activity.getWindow().getDecorView() ? " (dialog)" : ""));
        printTexts(root);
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

    /**
     * One line of input, as a person would act on the screen: "tap TEXT-OR-ID", "type ID TEXT",
     * "touch X Y" (a finger at that pixel of the PNG), "back", "wait" (lets the app's work go on).  Returns the activity shown afterwards.
     */
    private static Activity perform(Activity activity, String line) throws Exception {
        String[] words = line.split(" ", 3);
        View root = screen(activity);
        if (words[0].equals("tap") && words.length > 1) {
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
                view.performClick();
            }
        } else if (words[0].equals("type") && words.length == 3) {
            View view = find(root, words[1]);
            if (view instanceof TextView) {
                ((TextView) view).setText(words[2]);
            } else {
                System.out.println("No text field: " + words[1]);
            }
        } else if (words[0].equals("touch") && words.length == 3) {
            long now = SystemClock.uptimeMillis();
            float x = Float.parseFloat(words[1]);
            float y = Float.parseFloat(words[2]);
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else if (words[0].equals("back")) {
            activity.onBackPressed();
        } else if (!words[0].equals("wait")) {
            System.out.println("Input: tap TEXT-OR-ID | type ID TEXT | touch X Y | back | wait");
        }
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            if (!activity.isFinishing()) {
                BELOW.push(activity);
            }
            activity = start(next);
            settle();
        } else if (activity.isFinishing() && !BELOW.isEmpty()) {
            activity = BELOW.pop();
        }
        return activity;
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets background work (network, database) post its results to the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
