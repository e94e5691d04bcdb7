/*
 * Turns taps on the institute details screen into outgoing intents, choosing the branch by the act
 * code fixed at construction. Each branch reads the activity's fields at tap time, so it sees
 * whatever bind last stored in latitude, longitude, facebookUrl, youtubeUrl and slug. The share
 * branch builds a plain-text SEND intent carrying the profile link and shows it through a system
 * chooser titled with the app name.
 */
package app.institute2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.R;

/**
 * act selects the action: 1 opens the map, 2 opens facebookUrl, 0 shares the profile link, and any
 * other value opens youtubeUrl, which the binder fills from the YouTube link.
 */
public final class InstituteActionListener implements View.OnClickListener {
    public final int act;
    /**
     * Held for the listener's lifetime; every branch both reads its fields and starts its intent
     * from it.
     */
    public final InstituteDetailsBaseActivity activity;

    public InstituteActionListener(InstituteDetailsBaseActivity instituteDetailsBaseActivity, int act) {
        this.act = act;
        this.activity = instituteDetailsBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 has no body, so it leaves the switch and runs the share code after it; every
        // other branch returns.
        switch (this.act) {
            default: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instituteDetailsBaseActivity.youtubeUrl)));
                return;
            }
            case 1: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                // Builds the maps query from the stored coordinates, e.g. latitude 24.5 and
                // longitude 46.7 end the query as loc:24.5,46.7.
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?q=loc:" + instituteDetailsBaseActivity.latitude + "," + instituteDetailsBaseActivity.longitude)));
                return;
            }
            case 2: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instituteDetailsBaseActivity.facebookUrl)));
                return;
            }
            case 0: 
        }
        // share the institute's profile link
        InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
        // The link is the deep-link base + language + the type's profilePath + slug; before bind sets slug,
        // string concatenation puts "null" there.
        String profileBase = "https://www.academy.example/" + instituteDetailsBaseActivity.language + instituteDetailsBaseActivity.profilePath;
        String profileUrl = profileBase + instituteDetailsBaseActivity.slug;
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        // Records the calling package under both the androidx key and the older support key, so a
        // reader of either key finds it.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", instituteDetailsBaseActivity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", instituteDetailsBaseActivity.getPackageName());
        intent.addFlags(524288);
        // find the activity behind the context
        Context context = instituteDetailsBaseActivity;
        Activity callingActivity;
        // The start context is the activity itself, which is both a ContextWrapper and an
        // Activity, so the loop stops on its first pass and the component extras below are always
        // added.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                callingActivity = null;
                break;
            }
            if (context instanceof Activity) {
                callingActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        intent.setType("text/plain");
        String chooserTitle = instituteDetailsBaseActivity.getString(R.string.app_name);
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) profileUrl);
        intent.setAction("android.intent.action.SEND");
        // Removing the stream extra and clip data and clearing the lowest flag bit leaves the text
        // link as the intent's only content.
        intent.removeExtra("android.intent.extra.STREAM");
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~1);
        instituteDetailsBaseActivity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
