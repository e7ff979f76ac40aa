// Stand-in for Play services' ApiException (a failed call's status).
package app.core;

import com.google.android.gms.common.api.Status;

public final class StatusException extends Exception {
    public StatusException(Status status) {
        super("Status " + status.b);
    }
}
