package teachersubjects;

import java.util.ArrayList;

import api.ApiService;
import base.BasePresenter;
import repository.DataRepository;

/**
 * Holds the subjects edit of a teacher: which teacher (modelType, itemId), which column, and the
 * subject ids the teacher had when the sheet opened.
 */
public class EditTeacherSubjectPresenter extends BasePresenter {

    public ApiService subjectService;
    public ApiService apiService;
    public DataRepository session;
    public String modelType;
    public int itemId;
    public String columnName;
    public ArrayList<Integer> subjectIds;

    public EditTeacherSubjectPresenter(EditTeacherSubjectView view, ApiService subjectService, ApiService apiService,
                                       DataRepository session) {
        super(1);
        attachView(view);
        this.subjectService = subjectService;
        this.apiService = apiService;
        this.session = session;
    }
}
