// Stand-in for Play services' AppSetInfoParcel (app set id and scope).
package app.core;

public final class AppSetInfoParcel {
    public String id;
    public int scope;
}
