package data;

/** A launcher data item; its type string selects the service that handles it. */
public class DataRecord {
    public String type;

    public DataRecord(String type) {
        this.type = type;
    }
}
