/*
 * Keeps a pid and reads files from that process's /proc directory; readStatus wraps the status
 * file for field lookups.
 */
package app.process;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A process under /proc. */
public abstract class ProcessRecord {
    public final int pid;

    public ProcessRecord(int pid) {
        this.pid = pid;
    }

    public static String read(int pid, String name) throws IOException {
        // e.g. read(42, "status") reads /proc/42/status whole; a vanished process shows up as an
        // IOException.
        return new String(Files.readAllBytes(new File("/proc/" + pid + "/" + name).toPath()), StandardCharsets.UTF_8);
    }

    public ProcessStatus readStatus() throws IOException {
        return new ProcessStatus(read(this.pid, "status"));
    }
}
