/*
 * Holds the services and the target (modelType, modelId) for one institute's gallery upload, and
 * keeps a typed GalleryView reference next to the base presenter's view. The constructor sets only
 * this typed field and does not call attachView.
 */
package gallery;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds the gallery upload of one institute (modelType, modelId).
 */
public class GalleryPresenter extends BasePresenter {

    public GalleryView view;
    public ApiService api;
    public DataRepository dataRepository;
    public String modelType;
    public int modelId;

    public GalleryPresenter(GalleryView view, ApiService api, DataRepository dataRepository) {
        super(1);
        this.view = view;
        this.api = api;
        this.dataRepository = dataRepository;
    }

    @Override
    public void attachView(Object view) {
        // The typed field is updated too, so callbacks that read view see the newly attached
        // screen. A view that is not a GalleryView throws ClassCastException.
        super.attachView(view);
        this.view = (GalleryView) view;
    }
}
