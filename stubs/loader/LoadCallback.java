// Stand-in for the image library's merged load callback "LoadCallback": kind 14 shows the image and hides the progress view.
package loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;

public class LoadCallback implements ImageLoader.Callback {
    public final View progress;
    public final ImageView target;
    public final Context context;
    public final int kind;

    public LoadCallback(View progress, ImageView target, Context context, int kind) {
        this.progress = progress;
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onReady(Drawable drawable) {
        if (this.kind == 14) {
            this.target.setImageDrawable(drawable);
            this.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (this.kind == 14) {
            Log.w("LoadCallback", "image load failed", e);
            this.progress.setVisibility(View.GONE);
        }
    }
}
