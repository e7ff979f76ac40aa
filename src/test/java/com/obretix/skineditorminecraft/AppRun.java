package com.obretix.skineditorminecraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.SkinServer;

/** Runs the app as a user would: idles the main looper while the server answers and follows the activities started. */
final class AppRun {
    /** The server's settings answer with every field it carries; tests replace what they vary. */
    static final String SETTINGS = "{\"data\":[],\"handle\":{\"isbnd\":false,\"logolnk\":\"\",\"pkgname\":\"\","
            + "\"newappmsg\":\"\",\"vcode\":1,\"sprcnt\":5,\"sprtyp\":\"\",\"sprcntforslider\":5,\"sponsorad\":false,"
            + "\"updatecatch\":1,\"o1\":\"\",\"i1\":\"\",\"b1\":\"\",\"n1\":\"\",\"ib\":\"\",\"gZop\":\"\",\"gZopImg\":\"\","
            + "\"optionscount\":3,\"withdialog\":true,\"promotionon\":\"\"}}";

    private AppRun() {
    }

    /** Idles the main looper for up to the given time, or until an activity is started; returns its intent or null. */
    static Intent idleUntilStarted(long millis) throws InterruptedException {
        // The deadline is in wall-clock time, because the server answers on its own threads while
        // the looper is idled.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the next started activity removes it from the queue, so each intent is
            // returned only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The short sleep between idles gives network threads time to post their results.
            Thread.sleep(20);
        }
        return null;
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an intent with only an action has none, and
        // getComponent gives null here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows started activities until none starts within the given time; returns the last one. */
    static Activity follow(Activity current, long millis) throws Exception {
        Intent next;
        // Each started activity becomes the current one; the loop ends only after a quiet period
        // of the given length, so a chain of starts is followed to its end.
        while ((next = idleUntilStarted(millis)) != null) {
            current = start(next);
        }
        return current;
    }

    /** The server stand-in on the port of the app's server setting. */
    static SkinServer server(File data) throws Exception {
        // Port 8085 matches the addresses the tests put in their JSON for images.
        return new SkinServer(8085, data);
    }

    /** Idles the main looper until the condition holds (at most 5 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // Fails the test once 5 s pass without the condition; it is checked before each idle,
            // so a condition already true returns at once.
            org.junit.Assert.assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The text of the snackbar shown on the activity, or null. */
    static String snack(Activity activity) {
        // A missing snackbar view gives null rather than throwing, so tests can tell that none was
        // shown.
        TextView bar = activity.findViewById(R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    /** Writes a file of the server's data folder. */
    static void serve(File data, String path, byte[] content) throws IOException {
        File file = new File(data, path);
        // Creates subfolders, so paths such as apppromotion/app.json can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }

    /** The content URI a phone's picker answers for the file: a copy in the gallery, served by the app's FileProvider. */
    static Uri picked(File file) throws IOException {
        // The copy goes under DCIM on external storage, as a picked gallery image would; an
        // earlier copy with the same name is replaced.
        File copy = new File(Environment.getExternalStorageDirectory(), "DCIM/" + file.getName());
        copy.getParentFile().mkdirs();
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The authority string has to be the one the app's FileProvider is registered under.
        return FileProvider.a(RuntimeEnvironment.getApplication(), "com.obretix.skineditorminecraft.fileprovider").b(copy);
    }

    /** A PNG of one solid colour. */
    static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so tests can read the exact colour back.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Draws an activity's window into a PNG file. */
    static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so 1 is
        // the floor.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder first, so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
