// Stand-in for Google Mobile Ads' URL signals service: matches no URL.
package app.core;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfkm;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class UriSignalsService {
    public List<String> hostPatterns;
    public List<String> pathPatterns;
    public final AtomicInteger matchCount = new AtomicInteger();
    public boolean reportAll;
    public String parameterName;
    public zzfkm pinger;

    public static boolean matchesAny(Uri uri, List<String> hostPatterns, List<String> pathPatterns) {
        return false;
    }

    public static Uri withParameter(Uri uri, String name, String value) {
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }
}
