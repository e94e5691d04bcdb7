package callback;

/**
 * Receives the data of a successful call, already taken out of its envelope, or the message of a
 * failed one.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(String message);
}
