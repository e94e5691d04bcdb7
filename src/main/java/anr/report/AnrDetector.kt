/*
 * Records this app's own ANRs as instrument reports. AnrCheckTask fetches the ActivityManager from
 * the SDK's application context and passes it to reportAnr. reportAnr scans processes in an error
 * state and keeps only NOT_RESPONDING entries with this app's uid. It turns the main thread's
 * stack into a JSON array string and saves it through InstrumentData. The shared lastStackTrace
 * stops the same hang from being saved twice in a row.
 */
package anr.report

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    /**
     * Compared with each error-state process uid, so other apps' ANRs are ignored.
     */
    @JvmField
    val appUid = android.os.Process.myUid()
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()


    object AnrCheckTask : Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) return
            try {
                val context = FacebookSdk.getApplicationContext()
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(activityManager)
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            for (process in activityManager.processesInErrorState ?: emptyList()) {
                // Only an entry that is NOT_RESPONDING and belongs to this app passes; crashes and
                // foreign processes are skipped.
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != appUid) continue

                val mainThread = Looper.getMainLooper().thread
                val currentStack = mainThread.stackTrace
                // Each frame becomes one string element, so two frames give a two-element JSON
                // array text.
                val stackTrace = JSONArray().apply { currentStack.forEach { put(it.toString()) } }.toString()
                // Text equal to the previous saved trace means the same hang is still present, so
                // it is not saved again.
                if (stackTrace == lastStackTrace || !InstrumentUtility.isSDKRelatedThread(mainThread)) continue

                lastStackTrace = stackTrace
                val crashReport = InstrumentData.Builder.build(process.shortMsg, stackTrace)
                crashReport.save()
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    /**
     * Starts empty and is overwritten only after a report passes the filters, so it holds the last
     * saved trace.
     */
    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val checkTask: Runnable = AnrCheckTask

}
