package app.readmore;

public final class ReadMoreAttrs {

    /**
     * Entries are in ascending order; keep that order when adding ids.
     */
    public static final int[] attrIds = new int[]{
            2130968840,
            2130969788,
            2130970160,
            2130970161,
            2130970162,
            2130970163,
            2130970164
    };
}
