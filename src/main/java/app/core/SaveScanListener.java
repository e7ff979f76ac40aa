/*
 * A media-scan completion callback used after a skin PNG is saved; it does nothing with the
 * result.
 */
package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {


    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
