// Stand-in for AppMetrica's YandexMetricaConfig and its builder.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
