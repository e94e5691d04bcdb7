/*
 * Checks that the app's AdSize and Gender match the old Google Ads API. Each size must have the
 * same width and height as its legacy counterpart, equality and hash must use only the dimensions,
 * and the gender ordinals must line up by name.
 */
package ads.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.ads.AdRequest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.AdServerParameters;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegacyAdsTest {

    @Test
    public void sizesHaveTheLegacyApisDimensions() throws Exception {
        // Both arrays pair by index, so FLUID is checked against SMART_BANNER; a new size needs
        // its counterpart at the same position.
        AdSize[] sizes = {AdSize.FLUID, AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER,
                AdSize.LEADERBOARD, AdSize.WIDE_SKYSCRAPER};
        com.google.ads.AdSize[] legacy = {com.google.ads.AdSize.SMART_BANNER, com.google.ads.AdSize.BANNER,
                com.google.ads.AdSize.IAB_MRECT, com.google.ads.AdSize.IAB_BANNER,
                com.google.ads.AdSize.IAB_LEADERBOARD, com.google.ads.AdSize.IAB_WIDE_SKYSCRAPER};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(legacy[i].getWidth(), sizes[i].delegate.getWidth());
            assertEquals(legacy[i].getHeight(), sizes[i].delegate.getHeight());
        }
        // The size type is dropped: equal dimensions make equal sizes.
        assertEquals(AdSize.BANNER, new AdSize(320, 50, "as"));
        assertEquals(AdSize.BANNER.hashCode(), new AdSize(320, 50, "as").hashCode());
        assertNotEquals(AdSize.BANNER, AdSize.FULL_BANNER);
        // toString keeps the type: width, "x", height, an underscore, then the type.
        assertEquals("320x50_as", AdSize.BANNER.toString());

        for (AdRequest.Gender gender : AdRequest.Gender.values()) {
            assertEquals(gender.ordinal(), Gender.valueOf(gender.name()).ordinal());
        }
        // There is no assertion here: the test only requires that loading these parameters does
        // not throw.
        new AdServerParameters().load(Collections.singletonMap("pubid", "a14"));
    }
}
