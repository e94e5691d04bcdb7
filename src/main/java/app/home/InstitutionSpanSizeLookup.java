package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

/**
 * Tells the grid how many columns each row spans: rows flagged 1 (ad placeholders) span 2, and
 * rows flagged 0 span 1.
 */
public class InstitutionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Home home;

    public InstitutionSpanSizeLookup(Home home) {
        super();
        this.home = home;
    }

    @Override
    public int getSpanSize(int position) {
        // The lookup can run before the adapters are set up; in that case it returns -1 at once.
        if (home.institutionsAdapter == null) {
            return -1;
        }

        // Teacher rows carry the flag as adCount on the adapter's items. Other categories use the
        // institutions adapter's view type.
        if (home.presenter.category == InstitutionType.TEACHER) {
            switch (home.teachersAdapter.items.get(position).getAdCount()) {
                case 0:
                    return 1;
                case 1:
                    return 2;
            }
            return -1;
        } else {
            switch (home.institutionsAdapter.getItemViewType(position)){
                case 0:
                    return 1;
                case 1:
                    return 2;
            }
            return -1;
        }
    }
}
