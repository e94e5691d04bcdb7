/*
 * Drives the app's RequestQueue with Volley Network lambdas instead of real HTTP. The send helper
 * starts a queue, adds the request, and runs the main looper until a listener fills delivered. The
 * tests check that delivery happens on the main thread, that timeouts back off, and that header
 * lookup works.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestQueueTest {
    /**
     * A one-element array so the listener lambdas can write to it. It stays null until a response
     * or error arrives, and send polls on that.
     */
    private final Object[] delivered = new Object[1];

    /**
     * Polls at most 300 times with 10 ms sleeps (about 3 s). Each pass idles the main looper,
     * because delivery is posted there.
     */
    private void send(com.android.volley.Network network, Request<?> request) throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        queue.add(request);
        for (int i = 0; i < 300 && delivered[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StringRequest request() {
        // The success listener appends @main only when it runs on the main looper, so the first
        // test can tell where delivery happened.
        return new StringRequest(Request.Method.GET, "http://127.0.0.1/x",
                s -> delivered[0] = s + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""),
                e -> delivered[0] = e);
    }

    @Test
    public void responseIsDeliveredOnTheMainThread() throws Exception {
        // The network returns a fixed body straight away.
        send(r -> new com.android.volley.NetworkResponse("ok".getBytes()), request());
        assertEquals("ok@main", delivered[0]);
    }

    @Test
    public void timeoutsBackOffUntilRetriesRunOutThenTheErrorIsDelivered() throws Exception {
        List<Integer> timeouts = new ArrayList<>();
        // The loop never returns normally. It ends when retry throws, once retries run out, and
        // that error becomes the delivered one.
        com.android.volley.Network network = r -> {
            while (true) {  // each attempt times out, as a network's retry loop would see it
                timeouts.add(r.getTimeoutMs());
                r.getRetryPolicy().retry(new TimeoutError());
            }
        };
        // DefaultRetryPolicy(100, 2, 1f): a 100 ms start, 2 retries and a backoff of 1. Each retry
        // adds timeout times backoff, so the timeouts go 100, 200, 400, and the third retry
        // throws.
        send(network, request().setRetryPolicy(new DefaultRetryPolicy(100, 2, 1f)));
        assertTrue(delivered[0] instanceof TimeoutError);
        assertEquals(Arrays.asList(100, 200, 400), timeouts);
    }

    @Test
    public void headerMapIgnoresCaseAndTheLastRepeatWins() {
        NetworkResponse response = new NetworkResponse(200, new byte[0], false, 0,
                Arrays.asList(new Header("Set-Cookie", "a"), new Header("set-cookie", "b")));
        // Lookup ignores case, and of the two Set-Cookie values the later one, b, wins.
        assertEquals("b", response.headers.get("SET-COOKIE"));
        // allHeaders keeps the original order and the original case of each name.
        assertEquals(new Header("Set-Cookie", "a"), response.allHeaders.get(0));
    }
}
