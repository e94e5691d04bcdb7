package deviceauth;

import h5.n_2;
import h5.q_2;
import h5.u_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle the response that carries the user code.
 */
public class DeviceAuthCallback implements q_2.b_2 {

    public final DeviceAuthFlow flow;

    /**
     * Creates a callback object.
     */
    public DeviceAuthCallback(DeviceAuthFlow flow) {
        this.flow = flow;
    }

    /**
     * Handle a response and stash off the fields we care about.
     */
    @Override
    public void a(u_2 response) {
        n_2 error = response.d;
        // Returns right away so onError and onResult are never both called.
        if (error != null) {
            flow.onError(error);
            return;
        }

        JSONObject resp = response.c;

        // Both fields are required. If either is missing or mistyped, the flow gets an error and
        // onResult is not called.
        DeviceAuthFlow.CodeResult result = new DeviceAuthFlow.CodeResult();
        try {
            result.userCode = resp.getString("user_code");
            result.expiresIn = resp.getLong("expires_in");
        } catch (JSONException ex) {
            flow.onError(new n_2(
                    0,
                    "",
                    "Malformed server response"));
            return;
        }

        flow.onResult(result);
    }
}
