package app.facilities;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The wizard's picked education levels: their names go to the host, which makes the fee rows of them.
 */
public class PickedEducationLevelsListener implements MultiSpinnerListener {

    public final FacilitiesFragment fragment;

    public PickedEducationLevelsListener(FacilitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsSelected(List<KeyPairBoolData> items) {
        ArrayList<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            names.add(item.name);
        }
        fragment.listener.setEducationLevels(names);
    }
}
