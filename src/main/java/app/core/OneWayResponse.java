/*
 * Response for a one-way request. It completes with no value when the reply bundle has a true
 * "ack" flag, and otherwise fails with a ResponseException.
 */
package app.core;

import android.os.Bundle;

public final class OneWayResponse extends TaskResponse<Void> {

    public OneWayResponse(int type, Bundle data) {
        super(type, 2, data);
    }

    @Override
    public void handle(Bundle data) {
        if (data.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new ResponseException("Invalid response to one way request", 0));
        }
    }

    @Override
    public boolean isOneWay() {
        return true;
    }
}
