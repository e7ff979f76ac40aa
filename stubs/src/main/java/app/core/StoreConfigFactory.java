// Stand-in for a Dagger _Factory of StoreConfig: provides none.
package app.core;

public final class StoreConfigFactory implements Provider<StoreConfig> {
    @Override
    public StoreConfig get() {
        return null;
    }
}
