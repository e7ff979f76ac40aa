// Stand-in for androidx.browser's custom tabs session binder (type only).
package app.core;

public interface Session {
}
