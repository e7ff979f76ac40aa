package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    /** Copies the picked content into a new cache file; null when it can't be read. */
    public static File getFileFromUri(Uri uri, Context context) {
        // The timestamp keeps picks apart; two in one millisecond share a file, overwritten by
        // REPLACE_EXISTING.
        File file = new File(context.getCacheDir(), "picked" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (Exception e) {
            // Also reached when openInputStream gives null, since copy then throws.
            return null;
        }
    }
}
