package editprofile;

/**
 * The edit-profile sheet, as its presenter sees it.
 */
public interface EditProfileView {
}
