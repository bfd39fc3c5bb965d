package app.process;

import aris.hacker.launcher.tools.process.AndroidAppProcess;
import java.io.IOException;

/** A process of an Android app: an app uid (10000 or above) running under a package name. */
public class ProcessEntry extends ProcessRecord {
    public ProcessEntry(int pid) throws IOException, AndroidAppProcess.NotAndroidAppProcessException {
        super(pid);
        String uid = readStatus().field("Uid");
        String name = read(pid, "cmdline").split("\0")[0].trim();
        if (Integer.parseInt(uid.split("\\s+")[0]) < 10000
                || !name.matches("[a-zA-Z]\\w*(\\.[a-zA-Z]\\w*)+(:[\\w.]+)?")) {
            throw new AndroidAppProcess.NotAndroidAppProcessException(pid);
        }
    }
}
