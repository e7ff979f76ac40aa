// Stand-in for Glide's DataFetcher.
package app.core;

public interface DataFetcher {
    Object loadData(Priority priority);

    void cancel();

    void cleanup();

    String getId();
}
