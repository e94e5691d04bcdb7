/*
 * Small helper for building multipart text fields.
 */
package app.ui.listener;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class MultipartUtils {

    public static void addTextPart(String mediaType, String texPart, HashMap shop, String tag) {
        // Wraps the text in a RequestBody of the given media type and puts it under tag. A second
        // call with the same tag replaces the first.
        shop.put(tag, RequestBody.create(MediaType.parse(mediaType), texPart));
    }

}
