// Stands in for the measurement SDK's SQLite store.
package analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventStore {
    public final Object host;
    public final EventParser parser;
    public SQLiteOpenHelper helper;

    public EventStore(MeasurementHost host, EventParser parser) {
        this.host = host;
        this.parser = parser;
        this.helper = new SQLiteOpenHelper(host.context, "measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This stub creates only the default_event_params table, while the measurement
                // SDK's own store keeps several more, such as its events and apps tables.
                db.execSQL("CREATE TABLE default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void checkOnWorkerThread() {
        ((MeasurementHost) host).worker.checkOnWorker();
    }

    public void checkInitialized() {
        MeasurementEngine.requireInitialized(helper);
    }

    public EventParser parser() {
        return parser;
    }

    public MeasurementLogger logger() {
        return ((MeasurementHost) host).logger;
    }

    public SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }
}
