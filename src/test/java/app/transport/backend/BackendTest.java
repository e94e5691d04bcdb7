/*
 * Checks the backend factories and request data class used by the datatransport runtime.
 * BackendFactory's last argument picks what get builds: 0 gives a creation-context factory from
 * two clocks, and 1 gives a SQLiteOpenHelper from a name and a version. BackendProviderFactory
 * wraps that creation context in a BackendRegistry. A second test checks that BackendRequestData
 * compares by content.
 */
package app.transport.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendTest {
    /**
     * A method reference, so each get fetches the current Robolectric application.
     */
    private final Provider<Context> context = RuntimeEnvironment::getApplication;

    @Test
    public void factoriesHandOutWhatTheirKindAsksFor() {
        // A Provider whose Clock is System.currentTimeMillis; the same provider serves as both
        // clocks.
        Provider<Clock> clock = () -> System::currentTimeMillis;
        // Kind 0: only the simple name of the result's class is checked.
        Object creationContext = new BackendFactory(context, clock, clock, 0).get();
        assertEquals("CreationContextFactory", creationContext.getClass().getSimpleName());
        // Kind 1: the providers give the database name and the version 7, and the name comes back
        // from the helper.
        SQLiteOpenHelper schema = (SQLiteOpenHelper) new BackendFactory(context, () -> "events.db", () -> 7, 1).get();
        assertEquals("events.db", schema.getDatabaseName());
        assertTrue(new BackendProviderFactory(context, () -> creationContext).get() instanceof BackendRegistry);
    }

    @Test
    public void requestHoldsEventsAndExtrasByContent() {
        List<EventInternal> events = Collections.singletonList(EventInternal.builder().setTransportName("t")
                .setEventMillis(1).setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1})).build());
        // Equality with the builder-built request holds even though extras is a separate array
        // with the same byte, so content is compared, not identity.
        BackendRequestData request = new BackendRequestData(events, new byte[] {9});
        assertEquals(BackendRequest.builder().setEvents(events).setExtras(new byte[] {9}).build(), request);
        // Only the prefix is checked, because the event's own text follows it.
        assertTrue(request.toString().startsWith("BackendRequest{events=["));
    }
}
