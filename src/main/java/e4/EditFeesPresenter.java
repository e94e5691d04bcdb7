package e4;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds the fees edit request of one institute (key = model type, instituteId).
 */
public class EditFeesPresenter extends BasePresenter {

    public EditFeesView view;
    public ApiService api;
    public DataRepository dataRepository;
    public String key;
    public int instituteId;

    public EditFeesPresenter(EditFeesView view, ApiService api, DataRepository dataRepository) {
        super(1);
        this.view = view;
        this.api = api;
        this.dataRepository = dataRepository;
    }
}
