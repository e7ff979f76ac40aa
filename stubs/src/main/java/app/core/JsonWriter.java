// Stand-in for Gson's JsonWriter as the orphan field binding names it (type only).
package app.core;

public final class JsonWriter {
}
