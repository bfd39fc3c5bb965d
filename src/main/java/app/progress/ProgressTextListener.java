package app.progress;

import android.widget.TextView;
import aris.hacker.launcher.view.progress.LineProgressView;

/** Writes a progress line's figure into its row's text, e.g. "45%". */
public class ProgressTextListener implements LineProgressView.TextListener {
    public final TextView textView;

    public ProgressTextListener(int tag, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onProgress(int value) {
        this.textView.setText(value + "%");
    }
}
