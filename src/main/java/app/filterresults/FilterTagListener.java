/*
 * Removes a clicked filter tag and reloads institutes without it. Clicks at positions 0 and 1 are
 * ignored.
 */
package app.filterresults;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

public class FilterTagListener implements co.hkm.soltag.TagView.OnTagClickListener {
    public final FilterResultsActivity activity;

    public FilterTagListener(FilterResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position, String text) {
        if(position > 1){
            // The list is emptied because fetchInstitutes appends results.
            activity.institutes.clear();
            TagContainerLayout tagView = activity.tagview;
            if (position < 0 || position >= tagView.getTags().size()) {
                throw new RuntimeException("Illegal position!");
            }
            tagView.removeTag(position);
            // Re-index the tags that follow the removed one
            for (int i = position; i < tagView.getChildCount(); i++) {
                tagView.getChildAt(i).setTag(i);
            }
            tagView.postInvalidate();
            FilterResultsPresenter presenter = activity.presenter;
            // Drop the "   x" suffix to get the tag key
            String tag = text.substring(0, text.length() - 4);
            // Removing the selected tag reverts to the default tag, which requests without a
            // filter; any other tag is dropped from the tag list.
            if(presenter.selectedTag.equals(tag)){
                presenter.selectedTag = presenter.defaultTag;
            }else {
                presenter.tags.remove(tag);
            }
            // Paging restarts before the refetch so the cleared list is filled again from the
            // server's response.
            presenter.page = 0;
            presenter.pageCount = 1;
            presenter.fetchInstitutes();
        }
    }

    @Override
    public void onTagLongClick(int position, String text) {}
}
