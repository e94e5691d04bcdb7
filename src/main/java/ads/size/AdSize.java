package ads.size;

import androidx.annotation.RecentlyNonNull;

/**
 * The size of an ad.
 */
@Deprecated
public final class AdSize {

    @RecentlyNonNull
    public static final AdSize FLUID = new AdSize(-1, -2, "mb");

    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    /**
     * The dimensions this size wraps.
     */
    public final com.google.android.gms.ads.AdSize delegate;

    /**
     * Creates a size with the specified width and height; the size type is not stored.
     *
     * @param width  The width of the ad.
     * @param height The height of the ad.
     */
    public AdSize(final int width, final int height, final String adSizeType) {
        // The type string is dropped, so 320x50 "mb" and 320x50 "as" compare equal.
        delegate = new com.google.android.gms.ads.AdSize(width, height);
    }

    /**
     * Returns whether this is the same size as a given AdSize.
     */
    @Override
    public boolean equals(@RecentlyNonNull final Object other) {
        // A null argument fails instanceof and returns false.
        if (other instanceof AdSize) {
            final AdSize that = (AdSize) other;
            return delegate.equals(that.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same delegate as equals, so equal sizes hash alike.
        return delegate.hashCode();
    }

    /**
     * Returns the string form of the wrapped dimensions.
     */
    @Override
    @RecentlyNonNull
    public String toString() {
        return delegate.toString();
    }

    /**
     * Wraps an existing {@link com.google.android.gms.ads.AdSize} instance.
     */
    public AdSize(@RecentlyNonNull com.google.android.gms.ads.AdSize delegate) {
        // Keeps the given instance as it is, so equality follows that object.
        this.delegate = delegate;
    }
}
