/*
 * Handles the compare and favourite buttons of an institution row. Action 0 toggles the institute
 * in the adapter's compare set, which holds at most 10 entries, and then reports the whole set.
 * Any other action toggles the institute in the adapter's favourite set and reports its id. Both
 * paths change sets owned by the adapter and update the row's icon right away.
 */
package app.ui.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;

public final class InstitutionClickListener implements View.OnClickListener {
    public final int action;
    public final InstitutionsListAdapter adapter;
    public final Institute institute;
    public final InstitutionsListAdapter.ViewHolder holder;

    public InstitutionClickListener(InstitutionsListAdapter adapter, Institute institute, InstitutionsListAdapter.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.institute = institute;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                InstitutionsListAdapter adapter = this.adapter;
                Institute institute = this.institute;
                InstitutionsListAdapter.ViewHolder viewHolder = this.holder;
                // Compare ids are kept as strings, so id 42 is stored as "42". contains, remove
                // and add all use this same conversion.
                if (adapter.compareIds.contains(String.valueOf(institute.getId()))) {
                    adapter.compareIds.remove(String.valueOf(institute.getId()));
                    // Green marks a row that is not in the compare set, and red marks one that is.
                    viewHolder.compare.setImageTintList(ColorStateList.valueOf(Color.GREEN));
                } else {
                    // With 10 ids already held, an 11th is not added. onListChanged is called
                    // instead, and the icon stays as it was.
                    if (adapter.compareIds.size() < 10) {
                        adapter.compareIds.add(String.valueOf(institute.getId()));
                        viewHolder.compare.setImageTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        adapter.listener.onListChanged();
                    }
                }
                // This is reported after every click, including a refused add, so the listener
                // gets the current set each time.
                adapter.listener.onCompareSetChanged(adapter.compareIds);
                break;
            default:
                InstitutionsListAdapter adapter2 = this.adapter;
                Institute institute2 = this.institute;
                InstitutionsListAdapter.ViewHolder viewHolder2 = this.holder;
                // Favourites are Integer ids. remove is given an Integer, so it removes by value
                // rather than treating the id as a list index.
                if (!adapter2.favoriteIds.contains(institute2.getId())) {
                    adapter2.favoriteIds.add(Integer.valueOf(institute2.getId()));
                    viewHolder2.fav.setImageResource(R.drawable.ic_fav_on_24);
                    // Adding reports the id through onCompareToggled, and removing reports it
                    // through onFavoriteToggled.
                    adapter2.listener.onCompareToggled(institute2.getId());
                } else {
                    viewHolder2.fav.setImageResource(R.drawable.ic_fav_off_24);
                    adapter2.favoriteIds.remove(Integer.valueOf(institute2.getId()));
                    adapter2.listener.onFavoriteToggled(institute2.getId());
                }
                break;
        }
    }
}
