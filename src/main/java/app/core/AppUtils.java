/*
 * Holds static helpers plus a singleton, INSTANCE, that implements several small callback
 * interfaces. The notification helpers query the notification table through NotificationDbHelper
 * for a group's live summary and children, then cancel, restore or rebuild that summary. The
 * class-loader helpers find or start a thread named GmsDynamite in a dynamiteLoader thread group
 * and cache that thread and its context class loader in volatile static fields. The remaining
 * methods do binary search, map sizing, color blending, theme color lookup and card padding.
 */
package app.core;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView$a;

import com.obretix.skineditorminecraft.R;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzfzp;
import com.onesignal.OSNotificationRestoreWorkManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils implements ListenerDispatcher, RewardItem, InstanceFactory, TaskContinuation, CardElevationHandler {

    public static final int[] EMPTY_INT_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    public static final AppUtils INSTANCE;
    /**
     * Each id's position in these attribute arrays is the index used to read it from a TypedArray
     * obtained with the array, so reordering entries changes which index returns which attribute.
     */
    public static final int[] COLOR_ATTRS;
    public static final int[] FONT_PROVIDER_ATTRS;
    public static final int[] FONT_ATTRS;
    public static final int[] GRADIENT_ATTRS;
    public static final int[] GRADIENT_ITEM_ATTRS;
    /**
     * Stays null until getDynamiteClassLoader gets a non-null loader. A null result is not cached,
     * so every later call repeats the lookup.
     */
    public static volatile ClassLoader classLoader;
    /**
     * Holds the loader thread once it is found or started. findContextClassLoader searches again
     * on each call while this is null.
     */
    public static volatile Thread loaderThread;

    static {
        EMPTY_INT_ARRAY = new int[0];
        EMPTY_OBJECT_ARRAY = new Object[0];
        INSTANCE = new AppUtils();
        int[] attrArray = new int[3];
        attrArray[0] = android.R.attr.color;
        attrArray[1] = android.R.attr.alpha;
        attrArray[2] = R.attr.alpha;
        COLOR_ATTRS = attrArray;
        attrArray = new int[7];
        attrArray[0] = R.attr.fontProviderAuthority;
        attrArray[1] = R.attr.fontProviderCerts;
        attrArray[2] = R.attr.fontProviderFetchStrategy;
        attrArray[3] = R.attr.fontProviderFetchTimeout;
        attrArray[4] = R.attr.fontProviderPackage;
        attrArray[5] = R.attr.fontProviderQuery;
        attrArray[6] = R.attr.fontProviderSystemFontFamily;
        FONT_PROVIDER_ATTRS = attrArray;
        attrArray = new int[10];
        attrArray[0] = android.R.attr.font;
        attrArray[1] = android.R.attr.fontWeight;
        attrArray[2] = android.R.attr.fontStyle;
        attrArray[3] = android.R.attr.ttcIndex;
        attrArray[4] = android.R.attr.fontVariationSettings;
        attrArray[5] = R.attr.font;
        attrArray[6] = R.attr.fontStyle;
        attrArray[7] = R.attr.fontVariationSettings;
        attrArray[8] = R.attr.fontWeight;
        attrArray[9] = R.attr.ttcIndex;
        FONT_ATTRS = attrArray;
        GRADIENT_ATTRS = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        GRADIENT_ITEM_ATTRS = new int[]{android.R.attr.color, android.R.attr.offset};
    }

    /**
     * Updates the summary notification of a group after one of its children was removed:
     * cancels it when no children are left, restores the single remaining child, or
     * regenerates the summary from the newest child.
     */
    public static Cursor updateSummaryAfterChildRemoved(Context context, NotificationDbHelper dbHelper, String group, boolean dismissed) {
        // Selects the group's children that are still showing (not dismissed, not opened, not a
        // summary), newest first by _id. The number of rows picks one of three branches below.
        Cursor cursor = dbHelper.query("notification", new String[]{"android_notification_id", "created_time", "full_data"},
                "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0", new String[]{group}, "_id DESC");
        int count = cursor.getCount();
        Cursor restoreCursor = null;
        // With no children left, the live summary is cancelled and its row is marked dismissed or
        // opened according to the flag. The undefined group is excluded here and falls through to
        // the last branch.
        if (count == 0 && !group.equals("os_group_undefined")) {
            cursor.close();
            Integer summaryId = getSummaryNotificationId(dbHelper, group);
            // A group without a live summary has nothing to cancel or mark.
            if (summaryId == null) {
                return cursor;
            }
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(summaryId.intValue());
            ContentValues values = new ContentValues();
            values.put(dismissed ? "dismissed" : "opened", Integer.valueOf(1));
            dbHelper.update("notification", values, "android_notification_id = " + summaryId, null);
            return cursor;
        }
        // With exactly one child left, and only while the group still has a live summary, that
        // child's rows are queried through the shared NotificationDbHelper instance and passed to
        // OSNotificationRestoreWorkManager.b. Any failure is caught and handed to o1.b with a
        // message, and the restore cursor is closed in finally.
        if (count == 1) {
            cursor.close();
            if (getSummaryNotificationId(dbHelper, group) == null) {
                return cursor;
            }
            NotificationDbHelper sharedHelper = NotificationDbHelper.getInstance(context);
            String[] selectionArgs = {group};
            try {
                restoreCursor = sharedHelper.query("notification", OSNotificationRestoreWorkManager.a,
                        "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0", selectionArgs, null);
                OSNotificationRestoreWorkManager.b(context, restoreCursor, 0);
            } catch (Throwable th) {
                com.onesignal.o1.b(3, "Error restoring notification records! ", th);
            } finally {
                if (restoreCursor != null && !restoreCursor.isClosed()) {
                    restoreCursor.close();
                }
            }
            return cursor;
        }
        // With two or more children, the newest child's created_time and full_data seed a
        // NotificationJob marked as restoring. That job goes to com.onesignal.i.e after
        // com.onesignal.i.n is called with its context.
        try {
            // The undefined group can reach here with no children left: there is no summary to
            // rebuild.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return cursor;
            }
            // Both values must be read before cursor.close() below; reading a closed cursor would
            // throw.
            Long createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
            String fullData = cursor.getString(cursor.getColumnIndex("full_data"));
            cursor.close();
            if (getSummaryNotificationId(dbHelper, group) == null) {
                return cursor;
            }
            NotificationJob job = new NotificationJob(context);
            job.restoring = true;
            job.shownTimestamp = createdTime;
            job.payload = new JSONObject(fullData);
            com.onesignal.i.n(job.context);
            com.onesignal.i.e(job, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every normal return in this method hands back the query cursor already closed, so
        // callers cannot read rows from it.
        return cursor;
    }

    /**
     * Wraps one pair in an immutable single-entry map; both the argument and the resulting map
     * pass a not-null check.
     */
    public static final Map mapOf(KeyValuePair pair) {
        NullChecks.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.first, pair.second);
        NullChecks.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }

    /**
     * Acts only when zzcgo.zzk(context) is true and zzcgo.zzm() is false. It then starts
     * DebugLogUpdater.updateEnablement and passes the future, with a label, to zzchf.zza. The
     * future's result is not read here.
     */
    public static void updateAdDebugLogging(Context context) {
        if (!zzcgo.zzk(context)) {
            return;
        }
        if (!zzcgo.zzm()) {
            zzfzp updateFuture =
                    new DebugLogUpdater(context).updateEnablement();
            zzcgp.zzi("Updating ad debug logging enablement.");
            zzchf.zza(updateFuture, "AdDebugLogUpdater.updateEnablement");
        }
    }

    /**
     * Lazily caches the loader thread's context class loader. This method, findContextClassLoader
     * and findLoaderThread are all static synchronized, so they share the class lock and their
     * lookups never interleave.
     */
    public static
    synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            classLoader =
            findContextClassLoader();
        }
        return classLoader;
    }

    /**
     * Returns null when no loader thread can be found or started, or when reading its context
     * class loader throws SecurityException.
     */
    public static
    synchronized ClassLoader findContextClassLoader() {
        ClassLoader contextClassLoader = null;
        if (loaderThread == null) {
            loaderThread =
            findLoaderThread();
            if (loaderThread == null) {
                return null;
            }
        }
        // The context class loader is read while holding the thread's own monitor.
        synchronized (loaderThread) {
            try {
                contextClassLoader =
                        loaderThread.getContextClassLoader();
            } catch (SecurityException th) {
            }
        }
        return contextClassLoader;
    }

    /** Returns the running loader thread, or starts a new one in the loader thread group. */
    public static
    synchronized Thread findLoaderThread() {
        // The search starts from the main looper thread's group; if that group is null, the method
        // returns null.
        ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (threadGroup == null) {
            return null;
        }
        Thread newThread = null;
        // Holding the Void.class lock serializes the group scan and thread start with any other
        // code that locks the same class object.
        synchronized (Void.class) {
            try {
                // The dynamiteLoader group is reused if it is found among the main group's child
                // groups; otherwise it is created as a child of that group.
                int activeGroupCount =
                        threadGroup.activeGroupCount();
                ThreadGroup[] childGroups = new ThreadGroup[
                        activeGroupCount];
                threadGroup.enumerate(childGroups);
                int i = 0;
                ThreadGroup loaderGroup = null;
                while (i < activeGroupCount) {
                    ThreadGroup childGroup = childGroups[i];
                    if ("dynamiteLoader".equals(childGroup.getName())) {
                        loaderGroup = childGroup;
                        break;
                    }
                    i++;
                }
                if (loaderGroup == null) {
                    loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                }
                // An existing thread named GmsDynamite is returned as is. Otherwise a new
                // DynamiteLoaderThread is created in the group with a null context class loader
                // and started.
                int activeCount =
                        loaderGroup.activeCount();
                Thread[] threads = new Thread[
                        activeCount];
                loaderGroup.enumerate(threads);
                for (int j = 0; j < activeCount; j++) {
                    Thread thread = threads[j];
                    if ("GmsDynamite".equals(thread.getName())) {
                        return thread;
                    }
                }
                newThread = new DynamiteLoaderThread(loaderGroup);
                newThread.setContextClassLoader(null);
                newThread.start();
            } catch (SecurityException e) {
            }
        }
        return newThread;
    }

    /**
     * Returns the android_notification_id of the group's summary row that is neither dismissed nor
     * opened, taking the first row if several match. It returns null when no row matches or when
     * the query throws; the throwable is handed to o1.b together with the group.
     */
    public static Integer getSummaryNotificationId(NotificationDbHelper dbHelper, String group) {
        Integer summaryId = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.query("notification", new String[]{"android_notification_id"}, "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 1",
                    new String[]{group}, null);
            if (cursor.moveToFirst()) {
                summaryId = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("android_notification_id")));
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } else if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable th) {
            com.onesignal.o1.b(3, "Error getting android notification id for summary notification group: " + group, th);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return summaryId;
    }

    /**
     * Searches the first size entries of an ascending array and returns a matching index, or
     * ~insertionPoint when the value is absent. With duplicates, any matching index may come back.
     * The unsigned shift keeps mid non-negative even if lo + hi overflows. Example: {2,5,9}, size
     * 3, value 6: mid 1 (5 < 6) sets lo = 2; mid 2 (9 > 6) sets hi = 1; the loop ends and returns
     * ~2 = -3.
     */
    public static int binarySearch(int size, int value, int[] array) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Runs the same search over longs, but here the array is the first parameter, unlike
     * binarySearch. Example: {1,4}, size 2, value 4: mid 0 (1 < 4) sets lo = 1; mid 1 matches and
     * returns 1.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static void debugLog(Serializable serializable) {
        describeCaller();
        describeCaller();
    }

    public static void describeCaller() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String className = stackTrace[2].getClassName();
    }

    /**
     * Resolves colorAttributeResId against the view's context, and passes the view class's
     * canonical name along to MaterialAttrs.resolveOrThrow.
     */
    public static int getThemeColor(View view, int colorAttributeResId) {
        return MaterialAttrs.resolveOrThrow(view.getContext(), view.getClass().getCanonicalName(), colorAttributeResId);
    }

    /** Blends the overlay color, scaled by the given alpha factor, over the background color. */
    public static int layerColors(float overlayAlpha, int backgroundColor, int overlayColor) {
        // The overlay's own alpha is scaled before compositing. Example: overlay alpha 200 with
        // overlayAlpha 0.5 gives Math.round(100.0) = 100 as the new alpha, and that color is then
        // composited over backgroundColor.
        return ColorBlend.compositeColors(ColorBlend.setAlphaComponent(overlayColor, Math.round(((float) Color.alpha(overlayColor)) * overlayAlpha)), backgroundColor);
    }

    /**
     * Turns an expected entry count into a HashMap capacity that holds it under the 0.75 load
     * factor. Counts below 3 get one added (2 becomes 3). Counts below 2^30 become i / 0.75 + 1
     * (12 becomes 17). Larger counts become Integer.MAX_VALUE, and a negative i is returned
     * unchanged.
     */
    public static final int mapCapacity(int i) {
        if (i >= 0) {
            if (i < 3) {
                i++;
            } else if (i < 1073741824) {
                i = (int) ((((float) i) / 0.75f) + 1.0f);
            } else {
                i = Integer.MAX_VALUE;
            }
        }
        return i;
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public void dispatch(DispatchListener listener) {
        listener.onDispatch();
    }

    @Override
    public Object createDefault() {
        return new DefaultContainer<>();
    }

    /**
     * A successful task result is cast to Bundle and returned. A failed task is rethrown as
     * IOException with message SERVICE_NOT_AVAILABLE and the task's exception as cause.
     */
    @Override
    public Object then(CompleteEvent completeEvent) throws IOException {
        if (completeEvent.isSuccessful()) {
            return (Bundle) completeEvent.getResult();
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", completeEvent.getException());
    }

    /**
     * card must be a CardView$a, or the cast fails. Its background field must be a
     * RoundRectBackground.
     */
    public void updateCardPadding(CardHolder card, float padding) {
        CardView$a delegate =
        (CardView$a) card;
        RoundRectBackground background = (RoundRectBackground) delegate.a;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.this$0.getPreventCornerOverlap();
        // The background is rebounded and invalidated only when the padding or either of the two
        // card flags has changed, which avoids redundant redraws.
        if ((padding != background.padding
                || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap)) {
            background.padding = padding;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // With compat padding, the horizontal inset is the padding and the vertical inset is 1.5
        // times the padding, each rounded up. When corner overlap is prevented, (1 - COS_45) *
        // radius is added to both before rounding. Example without overlap prevention: padding 4
        // gives horizontal 4 and vertical ceil(6.0) = 6.
        if (delegate.this$0.getUseCompatPadding()) {
            Drawable drawable = delegate.a;
            float elevation = ((RoundRectBackground) drawable).padding;
            float radius = ((RoundRectBackground) drawable).radius;
            float horizontal;
            if (delegate.this$0.getPreventCornerOverlap()) {
                horizontal = (float) ((1.0 - ShadowMetrics.COS_45) * radius + elevation);
            } else {
                horizontal = elevation;
            }
            int horizontalInset = (int) Math.ceil(horizontal);
            preventCornerOverlap = delegate.this$0.getPreventCornerOverlap();
            float vertical = 1.5f * elevation;
            int verticalInset = (int) Math.ceil(preventCornerOverlap ? (float) ((1.0 - ShadowMetrics.COS_45) * radius + vertical) : vertical);
            // The horizontal value is passed first and third, the vertical value second and
            // fourth; without compat padding, all four are zero.
            delegate.a(horizontalInset, verticalInset, horizontalInset, verticalInset);
        } else {
            delegate.a(0, 0, 0, 0);
        }
    }

}
