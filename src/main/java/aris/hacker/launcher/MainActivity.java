/*
 * Builds the launcher's main screen as one vertical stack: the widget group (weight 1), the app
 * list from ListScrollerHost (weight 2) and a scrolling column of cards under a memory line
 * (weight 2). onCreate runs the steps in that order, so each section lands below the previous one.
 * The memory monitor runs from onResume to onPause and reports through onValueChanged and onReset,
 * which both write the memory line. A long press on any of the four widget slots opens a width
 * dialog, and its OK button hands the width to saveWidth, which rewrites that slot's JSON and
 * rebuilds its widget.
 */
package aris.hacker.launcher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.callback.Callback;
import app.cards.BaseCard;
import app.cards.LoadingCard;
import app.cards.StatusCard;
import app.info.CardInfo;
import app.memory.MemoryMonitor;
import app.widget.WidgetContainer;
import aris.hacker.launcher.ui.dialog.SetWidthDialog;
import host.ListScrollerHost;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import store.WidgetGroupStore;
import widgetdata.MetaWidget;

/** The launcher's start: the widget group, the app list with its index strip, and the cards; it runs the memory monitor while shown. */
public class MainActivity extends ListScrollerHost implements LifecycleOwner, Callback {
    /**
     * Opaque ARGB colour that onCreate gives to every card.
     */
    public static final int ACCENT = 0xFF7BFBFD;
    public LinearLayout column;
    public TextView memoryText;
    /**
     * Filled once in onCreate; onDestroy walks the same list to stop and release each card.
     */
    public final List<BaseCard> cards = new ArrayList<>();
    public MemoryMonitor monitor;
    public WidgetContainer widgetContainer;
    /**
     * Returned by getLifecycle; it stays null until addWidgetGroup runs.
     */
    public ActivityLifecycle lifecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        addWidgetGroup(root);
        addAppList(root);
        // 8dp in pixels, used both as the column padding and as each card's top margin; at density
        // 2.75 it is (int) 22.0 = 22.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        this.column = new LinearLayout(this);
        this.column.setOrientation(LinearLayout.VERTICAL);
        this.column.setPadding(gap, gap, gap, gap);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(this.column);
        // Height 0 with weight 2 shares root's height with the widget frame (weight 1) and the app
        // list (weight 2), so with all three present the cards get 2/5 of the height.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.0f));
        this.memoryText = new TextView(this);
        // Added before any card, so the memory line sits at the top of the column.
        this.column.addView(this.memoryText);
        this.cards.add(new LoadingCard(this, 0));
        this.cards.add(new LoadingCard(this, 1));
        this.cards.add(new LoadingCard(this, 2));
        this.cards.add(new StatusCard(this, 0));
        this.cards.add(new StatusCard(this, 1));
        // Unlike the two status cards above it, this one is built from an empty JSON object rather
        // than an index.
        this.cards.add(new StatusCard(this, new JSONObject()));
        for (BaseCard card : this.cards) {
            View view = card.obtainView(this.column);
            // The view is added before its layout params are cast, because adding it to a
            // LinearLayout is what gives it LinearLayout.LayoutParams to set topMargin on.
            this.column.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = gap;
            card.bindInfo(new CardInfo());
            card.setAccentColor(ACCENT);
            card.startLoading();
        }
        // Only created here; onResume starts it, so no readings arrive before the screen is shown.
        this.monitor = new MemoryMonitor(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.monitor.start();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause so no reading reaches memoryText after the pause.
        this.monitor.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (BaseCard card : this.cards) {
            // The animation is stopped before the card is released.
            card.stopAnimation();
            card.release();
        }
        super.onDestroy();
    }

    @Override
    public void onValueChanged(int type, Serializable value) {
        // A used reading is shown as a percentage, e.g. value 42 gives "MEM USED 42%"; an error
        // shows its value as text, and any other type leaves the line unchanged.
        if (type == MemoryMonitor.TYPE_USED) {
            this.memoryText.setText("MEM USED " + value + "%");
        } else if (type == MemoryMonitor.ERROR) {
            this.memoryText.setText(String.valueOf(value));
        }
    }

    @Override
    public void onReset() {
        this.memoryText.setText("");
    }

    /** Shows widget group 0, driven by this Activity's lifecycle; a long press on a slot opens its width dialog. */
    public void addWidgetGroup(LinearLayout column) {
        try {
            this.lifecycle = new ActivityLifecycle(this);
            // Group 0 comes from WidgetGroupStore, which falls back to its default group when
            // nothing is saved for that position.
            this.widgetContainer = new WidgetContainer(0, WidgetGroupStore.load(this, 0));
            this.widgetContainer.attachContext(this);
            FrameLayout frame = new FrameLayout(this);
            frame.addView(this.widgetContainer.onCreateView(frame));
            column.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            this.widgetContainer.setColor2(Color.WHITE);
            this.widgetContainer.setLifecycleOwner(this);
            this.widgetContainer.start();
            // keys and slots are parallel arrays: index i pairs a JSON slot name with that slot's
            // view.
            String[] keys = {"top_left", "top_right", "bottom_left", "bottom_right"};
            View[] slots = {this.widgetContainer.mBinding.topLeft, this.widgetContainer.mBinding.topRight,
                    this.widgetContainer.mBinding.bottomLeft, this.widgetContainer.mBinding.bottomRight};
            for (int i = 0; i < keys.length; i++) {
                // Copied into a loop-local so each listener captures its own slot name.
                String key = keys[i];
                slots[i].setOnLongClickListener(v -> openWidthDialog(key));
            }
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, so it fails onCreate rather than leaving a
            // half-built screen.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    /**
     * Opens the width dialog for the widget in slot key (false when the slot is empty). Tapping the label
     * steps through match parent, wrap content and a number; OK saves the width for that slot.
     */
    public boolean openWidthDialog(String key) {
        // A slot with no entry in the container's JSON returns false, so the long press is not
        // consumed.
        JSONObject entry = this.widgetContainer.json.optJSONObject(key);
        if (entry == null) {
            return false;
        }
        JSONObject configs = entry.optJSONObject("configs");
        SetWidthDialog dialog = new SetWidthDialog(this);
        // Starts at 100 when the entry has no configs or its configs have no width.
        dialog.width = configs != null ? configs.optInt("width", 100) : 100;
        TextView tvWidth = new TextView(this);
        EditText etWidth = new EditText(this);
        etWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvWidth.setOnClickListener(v -> {
            // Each tap cycles -1 → -2 → 100 → -1; any other stored width, e.g. 250, jumps to -1
            // first.
            dialog.width = dialog.width == -1 ? -2 : dialog.width == -2 ? 100 : -1;
            dialog.updateView(tvWidth, etWidth);
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String typed = etWidth.getText().toString();
            // A typed number replaces the width only while the field is visible and not empty;
            // otherwise the width chosen by tapping is kept.
            if (etWidth.getVisibility() == View.VISIBLE && typed.length() > 0) {
                dialog.width = Integer.parseInt(typed);
            }
            saveWidth(key, dialog.width);
            dialog.dismiss();
        });
        dialog.content.addView(tvWidth);
        dialog.content.addView(etWidth);
        dialog.content.addView(ok);
        // Called before show so the label and field already match the starting width.
        dialog.updateView(tvWidth, etWidth);
        dialog.show();
        return true;
    }

    /** Saves width into the configs of slot key (height 100 when there were none) and rebuilds its widget. */
    public void saveWidth(String key, int width) {
        try {
            // getJSONObject throws when the slot is missing; the dialog is only opened for slots
            // that have an entry.
            JSONObject entry = this.widgetContainer.json.getJSONObject(key);
            JSONObject configs = entry.optJSONObject("configs");
            if (configs == null) {
                // When the slot had no configs, new ones are made with height 100, so the result
                // holds both height and the new width.
                configs = new JSONObject().put("height", 100);
            }
            entry.put("configs", configs.put("width", width));
            // The widget is rebuilt from the modified entry, which is the same object held in the
            // container's JSON.
            this.widgetContainer.updateWidget(key, new MetaWidget(entry));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
