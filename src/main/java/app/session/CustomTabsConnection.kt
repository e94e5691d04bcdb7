package app.session

import android.content.ComponentName
import android.net.Uri
import android.os.RemoteException
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : p.d_2() {

    companion object {

        /**
         * All state lives in the companion and is shared by every instance; sessionLock guards
         * session.
         */
        private val companion = SessionHolder()

        private var client: p.b_2? = null

        private var session: p.e_2? = null

        private val sessionLock = ReentrantLock()

        @JvmStatic
        fun mayLaunchUrl(uri: Uri) {
            // ensureSession releases the lock before it is taken below, so a session it creates is
            // used by this call.
            companion.ensureSession()
            sessionLock.lock()
            val current = session
            if (current != null) {
                try {
                    current.a.o1(current.b, uri, null, null)
                } catch (e: RemoteException) {
                    // The hint is optional, failures are ignored
                }
            }
            sessionLock.unlock()
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {

    }

    override fun a(name: ComponentName, client: p.b_2) {
        client.c(0)
        Companion.client = client
        companion.ensureSession()
    }

    private class SessionHolder {

        fun ensureSession() {
            sessionLock.lock()
            if (session == null) {
                // Without a client, session stays null and the hint is skipped until a later call
                // finds one.
                session = client?.b(null)
            }
            sessionLock.unlock()
        }
    }

}
