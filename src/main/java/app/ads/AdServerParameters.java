/*
 * An empty subclass that adds nothing to MediationServerParameters.
 */
package app.ads;

import com.google.ads.mediation.MediationServerParameters;

public final class AdServerParameters extends MediationServerParameters {

}
