package logo;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds the logo upload of one institute (modelType, modelId): the picked image's path and the
 * request code of the image pick.
 */
public class LogoPresenter extends BasePresenter {

    public LogoView view;
    public ApiService api;
    public DataRepository dataRepository;
    public String modelType;
    public int modelId;
    public String imagePath;
    public int pickImageRequestCode = 302;

    public LogoPresenter(LogoView view, ApiService api, DataRepository dataRepository) {
        super(1);
        this.view = view;
        this.api = api;
        this.dataRepository = dataRepository;
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        this.view = (LogoView) view;
    }
}
