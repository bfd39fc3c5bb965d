/*
 * addAppList asks the package manager for launcher activities, sorts their labels
 * case-insensitively and groups runs with the same first letter into sections. It then puts a
 * RecyclerView of the labels beside an inflated ListScroller, which takes this Activity as both
 * its adapter and its gesture listener. The strip reads sections through getItemCount, getItemSize
 * and getItemLabel. onIndexSelected shows the chosen section's label in a large centred bubble for
 * one second.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.list.ListScroller;

import binding.ListBinding;

import java.util.ArrayList;
import java.util.Collections;

import scroller.ListGestureListener;
import scroller.ScrollerAdapter;
import scroller.ScrollerSection;

/**
 * The app list screen: launchable apps by label, in sections by first letter, with the index strip beside
 * them. It is also the strip's adapter (one entry per section) and shows the chosen section's label.
 */
public class ListScrollerHost extends Activity implements ListGestureListener, ScrollerAdapter {
    public ListBinding binding;
    /**
     * In list order; each section holds the list position of its first label and how many labels
     * it covers.
     */
    public ArrayList<ScrollerSection> sections = new ArrayList<>();
    public TextView bubble;
    /**
     * Uses bubble, so it only works after addAppList has created it.
     */
    public final Runnable hideBubble = () -> this.bubble.setVisibility(View.GONE);

    /** Adds the app list and its strip to parent. */
    public void addAppList(LinearLayout parent) {
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<String> labels = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            labels.add(String.valueOf(info.loadLabel(pm)));
        }
        // Grouping below merges only neighbours, so the sort must come first; ignoring case puts
        // "app" and "Alarm" together under "A".
        Collections.sort(labels, String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < labels.size(); i++) {
            // An empty label falls under "#"; otherwise the first character is upper-cased. Labels
            // Alarm, app, Camera give A (position 0, size 2) and C (position 2, size 1).
            String letter = labels.get(i).isEmpty() ? "#" : labels.get(i).substring(0, 1).toUpperCase();
            ScrollerSection last = this.sections.isEmpty() ? null : this.sections.get(this.sections.size() - 1);
            if (last != null && last.label.equals(letter)) {
                last.size++;
            } else {
                this.sections.add(new ScrollerSection(letter, i, 1));
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the same sorted labels, so row positions match each section's
        // position.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
                TextView row = new TextView(ListScrollerHost.this);
                row.setTextSize(18.0f);
                // Padding is in raw pixels, not dp.
                row.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(labels.get(position));
            }

            @Override
            public int getItemCount() {
                return labels.size();
            }
        });
        FrameLayout frame = new FrameLayout(this);
        frame.addView(list);
        this.bubble = new TextView(this);
        this.bubble.setTextSize(48.0f);
        this.bubble.setVisibility(View.GONE);
        frame.addView(this.bubble, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout row = new LinearLayout(this);
        row.addView(frame, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        ListScroller scroller = (ListScroller) getLayoutInflater().inflate(R.layout.list_scroller, row, false);
        scroller.setAdapter(this);
        scroller.setListGestureListener(this);
        row.addView(scroller);
        this.binding = new ListBinding(list);
        // Weight 2 in the parent column, like the card column MainActivity adds after it.
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2.0f));
    }

    /** Shows the label of section index for a second. */
    public void onIndexSelected(int index) {
        // index must be a valid section index.
        this.bubble.setText(this.sections.get(index).label);
        this.bubble.setVisibility(View.VISIBLE);
        // Removing the pending hide restarts the one-second timer, so quick selections keep the
        // bubble up.
        this.bubble.removeCallbacks(this.hideBubble);
        this.bubble.postDelayed(this.hideBubble, 1000);
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public int getItemSize(int index) {
        // A section's share of the strip is the number of apps in it, so larger letters get more
        // of the strip's height.
        return this.sections.get(index).size;
    }

    @Override
    public String getItemLabel(int index) {
        return this.sections.get(index).label;
    }
}
