/*
 * Turns a spinner choice into a reload: position 0 loads the saved schools and every other
 * position loads the saved nurseries, both through loadInstitutesByType.
 */
package ui.compare.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

public class CompareSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Compare compare;

    public CompareSpinnerListener(Compare compare) {
        this.compare = compare;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        if (pos == 0) {
            compare.presenter.loadInstitutesByType(InstitutionType.SCHOOL);
        } else {
            compare.presenter.loadInstitutesByType(InstitutionType.NURSERY);
        }
    }

    /**
     * A cleared selection triggers no reload.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
