/*
 * Accepts tag clicks and long clicks and ignores them; the constructor keeps no reference to its
 * argument.
 */
package fees;

import com.mellanix.easyschoolwebsite.ui.fees.Fees;

public class TagListener implements co.hkm.soltag.TagView.OnTagClickListener {
    public TagListener(Fees fees) {
    }

    public void onTagClick(int position, String text) {
    }

    public void onTagLongClick(int position, String text) {
    }
}
