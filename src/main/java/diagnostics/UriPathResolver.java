/*
 * Gives a readable file path for a picked Uri, trying three ways in order. A file Uri returns its
 * own path; otherwise the media DATA column is queried through the content resolver; failing that,
 * the content is copied into the cache directory. resolve is an alias of getPath.
 */
package diagnostics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content Uri into a file path that can be read and uploaded.
 */
public class UriPathResolver {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Providers that lack this column, or return no value in it, fall through to the copy.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // no DATA column: the content is copied below
        }
        // The timestamp keeps copies apart, and each call that gets this far leaves a new file in
        // the cache. The .jpg suffix is used whatever the content type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any failure to open or copy, including a null stream, returns null, so callers must
            // handle a null path. A partly written copy stays in the cache.
            return null;
        }
        return copy.getPath();
    }

    public static String resolve(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
