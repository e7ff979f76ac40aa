// Stand-in for Play services' AppSetIdInfo (the result of an app set id request).
package app.core;

public final class AppSetIdResult {
    public AppSetIdResult(String id, int scope) {
    }
}
