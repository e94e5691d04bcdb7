package teachersubjects;

/**
 * The teacher subjects sheet, as its presenter sees it.
 */
public interface EditTeacherSubjectView {
}
