/*
 * Passes the context, three fixed numbers and the request's v and G fields to u_2.
 */
package app.session

import android.content.Context
import com.facebook.login.i_2
import v5.u_2

class PlatformLoginHandler(context: Context,request:i_2.d_2): u_2(
    context,
    65536,
    65537,
    20121101,
    request.v,
    request.G
)
