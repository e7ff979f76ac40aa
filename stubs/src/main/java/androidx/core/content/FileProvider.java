// Stand-in for androidx FileProvider: content URIs for files under the external-path roots of its
// FILE_PROVIDER_PATHS meta-data, and, as the manifest's provider, serves those files.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private final Map<String, File> roots = new HashMap<>();
    private String authority;

    /** The provider of this authority, with its roots read. */
    public static FileProvider a(Context context, String authority) {
        FileProvider provider = new FileProvider();
        provider.authority = authority;
        PackageManager pm = context.getPackageManager();
        try (XmlResourceParser xml = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                .loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            while (xml.next() != XmlPullParser.END_DOCUMENT) {
                // Only external-path entries become roots here; androidx FileProvider also reads
                // files-path, cache-path and the other root types.
                if (xml.getEventType() == XmlPullParser.START_TAG && "external-path".equals(xml.getName())) {
                    provider.roots.put(xml.getAttributeValue(null, "name"),
                            new File(Environment.getExternalStorageDirectory(), xml.getAttributeValue(null, "path")));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return provider;
    }

    /** content://authority/<root name>/<path under that root> */
    public Uri b(File file) {
        // Matches on the absolute path, whereas androidx resolves the canonical path, so symlinked
        // or ".." paths may match differently.
        String path = file.getAbsolutePath();
        for (Map.Entry<String, File> root : roots.entrySet()) {
            String base = root.getValue().getPath() + "/";
            if (path.startsWith(base)) {
                return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
                        .appendEncodedPath(Uri.encode(path.substring(base.length()), "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private static File file(Context context, Uri uri) throws FileNotFoundException {
        String name = uri.getPathSegments().get(0);
        File root = a(context, uri.getAuthority()).roots.get(name);
        if (root == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return new File(root, uri.getPath().substring(name.length() + 2));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(getContext(), uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** The file's display name and size. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored and both columns are always returned; androidx returns only
        // the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File file = file(getContext(), uri);
            cursor.addRow(new Object[]{file.getName(), file.length()});
        } catch (FileNotFoundException e) {
            // No row for an unknown root.
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // androidx FileProvider deletes the file and returns 1 or 0, while this stub always
        // throws.
        throw new UnsupportedOperationException("No external deletes");
    }
}
