/*
 * Callback contract for a list of strings, delivered on first load and again on refresh.
 */
package callbacks;

import java.util.List;

public interface StringListCallback {
    void onItemsLoaded(List<String> items);
    void onItemsRefreshed(List<String> items);
}
