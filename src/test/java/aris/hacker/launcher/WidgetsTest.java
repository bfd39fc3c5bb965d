/*
 * Drives the launcher's widget container through Robolectric activities. Widget groups are saved
 * to the store as JSON, the main activity is built so the container reads group 0, and the tests
 * check slot children, sizes in pixels, colour changes, lifecycle-driven start and stop of the
 * top_left clock, the section strip beside the app list and the width dialog. Images are written
 * with ImageIO into the app cache and passed in as file URLs. waitFor polls the main looper so
 * results posted from background loads get to run. Each test builds its own activity.
 */
package aris.hacker.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.widget.Step;
import app.widget.WidgetContainer;

import aris.hacker.launcher.ui.dialog.SetWidthDialog;
import aris.hacker.launcher.ui.list.ListScroller;
import aris.hacker.launcher.view.StripeProgressBar;

import binding.WidgetGroupBinding;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import scroller.ScrollerSection;

import store.WidgetGroupStore;

import widgetdata.MetaWidget;
import widgetdata.WidgetGroupData;
import widgetview.ClockWidget;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class WidgetsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, draining the main looper on
     * each pass so work posted from other threads runs; the final assert fails the test if the
     * condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a blank 4x4 RGB image in the given ImageIO format to the cache and returns it as a
     * file URL string, the form a group's background takes in its JSON.
     */
    private String image(String name, String format) throws Exception {
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), format, file);
        return "file://" + file;
    }

    /**
     * Writes a GIF of two 4x4 frames that differ in their top-left pixel, so the background
     * decodes to an AnimatedImageDrawable whose running state can be checked.
     */
    private String twoFrameGif() throws Exception {
        File file = new File(app.getCacheDir(), "bg.gif");
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int rgb : new int[] {0xFF0000, 0x0000FF}) {
                BufferedImage frame = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
                frame.setRGB(0, 0, rgb);
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        return "file://" + file;
    }

    /**
     * The tests rely on the top_left slot holding a clock, whether it comes from the default group
     * or from a saved one.
     */
    private static ClockWidget clock(MainActivity activity) {
        return (ClockWidget) activity.widgetContainer.widgets.get("top_left");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupFromJsonShowsBackgroundAndSlots() throws Exception {
        WidgetGroupStore.load(app, 0);
        // Group 0 gets the GIF background, a clock top_left with width 33 and height -1, and a
        // clock bottom_right with no configs; top_right and bottom_left are left out of the JSON.
        WidgetGroupStore.save(0, new WidgetGroupData(new JSONObject().put("background", twoFrameGif())
                .put("top_left", new JSONObject("{\"id\":\"clock\",\"configs\":{\"width\":33,\"height\":-1}}"))
                .put("bottom_right", new JSONObject("{\"id\":\"clock\"}"))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WidgetGroupBinding binding = activity.widgetContainer.mBinding;
        View progress = binding.root.findViewById(R.id.progressBar);
        // The progress bar is hidden once the background has loaded, so waiting for GONE waits for
        // the decode.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(((AnimatedImageDrawable) binding.ivBg.getDrawable()).isRunning());
        // 33 dp at hdpi rounds to 50 px, -1 stays, and no configs gives 100 dp
        assertEquals(50, binding.topLeft.getChildAt(0).getLayoutParams().width);
        assertEquals(-1, binding.topLeft.getChildAt(0).getLayoutParams().height);
        // Slots that are missing from the JSON end up with no child view.
        assertEquals(0, binding.topRight.getChildCount());
        assertEquals(0, binding.bottomLeft.getChildCount());
        // The default 100 dp times 1.5 at hdpi gives 150 px.
        assertEquals(150, binding.bottomRight.getChildAt(0).getLayoutParams().width);

        // A second container, for group 1, is built without an activity setup and with a static
        // PNG background; attachContext comes before onCreateView here.
        WidgetContainer other = new WidgetContainer(1, new WidgetGroupData(new JSONObject().put("background", image("bg.png", "png"))));
        other.attachContext(activity);
        other.onCreateView(new FrameLayout(activity));
        View otherProgress = other.mBinding.root.findViewById(R.id.progressBar);
        // Checked straight after onCreateView, before the looper runs, so the load is still
        // pending.
        assertEquals(View.VISIBLE, otherProgress.getVisibility());
        waitFor(() -> otherProgress.getVisibility() == View.GONE);
        assertNotNull(other.mBinding.ivBg.getDrawable());
    }

    @Test
    public void updateWidgetSavesAndSwapsTheSlot() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WidgetContainer container = activity.widgetContainer;
        // The colour is set first, so the check further down shows the new widget takes the
        // container's current colour.
        container.setColor2(0xFF00FF00);
        ClockWidget old = clock(activity);
        // Replaces top_left with a clock whose configs give 20 by 10 dp and which carries a
        // preview value.
        container.updateWidget("top_left", new MetaWidget(new JSONObject("{\"id\":\"clock\",\"preview\":\"p\",\"configs\":{\"width\":20,\"height\":10}}")));
        // The old clock must be stopped and its view dropped; the new instance is then read afresh
        // from the widgets map.
        assertFalse(old.running);
        assertNull(old.view);
        ClockWidget now = clock(activity);
        assertTrue(now.running);
        assertEquals(0xFF00FF00, now.view.getCurrentTextColor());
        // 20 dp at hdpi (1.5x) is 30 px.
        assertEquals(30, now.view.getLayoutParams().width);
        // Reloading group 0 from the store shows that the new entry was persisted, keeping the raw
        // dp width and the preview.
        JSONObject saved = WidgetGroupStore.load(activity, 0).json.getJSONObject("top_left");
        assertEquals("p", saved.getString("preview"));
        assertEquals(20, saved.getJSONObject("configs").getInt("width"));
    }

    @Test
    public void colourAndLifecycleReachEveryWidget() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ClockWidget clock = clock(activity);
        // A single setColor2 call must reach the clock text as well as the paint and text colours
        // read from the progress bar.
        activity.widgetContainer.setColor2(0xFF0000FF);
        assertEquals(0xFF0000FF, clock.view.getCurrentTextColor());
        assertEquals(0xFF0000FF, ((StripeProgressBar) activity.widgetContainer.mBinding.progressBar.b).paint.getColor());
        assertEquals(0xFF0000FF, ((TextView) activity.widgetContainer.mBinding.progressBar.c).getCurrentTextColor());
        assertTrue(clock.running);
        // Pausing and stopping the activity stops the clock, and starting and resuming runs it
        // again, so the widget follows the activity's lifecycle.
        controller.pause().stop();
        assertFalse(clock.running);
        controller.start().resume();
        assertTrue(clock.running);
        // Clearing the lifecycle owner tears the widget down and must leave no observer on the
        // activity's lifecycle.
        activity.widgetContainer.setLifecycleOwner(null);
        assertFalse(clock.running);
        assertNull(clock.view);
        assertTrue(activity.lifecycle.observers.isEmpty());
    }

    @Test
    public void stripTouchSelectsSectionAndScrollsList() {
        // Six apps: two under A, one under B and three under C, so the C section has size 3 and
        // Camera sorts first in it.
        String[] names = {"Alpha", "Apex", "Beta", "Camera", "Clock", "Contacts"};
        for (String name : names) {
            android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "p." + name;
            info.activityInfo.name = "p." + name + ".Main";
            info.nonLocalizedLabel = name;
            // Each ResolveInfo is registered for MAIN with CATEGORY_LAUNCHER, so the package
            // manager shadow returns all six for that intent.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                    .addCategory(android.content.Intent.CATEGORY_LAUNCHER), info);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scroller is the second child of the bubble's grandparent; this depends on the order
        // of views in the activity's layout.
        ListScroller scroller = (ListScroller) ((android.view.ViewGroup) activity.bubble.getParent().getParent()).getChildAt(1);
        int index = 0;
        // Finds the C section by its label rather than assuming an index, since the section list
        // comes from the activity.
        while (!activity.sections.get(index).label.equals("C")) {
            index++;
        }
        ScrollerSection section = activity.sections.get(index);
        assertEquals(3, section.size);
        // Touching at the section's own y position makes the index lookup land exactly on it.
        float y = scroller.itemPositions[index];
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x 10; idling the looper afterwards lets posted scroll work run
        // before the checks.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, scroller.selectedIndex);
        assertTrue(scroller.itemScales[index] > 1.2f);
        assertEquals("C", activity.bubble.getText().toString());
        // The list jumps so that its first visible row is the first app of the section.
        assertEquals(section.position, ((LinearLayoutManager) activity.binding.recyclerView.getLayoutManager()).firstPosition);
        assertEquals("Camera", ((TextView) activity.binding.recyclerView.getChildAt(0)).getText().toString());
        // Drawing fills the labels array, which is read afterwards.
        scroller.draw(new Canvas(Bitmap.createBitmap(100, 800, Bitmap.Config.ARGB_8888)));
        assertEquals("C", scroller.labels[index]);
    }

    @Test
    public void widthDialogShowsLabelOrNumberAndSavesWidth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A long press on the top_left slot opens the width dialog.
        assertTrue(activity.widgetContainer.mBinding.topLeft.performLongClick());
        SetWidthDialog dialog = (SetWidthDialog) ShadowDialog.getLatestDialog();
        TextView label = (TextView) dialog.content.getChildAt(0);
        EditText field = (EditText) dialog.content.getChildAt(1);
        // A clock saved without a width shows as wrap content with the number field hidden; each
        // click on the label moves on, first to custom with the field showing 100, then to match
        // parent.
        assertEquals("wrap content", label.getText().toString());
        assertEquals(View.GONE, field.getVisibility());
        label.performClick();
        assertEquals(activity.getString(R.string.width_custom), label.getText().toString());
        assertEquals("100", field.getText().toString());
        assertEquals(View.VISIBLE, field.getVisibility());
        label.performClick();
        assertEquals("match parent", label.getText().toString());
        // The third child confirms, and match parent reaches the clock view as a width of -1.
        dialog.content.getChildAt(2).performClick();
        assertEquals(-1, clock(activity).view.getLayoutParams().width);
    }

    @Test
    public void refreshTaskRunsTheNextRefresh() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClockWidget clock = clock(activity);
        int before = clock.refreshes;
        // Runs main-looper tasks one at a time, up to 100000, until the refresh counter moves,
        // then expects exactly one more refresh, so the next scheduled task does a single refresh.
        for (int i = 0; i < 100000 && clock.refreshes == before; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(before + 1, clock.refreshes);
        // Step entries can be called as Kotlin functions that return Unit.
        assertSame(Unit.INSTANCE, Step.FIRST.invoke());
        assertSame(Unit.INSTANCE, Step.THIRD.invoke());
    }
}
