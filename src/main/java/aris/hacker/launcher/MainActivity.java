package aris.hacker.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.callback.Callback;
import app.cards.BaseCard;
import app.cards.LoadingCard;
import app.cards.StatusCard;
import app.info.CardInfo;
import app.memory.MemoryMonitor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/** The launcher's start: puts the cards on screen and runs the memory monitor while shown. */
public class MainActivity extends Activity implements Callback {
    public static final int ACCENT = 0xFF7BFBFD;
    public LinearLayout column;
    public TextView memoryText;
    public final List<BaseCard> cards = new ArrayList<>();
    public MemoryMonitor monitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        this.column = new LinearLayout(this);
        this.column.setOrientation(LinearLayout.VERTICAL);
        this.column.setPadding(gap, gap, gap, gap);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(this.column);
        setContentView(scroll);
        this.memoryText = new TextView(this);
        this.column.addView(this.memoryText);
        this.cards.add(new LoadingCard(this, 0));
        this.cards.add(new LoadingCard(this, 1));
        this.cards.add(new LoadingCard(this, 2));
        this.cards.add(new StatusCard(this, 0));
        this.cards.add(new StatusCard(this, 1));
        this.cards.add(new StatusCard(this, new JSONObject()));
        for (BaseCard card : this.cards) {
            View view = card.obtainView(this.column);
            this.column.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = gap;
            card.bindInfo(new CardInfo());
            card.setAccentColor(ACCENT);
            card.startLoading();
        }
        this.monitor = new MemoryMonitor(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.monitor.start();
    }

    @Override
    protected void onPause() {
        this.monitor.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (BaseCard card : this.cards) {
            card.stopAnimation();
            card.release();
        }
        super.onDestroy();
    }

    @Override
    public void onValueChanged(int type, Serializable value) {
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
}
