// Stand-in for OkHttp's DistinguishedNameParser: its cursor state and the helpers HostnameChecker calls.
package app.core;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    public final String dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = dn.length();
    }

    /**
     * Always null, unlike OkHttp's, which parses the next type.
     */
    public String nextAttributeType() {
        return null;
    }

    public char getEscaped() {
        return chars[++pos];
    }

    public int getByte(int index) {
        return Integer.parseInt(new String(chars, index, 2), 16);
    }
}
