// Stand-in for the AppMetrica (Yandex Metrica) SDK: analytics are not rebuilt, so nothing is tracked or sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
