// Stand-in for androidx.lifecycle.MethodCallsLogger: which observer methods a generated adapter has called.
package app.core;

import java.util.HashMap;
import java.util.Map;

public class MethodCallLog {
    public final Map<String, Integer> calledMethods = new HashMap<>();
}
