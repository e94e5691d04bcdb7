package app.facilities;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The wizard's picked certificates or education levels: their names go to the host, which makes
 * the fee rows of them.
 */
public class PickedNamesListener implements MultiSpinnerListener {

    public final Consumer<ArrayList<String>> host;

    public PickedNamesListener(Consumer<ArrayList<String>> host) {
        this.host = host;
    }

    @Override
    public void onItemsSelected(List<KeyPairBoolData> items) {
        ArrayList<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            names.add(item.name);
        }
        host.accept(names);
    }
}
