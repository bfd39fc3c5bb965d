/*
 * Inflates the location cell and keeps its views. The ticker writes the current time as HH:mm:ss
 * into the top info text and, while handler is non-null, reposts itself a second later. The clock
 * therefore runs only once a handler is set and the ticker has been posted. start reveals the
 * server info panel with a fade.
 */
package app.consent;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import aris.hacker.launcher.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The location card's views: background image, title, server-info panel and a clock that ticks on handler. */
public class LocationView {
    public final View root;
    public final ImageView background;
    public final TextView titleView;
    public final TextView tickerView;
    public final View serverInfoPanel;
    public boolean active = true;
    public Handler handler;
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            LocationView.this.tickerView.setText(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date()));
            // Setting handler to null stops the loop: the next tick still updates the text once
            // but posts no further tick.
            if (LocationView.this.handler != null) {
                LocationView.this.handler.postDelayed(this, 1000);
            }
        }
    };

    public LocationView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // root itself.
        this.root = LayoutInflater.from(context).inflate(R.layout.cell_location, parent, false);
        this.background = (ImageView) this.root.findViewById(R.id.location_background);
        this.titleView = (TextView) this.root.findViewById(R.id.location_title);
        this.tickerView = (TextView) this.root.findViewById(R.id.top_info_text);
        this.serverInfoPanel = this.root.findViewById(R.id.server_info_panel);
    }

    public String getTitle() {
        return this.titleView.getText().toString();
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /** Shows the server-info panel, fading it in. */
    public void start() {
        this.serverInfoPanel.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(800);
        this.serverInfoPanel.startAnimation(fade);
    }
}
