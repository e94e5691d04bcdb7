package app.network;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery {
    /**
     * Used for posting responses, typically to the main thread.
     */
    public final Executor executor;

    public ExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        executor = new Executor() {
            @Override
            public void execute(final Runnable command) {
                // Every delivery runs on the handler's thread, in posting order, never on the
                // caller's thread.
                handler.post(command);
            }
        };
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        // The request is marked delivered and tagged before posting, so both happen even if the
        // posted runnable runs later.
        request.markDelivered();
        request.addMarker("post-response");
        // No after-delivery runnable is passed, so nothing extra runs after the listener.
        executor.execute(new ResponseDeliveryRunnable(request, response, null));
    }

    /**
     * A Runnable used for delivering network responses to a listener on the
     * main thread.
     */
    public static class ResponseDeliveryRunnable implements Runnable {
        public final Request request;
        public final Response response;
        public final Runnable afterDelivery;

        public ResponseDeliveryRunnable(
                Request request,
                Response response,
                Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // If this request has canceled, finish it and don't deliver.
            if (request.isCanceled()) {
                // A canceled request is finished without calling either listener.
                request.finish("canceled-at-delivery");
                return;
            }

            // Deliver a normal response or error, depending.
            VolleyError error = response.c;
            // If an error is present, only deliverError is called and response.a is not delivered.
            if (error == null) {
                request.deliverResponse(response.a);
            } else {
                request.deliverError(error);
            }

            // If this is an intermediate response, add a marker, otherwise we're done
            // and the request can be finished.
            if (response.d) {
                request.addMarker("intermediate-response");
            } else {
                // finish runs after the listener, so the request is still open while the listener
                // executes.
                request.finish("done");
            }

            // If we have been provided a post-delivery runnable, run it.
            if (afterDelivery != null) {
                // Runs after finish or after the intermediate marker, but never for a canceled
                // request.
                afterDelivery.run();
            }
        }
    }
}
