/*
 * Tests ListScroller's geometry and selection logic on a bare instance. The scroller helper sets
 * content bounds from 0,10 to 100,100 and item positions directly instead of laying out from an
 * adapter, so each test can feed chosen y values. Covered are the nearest-item lookup, the arc
 * that shifts and scales items near a circle, the listener call for touches outside the content,
 * and the rebuilding of labels through setAdapter and onDraw.
 */
package aris.hacker.launcher.ui.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;

import host.ListScrollerHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scroller.ScrollerSection;

@RunWith(RobolectricTestRunner.class)
public class ListScrollerTest {
    /**
     * The shift and scale arrays are sized to match the positions, one entry per item.
     */
    private ListScroller scroller(Integer... positions) {
        ListScroller scroller = new ListScroller(RuntimeEnvironment.getApplication(), null);
        scroller.contentBounds.set(0, 10, 100, 100);
        scroller.itemPositions = positions;
        scroller.itemCount = positions.length;
        scroller.itemShifts = new float[positions.length];
        scroller.itemScales = new float[positions.length];
        return scroller;
    }

    @Test
    public void indexAtYPicksNearestByMidpointsAndClampsAtEnds() {
        ListScroller scroller = scroller(10, 50, 90);
        // With items at 10, 50 and 90 the boundaries are the midpoints 30 and 70: y 29 picks 0, y
        // 30 picks 1, y 69 picks 1 and y 70 picks 2, while y 100, past the last item, stays on 2.
        assertEquals(0, scroller.indexAtY(10));
        assertEquals(2, scroller.indexAtY(100));
        assertEquals(0, scroller.indexAtY(29));
        assertEquals(1, scroller.indexAtY(30));
        assertEquals(1, scroller.indexAtY(69));
        assertEquals(2, scroller.indexAtY(70));
        // With no items, y 5 above the top bound of 10 gives 0, while y 50 inside the bounds gives
        // -1.
        ListScroller empty = scroller();
        assertEquals(0, empty.indexAtY(5));
        assertEquals(-1, empty.indexAtY(50));
    }

    @Test
    public void updatePathBulgesOnlyWhereTheCircleCrossesTheStrip() {
        ListScroller scroller = scroller(300, 500);
        scroller.topPoint.x = 100;
        scroller.baseX = 100;
        scroller.scaleRange = 100;
        scroller.arcCenter.set(200, 300);
        scroller.updatePath();
        // The circle of radius 200 around (200,300) cuts the strip line x 100 at 300 ± sqrt(200² −
        // 100²) = 300 ± 173.2.
        assertEquals(300 - 173.2f, scroller.arcEdgeYs[0], 0.1f);
        assertEquals(300 + 173.2f, scroller.arcEdgeYs[1], 0.1f);
        // The item at y 300, level with the centre, gets the full shift of 100 and scale 1.3; the
        // one at 500 lies outside the span 126.8 to 473.2, so it gets no shift and scale 0.7.
        assertArrayEquals(new float[] {100, 0}, scroller.itemShifts, 0.01f);
        assertArrayEquals(new float[] {1.3f, 0.7f}, scroller.itemScales, 0.01f);
        // outside: centre more than 200 away; tangent: within 0.1 of 200
        for (float centerX : new float[] {350, 299.95f}) {
            scroller.arcCenter.set(centerX, 300);
            scroller.updatePath();
            // In both cases the edges fall back to the centre's y and every item is reset.
            assertArrayEquals(new float[] {300, 300}, scroller.arcEdgeYs, 0f);
            assertArrayEquals(new float[] {0, 0}, scroller.itemShifts, 0f);
            assertArrayEquals(new float[] {0.7f, 0.7f}, scroller.itemScales, 0f);
        }
    }

    @Test
    public void notifyPositionAtYPicksFirstAboveAndLastBelowTheContent() {
        ArrayList<Integer> chosen = new ArrayList<>();
        ListScroller scroller = scroller(10, 50, 90);
        scroller.setListGestureListener(new ListScrollerHost() {
            @Override
            public void onIndexSelected(int index) {
                chosen.add(index);
            }
        });
        // A touch above the content (5 < 10) reports the first index, and one below it (120 > 100)
        // reports the last.
        ListScroller.notifyPositionAtY(scroller, 5);
        ListScroller.notifyPositionAtY(scroller, 120);
        scroller.selectedIndex = 1;
        // Both y 60 calls map to index 1, and only one of them reaches the listener.
        ListScroller.notifyPositionAtY(scroller, 60);
        scroller.selectedIndex = -1;
        ListScroller.notifyPositionAtY(scroller, 60);
        assertEquals(Arrays.asList(0, 2, 1), chosen);
    }

    @Test
    public void setAdapterRebuildsLabelsAndSizesAtTheSameCount() {
        // Two adapters with the same section count, two each, go to one scroller; the labels and
        // positions must come from the second.
        ListScroller scroller = scroller();
        for (String letters : new String[] {"AB", "CD"}) {
            ListScrollerHost host = new ListScrollerHost();
            host.sections.add(new ScrollerSection(letters.substring(0, 1), 0, letters.equals("AB") ? 1 : 3));
            host.sections.add(new ScrollerSection(letters.substring(1), 1, 1));
            scroller.setAdapter(host);
            scroller.onDraw(new Canvas());
        }
        assertArrayEquals(new String[] {"C", "D"}, scroller.labels);
        // The positions follow the second host's sizes of 3 and 1, not the first's 1 and 1.
        assertArrayEquals(new Integer[] {10, 77}, scroller.itemPositions);
    }
}
