/*
 * Keeps one shared Custom Tabs client and session in companion state so that a URL can be hinted
 * for preloading. When the service connects, the client is warmed up and stored, and a session is
 * made from it. mayLaunchUrl first tries to make the session, then sends the hint if a session
 * exists. Before the service connects there is no client, so the session stays null and hints are
 * dropped.
 */
package app.session

import android.content.ComponentName
import android.net.Uri
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : CustomTabsServiceConnection() {

    companion object {

        private val companion = SessionHolder()

        private var client: CustomTabsClient? = null

        private var session: CustomTabsSession? = null

        /**
         * Guards session. mayLaunchUrl and ensureSession each take it, so the session is not
         * created twice.
         */
        private val sessionLock = ReentrantLock()

        @JvmStatic
        fun mayLaunchUrl(uri: Uri) {
            // Called before this method takes the lock. ensureSession locks and unlocks on its
            // own.
            companion.ensureSession()
            sessionLock.lock()
            val current = session
            if (current != null) {
                try {
                    current.mayLaunchUrl(uri, null, null)
                } catch (e: RemoteException) {
                    // The hint is optional, failures are ignored
                }
            }
            sessionLock.unlock()
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {

    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
        // The parameter shadows the field, so Companion is needed to store the client for later
        // sessions.
        Companion.client = client
        companion.ensureSession()
    }

    private class SessionHolder {

        fun ensureSession() {
            sessionLock.lock()
            if (session == null) {
                session = client?.newSession(null)
            }
            sessionLock.unlock()
        }
    }

}
