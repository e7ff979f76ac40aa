// Stand-in for WorkManager's WorkDatabase (the Room database class).
package androidx.work.impl;

import app.core.BaseDatabase;

public abstract class WorkDatabase extends BaseDatabase {
}
