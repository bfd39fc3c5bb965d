package app.process;

/** The text of /proc/[pid]/status, read field by field. */
public class ProcessStatus {
    public final String content;

    public ProcessStatus(String content) {
        this.content = content;
    }

    /** The trimmed value after "name:", e.g. field("State") is "S (sleeping)"; null when there is no such line. */
    public String field(String name) {
        for (String line : this.content.split("\n")) {
            if (line.startsWith(name + ":")) {
                return line.substring(name.length() + 1).trim();
            }
        }
        return null;
    }
}
