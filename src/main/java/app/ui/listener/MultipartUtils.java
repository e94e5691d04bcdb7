package app.ui.listener;

import java.util.HashMap;

import kh.g0_2;
import kh.z_2;

public final class MultipartUtils {

    /**
     * Stores the part under tag, replacing any earlier part with the same tag.
     */
    public static void addTextPart(String mediaType, String texPart, HashMap shop, String tag) {
        shop.put(tag, g0_2.d(z_2.a_2.b(mediaType), texPart));
    }

}
