/*
 * Fills the two comparison panes for the selected tab from the presenter's institutes and its two
 * picked positions. Tab 0 shows About text, tab 1 admission dates, tab 2 facilities and tab 3
 * fees. Each tab clears both panes first, so the panes stay empty unless exactly two institutes
 * are picked. Tab 1 centers its text, tabs 2 and 3 left-align theirs, and positions past 3 change
 * nothing.
 */
package ui.compare.presenter;

import android.view.Gravity;

import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import com.google.android.material.tabs.TabLayout;

public class CompareTabListener implements TabLayout.OnTabSelectedListener {
    public final Compare compare;

    public CompareTabListener(Compare compare) {
        this.compare = compare;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ComparePresenter presenter = compare.presenter;
        switch (tab.getPosition()) {
            case 0:
                // updateComparison clears and refills the panes itself and applies its own
                // length-based alignment.
                presenter.updateComparison();
                break;
            case 1:
                ((Compare) presenter.view).institute1.setText("");
                ((Compare) presenter.view).institute2.setText("");

                // A null or empty admission date shows the placeholder instead.
                if (presenter.selectedIndexes.size() == 2) {
                    if (presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getAdmissionDate() != null && !presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getAdmissionDate().isEmpty()) {

                        String condition1 = presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getAdmissionDate();
                        ((Compare) presenter.view).institute1.setText(condition1);
                    } else {
                        String condition1 = presenter.placeholder;
                        ((Compare) presenter.view).institute1.setText(condition1);
                    }

                    if (presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getAdmissionDate() != null && !presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getAdmissionDate().isEmpty()) {

                        String condition2 = presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getAdmissionDate();
                        ((Compare) presenter.view).institute2.setText(condition2);
                    } else {
                        String condition2 = presenter.placeholder;
                        ((Compare) presenter.view).institute2.setText(condition2);
                    }

                }

                ((Compare) presenter.view).institute1.setGravity(Gravity.CENTER);
                ((Compare) presenter.view).institute2.setGravity(Gravity.CENTER);
                break;
            case 2:
                ((Compare) presenter.view).institute1.setText("");
                ((Compare) presenter.view).institute2.setText("");

                if (presenter.selectedIndexes.size() == 2) {
                    // An institute with no facilities object leaves its pane blank rather than
                    // showing the placeholder.
                    if (presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities() != null) {
                        // Each of the six groups is formatted separately and joined with a blank
                        // line, so an empty group contributes the placeholder.
                        String conditionOne =
                                presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getFirstGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getSecondGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getThirdGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getFourthGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getFifthGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFacilities().getSixthGroup());

                        // Drop the groups that only show the placeholder
                        if (conditionOne.length() > presenter.placeholder.length()) {
                            // replaceAll reads the placeholder as a regular expression. Only
                            // placeholders followed by a separator are removed, so one from the
                            // sixth group stays. Example: groups one to five empty and group six
                            // holding Pool of type Sports leave just "Sports: \nPool".
                            conditionOne = conditionOne.replaceAll(presenter.placeholder + "\n \n", "");
                        }
                        ((Compare) presenter.view).institute1.setText(conditionOne);

                    }

                    // The second picked institute is built and cleaned up the same way.
                    if (presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities() != null) {
                        String conditionTwo =
                                presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getFirstGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getSecondGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getThirdGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getFourthGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getFifthGroup())
                                        + "\n \n" +
                                        presenter.formatFacilities(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFacilities().getSixthGroup());

                        if (conditionTwo.length() > presenter.placeholder.length()) {
                            conditionTwo = conditionTwo.replaceAll(presenter.placeholder + "\n \n", "");
                        }
                        ((Compare) presenter.view).institute2.setText(conditionTwo);
                    }
                }

                ((Compare) presenter.view).institute1.setGravity(Gravity.NO_GRAVITY);
                ((Compare) presenter.view).institute2.setGravity(Gravity.NO_GRAVITY);
                break;
            case 3:
                ((Compare) presenter.view).institute1.setText("");
                ((Compare) presenter.view).institute2.setText("");

                // formatFees gives the placeholder for an institute whose fee list is empty.
                if (presenter.selectedIndexes.size() == 2) {
                    ((Compare) presenter.view).institute1.setText(
                            presenter.formatFees(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(0))).getFees()));
                    ((Compare) presenter.view).institute2.setText(
                            presenter.formatFees(presenter.institutes.get(Integer.parseInt(presenter.selectedIndexes.get(1))).getFees()));
                }

                ((Compare) presenter.view).institute1.setGravity(Gravity.NO_GRAVITY);
                ((Compare) presenter.view).institute2.setGravity(Gravity.NO_GRAVITY);
                break;
        }
    }

    /**
     * Reselecting a tab does not refresh the panes; toggleSelection calls updateComparison
     * directly instead.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
