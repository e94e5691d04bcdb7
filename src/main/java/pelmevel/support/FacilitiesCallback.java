/*
 * Fills the six multi-select lists of the facilities screen from a loaded list of Facility groups.
 * Each group becomes selectable items through FacilitiesPresenter.toViewItems, so ids already
 * stored in the presenter start checked. A failure closes the progress dialog and shows the error
 * text.
 */
package pelmevel.support;

import app.callbacks.DescriptorAdapter;

import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel.PelmeVelFragment;

import java.util.List;

import callback.ResultCallback;
import es.dmoral.toasty.Toasty;

public class FacilitiesCallback implements ResultCallback {

    public final FacilitiesPresenter presenter;

    public FacilitiesCallback(FacilitiesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object studentTypes) {
        // The list is read by position: index 0 feeds student_type, 1 school_type, 2 certificates,
        // 3 lang, 4 e_levels and 5 others. It must hold at least six entries or get throws
        // IndexOutOfBoundsException. Selection flags reflect selectedIds at this moment, so ids
        // must be added to the presenter before this runs.
        List<Facility> facilities = (List<Facility>) studentTypes;
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        ((PelmeVelFragment) presenter.fragment).student_type.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(0)), DescriptorAdapter.SECOND);
        ((PelmeVelFragment) presenter.fragment).school_type.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(1)), DescriptorAdapter.SECOND);
        ((PelmeVelFragment) presenter.fragment).certificates.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(2)), DescriptorAdapter.SECOND);
        ((PelmeVelFragment) presenter.fragment).lang.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(3)), DescriptorAdapter.SECOND);
        ((PelmeVelFragment) presenter.fragment).e_levels.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(4)), DescriptorAdapter.SECOND);
        ((PelmeVelFragment) presenter.fragment).others.setItems(FacilitiesPresenter.toViewItems(presenter, facilities.get(5)), DescriptorAdapter.SECOND);
    }

    /**
     * The progress dialog is dismissed before the server's error text is shown with Toasty.error.
     */
    @Override
    public void onError(String error) {
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        Toasty.error(((PelmeVelFragment) presenter.fragment).getContext(),
                error, 0).show();

    }
}
