/*
 * Debounces text input by posting message 100 to the screen's handler 300 ms after the latest
 * change, so whatever the handler does runs once typing pauses.
 */
package editprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

public class DebouncedTextWatcher implements TextWatcher {

    public final EditUserProfile profile;

    public DebouncedTextWatcher(EditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // restart the delay so the handler only fires once typing pauses
        profile.handler.removeMessages(100);
        // Example: changes at 0, 100 and 200 ms leave one pending message, delivered at about 500
        // ms.
        profile.handler.sendEmptyMessageDelayed(100, 300);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

}
