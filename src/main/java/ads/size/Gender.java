/*
 * Three gender constants, whose ordinals run UNKNOWN 0, MALE 1, FEMALE 2.
 */
package ads.size;

import androidx.annotation.RecentlyNonNull;

public enum Gender {

    @RecentlyNonNull UNKNOWN,

    @RecentlyNonNull MALE,

    @RecentlyNonNull FEMALE
}
