package utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Memory figures read from /proc. */
public class MemoryUtils {
    /** Total RAM in bytes: MemTotal of /proc/meminfo (in kB) times 1024. */
    public static long totalMemory() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.substring(9).trim().split("\\s+")[0]) * 1024L;
                }
            }
        }
        throw new IOException("no MemTotal in /proc/meminfo");
    }
}
