package teacherdetails;

/**
 * The teacher details screen as its presenter sees it; TeacherDetailsActivity implements it and the
 * presenter casts it back to that activity.
 */
public interface TeacherDetailsView {
}
