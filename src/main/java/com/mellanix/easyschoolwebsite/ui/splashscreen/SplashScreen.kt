/*
 * Runs the launch screen. It checks five runtime permissions and asks for any that are missing,
 * then starts the presenter, either right away or once the user has answered the permission
 * dialog. Separately, it asks Google Play for an immediate update, and closes if that update flow
 * does not return OK. Each time the screen resumes it looks for root access and shows a blocking
 * dialog if it finds any. The presenter then calls one of the three navigate methods, each of
 * which replaces the whole task with its target screen.
 */
package com.mellanix.easyschoolwebsite.ui.splashscreen

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity
import com.mellanix.easyschoolwebsite.ui.privacysplash.PrivacyPolicyActivity
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

import repository.DataRepository
import app.viewmodels.EmptyViewModel
import splash.SplashPresenter
import splash.SplashView
import timber.log.Timber

class SplashScreen : AppCompatActivity(), SplashView {

    /**
     * Used when requesting permissions; onRequestPermissionsResult only acts on this value.
     */
    private val permissionRequestCode: Int = 10

    /**
     * Created in onCreate and kept in a field so the success listener can start the update flow
     * through it.
     */
    var appUpdateManager: AppUpdateManager? = null

    /**
     * Gets this activity as its SplashView, so the navigate methods at the end of the class are
     * its ways out of the splash.
     */
    private val presenter = SplashPresenter(this, EmptyViewModel(), DataRepository())

    @JvmField
    val updateRequestCode = 500

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == updateRequestCode) {
            // Any non-OK result, whether the user cancelled or the update failed, closes the
            // splash, so the app cannot be used without taking the immediate update.
            if (resultCode != RESULT_OK) {
                Timber.d("app-update" + "Update flow failed! Result code: $resultCode")

                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Turns false if even one of the five permissions is not granted.
        var isPermissionForAllRequested = true
        val permissions = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

        // For example, if only INTERNET is granted, the flag ends false and all five are requested
        // again, including the one already granted.
        permissions.forEach {
            val permissionGranted = ContextCompat.checkSelfPermission(this, it)
            if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                isPermissionForAllRequested = false
            }
        }

        // presenter.start runs on exactly one path: here when nothing is missing, otherwise from
        // onRequestPermissionsResult.
        if (!isPermissionForAllRequested) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
        } else {
            presenter.start()
        }

        // The update check runs on both permission paths; its listener fires asynchronously after
        // onCreate has returned.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                // The result comes back through onActivityResult with updateRequestCode.
                appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        updateRequestCode
                )
            }
        }

        ApplicationClass.getInstance().updateConfiguration(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {
            // Only the first result is read, so a grant array of GRANTED, DENIED gives no toast;
            // an empty array, as from an interrupted request, counts as denied.
            val permissionsResult = if (grantResults.isEmpty()) null else grantResults[0]

            if (permissionsResult == null || permissionsResult != PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission_request_denied), Toast.LENGTH_LONG).show()
            }

            // Starts whether or not the permissions were granted, so the app continues after the
            // toast.
            presenter.start()
        }
    }

    // Checks build tags, known su binary locations and "which su" for signs of root access
    private fun isDeviceRooted(): Boolean {
        // Build.TAGS can be null; "test-keys" marks a build signed with test keys.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true
        }
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
        // A single existing path is enough to report root.
        for (path in paths) {
            if (File(path).exists()) return true
        }
        var process: Process? = null
        return try {
            // Any output line from which means an su binary is on the path; if which itself is
            // missing, exec throws and the catch returns false.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val `in` = BufferedReader(InputStreamReader(process!!.inputStream))
            if (`in`.readLine() != null) true else false
        } catch (t: Throwable) {
            false
        } finally {
            // Runs on success and on failure, so the child process is never left running.
            process?.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including returns from the permission dialog and the update
        // flow; the app only finishes when OK is pressed.
        if (isDeviceRooted()) {
            val dialog = AlertDialog.Builder(this).create()
            dialog.setTitle("Alert")
            dialog.setMessage("This device is rooted. You can't use this app.")
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { _, _ -> finish() }
            dialog.show()
        }
    }

    override fun navigateToStartPage() {
        val startPage = Intent(this@SplashScreen, StartPage::class.java)
        // Clearing the task means the back button cannot return to the splash; finish() also ends
        // this activity.
        startPage.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(startPage)
        finish()
    }

    override fun navigateToPrivacyPolicy() {
        val privacyPolicy = Intent(this@SplashScreen, PrivacyPolicyActivity::class.java)
        privacyPolicy.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(privacyPolicy)
        finish()
    }

    override fun navigateToMainTabs() {
        val mainTabs = Intent(this@SplashScreen, MainTabsActivity::class.java)
        mainTabs.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainTabs)
        finish()
    }
}
