// Stand-in for Yandex AppMetrica written for this project; it records what it is given and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static volatile YandexMetricaConfig activatedConfig;
    private static volatile Application autoTrackedApplication;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activatedConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        autoTrackedApplication = application;
    }

    // ---- read-only accessors of this stand-in (not in the real API), for tests ----

    public static String getActivatedApiKey() {
        return activatedConfig == null ? null : activatedConfig.apiKey;
    }

    public static Application getAutoTrackedApplication() {
        return autoTrackedApplication;
    }
}
