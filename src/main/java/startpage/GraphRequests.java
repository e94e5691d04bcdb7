package startpage;

import com.facebook.GraphRequest;

/**
 * Sends the Facebook Graph "me" requests of the social logins. The sender is a field so that a
 * test can answer a request itself instead of reaching the Graph API.
 */
public class GraphRequests {

    public interface Sender {
        void send(GraphRequest request);
    }

    public static Sender sender = GraphRequest::executeAsync;

    public static void send(GraphRequest request) {
        sender.send(request);
    }
}
