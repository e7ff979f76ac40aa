// Stand-in for Material's SnackbarManager (obfuscated i): shows one bar at a time and hides each after its duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public class i {
    private static final i manager = new i();
    /** Lock. */
    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper());
    /** The bar shown. */
    public c c;
    /** The bar waiting to be shown. */
    public c d;

    public static i b() {
        return manager;
    }

    /** Whether callback is the bar shown. */
    public boolean c(b callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    /** Schedules the hiding of a shown bar after its duration. */
    public void d(c record) {
        b.removeCallbacksAndMessages(record);
        if (record.b != -2) {
            b.postAtTime(() -> {
                synchronized (a) {
                    if (c == record) {
                        // Hides with event 0; at this point the library's manager passes its
                        // timeout event, 2.
                        a(record, 0);
                    }
                }
            }, record, SystemClock.uptimeMillis() + (record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750));
        }
    }

    /** Hides the bar of record with the given event; false if it is gone. */
    public boolean a(c record, int event) {
        b callback = record.a.get();
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.a(event);
        return true;
    }

    void shown(b callback) {
        synchronized (a) {
            if (c(callback)) {
                d(c);
            }
        }
    }

    /** Drops a hidden bar and shows the waiting one. */
    void dismissed(b callback) {
        synchronized (a) {
            if (c(callback)) {
                c = d;
                d = null;
                b next = c == null ? null : c.a.get();
                if (next != null) {
                    next.b();
                } else {
                    c = null;
                }
            }
        }
    }

    /** A bar as the manager sees it: a() hides it, b() shows it. */
    public interface b {
        void a(int event);

        void b();
    }

    /** A bar's record: its handle and duration. */
    public static final class c {
        public final WeakReference<b> a;
        public int b;

        public c(int duration, b callback) {
            a = new WeakReference<>(callback);
            b = duration;
        }
    }
}
