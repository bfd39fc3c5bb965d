package app.process;

import aris.hacker.launcher.tools.process.AndroidAppProcess;
import java.io.IOException;

/** A process of an Android app: an app uid (10000 or above) running under a package name. */
public class ProcessEntry extends ProcessRecord {
    public static final int FIRST_APPLICATION_UID = 10000;
    public final String name;

    public ProcessEntry(int pid) throws IOException, AndroidAppProcess.NotAndroidAppProcessException {
        super(pid);
        String uid = readStatus().field("Uid");
        String cmdline = read(pid, "cmdline");
        int end = cmdline.indexOf('\0');
        this.name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        if (uid == null || Integer.parseInt(uid.split("\\s+")[0]) < FIRST_APPLICATION_UID
                || !this.name.matches("[a-zA-Z]\\w*(\\.[a-zA-Z]\\w*)+(:[\\w.]+)?")) {
            throw new AndroidAppProcess.NotAndroidAppProcessException(pid);
        }
    }
}
