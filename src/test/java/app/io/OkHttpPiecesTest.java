/*
 * Tests two I/O pieces on their own. FaultHidingSink is run over a sink that can be switched to
 * fail, to check how it reports and swallows errors. FileStore.SYSTEM is run over a temporary
 * folder, through writing, appending, moving and deleting.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.storage.files.FileStore;
import kotlin.Unit;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpPiecesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void faultHidingSinkReportsTheFirstFailureOnceThenDrops() throws IOException {
        Buffer out = new Buffer();
        // A one-element array so the anonymous sink can read a flag the test flips later.
        boolean[] full = {false};
        // Writes through to out until full is set, then throws on every write.
        ForwardingSink disk = new ForwardingSink(out) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                if (full[0]) throw new IOException("disk full");
                super.write(source, byteCount);
            }
        };
        List<IOException> errors = new ArrayList<>();
        // The callback returns Unit.INSTANCE because it implements a Kotlin function type from
        // Java.
        FaultHidingSink sink = new FaultHidingSink(disk, e -> { errors.add(e); return Unit.INSTANCE; });

        sink.write(new Buffer().writeUtf8("ab"), 2);
        full[0] = true;
        // This is the first failing write; its exception goes to the callback.
        sink.write(new Buffer().writeUtf8("cd"), 2);
        Buffer dropped = new Buffer().writeUtf8("ef");
        // After the failure, a write still consumes its source (dropped ends up empty) but reaches
        // neither the disk nor the callback again.
        sink.write(dropped, 2);
        // Neither flush nor close may throw after the failure, or the test would fail here.
        sink.flush();
        sink.close();

        assertEquals("ab", out.readUtf8());
        assertEquals(1, errors.size());
        assertEquals(0, dropped.size());
    }

    @Test
    public void systemFileStoreWritesAppendsReadsMovesAndDeletes() throws IOException {
        FileStore files = FileStore.SYSTEM;
        File dir = tmp.newFolder();
        File a = new File(dir, "a");
        File b = new File(dir, "b");
        try (BufferedSink s = Okio.buffer(files.openWrite(a))) { s.writeUtf8("hi"); }
        try (BufferedSink s = Okio.buffer(files.appendingSink(a))) { s.writeUtf8(" there"); }
        // hi plus " there" is 8 UTF-8 bytes, which shows that the appending sink added to the file
        // instead of truncating it.
        assertEquals(8, files.size(a));

        files.move(a, b);
        assertFalse(files.exists(a));
        try (BufferedSource s = Okio.buffer(files.openRead(b))) { assertEquals("hi there", s.readUtf8()); }
        // After the move, a no longer exists, so opening it must fail with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> files.openRead(a));

        new File(dir, "sub").mkdir();
        new File(dir, "sub/c").createNewFile();
        // The contents are deleted, including a subdirectory that holds a file, while dir itself
        // remains.
        files.deleteContents(dir);
        assertEquals(0, dir.list().length);
        // a was moved away, so deleting its contents is expected to fail.
        assertThrows(IOException.class, () -> files.deleteContents(a));
    }
}
