// Stand-in for Google Mobile Ads' API-level utility base.
package app.core;

public class ApiLevelUtil {
    public ApiLevelUtil(int apiLevel) {
    }
}
