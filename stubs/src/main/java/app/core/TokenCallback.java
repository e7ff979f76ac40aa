// Stand-in for Firebase Messaging's token-extracting continuation: yields no token.
package app.core;

public final class TokenCallback implements TaskContinuation {
    public TokenCallback(TokenClient client) {
    }

    @Override
    public Object then(CompleteEvent task) {
        return null;
    }
}
