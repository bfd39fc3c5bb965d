package app.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The launcher's image loader: loads drawable://, file:// and http(s):// urls off the main thread. */
public class ImageLoader {
    /** Receives the loaded image, or the failure, on the main thread. */
    public interface Callback {
        Context getContext();

        void onReady(Drawable drawable);

        void onFailed(Exception e);
    }

    /**
     * A cached pool makes threads as loads need them and reuses idle ones, so concurrent loads do
     * not queue behind each other.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void load(String url, Callback callback) {
        load(url, callback, false);
    }

    static void load(String url, Callback callback, boolean gif) {
        // Created on the caller's thread but bound to the main looper, so both results run on the
        // main thread whichever thread called load.
        Handler main = new Handler(Looper.getMainLooper());
        Context context = callback.getContext();
        EXECUTOR.execute(() -> {
            try {
                Drawable drawable = fetch(context, url, gif);
                main.post(() -> callback.onReady(drawable));
            } catch (Exception e) {
                main.post(() -> callback.onFailed(e));
            }
        });
    }

    static Drawable fetch(Context context, String url, boolean gif) throws IOException {
        if (url.startsWith("drawable://")) {
            return context.getResources().getDrawable(Integer.parseInt(url.substring(11)), context.getTheme());
        }
        InputStream in;
        if (url.startsWith("file://")) {
            in = new java.io.FileInputStream(url.substring(7));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connect and read give up after 15 seconds with an exception that reaches
            // onFailed.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        }
        try (InputStream stream = in) {
            // From API 28 a gif is decoded whole, into an AnimatedImageDrawable; below that its first frame shows.
            if (gif && Build.VERSION.SDK_INT >= 28) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray())));
            }
            android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // decodeStream returns null for data it cannot decode, which is turned into an
            // IOException so the callback sees a failure.
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    /** Shows the placeholder, then loads url into target; cb, unless bit 8 of defaultsMask leaves it out, hears the result too. */
    public static void load(String url, android.widget.ImageView target, int placeholderRes, Callback cb, int defaultsMask) {
        load(url, target, placeholderRes, cb, defaultsMask, false);
    }

    static void load(String url, android.widget.ImageView target, int placeholderRes, Callback cb, int defaultsMask, boolean gif) {
        Callback listener = (defaultsMask & 8) != 0 ? null : cb;
        // The placeholder is set at once on the calling thread and stays on failure, since
        // onFailed never touches target.
        target.setImageResource(placeholderRes);
        load(url, new Callback() {
            @Override
            public Context getContext() {
                return target.getContext();
            }

            @Override
            public void onReady(Drawable drawable) {
                target.setImageDrawable(drawable);
                // Only the API 28 gif path yields an Animatable, which has to be started to play;
                // the bitmap fallback stays still.
                if (gif && drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                if (listener != null) {
                    listener.onReady(drawable);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        }, gif);
    }

    /** Shows the gif at url in target, animated from API 28 (its first frame below), then tells the listener; bit 4 of defaults leaves placeholder out. */
    public static void loadGif(String url, android.widget.ImageView target, int placeholder, Callback listener, int defaults) {
        // e.g. defaults 4 passes placeholder 0 and keeps the listener, while defaults 12 also
        // drops the listener through the mask-8 check.
        load(url, target, (defaults & 4) == 0 ? placeholder : 0, listener, defaults, true);
    }

    public static void loadImage(String url, Callback callback) {
        load(url, callback);
    }
}
