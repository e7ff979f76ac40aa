/*
 * Mutable holder for a label string, plus a static shared instance slot that stays null until
 * something assigns it.
 */
package app.core;

public final class ClientConfig {
    public String label;
    public static ClientConfig sharedInstance;
}
