package aris.hacker.launcher.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;

/** The launcher's dialog base: no title, and a padded vertical column as its content. */
public class BaseDialog extends Dialog {
    public final LinearLayout content;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        this.content.setPadding(padding, padding, padding, padding);
        setContentView(this.content);
    }
}
