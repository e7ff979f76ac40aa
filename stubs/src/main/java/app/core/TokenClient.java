// Stand-in for Firebase Messaging's GmsRpc: push never runs, so a token request never completes.
package app.core;

import android.content.Context;
import android.os.Bundle;

public final class TokenClient {
    public Context context;

    public ResultTask<Object> requestToken(String id, String senderId, String scope, Bundle extras) {
        return new ResultTask<>();
    }
}
