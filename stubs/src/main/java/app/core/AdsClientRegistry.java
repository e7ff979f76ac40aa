// Stand-in for Google Mobile Ads' client registry (zzay) as MyPreference reads its flags: every flag is off.
package app.core;

public class AdsClientRegistry {
    public static final AdsClientRegistry instance = new AdsClientRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zzb(Object flag) {
            return Boolean.FALSE;
        }
    }
}
