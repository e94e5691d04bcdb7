package ads.size;

/**
 * UNKNOWN comes first and so has ordinal 0.
 */
public enum Gender {

    UNKNOWN,

    MALE,

    FEMALE
}
