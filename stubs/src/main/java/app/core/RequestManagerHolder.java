// Stand-in for Glide's SupportRequestManagerFragment holder: the request manager a fragment serves.
package app.core;

public final class RequestManagerHolder {
    public RequestManager requestManager;
}
