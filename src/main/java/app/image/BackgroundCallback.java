package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import app.consent.LocationView;

/** Puts a loaded image behind the location card; on failure the card keeps its plain background. */
public class BackgroundCallback implements ImageLoader.Callback {
    public final LocationView locationView;

    public BackgroundCallback(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public Context getContext() {
        return this.locationView.root.getContext();
    }

    @Override
    public void onReady(Drawable drawable) {
        this.locationView.background.setImageDrawable(drawable);
    }

    @Override
    public void onFailed(Exception e) {
        e.printStackTrace();
    }
}
