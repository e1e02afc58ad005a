package com.quarinia.obscura;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a library fragment in a plain activity, records the calls it makes to its listener and
 * writes small test images.
 */
public final class ObscuraTestSupport {

    /**
     * Method names and arguments of the listener calls, in order.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> arguments = new ArrayList<>();

    /**
     * A listener of the given interface that records every call.
     */
    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "listener";
            }
            calls.add(method.getName());
            arguments.add(args);
            return null;
        });
    }

    public Object lastArgument(String call) {
        return arguments.get(calls.lastIndexOf(call))[0];
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A size x size PNG in the app's files: the outer colour with a centred square of the inner
     * colour half as wide.
     */
    public static Uri image(String name, int size, int outer, int inner) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(outer);
        Paint paint = new Paint();
        paint.setColor(inner);
        canvas.drawRect(size / 4f, size / 4f, size * 3 / 4f, size * 3 / 4f, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return Uri.fromFile(file);
    }

    public static Bitmap read(String uri) throws IOException {
        try (FileInputStream input = new FileInputStream(Uri.parse(uri).getPath())) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
