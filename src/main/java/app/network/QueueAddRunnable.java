/*
 * Runnable that hands one request to the dispatcher's field t by calling put on it.
 */
package app.network;

import com.android.volley.Request;

public class QueueAddRunnable implements Runnable {
    public final com.android.volley.b_2 dispatcher;
    public final Request request;

    public QueueAddRunnable(com.android.volley.b_2 dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            dispatcher.t.put(request);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag. Setting it again
            // lets code further up the thread still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
