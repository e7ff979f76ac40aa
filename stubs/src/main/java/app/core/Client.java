// Stand-in for androidx.browser's custom tabs callback (type only).
package app.core;

public interface Client {
}
