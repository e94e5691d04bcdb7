/*
 * Drives the compare screen. loadInstitutesByType resets all state, reads the saved school or
 * nursery ids from DataRepository and requests their details. The list callbacks then hand the
 * result to showInstitutes, which fills the adapter and stores the institutes. toggleSelection
 * records the list positions the user picks, and once exactly two are picked their About texts are
 * written side by side. Every view access casts view to Compare, so the CompareView passed in must
 * be a Compare.
 */
package ui.compare.presenter;

import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import schools.SchoolsAdapter;
import base.BasePresenter;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilitiesData;
import com.mellanix.easyschoolwebsite.data.model.institute.Facility;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.NameAndImage;
import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;
import repository.DataRepository;
import diagnostics.NetworkUtils;
import app.notification2.UnreadCountViewModel;
import app.viewmodels.EmptyViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComparePresenter extends BasePresenter implements SchoolsAdapter.SelectionListener {

    public CompareView view;
    public EmptyViewModel apiService;
    public UnreadCountViewModel store;
    public DataRepository selection;
    /**
     * Institutes from the last successful load, in the same order as the adapter's rows, so a row
     * position indexes straight into this list.
     */
    public List<Institute> institutes;
    // Positions of the selected institutes, kept as strings
    public List<String> selectedIndexes;
    public String placeholder;

    public ComparePresenter(CompareView view, EmptyViewModel apiService, UnreadCountViewModel store, DataRepository selection, String placeholder) {
        super(1);
        this.view = view;
        this.apiService = apiService;
        this.store = store;
        this.selection = selection;
        this.institutes = new ArrayList<>();
        this.selectedIndexes = new ArrayList<>();
        this.placeholder = placeholder;
    }

    /**
     * Only shows or hides the no-internet banner according to NetworkUtils.isOnline.
     */
    public void openInstituteDialog() {
        if (NetworkUtils.isOnline()) {
            ((Compare) view).hideNoInternet();
        } else {
            ((Compare) view).showNoInternetBanner();
        }
    }

    /**
     * Adds position i if it is absent and removes it if present. The argument is a String, so
     * List.remove(Object) runs and the matching value is removed, not the element at index i.
     * Example: picking 0 then 3 gives ["0","3"] and the comparison appears; picking 5 next makes
     * three entries and both panes are cleared.
     */
    public void toggleSelection(int i) {
        if (this.selectedIndexes.contains(String.valueOf(i))) {
            this.selectedIndexes.remove(String.valueOf(i));
        } else {
            this.selectedIndexes.add(String.valueOf(i));
        }
        // updateComparison is also called directly because selecting the tab that is already
        // current goes to onTabReselected, not onTabSelected.
        if (this.selectedIndexes.size() == 2) {
            ((Compare) this.view).tabs.getTabAt(0).select();
            updateComparison();
        } else {
            ((Compare) this.view).tabs.getTabAt(0).select();
            ((Compare) this.view).institute1.setText("");
            ((Compare) this.view).institute2.setText("");
        }
    }

    /**
     * Shows the About text of both picks, in English when getLocaleManager returns true and in
     * Arabic otherwise. With any other number of picks it only clears the panes.
     */
    public void updateComparison() {
        ((Compare) this.view).institute1.setText("");
        ((Compare) this.view).institute2.setText("");
        if (this.selectedIndexes.size() == 2) {
            String about1;
            String about2;

            if (ApplicationClass.localeManager.getLocaleManager()) {
                about1 = stripHtml(this.institutes.get(Integer.parseInt(this.selectedIndexes.get(0))).getAboutEn());
                about2 = stripHtml(this.institutes.get(Integer.parseInt(this.selectedIndexes.get(1))).getAboutEn());
            } else {
                about1 = stripHtml(this.institutes.get(Integer.parseInt(this.selectedIndexes.get(0))).getAboutAr());
                about2 = stripHtml(this.institutes.get(Integer.parseInt(this.selectedIndexes.get(1))).getAboutAr());
            }

            // stripHtml already turns a null value into the placeholder; this check catches About
            // text stored as the literal word null.
            if (about1.equals("null")) {
                about1 = this.placeholder;
            }

            if (about2.equals("null")) {
                about2 = this.placeholder;
            }

            ((Compare) this.view).institute1.setText(about1);
            ((Compare) this.view).institute2.setText(about2);
            ((Compare) this.view).institute1.setGravity(Gravity.CENTER);
            ((Compare) this.view).institute2.setGravity(Gravity.CENTER);

            // Example: lengths of 350 and 100 differ by 250, which is over the 200 threshold, so
            // institute2 is left-aligned. A difference of exactly 200 keeps both centered.
            int about1Length = about1.length();
            int about2Length = about2.length();

            // When one text is much longer, the shorter one loses its centering
            if ((about1Length - about2Length) > 200) {
                ((Compare) this.view).institute2.setGravity(Gravity.NO_GRAVITY);
            } else if ((about2Length - about1Length) > 200) {
                ((Compare) this.view).institute1.setGravity(Gravity.NO_GRAVITY);
            }
        }
    }

    /**
     * Clears the texts, institutes, picks, adapter rows and selected ids before any request, so
     * old positions never point into the new list. Any type other than SCHOOL or NURSERY stops
     * after this reset.
     */
    public void loadInstitutesByType(InstitutionType type) {
        ((Compare) this.view).institute1.setText("");
        ((Compare) this.view).institute2.setText("");
        this.institutes.clear();
        this.selectedIndexes.clear();
        ((Compare) this.view).schools.clear();
        ((Compare) this.view).adapter.notifyDataSetChanged();

        if (((Compare) this.view).adapter.selectedIds != null) {
            ((Compare) this.view).adapter.selectedIds.clear();
        }

        if (type.equals(InstitutionType.SCHOOL)) {
            // With no saved ids, the empty-selection state is shown and no request is made.
            ArrayList<String> schoolIds = new ArrayList<>(selection.getSchoolIds());
            if (schoolIds.size() > 0) {
                ((Compare) this.view).cardone.setVisibility(View.VISIBLE);
                ((Compare) this.view).cardtwo.setVisibility(View.VISIBLE);
                ((Compare) this.view).showProgress();
                // SchoolListCallback dismisses the progress dialog opened just above and passes
                // the result to showInstitutes.
                subscribe(apiService.getApi().compareSchools(schoolIds), new SchoolListCallback(this));
            } else {
                ((Compare) this.view).showNoInstitutionSelected();
            }
        } else if (type.equals(InstitutionType.NURSERY)) {
            ArrayList<String> nurseryIds = new ArrayList<>(selection.getNurseryIds());
            if (nurseryIds.size() > 0) {
                ((Compare) this.view).cardone.setVisibility(View.VISIBLE);
                ((Compare) this.view).cardtwo.setVisibility(View.VISIBLE);
                ((Compare) this.view).showProgress();
                subscribe(apiService.getApi().compareNurseries(nurseryIds), new NurseryListCallback(this));
            } else {
                ((Compare) this.view).showNoInstitutionSelected();
            }
        }
    }

    /**
     * Builds one name-and-logo row per institute, with the name in the current locale, and
     * replaces the adapter's rows. It then stores the list so selectedIndexes resolve against it.
     * After a reload the picks are empty, so the closing updateComparison just blanks the panes.
     */
    public static void showInstitutes(ComparePresenter presenter, List<Institute> reason) {
        List<NameAndImage> data = new ArrayList<>();
        for (int i = 0; i < reason.size(); i++) {
            NameAndImage nameAndImage = new NameAndImage();
            if (ApplicationClass.localeManager.getLocaleManager()) {
                nameAndImage.setName(reason.get(i).getNameEn());
            } else {
                nameAndImage.setName(reason.get(i).getNameAr());
            }
            nameAndImage.setLogo(reason.get(i).getLogo());
            data.add(nameAndImage);
        }

        Compare compare = (Compare) presenter.view;
        compare.schools.clear();
        compare.schools.addAll(data);
        compare.adapter.notifyDataSetChanged();

        presenter.institutes = reason;
        presenter.updateComparison();
    }

    /**
     * A null or empty list gives the placeholder. Otherwise the heading is overwritten on each
     * pass, so it holds the type name of the last facility, and the facility names are joined with
     * commas. Example: Pool and Gym of type Sports give "Sports: \nPool,Gym".
     */
    public final String formatFacilities(List<Facility> list) {
        FacilitiesData data = new FacilitiesData();
        String result = placeholder;

        // An empty list gives the placeholder too.
        if (list != null && list.isEmpty()) {
            return result;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (ApplicationClass.localeManager.getLocaleManager()) {
                    data.setFacilitiesName(list.get(i).getType().getNameEn() + ": ");

                } else {
                    data.setFacilitiesName(list.get(i).getType().getNameAr() + ": ");
                }

                if (data.getFacilitiesData() == null) {
                    if (ApplicationClass.localeManager.getLocaleManager()) {
                        data.setFacilitiesData(list.get(i).getNameEn());
                    } else {
                        data.setFacilitiesData(list.get(i).getNameAr());
                    }
                } else {
                    if (ApplicationClass.localeManager.getLocaleManager()) {
                        data.setFacilitiesData(data.getFacilitiesData() + "," + list.get(i).getNameEn());
                    } else {
                        data.setFacilitiesData(data.getFacilitiesData() + "," + list.get(i).getNameAr());
                    }
                }
            }

            result = data.getFacilitiesName() + "\n" + data.getFacilitiesData();
        }

        return result;
    }

    /**
     * Each fee becomes its locale name, a colon, a line break, the amount followed directly by the
     * unit, and a blank line. An empty list gives the placeholder; the list must not be null.
     */
    public final String formatFees(List<Fee> list) {
        StringBuilder feesBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Fee item = list.get(i);
            if (ApplicationClass.localeManager.getLocaleManager()) {
                feesBuilder.append(item.getNameEn()).append(": \n").append(item.getAmount()).append(item.getUnit()).append("\n \n");
            } else {
                feesBuilder.append(item.getNameAr()).append(":\n").append(item.getAmount()).append(item.getUnit()).append("\n \n");
            }
        }

        if (feesBuilder.length() == 0) {
            return this.placeholder;
        }

        return feesBuilder.toString();
    }

    /**
     * Converts HTML to plain text. From API 24 it uses compact mode with line breaks for lists and
     * divs, and older versions use the single-argument fromHtml. A null input gives the
     * placeholder.
     */
    public final String stripHtml(String html) {
        String pureText;
        if (html == null) {
            return placeholder;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pureText = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV).toString();
            return pureText;
        } else {
            pureText = Html.fromHtml(html).toString();
            return pureText;
        }
    }

}
