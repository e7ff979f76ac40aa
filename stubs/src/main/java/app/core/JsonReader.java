// Stand-in for Gson's JsonReader as the orphan field binding names it (type only).
package app.core;

public final class JsonReader {
}
