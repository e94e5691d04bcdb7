package teacherphone;

/**
 * The teacher phone-list sheet, as its presenter sees it.
 */
public interface TeacherPhoneView {
}
