package app.core;

/** Holds the start-up screen's callback for the app-open ad (AppOpenManager reads its activity). */
public final class ActivityHolder {
    /**
     * The start-up screen's callback; nothing here checks it for null.
     */
    public final VerificationCallback host;

    public ActivityHolder(VerificationCallback host) {
        this.host = host;
    }
}
