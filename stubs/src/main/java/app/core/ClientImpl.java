// Stand-in for androidx.browser's custom tabs callback implementation.
package app.core;

public final class ClientImpl implements Client {
}
