// Stand-in for a Dagger singleton _Factory of KeySpec: provides none.
package app.core;

public final class KeySpecFactory implements Provider<KeySpec> {
    @Override
    public KeySpec get() {
        return null;
    }

    public static final class InstanceHolder {
        public static final KeySpecFactory INSTANCE = new KeySpecFactory();
    }
}
