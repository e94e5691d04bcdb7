package anr.report

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/** Reads the stored ANR reports and sends up to five of them in a single request. */
object AnrReportSender {
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) return
        try {
            if (Utility.isDataProcessingRestricted) return

            // grab all the ANR reports saved on the device
            val reportFiles = InstrumentUtility.listAnrReportFiles()
            val reports =
                reportFiles.map {
                    InstrumentData.Builder.load(it)
                }.filterTo(arrayListOf()) {
                    // Reports that are not valid are dropped and are not deleted here.
                    it.isValid
                }
            val sorted = reports.sortedWith(ReportComparator)
            val contents = JSONArray()
            // At most five reports go into one upload. For example, eight stored reports send only
            // the first five in sorted order.
            for (i in 0 until min(sorted.size, 5)) {
                contents.put(sorted[i])
            }
            // send the reports to api, clear data on success
            InstrumentUtility.sendReports(
                "anr_reports",
                contents,
                callback = object : GraphRequest.Callback {
                    override fun onCompleted(response: GraphResponse) {
                        try {
                            // Files are deleted only when response.error is null, response.jsonObject is
                            // non-null and its "success" is true. A missing or non-boolean
                            // "success" throws JSONException, which is swallowed, so the files are
                            // kept.
                            if (response.error == null &&
                                response.jsonObject != null &&
                                response.jsonObject?.getBoolean("success") == true
                            ) {
                                for (report in sorted.take(5)) {
                                    report.clear()
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                })
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    /**
     * Uses InstrumentData's own compareTo, so that order decides which five are sent.
     */
    object ReportComparator : Comparator<InstrumentData> {
        override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
            return o1.compareTo(o2)
        }
    }
}
