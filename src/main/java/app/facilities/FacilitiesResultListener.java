/*
 * Handles the facilities API result for the presenter's FacilitiesFragment. On success, it fills
 * six spinners, in a fixed order, from the six Facility entries in the result and then hides the
 * progress indicator. On error, it hides the progress indicator and shows the message as a toast.
 */
package app.facilities;

import androidx.fragment.app.Fragment;

import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;

import java.util.List;

import app.callbacks.DescriptorAdapter;
import callback.ResultCallback;

import toast.ToastUtils;

public class FacilitiesResultListener implements ResultCallback {

  public final FacilitiesPresenter presenter;

  public FacilitiesResultListener(FacilitiesPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object obj) {
    // The result is read by position: 0 student types, 1 school types, 2 certificates, 3
    // languages, 4 education levels, 5 others. A list shorter than six throws before progress is
    // hidden.
    List list = (List) obj;
    ((FacilitiesFragment) presenter.view).student_type.setItems(
        FacilitiesPresenter.toItems(presenter, (Facility) list.get(0)), DescriptorAdapter.SECOND);
    ((FacilitiesFragment) presenter.view).school_type.setItems(
        FacilitiesPresenter.toItems(presenter, (Facility) list.get(1)), DescriptorAdapter.SECOND);
    List certificates = FacilitiesPresenter.toItems(presenter, (Facility) list.get(2));
    FacilitiesFragment fragment = (FacilitiesFragment) presenter.view;
    // Certificates and education levels get PickedNamesListener callbacks that forward chosen
    // names to the fragment's listener. The other four spinners use DescriptorAdapter.SECOND,
    // whose selection callback does nothing.
    fragment.certificates.setItems(certificates, new PickedNamesListener(fragment.listener::setCertificates));
    ((FacilitiesFragment) presenter.view).lang.setItems(
        FacilitiesPresenter.toItems(presenter, (Facility) list.get(3)), DescriptorAdapter.SECOND);
    List educationLevels = FacilitiesPresenter.toItems(presenter, (Facility) list.get(4));
    FacilitiesFragment levelsFragment = (FacilitiesFragment) presenter.view;
    levelsFragment.e_levels.setItems(educationLevels, new PickedNamesListener(levelsFragment.listener::setEducationLevels));
    ((FacilitiesFragment) presenter.view).others.setItems(
        FacilitiesPresenter.toItems(presenter, (Facility) list.get(5)), DescriptorAdapter.SECOND);
    ((FacilitiesFragment) presenter.view).listener.hideProgress();
  }

  @Override
  public void onError(String str) {
    ((FacilitiesFragment) presenter.view).listener.hideProgress();
    Fragment fragment = (FacilitiesFragment) presenter.view;
    // The toast needs a context, so it is shown only while the fragment has one; progress is
    // hidden either way.
    if (fragment.getContext() != null) {
      ToastUtils.create(fragment.getContext(), str, 0).show();
    }
  }
}
