// Stand-in for Play services' RemoteCall (a call run on the connected client).
package app.core;

public interface ServiceCall {
    void accept(Object client, Object source);
}
