/*
 * Assembles a DataStore from four providers. The cache, storage and key sources come from shared
 * singleton factories, while the config source is the factory passed to the constructor. Each
 * get() call creates a new DataStore, fetching cache and storage before key and config.
 */
package app.core;

public final class ProviderFactory implements Factory {
    public final Provider<StoreConfig> configProvider;
    public final Provider<DataSource> cacheProvider;
    public final Provider<KeySpec> keyProvider;
    public final Provider<DataSource> storageProvider;

    @Override
    public final Object get() {
        DataSource cache = cacheProvider.get();
        DataSource storage = storageProvider.get();
        return new DataStore(cache, storage, keyProvider.get(), configProvider.get());
    }

    public ProviderFactory(StoreConfigFactory configFactory) {
        CacheSourceFactory cacheFactory = CacheSourceFactory.InstanceHolder.INSTANCE;
        StorageSourceFactory storageFactory = StorageSourceFactory.InstanceHolder.INSTANCE;
        KeySpecFactory keyFactory = KeySpecFactory.InstanceHolder.INSTANCE;
        cacheProvider = cacheFactory;
        storageProvider = storageFactory;
        keyProvider = keyFactory;
        configProvider = configFactory;
    }
}
