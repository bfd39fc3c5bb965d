/*
 * Builds the whole panel in code. Process rows go into a vertical container that is added first,
 * so they always sit above the four title/value lines added straight to the panel. setValue finds
 * a process row by its index inside that container.
 */
package app.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The process table (a header row, then one row a process) and the MEM, ROM, BAT and NET lines below it. */
public class ProcessPanel extends LinearLayout {
    public final LinearLayout container;
    public final TextView memorytitle;
    public final TextView memoryvalue;
    public final TextView storagetitle;
    public final TextView storagevalue;
    public final TextView batterytitle;
    public final TextView batteryvalue;
    public final TextView wifititle;
    public final TextView wifivalue;

    public ProcessPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.container = new LinearLayout(context);
        this.container.setOrientation(VERTICAL);
        addView(this.container);
        // The header takes index 0 of the container, so the first process row is index 1.
        addRow("PID", "NAME", "STATE", "RSS");
        this.memorytitle = text();
        this.memoryvalue = text();
        line(this.memorytitle, this.memoryvalue);
        this.storagetitle = text();
        this.storagevalue = text();
        line(this.storagetitle, this.storagevalue);
        this.batterytitle = text();
        this.batteryvalue = text();
        line(this.batterytitle, this.batteryvalue);
        this.wifititle = text();
        this.wifivalue = text();
        line(this.wifititle, this.wifivalue);
    }

    /**
     * Shared style for every cell and line: monospace, 10sp, white, single line.
     */
    public TextView text() {
        TextView view = new TextView(getContext());
        view.setTypeface(Typeface.MONOSPACE);
        view.setTextSize(10);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        return view;
    }

    public void line(TextView title, TextView value) {
        LinearLayout row = new LinearLayout(getContext());
        row.addView(title);
        row.addView(value);
        // Each line is a horizontal row (the LinearLayout default) appended below the container.
        addView(row);
    }

    /** Adds a row of pid, name, state and RSS; a missing field shows as "-". */
    public void addRow(String pid, String name, String state, String rss) {
        LinearLayout row = new LinearLayout(getContext());
        String[] cells = {pid, name, state, rss};
        // Column shares of the 6.2 total weight, e.g. NAME gets 2.2/6.2, about 35% of the row
        // width.
        float[] weights = {1f, 2.2f, 1.6f, 1.4f};
        for (int i = 0; i < cells.length; i++) {
            TextView cell = text();
            cell.setText(cells[i] == null ? "-" : cells[i]);
            // Width 0 lets the weight alone size each column, so columns line up in every row
            // whatever the text length.
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weights[i]));
        }
        this.container.addView(row);
    }

    /** Sets the RSS column of row index (1 is the first row below the header). */
    public void setValue(int index, String value) {
        ((TextView) ((LinearLayout) this.container.getChildAt(index)).getChildAt(3)).setText(value);
    }
}
