/*
 * Implements FileStore over java.io.File. Existence and size map straight to File calls, and reads
 * and writes use okio's source and sink extensions. delete, deleteContents and move turn a false
 * result from File into an IOException.
 */
package app.storage.files

import java.io.File
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * FileStore.SYSTEM: the plain java.io.File operations, streams through okio. appendingSink appends.
 */
internal class SystemFileStore : FileStore {
    override fun delete(file: File) {
        // A file that is already gone counts as deleted.
        if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
    }

    override fun deleteContents(file: File) {
        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // becomes an IOException here instead of an empty loop.
        val files = file.listFiles() ?: throw IOException("not a readable directory: $file")
        for (child in files) {
            // Subdirectories are emptied before they are deleted, because File.delete fails on a
            // non-empty directory. The directory passed in is itself kept.
            if (child.isDirectory) deleteContents(child)
            if (!child.delete()) throw IOException("failed to delete $child")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun openRead(file: File): Source = file.source()

    /**
     * file.sink() replaces any existing content, unlike appendingSink.
     */
    override fun openWrite(file: File): Sink = file.sink()

    override fun size(file: File): Long = file.length()

    override fun appendingSink(file: File): Sink = file.appendingSink()

    override fun move(old: File, new: File) {
        // The target is cleared first because File.renameTo behaves differently on an existing
        // target across platforms. A missing target passes, by delete's rule.
        delete(new)
        if (!old.renameTo(new)) throw IOException("failed to rename $old to $new")
    }
}
