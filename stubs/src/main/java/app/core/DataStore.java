// Stand-in for the Dagger-built data store (built from two sources, a key and a config).
package app.core;

public final class DataStore {
    public DataStore(DataSource cache, DataSource storage, KeySpec key, StoreConfig config) {
    }
}
