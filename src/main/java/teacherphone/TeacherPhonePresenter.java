package teacherphone;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds the edit request of a teacher's phone list: which teacher (modelType, itemId) and which
 * column, sent for the signed-in user.
 */
public class TeacherPhonePresenter extends BasePresenter {

    public ApiService repository;
    public DataRepository session;
    public String modelType;
    public int itemId;
    public String columnName;

    public TeacherPhonePresenter(TeacherPhoneView view, ApiService repository, DataRepository session) {
        super(1);
        attachView(view);
        this.repository = repository;
        this.session = session;
    }
}
