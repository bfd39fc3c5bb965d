/*
 * Shows a layout width in the dialog: the two special values MATCH_PARENT and WRAP_CONTENT appear
 * by name, and any other number appears in an editable field under a custom label, with a second
 * map turning a name back into its value.
 */
package aris.hacker.launcher.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SetWidthDialog extends BaseDialog {
    public static final Map widthLabels;
    public static final Map labelWidths;
    public int width;

    static {
        // Both maps hold the same two pairs, one the reverse of the other.
        Pair matchParent = new Pair(ViewGroup.LayoutParams.MATCH_PARENT, "match parent");
        widthLabels = MapsKt.mapOf(matchParent, new Pair(ViewGroup.LayoutParams.WRAP_CONTENT, "wrap content"));
        labelWidths = MapsKt.mapOf(new Pair("match parent", ViewGroup.LayoutParams.MATCH_PARENT),
                new Pair("wrap content", ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Example: width 120 has no name, so the field is shown holding "120" next to the custom
     * label; width MATCH_PARENT hides the field and shows "match parent".
     */
    public final void updateView(TextView tvWidth, EditText etWidth) {
        Map map = widthLabels;
        // Boxing width lets the lookup match the Integer keys the map was built with.
        Object label = map.get(Integer.valueOf(width));
        if (label == null) {
            etWidth.setVisibility(View.VISIBLE);
            etWidth.setText(String.valueOf(width));
            tvWidth.setText(R.string.width_custom);
            return;
        }
        etWidth.setVisibility(View.GONE);
        tvWidth.setText((String) label);
    }

    public SetWidthDialog(Context context) {
        super(context);
    }
}
