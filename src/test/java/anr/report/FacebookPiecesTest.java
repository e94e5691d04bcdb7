/*
 * Exercises the pieces that sit on the Facebook SDK: the signing-certificate hash, the freeze
 * detector with its report sender, and the parcel layouts of the share models. The detector test
 * sets up a not-responding process entry through ErrorStateShadow. It then runs the detector's
 * check task on its own scheduler while the test thread waits, and counts report files and queued
 * SDK tasks.
 */
package anr.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import app.signing.SignatureHasher;
import j6.b_2;
import j6.c_2;
import j6.f_2;
import j6.i_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FacebookPiecesTest.ErrorStateShadow.class)
public class FacebookPiecesTest {

    /** Robolectric keeps no processes in an error state; this one reports the test's list. */
    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        /**
         * Static because Robolectric creates the shadow itself. It stays null, and so does the
         * call's result, until a test sets it.
         */
        static List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    @Test
    public void signatureHashIsTheBase64Sha1OfEachCertificate() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's signatures are replaced, so the expected hash depends on these two byte
        // strings and not on the build's signing key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("abc".getBytes()), new Signature("school".getBytes())};
        // There is one entry per certificate, in signature order, joined by a colon.
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n:ZV+DvnUS5bWzukyZdsBD7OSzzlE=\n",
                SignatureHasher.INSTANCE.getSignatureHash(app));
    }

    @Test
    public void anrIsSavedAndHandedToTheSdkUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An earlier test of the run may have started the SDK on its own application: start it on this one.
        java.lang.reflect.Field started = FacebookSdk.class.getDeclaredField("sdkInitialized");
        started.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) started.get(null)).set(false);
        List<Runnable> sdkTasks = new ArrayList<>();
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        // Tasks the SDK hands to its executor are collected and not run, so the test can count
        // them.
        FacebookSdk.setExecutor(sdkTasks::add);
        FacebookSdk.sdkInitialize(app);
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        // ProcessErrorStateInfo has public fields, so the test fills the entry by hand before the
        // shadow reports it.
        anr.uid = Process.myUid();
        anr.shortMsg = "Input dispatching timed out";
        ErrorStateShadow.errors = Collections.singletonList(anr);

        // Only a freeze with SDK code on the main thread's stack is kept.
        checkWhileMainWaits();
        // The first check runs with no SDK frames on the waiting thread, so no report file may
        // appear.
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);
        // Frozen inside an SDK call.
        FacebookSdk.sdkInitialize(app, FacebookPiecesTest::checkWhileMainWaits);
        assertEquals(1, InstrumentUtility.listAnrReportFiles().length);

        int queued = sdkTasks.size();
        AnrReportSender.sendAnrReports();
        // The sender must queue exactly one task on the SDK executor; because that executor only
        // collects, nothing is uploaded.
        assertEquals(queued + 1, sdkTasks.size());
    }

    // The detector's own task on its own thread, as the SDK schedules it, while the main thread waits.
    private static void checkWhileMainWaits() {
        try {
            // get() blocks the calling thread until the task ends, so the detector sees a waiting
            // thread. A failure inside the task is rethrown wrapped and turned into an
            // AssertionError.
            AnrDetector.scheduler.submit(AnrDetector.checkTask).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each SDK model is written to a parcel and read by another creator, and some are read back by
     * the SDK's own creator, so both sides must agree on field order.
     */
    @Test
    public void shareModelsReadAndWriteTheSdkParcels() {
        Uri url = Uri.parse("https://example.com/school");
        ShareLinkContent link = new ShareLinkContent.Builder().setContentUrl(url).setQuote("Best school")
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#school").build()).build();
        c_2 linkCopy = roundTrip(link, c_2.CREATOR);
        assertEquals("Best school", linkCopy.B);
        assertEquals(url, linkCopy.getContentUrl());
        ShareLinkContent linkBack = roundTrip(linkCopy, ShareLinkContent.CREATOR);
        assertEquals("Best school", linkBack.getQuote());
        assertEquals("#school", linkBack.getShareHashtag().getHashtag());

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder().setActionType("books.reads")
                .putString("book", "Maths").build();
        f_2 story = roundTrip(new ShareOpenGraphContent.Builder().setAction(action)
                .setPreviewPropertyName("book").build(), f_2.CREATOR);
        assertEquals("books.reads", story.y.getActionType());
        assertEquals("Maths", story.y.getString("book"));
        assertEquals("book", story.z);

        SharePhoto photo = new SharePhoto.Builder().setImageUrl(url).setUserGenerated(true).setCaption("Gate").build();
        i_2 photoCopy = roundTrip(photo, i_2.CREATOR);
        assertEquals(url, photoCopy.u);
        assertTrue(photoCopy.v);
        assertEquals("Gate", roundTrip(photoCopy, SharePhoto.CREATOR).getCaption());

        // The tag object is built field by field, then wrapped and read back as a ShareHashtag.
        b_2.b_3 tag = new b_2.b_3();
        tag.a = "#open";
        assertEquals("#open", roundTrip(new b_2(tag), ShareHashtag.CREATOR).getHashtag());
    }

    private static <T> T roundTrip(Parcelable model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, where a read would find nothing, so it is
        // rewound to 0.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }
}
