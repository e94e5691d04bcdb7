package fees;

import com.mellanix.easyschoolwebsite.ui.fees.Fees;

/**
 * Receives the tag container's two callbacks; neither handler changes any state.
 */
public class TagListener implements co.hkm.soltag.b_2.b_3 {
    public TagListener(Fees fees) {
    }

    public void a(int i, String str) {
    }

    public void b(int i, String str) {
    }
}
