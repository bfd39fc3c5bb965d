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
        // Obtained outside try so the catch branch sends this same message; each run sends exactly
        // one.
        val msg = Message.obtain()
        try {
            val activityManager = monitor.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(mi)
            val availableMegs = mi.availMem
            val totalMegs = MemoryUtils.totalMemory()

            // 已用内存百分比
            val percentAvail = ((totalMegs - availableMegs) / MemoryUtils.totalMemory().toDouble() * 100)
            val bg = BigDecimal(percentAvail)
            // Rounded half-up to two places, e.g. 63.456 becomes 63.46.
            val f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

            if (monitor.smoothing < 0f) {
                //平滑
                val abs = kotlin.math.abs(Random().nextInt() % 20) + 5
                // While smoothing is negative, each tick adds 5..24 over 2500, i.e. 0.002 to
                // 0.0096, because the remainder lies in -19..19 before abs.
                monitor.smoothing = monitor.smoothing + abs / 2500f
            }

            //通过 handler 回调显示
            if (monitor.callback != null) {
                monitor.handler.post(MemoryRunnable(monitor, totalMegs, availableMegs, f1))
            }

            // 平滑后的值发送给 handler
            msg.obj = f1 * (1 - monitor.smoothing)
            msg.what = 101
            monitor.handler.sendMessage(msg)
        } catch (e: Exception) {
            // 出错时发送错误信息
            msg.what = 3
            msg.obj = e.toString()
            monitor.handler.sendMessage(msg)
        }
    }
}
