/*
 * Handles the two outcomes of a request that returns a JSON object. On success it puts the
 * object's "id" into extras as the user id and passes request and extras to handler.handleLogin.
 * An error, or a missing "id", is reported through handler.loginClient.c with "Caught exception"
 * and the message.
 */
package app.session

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.login.i_2
import org.json.JSONException
import org.json.JSONObject
import v5.x_2

class LoginResultCallback(val handler: LoginHandler,val extras: Bundle,private val request: i_2.d_2): x_2.a_2 {

    override fun a(error: FacebookException?) {
        handler.loginClient.c(
            i_2.e_2.c(
                handler.loginClient.y,
                "Caught exception",
                error?.message
            )
        )
    }

    override fun b(jsonObject: JSONObject?) {
        try {
            // getString throws JSONException when "id" is absent. A null object stores a null user
            // id and login still goes on.
            extras.putString("com.facebook.platform.extra.USER_ID", jsonObject?.getString("id"))
            handler.handleLogin(request, extras)
        } catch (e: JSONException) {
            handler.loginClient.c(
                i_2.e_2.c(
                    handler.loginClient.y,
                    "Caught exception",
                    e.message
                )
            )
        }
    }
}
