package fees.filter;

import api.ApiService;
import base.BasePresenter;
import feesfilter.FeesFilterView;

import java.util.Map;

/**
 * Presenter of the fees filter screen; loads the data for its spinners and updates the UI.
 */
public class FeesFilterPresenter extends BasePresenter {

    public FeesFilterView view;
    public ApiService repository;
    public ApiService apiService;
    /**
     * Maps level labels to stored values. It is not set here, so it must be assigned before
     * validation succeeds.
     */
    public Map<String, String> levelNames;
    public Map<String, String> levelKeys;

    public FeesFilterPresenter(FeesFilterView view, ApiService repository) {
        super(1);
        this.view = view;
        this.repository = repository;
        this.apiService = repository;
    }
}
