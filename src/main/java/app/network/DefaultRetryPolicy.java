/*
 * Volley retry policy that keeps one growing timeout and a retry count. Volley reads
 * getCurrentTimeout for each attempt and calls retry after a failure. Each call to retry counts
 * the attempt and enlarges the timeout first, then rethrows the error once the count passes
 * maxNumRetries.
 */
package app.network;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
    public final int maxNumRetries;
    public final float backoffMultiplier;
    public int currentTimeoutMs;
    public int currentRetryCount;

    /**
     * Defaults are a 2500 ms timeout, one retry and a multiplier of 1, so each retry doubles the
     * timeout.
     */
    public DefaultRetryPolicy() {
        currentTimeoutMs = 2500;
        maxNumRetries = 1;
        backoffMultiplier = 1f;
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = timeoutMs;
        this.maxNumRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /** Counts the attempt and grows the timeout by the multiplier; throws once no retry is left. */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        // The timeout grows by itself times the multiplier. With the defaults, 2500 becomes 5000
        // on the first call and 10000 on the second. The growth happens even on the call that then
        // throws.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        // With maxNumRetries 1, the first call leaves the count at 1 and the request is retried.
        // The second call makes it 2, which is over the limit, so the error is rethrown.
        if (currentRetryCount > maxNumRetries) {
            throw error;
        }
    }
}
