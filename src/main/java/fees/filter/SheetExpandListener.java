/*
 * Once the fees filter dialog has been laid out, finds its bottom sheet container and forces it
 * fully open. The dialog must be a BottomSheetDialog holding the design_bottom_sheet view, or the
 * casts fail.
 */
package fees.filter;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetExpandListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeesFilterFragment fragment;

    public SheetExpandListener(FeesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        DialogFragment dialogFragment = fragment;
        int i = FeesFilterFragment.DEFAULT_VALUE;
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogFragment.getDialog()).findViewById(R.id.design_bottom_sheet));
        // State 3 is BottomSheetBehavior.STATE_EXPANDED; the peek height of 0 leaves nothing
        // visible if the sheet collapses.
        behavior.setState(3);
        behavior.setPeekHeight(0);
    }
}
