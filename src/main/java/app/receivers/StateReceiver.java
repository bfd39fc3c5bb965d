/*
 * Each handled broadcast is turned into a percent, then into a bar title and a bracketed value in
 * the card's ProcessPanel. Actions other than battery and Wi-Fi state changes are ignored.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.text.TextUtils;
import app.cards.StatusCard;
import app.panel.ProcessPanel;

/** Updates the process card's battery and Wi-Fi lines on battery and Wi-Fi broadcasts. */
public class StateReceiver extends BroadcastReceiver {
    public final StatusCard card;

    public StateReceiver(int tag, StatusCard card) {
        this.card = card;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The card's data must already hold a ProcessPanel, or this cast throws.
        ProcessPanel panel = (ProcessPanel) this.card.data;
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // e.g. level 45 of scale 50 gives 90. A missing scale counts as 100, and a scale of 0
            // or below gives 0 instead of dividing by zero.
            long level = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100L / scale : 0;
            panel.batterytitle.setText(StatusCard.titleStyle(TextUtils.concat("BAT\t[", StatusCard.getBar2(level))));
            panel.batteryvalue.setText(TextUtils.concat(StatusCard.valueStyle(level + "%"), "]"));
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            long level = StatusCard.wifiSignalLevel(this.card);
            panel.wifititle.setText(StatusCard.titleStyle(TextUtils.concat("NET\t[", StatusCard.getBar2(level))));
            panel.wifivalue.setText(TextUtils.concat(StatusCard.valueStyle(level + "%"), "]"));
        }
    }
}
