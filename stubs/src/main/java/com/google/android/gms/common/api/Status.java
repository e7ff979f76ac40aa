// Stand-in for Play services' Status (call result): b is the status code.
package com.google.android.gms.common.api;

public final class Status {
    public int b;
}
