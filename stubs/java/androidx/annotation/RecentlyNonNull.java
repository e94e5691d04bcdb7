/*
 * Stand-in for androidx.annotation.RecentlyNonNull, a nullness marker that the Android SDK's
 * compile jar provides for Google Play services code; no served library holds it. It marks only.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
