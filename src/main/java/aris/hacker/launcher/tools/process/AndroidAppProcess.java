package aris.hacker.launcher.tools.process;

/** Android app processes; holds the error for a pid that is not one. */
public class AndroidAppProcess {
    public static class NotAndroidAppProcessException extends Exception {
        public NotAndroidAppProcessException(int pid) {
            super("pid " + pid + " is not an Android app process");
        }
    }
}
