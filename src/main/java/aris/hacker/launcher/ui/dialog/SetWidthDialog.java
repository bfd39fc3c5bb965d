package aris.hacker.launcher.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import aris.hacker.launcher.ui.base.BaseDialog;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SetWidthDialog extends BaseDialog {
    public static final Map widthLabels;
    public static final Map labelWidths;
    public int width;

    static {
        // -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT values; both maps hold the
        // same two pairs, one the reverse of the other.
        Pair matchParent = new Pair(-1, "match parent");
        Integer num = -2;
        widthLabels = MapsKt.mapOf(matchParent, new Pair(num, "wrap content"));
        labelWidths = MapsKt.mapOf(new Pair("match parent", -1), new Pair("wrap content", num));
    }

    public final void updateView(TextView tvWidth, EditText etWidth) {
        Map map = widthLabels;
        Object label = map.get(Integer.valueOf(width));
        // Any other width is an explicit size, so the field is shown with that number for editing.
        if (label == null) {
            etWidth.setVisibility(0);
            etWidth.setText(String.valueOf(width));
            tvWidth.setText(2131886234);
            return;
        }
        etWidth.setVisibility(8);
        tvWidth.setText((String) label);
    }

    public SetWidthDialog(Context context) {
        super(context);
    }
}
