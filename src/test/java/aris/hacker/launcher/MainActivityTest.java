/*
 * Starts MainActivity under Robolectric with a fixed memory report and checks what each card
 * shows, how it animates and how it cleans up. Setup puts 4 GiB total and 1 GiB available into the
 * shadow ActivityManager before the activity starts. Tests move time with idle, which advances the
 * main looper clock and runs whatever comes due. Teardown destroys the activity only if the test
 * has not already done so, since several tests destroy it to check cleanup.
 */
package aris.hacker.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import app.cards.LoadingCard;
import app.cards.StatusCard;
import app.consent.LocationView;
import app.memory.MemoryTask;
import app.panel.ProcessPanel;
import aris.hacker.launcher.view.CodingView;
import aris.hacker.launcher.view.RipplePulseRelativeLayout;
import aris.hacker.launcher.view.progress.LineProgressView;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import utils.MemoryUtils;

/** The cards and the memory monitor, as the start puts them on screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1 GiB available is 1024 MB, the figure the process card shows.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Lists the receivers registered on the application, so a test can check that a card's view is
     * registered on start and removed on destroy.
     */
    List<Object> receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .map(w -> (Object) w.broadcastReceiver).collect(Collectors.toList());
    }

    @Test
    public void loadingCards() {
        View cell = activity.cards.get(1).rootView();
        assertTrue(cell.findViewById(R.id.loading_indicator).getAnimation() instanceof AlphaAnimation);
        assertTrue(cell.findViewById(R.id.loading_indicator_2).getAnimation() instanceof RotateAnimation);
        LoadingCard cpu = (LoadingCard) activity.cards.get(2);
        ViewGroup rows = (ViewGroup) cpu.rootView();
        // Two rounds. After 4 s each row is at full scale, with its percent label matching its
        // progress bar and its title in ACCENT. startLoading then clears animating, so the second
        // round checks a restart.
        for (int run = 0; run < 2; run++) {
            idle(4000);
            assertTrue(cpu.animating);
            for (int i = 0; i < rows.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) rows.getChildAt(i);
                assertEquals(1f, row.getScaleX(), 0f);
                assertEquals(((LineProgressView) row.getChildAt(1)).getProgress() + "%", text(row.getChildAt(2)));
                assertEquals(MainActivity.ACCENT, ((TextView) row.getChildAt(0)).getCurrentTextColor());
            }
            cpu.startLoading();
            assertFalse(cpu.animating);
        }
    }

    @Test
    public void codeCard() {
        StatusCard card = (StatusCard) activity.cards.get(3);
        CodingView code = (CodingView) card.view;
        idle(500);
        String typed = text(code);
        // After 500 ms some text has been typed, and it is a prefix of the card's data.
        assertTrue(typed.length() > 0 && ((String) card.data).startsWith(typed));
        assertEquals(0x887BFBFD, code.getCurrentTextColor());
        // Once stopped, the text stays the same across another 500 ms.
        card.stopAnimation();
        assertFalse(code.running);
        typed = text(code);
        idle(500);
        assertEquals(typed, text(code));
    }

    @Test
    public void processCard() {
        StatusCard card = (StatusCard) activity.cards.get(4);
        ProcessPanel panel = (ProcessPanel) card.data;
        int rows = panel.container.getChildCount();
        assertTrue(rows >= 10 && rows <= 15);
        assertEquals("sys.usr", text(((ViewGroup) panel.container.getChildAt(rows - 1)).getChildAt(1)));
        // The memory row shows five bars and the 1024 MB available set in start, while storage
        // shows NA.
        assertEquals("MEM\t[|||||", text(panel.memorytitle));
        assertEquals("1024 MB]", text(panel.memoryvalue));
        assertEquals("ROM\t[NA", text(panel.storagetitle));
        assertTrue(receivers().contains(card.view));
        // A level of 40 on a scale of 100 fills eight bars and shows 40%. A Wi-Fi change with no
        // state extra leaves NA.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle(100);
        assertEquals("BAT\t[||||||||", text(panel.batterytitle));
        assertEquals("40%]", text(panel.batteryvalue));
        assertEquals("NET\t[NA", text(panel.wifititle));
        controller.pause().stop().destroy();
        assertFalse(receivers().contains(card.view));
    }

    @Test
    public void locationCard() throws Exception {
        StatusCard card = (StatusCard) activity.cards.get(5);
        LocationView location = card.getLocationView();
        assertEquals("WAKANDA", location.getTitle());
        // The background drawable arrives asynchronously, so this waits up to 100 rounds of a 20
        // ms sleep plus a looper drain, about two seconds.
        for (int i = 0; i < 100 && location.background.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(R.drawable.wakana, shadowOf(location.background.getDrawable()).getCreatedFromResId());
        assertEquals(MainActivity.ACCENT, ((ColorDrawable) location.root.findViewById(R.id.top_line).getBackground()).getColor());
        RipplePulseRelativeLayout ripple = location.root.findViewById(R.id.ble_loading);
        assertNotNull(ripple.animator);
        // After 1.5 s the ticker shows a time as HH:MM:SS and the server panel is visible.
        // stopAnimation then drops the handler and animator and hides the panel.
        idle(1500);
        assertTrue(text(location.tickerView).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, location.serverInfoPanel.getVisibility());
        card.stopAnimation();
        assertNull(location.handler);
        assertNull(ripple.animator);
        assertEquals(View.INVISIBLE, location.serverInfoPanel.getVisibility());
    }

    @Test
    public void memoryMonitor() throws Exception {
        assertNotNull(activity.monitor.timer);
        new MemoryTask(activity.monitor).run();
        idle(0);
        String used = text(activity.memoryText);
        // Used percent is 100 minus available over total; with a 4 GiB total that would be 100 -
        // 25 = 75. The number sits between the label's first nine characters and its final one.
        float expected = 100 - 100f * (1L << 30) / MemoryUtils.totalMemory();
        assertEquals(expected, Float.parseFloat(used.substring(9, used.length() - 1)), 0.01f);
        // Destroying the activity clears the monitor's timer.
        controller.pause().stop().destroy();
        assertNull(activity.monitor.timer);
    }
}
