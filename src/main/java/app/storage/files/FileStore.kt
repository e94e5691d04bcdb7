/*
 * Declares file operations over java.io.File that read and write through okio Source and Sink.
 * SYSTEM holds a single SystemFileStore created with the companion. Only openRead, openWrite,
 * appendingSink and deleteContents declare checked exceptions.
 */
package app.storage.files

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

interface FileStore {
    fun delete(file: File)

    @Throws(IOException::class)
    fun deleteContents(file: File)

    fun exists(file: File): Boolean

    @Throws(FileNotFoundException::class)
    fun openRead(file: File): Source

    @Throws(FileNotFoundException::class)
    fun openWrite(file: File): Sink

    fun size(file: File): Long

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    fun move(old: File, new: File)

    companion object {
        @JvmField
        val SYSTEM: FileStore = SystemFileStore()
    }
}
