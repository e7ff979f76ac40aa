// Stand-in for Play services' internal appset zzp (app set client holder).
package com.google.android.gms.internal.appset;

public class zzp {
}
