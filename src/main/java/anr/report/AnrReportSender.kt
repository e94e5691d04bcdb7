package anr.report

import h5.q_2
import h5.u_2
import org.json.JSONArray
import org.json.JSONException
import reporting.AnrFileFilter
import reporting.AnrReport
import reporting.ReportUtils
import shield.CrashShield
import v5.x_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/** Reads the stored ANR reports and sends up to five of them in a single request. */
object AnrReportSender {
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) return
        try {
            if (x_2.C()) return

            // grab all the ANR reports saved on the device
            val dir = ReportUtils.getReportDirectory()
            // listFiles returns null when the directory can't be read, so this falls back to an
            // empty array.
            val reportFiles = dir?.listFiles(AnrFileFilter.filter) ?: emptyArray()
            val reports =
                reportFiles.map {
                    AnrReport.fromFile(it)
                }.filterTo(arrayListOf()) {
                    // Reports that are not valid are dropped and are not deleted here.
                    it.isValid()
                }
            val sorted = reports.sortedWith(ReportComparator)
            val contents = JSONArray()
            // At most five reports go into one upload. For example, eight stored reports send only
            // the first five in sorted order.
            for (i in 0 until min(sorted.size, 5)) {
                contents.put(sorted[i])
            }
            // send the reports to api, clear data on success
            ReportUtils.upload(
                "anr_reports",
                contents,
                callback = object : q_2.b_2 {
                    override fun a(response: u_2) {
                        try {
                            // Files are deleted only when response.d is null, response.a is
                            // non-null and its "success" is true. A missing or non-boolean
                            // "success" throws JSONException, which is swallowed, so the files are
                            // kept.
                            if (response.d == null &&
                                response.a != null &&
                                response.a.getBoolean("success")
                            ) {
                                for (report in sorted) {
                                    ReportUtils.deleteReport(report.file)
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                })
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    /**
     * Uses AnrReport's own compareTo, so that order decides which five are sent.
     */
    object ReportComparator : Comparator<AnrReport> {
        override fun compare(o1: AnrReport, o2: AnrReport): Int {
            return o1.compareTo(o2)
        }
    }
}
