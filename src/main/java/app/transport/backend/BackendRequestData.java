/*
 * Value holder for a backend request's events and extras bytes, with equality, hash and text built
 * on the array's contents rather than its identity.
 */
package app.transport.backend;

import java.util.Arrays;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

public final class BackendRequestData extends BackendRequest {

    public final Iterable<EventInternal> events;
    public final byte[] extras;

    public BackendRequestData(Iterable<EventInternal> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventInternal> getEvents() {
        return events;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendRequest) {
            BackendRequest that = (BackendRequest) o;
            // Events compare with equals and extras byte by byte, reading another
            // BackendRequestData's field directly and other types through getExtras. Two null
            // extras are equal, and events must not be null.
            return this.events.equals(that.getEvents())
                    && Arrays.equals(this.extras,
                    that instanceof BackendRequestData ? ((BackendRequestData) that).extras : that.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: h starts at 1, times 1000003 gives 1000003, xor the events hash, times 1000003
        // again with int wraparound, then xor the extras content hash, which is 0 for null.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.events.hashCode();
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(this.extras);
        return h$;
    }

    @Override
    public String toString() {
        return "BackendRequest{"
                + "events=" + events
                + ", extras=" + Arrays.toString(extras)
                + "}";
    }

}
