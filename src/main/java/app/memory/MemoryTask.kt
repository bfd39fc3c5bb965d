/*
 * Samples device memory on each timer tick, turns it into a used percentage rounded to two
 * decimals, and reports it to the monitor's handler. A MemoryRunnable is posted when a callback is
 * set, and a message with what 101 carries the value scaled by the smoothing factor; any exception
 * sends ERROR with the exception text instead.
 */
package app.memory

import utils.MemoryUtils
import android.app.ActivityManager
import android.content.Context
import android.os.Message
import java.math.BigDecimal
import java.util.Random
import java.util.TimerTask

class MemoryTask(val monitor: MemoryMonitor) : TimerTask() {

    override fun run() {
        // Obtained before the try so the catch block can send the same message.
        val msg = Message.obtain()
        try {
            val activityManager = monitor.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(mi)
            val availableBytes = mi.availMem
            val totalBytes = MemoryUtils.totalMemory()

            // 已用内存百分比
            val percentUsed = ((totalBytes - availableBytes) / MemoryUtils.totalMemory().toDouble() * 100)
            // For example, total 8000 and available 5000 bytes give 37.5.
            val bg = BigDecimal(percentUsed)
            val used = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

            // The absolute value of nextInt() % 20 is 0 to 19, so a negative smoothing rises by
            // 0.002 to 0.0096 per tick toward zero.
            if (monitor.smoothing < 0f) {
                //平滑
                val abs = kotlin.math.abs(Random().nextInt() % 20) + 5
                monitor.smoothing = monitor.smoothing + abs / 2500f
            }

            //通过 handler 回调显示
            if (monitor.callback != null) {
                monitor.handler.post(MemoryRunnable(monitor, totalBytes, availableBytes, used))
            }

            // 平滑后的值发送给 handler
            msg.obj = used * (1 - monitor.smoothing)
            msg.what = 101
            monitor.handler.sendMessage(msg)
        } catch (e: Exception) {
            // 出错时发送错误信息
            msg.what = MemoryMonitor.ERROR
            msg.obj = e.toString()
            monitor.handler.sendMessage(msg)
        }
    }
}
