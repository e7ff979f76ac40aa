/*
 * Wraps content handed over by an input method behind the single InputContentCompat interface. The
 * public constructor picks an implementation by platform level. From API 25 it builds a framework
 * InputContentInfo and forwards every call to it; below that it stores the three values itself.
 * Callers read the content URI, description and link URI the same way on either path. Only the API
 * 25 variant can return the framework object or request permission.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {
    public final InputContentCompat delegate;

    public InputContent(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
        // N_MR1 is API 25, the first level that has InputContentInfo, so older platforms must
        // never reach the framework class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.delegate = new InputContentApi25(contentUri, description, linkUri);
            return;
        }
        this.delegate = new InputContentLegacy(contentUri, description, linkUri);
    }

    /**
     * Wraps an existing API 25 delegate directly, without checking the platform level.
     */
    public InputContent(final InputContentApi25 delegate) {
        this.delegate = delegate;
    }

    public static final class InputContentApi25 implements InputContentCompat {
        public final InputContentInfo info;

        public InputContentApi25(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Accepts an untyped object so a framework InputContentInfo held as Object can be wrapped;
         * any other type throws ClassCastException here.
         */
        public InputContentApi25(final Object o) {
            this.info = (InputContentInfo)o;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.info;
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }
    }

    public interface InputContentCompat {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public static final class InputContentLegacy implements InputContentCompat {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentLegacy(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Returns null because there is no framework object on this path.
         */
        @Override
        public final Object getInputContentInfo() {
            return null;
        }

        /**
         * Does nothing on this path, so callers can invoke it on any platform level.
         */
        @Override
        public final void requestPermission() {
        }
    }
}
