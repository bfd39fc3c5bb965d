/*
 * Checks StatusCard on a simulated Android runtime: the score bar's text and colour spans from
 * getBar2, and the storage title and value texts a bound card shows for several free-space sizes.
 */
package app.cards;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import app.info.CardInfo;
import app.panel.ProcessPanel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StatusCardTest {
    /**
     * Flattens the bar text and then each ForegroundColorSpan as hex colour and start-end, so one
     * string checks both the characters and how they are coloured.
     */
    static String bar(long score) {
        CharSequence bar = StatusCard.getBar2(score);
        StringBuilder out = new StringBuilder(bar);
        if (bar instanceof Spanned) {
            Spanned spanned = (Spanned) bar;
            for (ForegroundColorSpan span : spanned.getSpans(0, bar.length(), ForegroundColorSpan.class)) {
                out.append(String.format(" %x:%d-%d", span.getForegroundColor(), spanned.getSpanStart(span), spanned.getSpanEnd(span)));
            }
        }
        return out.toString();
    }

    @Test
    public void barBands() {
        assertEquals("NA", bar(0));
        assertEquals("| ffff0000:0-1", bar(3));
        // Score 30 gives six marks: the first five red, the sixth yellow; score 60 adds green for
        // marks 10 to 12.
        assertEquals("|||||| ffff0000:0-5 ffffff00:5-6", bar(30));
        assertEquals("|||||||||||| ffff0000:0-5 ffffff00:5-10 ff00ff00:10-12", bar(60));
    }

    @Test
    public void storageSizeText() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = Environment.getExternalStorageDirectory().getPath();
        // ShadowStatFs blocks are 4096 bytes.
        int[] blocks = {0, 3, 256000, 1 << 29};
        String[] titles = {"ROM\t[NA", "ROM\t[NA", "ROM\t[NA", "ROM\t[||||||||||"};
        String[] values = {"0]", "12KB]", "1,000MB]", "2,048GB]"};
        for (int i = 0; i < blocks.length; i++) {
            // Total is 1<<30 blocks for every case; free and available get the same count, so only
            // the reported free size changes between runs.
            ShadowStatFs.registerStats(path, 1 << 30, blocks[i], blocks[i]);
            // A new card per case, created, given a view and bound after the stats are registered,
            // so each binding reads that case's numbers.
            StatusCard card = new StatusCard(context, 1);
            card.obtainView(new FrameLayout(context));
            card.bindInfo(new CardInfo());
            ProcessPanel panel = (ProcessPanel) card.data;
            assertEquals(titles[i], panel.storagetitle.getText().toString());
            assertEquals(values[i], panel.storagevalue.getText().toString());
        }
    }
}
