package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cacheable requests go to cacheQueue and the rest to networkQueue; both are priority queues, so
 * order follows Request's natural ordering.
 */
public class RequestQueue extends com.android.volley.RequestQueue {
    /** Used for generating monotonically-increasing sequence numbers for requests. */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * The set of all requests added to this queue.
     */
    public final Set<Request<?>> currentRequests = new HashSet<>();

    /**
     * The cache triage queue.
     */
    public final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();

    /**
     * The queue of requests that are actually going out to the network.
     */
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    /**
     * Callback interface for completed requests.
     */
    @Deprecated
    public interface RequestFinishedListener<T> {
        /**
         * Called when a request has finished processing.
         */
        void onRequestFinished(Request<T> request);
    }

    /** Callback interface for request events; used by {@link #finish(Request, int)}. */
    public interface RequestEventListener {
        /**
         * Called when an event occurs for a request.
         *
         * @param request the request the event belongs to.
         * @param event the event that occurred.
         */
        void onRequestEvent(Request<?> request, int event);
    }

    /**
     * Listeners for finished requests.
     */
    public final List<RequestFinishedListener> finishedListeners = new ArrayList<>();

    /**
     * Listeners for request events.
     */
    public final List<RequestEventListener> eventListeners = new ArrayList<>();

    /**
     * The cache implementation.
     */
    public final Cache cache;

    /**
     * The network interface for processing requests.
     */
    public final Network network;

    /**
     * Response delivery mechanism.
     */
    public final ResponseDelivery responseDelivery;

    /**
     * The network request dispatchers.
     */
    public final NetworkDispatcher[] networkDispatchers;

    /** The cache dispatcher. */
    public CacheDispatcher dispatcher;

    /**
     * @param cache   Cache interface to use for caching responses
     * @param network Network interface to use for performing requests
     */
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
        this.cache = cache;
        this.network = network;
        // Room for four network dispatchers.
        this.networkDispatchers = new NetworkDispatcher[4];
        // Responses are delivered on the main looper's thread, whichever thread calls add.
        this.responseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    /** Starts the cache dispatcher and the network dispatchers over this queue's own queues. */
    @Override
    public void start() {
        dispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, responseDelivery);
        dispatcher.start();
        for (int i = 0; i < networkDispatchers.length; i++) {
            networkDispatchers[i] = new NetworkDispatcher(networkQueue, network, cache, responseDelivery);
            networkDispatchers[i].start();
        }
    }

    /**
     * Registers the request, numbers it from 1 upward, notifies event listeners with event 0, then
     * queues it and returns the same request.
     */
    public <T> Request<T> add(Request<T> request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        // currentRequests is a plain HashSet, so every access must hold its lock.
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // Process requests in the order they are added.

        request.setSequence(sequenceGenerator.incrementAndGet());
        request.addMarker("add-to-queue");
        // Event 0 fires after the sequence is set and before the request enters either queue.
        finish(request, 0);

        // If the request is uncacheable, skip the cache queue and go straight to the network.
        if (!request.shouldCache()) {
            // A request for which shouldCache() returns false never goes through cacheQueue.
            networkQueue.add(request);
            return request;
        } else {
            cacheQueue.add(request);
            return request;
        }
    }

    /** Notifies all event listeners of an event for the given request. */
    public void finish(Request<?> request, int event) {
        // Listeners run synchronously on the caller's thread under this lock; one that throws
        // stops the later listeners and the exception propagates out of add.
        synchronized (eventListeners) {
            for (RequestEventListener listener : eventListeners) {
                listener.onRequestEvent(request, event);
            }
        }
    }
}
