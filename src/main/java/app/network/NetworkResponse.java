package app.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Status code, data and headers of a network response.
 */
public class NetworkResponse {
    /**
     * Creates a new network response.
     *
     * @param statusCode      the HTTP status code
     * @param data            Response body
     * @param headers         Response headers
     * @param allHeaders      All headers (duplicates allowed)
     * @param notModified     whether the response was not modified
     * @param networkTimeMs   network time of the response
     */
    public NetworkResponse(
            int statusCode,
            byte[] data,
            Map<String, String> headers,
            List<Header> allHeaders,
            boolean notModified,
            long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        // A null list stays null; a non-null one is wrapped read-only, and the wrapper still
        // reflects later changes to the caller's list.
        if (allHeaders == null) {
            this.allHeaders = null;
        } else {
            this.allHeaders = Collections.unmodifiableList(allHeaders);
        }
        this.notModified = notModified;
    }

    public NetworkResponse(
            int statusCode,
            byte[] data,
            boolean notModified,
            long networkTimeMs,
            List<Header> allHeaders) {
        this(statusCode, data, toMap(allHeaders), allHeaders, notModified, networkTimeMs);
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Assumes status 200, not modified false and a network time of 0.
        this(200, data, headers, toList(headers), false, 0);
    }

    /**
     * Null gives null and empty gives an immutable empty map; otherwise the map is
     * case-insensitive on names.
     */
    private static Map<String, String> toMap(List<Header> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyMap();
        } else {
            Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Header header : headers) {
                // For repeated names the last header wins, e.g. Set-Cookie a then set-cookie b
                // keeps only b.
                result.put(header.name, header.value);
            }
            return result;
        }
    }

    private static List<Header> toList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            // Each map entry becomes one header, in the map's iteration order.
            List<Header> result = new ArrayList<Header>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                result.add(new Header(entry.getKey(), entry.getValue()));
            }
            return result;
        }
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    /**
     * Returns the list of all response headers.
     * <p>
     * May be {@code null} if created with a {@code null} header list.
     */
    public final List<Header> allHeaders;

    /** True if the response was not modified. */
    public final boolean notModified;
}
