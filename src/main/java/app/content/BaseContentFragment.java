/*
 * Full-screen dialog: onCreateView inflates the shared content layout and stores its views in
 * public fields, and onViewCreated then calls the subclass's loadContent. This order lets
 * subclasses use contentText and the progress views there. progressView and progressBar refer to
 * the same view.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.mellanix.easyschoolwebsite.R;

/**
 * A dialog with a toolbar and one text page (terms, privacy). Subclasses load the text in
 * loadContent, which runs once the views exist; the toolbar's close button dismisses the dialog.
 */
public abstract class BaseContentFragment extends DialogFragment implements ContentView {

    public Toolbar toolbar;
    public TextView contentText;
    public View progressBar;
    public View progressView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        contentText = view.findViewById(R.id.content_text);
        progressBar = view.findViewById(R.id.content_progress);
        // Both fields point to one view, so hiding the spinner through either one hides it for
        // both.
        progressView = progressBar;
        // The toolbar's navigation icon closes the whole dialog.
        toolbar.setNavigationOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadContent runs after onCreateView has set the fields, and it runs again each time the
        // view is recreated.
        loadContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched to fill the screen in both directions each time the dialog
        // starts. The null checks cover a fragment shown without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void hideProgress() {
        // progressBar is null until onCreateView runs, so this must only be called after that.
        progressBar.setVisibility(View.GONE);
    }

    public abstract void loadContent();
}
