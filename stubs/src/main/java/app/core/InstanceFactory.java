// Stand-in for a library's default-instance factory.
package app.core;

public interface InstanceFactory {
    Object createDefault();
}
