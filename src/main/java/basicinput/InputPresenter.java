package basicinput;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds one edit-params request of the one-column edit sheet: which institute (key = model type,
 * instituteId) and which column the typed value is for.
 */
public class InputPresenter extends BasePresenter {

    public InputView view;
    public ApiService apiService;
    public DataRepository repository;
    public String key;
    public int instituteId;
    public String columnName;

    public InputPresenter(InputView view, ApiService apiService, DataRepository repository) {
        super(1);
        this.view = view;
        this.apiService = apiService;
        this.repository = repository;
    }
}
