// Stand-in for a Dagger singleton _Factory of DataSource: provides none.
package app.core;

public final class CacheSourceFactory implements Provider<DataSource> {
    @Override
    public DataSource get() {
        return null;
    }

    public static final class InstanceHolder {
        public static final CacheSourceFactory INSTANCE = new CacheSourceFactory();
    }
}
