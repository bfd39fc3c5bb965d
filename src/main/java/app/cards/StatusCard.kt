/*
 * Builds one of three status cards, chosen by kind: a CodingView that plays a block of text, a
 * process panel with process rows and memory and storage bars, or a location view described by a
 * JSON object. The constructors set kind, data and, for the process kind, view. createView then
 * stores the CodingView or a new LocationView in view, so the overrides that cast view need
 * createView to have run first. The process kind registers a StateReceiver in bindInfo and
 * unregisters it in release. The companion functions build the coloured bars and styled text that
 * the panel shows.
 */
package app.cards

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.RandomRange
import aris.hacker.launcher.R
import aris.hacker.launcher.tools.process.AndroidAppProcess
import aris.hacker.launcher.view.CodingView
import aris.hacker.launcher.view.InterceptRelativeLayout
import aris.hacker.launcher.view.RipplePulseRelativeLayout
import app.binding.ViewLookup
import app.consent.LocationView
import app.image.BackgroundCallback
import app.image.ImageLoader
import app.info.CardInfo
import app.panel.ProcessPanel
import app.process.ProcessEntry
import app.process.ProcessRecord
import app.receivers.StateReceiver
import app.util.ColorUtils
import app.util.StringUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale

class StatusCard : BaseCard {
    @JvmField
    val kind: Int
    /**
     * data holds the ProcessPanel for DEBUG_SW, the JSON object for KIND_LOCATION and a text
     * string otherwise. view holds the StateReceiver, CodingView or LocationView, depending on
     * kind.
     */
    @JvmField
    val data: Any?
    @JvmField
    var view: Any? = null

    /**
     * For DEBUG_SW the panel and receiver are made here; any other kind passed to this constructor
     * gets the text block as data and a null view.
     */
    constructor(context: Context, kind: Int) : super(context) {
        this.kind = kind
        when (kind) {
            DEBUG_SW -> {
                data = ProcessPanel(context)
                view = StateReceiver(10, this)
            }
            else -> {
                // This text is handed to CodingView.setCode when a DEBUG_HW card is bound.
                data = "structgroup_infoinit_groups = {.usage = ATOMIC_INIT(2)\n};\nstructgroup_info * groups_alloc(intgidsetsize) {\n  structgroup_info * group_info;\n  intnblocks;\n  inti;\n  nblocks = (gidsetsize + NGROUPS_PER_BLOCK - 1) / NGROUPS_PER_BLOCK;\n  /*Makesurewealwaysallocateatleastoneindirectblockpointer*/\n  nblocks = nblocks ? : 1;\n  group_info = kmalloc(sizeof( * group_info) + nblocks * sizeof(gid_t * ), GFP_USER);\n  if (!group_info)\n    return NULL;  group_info - > ngroups = gidsetsize;\n  group_info - > nblocks = nblocks;\n  atomic_set( & group_info - > usage, 1);\n  if (gidsetsize <= NGROUPS_SMALL)\n    group_info - > blocks[0] = group_info - > small_block;\n  else {\n    for (i = 0; i < nblocks; i++) {\n      gid_t * b;\n      b = (void * ) __get_free_page(GFP_USER);\n      if (!b)\n        gotoout_undo_partial_alloc;\n      group_info - > blocks[i] = b;\n    }\n  }\n  returngroup_info;\n  out_undo_partial_alloc:\n    while (--i >= 0) {\n      free_page((unsignedlong) group_info - > blocks[i]);\n    }\n  kfree(group_info);\n  returnNULL;\n}\n"
            }
        }
    }

    /**
     * Only this constructor makes a location card; view stays null until createView creates the
     * LocationView.
     */
    constructor(context: Context, data: JSONObject) : super(context) {
        kind = KIND_LOCATION
        this.data = data
    }

    override fun setAccentColor(color: Int) {
        when (kind) {
            DEBUG_HW -> (view as CodingView).setTextColor(ColorUtils.withAlpha(color, 0x88))
            KIND_LOCATION -> {
                // On a location card only the top line takes the accent; its info text is set to
                // white with the default typeface.
                val root = locationView.root
                root.findViewById<View>(R.id.top_line).setBackgroundColor(color)
                val textView = root.findViewById<TextView>(R.id.top_info_text)
                textView.setTextColor(Color.WHITE)
                textView.typeface = null
            }
            else -> super.setAccentColor(color)
        }
    }

    override fun stopAnimation() {
        when (kind) {
            DEBUG_HW -> {
                super.stopAnimation()
                (view as CodingView).running = false
            }
            DEBUG_SW -> super.stopAnimation()
            KIND_LOCATION -> {
                super.stopAnimation()
                val locationView = locationView
                // Teardown runs only while the LocationView is active. The ticker callbacks are
                // removed before the handler reference is dropped, since a null handler could no
                // longer cancel them.
                if (locationView.active) {
                    val root = locationView.root
                    root.findViewById<RipplePulseRelativeLayout>(R.id.ble_loading)
                        .stopRipple()
                    val serverInfoPanel = root.findViewById<View>(R.id.server_info_panel)
                    serverInfoPanel.clearAnimation()
                    serverInfoPanel.visibility = View.INVISIBLE
                    locationView.handler?.removeCallbacks(locationView.ticker)
                    locationView.handler = null
                }
            }
            else -> super.stopAnimation()
        }
    }

    override fun startLoading() {
        when (kind) {
            DEBUG_HW -> {
                loading = true
                (view as CodingView).start()
            }
            DEBUG_SW -> super.startLoading()
            KIND_LOCATION -> {
                loading = true
                val locationView = locationView
                // The ripple, LocationView.start and the ticker start only while active is set,
                // which matches the check in stopAnimation.
                if (locationView.active) {
                    locationView.root.findViewById<RipplePulseRelativeLayout>(R.id.ble_loading)
                        .startRipple()
                    locationView.start()
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one; the ticker is posted once on it.
                    locationView.handler = Handler()
                    locationView.handler?.post(locationView.ticker)
                }
            }
            else -> super.startLoading()
        }
    }

    override fun bindInfo(info: CardInfo) {
        val data = data
        when (kind) {
            DEBUG_HW -> {
                info.reset()
                (view as CodingView).setCode(6, data as String?)
                (view as CodingView).start()
            }
            DEBUG_SW -> {
                info.reset()
                // The receiver listens for battery and Wi-Fi state changes; each bind registers it
                // again, and release unregisters it.
                val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                mContext.registerReceiver((view as StateReceiver), filter)
                val pp = data as ProcessPanel
                // Drop every row except the first child
                for (i in (pp.container?.childCount ?: 0) - 1 downTo 1) {
                    try {
                        pp.container?.removeViewAt(i)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                }
                // Numeric directory names under /proc are process ids. Ids for which ProcessEntry
                // throws NotAndroidAppProcessException or IOException are skipped.
                val processes = java.util.ArrayList<ProcessRecord>()
                val procDir = File("/proc")
                for (entry in procDir.listFiles()) {
                    if (entry.isDirectory) {
                        val pid = try {
                            Integer.parseInt(entry.name)
                        } catch (e: NumberFormatException) {
                            continue
                        }
                        try {
                            processes.add(ProcessEntry(pid))
                        } catch (e: AndroidAppProcess.NotAndroidAppProcessException) {
                            // not an app process, skip it
                        } catch (e: IOException) {
                            // unreadable process entry, skip it
                        }
                    }
                }
                // count rises only when a row is added, and the loop stops once five rows are in,
                // so a failed status read doesn't use up one of the five places.
                var count = 0
                for (process in processes) {
                    try {
                        val processStatus = process.readStatus()
                        pp.addRow(
                            processStatus.field("Pid"),
                            processStatus.field("Name"),
                            processStatus.field("State"),
                            processStatus.field("VmRSS")
                        )
                        count++
                    } catch (e: IOException) {
                        e.printStackTrace()
                        continue
                    }

                    if (count >= 5)
                        break
                }
                // After the live rows come nine fixed rows whose memory figures come from
                // RandomRange.next.
                pp.addRow("3102", "android.system", "R (running)", "" + RandomRange.next(1000000, 300000) + " kB")
                pp.addRow("2801", "android.phone", "I (idle)", "" + RandomRange.next(500000, 100000) + " kB")
                pp.addRow("3011", "system.wifi", "I (idle)", "" + RandomRange.next(1000000, 50000) + " kB")
                pp.addRow("3801", "aris.monitor", "R (running)", "" + RandomRange.next(1000000, 150000) + " kB")

                pp.addRow("1903", "system.bat", "R (running)", "" + RandomRange.next(1000000, 150000) + " kB")
                pp.addRow("2340", "user.cache", "I (idle)", "" + RandomRange.next(1000000, 150000) + " kB")
                pp.addRow("1034", "android.int", "R (running)", "" + RandomRange.next(1000000, 150000) + " kB")
                pp.addRow("2089", "sys.data", "R (running)", "" + RandomRange.next(1000000, 150000) + " kB")
                pp.addRow("2301", "sys.usr", "I (dile)", "" + RandomRange.next(1000000, 150000) + " kB")
                val activityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memory = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memory)
                // Byte counts become whole megabytes by dividing by 2^20. For example, 1536 MB
                // free of 4096 MB gives 37 percent, which getBar2 draws as seven bars.
                val availableMegs = (memory.availMem / 1048576L).toInt()
                val totalMegs = (memory.totalMem / 1048576L).toInt()
                var memPercent = (availableMegs.toFloat() / totalMegs * 100).toInt()
                pp.memorytitle.text = StatusCard.titleStyle(
                    TextUtils.concat(
                        "MEM\t[",
                        StatusCard.getBar2(memPercent.toLong()))
                )
                // The text beside the bar shows free memory in MB, not the percentage.
                pp.memoryvalue.text = TextUtils.concat(
                    StatusCard.valueStyle(
                        String.format(
                            Locale.ENGLISH,
                            "%d MB",
                            memory.availMem / 1048576L)
                    ), "]"
                )
                var storagelev = 0
                // storagelev is the free share of external-storage blocks as a whole percent; it
                // stays 0 when storage isn't mounted, and getBar2 then shows NA.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val extsdcard = Environment.getExternalStorageDirectory()
                    val sdStat = StatFs(extsdcard.path)
                    val total = sdStat.blockCountLong
                    val avail = sdStat.availableBlocksLong

                    val result = avail.toFloat() / total

                    storagelev = (100 * result).toInt()
                }

                pp.storagetitle.setText(titleStyle(TextUtils.concat("ROM\t[", StatusCard.getBar2(storagelev.toLong()))))
                // The free-space text is worked out from a fresh StatFs in bytes, or is NA when
                // external storage isn't mounted.
                pp.storagevalue.text = TextUtils.concat(
                    StatusCard.valueStyle(
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            val extsdcard = Environment.getExternalStorageDirectory()
                            val sdStat = StatFs(extsdcard.path)
                            var units: String?

                            val avail = sdStat.blockSizeLong * sdStat.availableBlocksLong
                            var dvdFreeSpace: Long
                            // The byte count steps up to KB, MB and GB, dividing by 1024 each time
                            // the value is at least 1024. For example, 5,000,000,000 bytes becomes
                            // 4,882,812 KB, then 4,768 MB, then 4 GB. Below 1024 bytes no unit is
                            // added.
                            dvdFreeSpace = if (avail >= 1024L) {
                                units = "KB"
                                avail / 1024L
                            } else {
                                units = null
                                avail
                            }

                            if (dvdFreeSpace >= 1024L) {
                                units = "MB"
                                dvdFreeSpace /= 1024L
                            }

                            if (dvdFreeSpace >= 1024L) {
                                units = "GB"
                                dvdFreeSpace /= 1024L
                            }

                            val buf = StringBuilder(dvdFreeSpace.toString())

                            // group the digits by thousands
                            run {
                                // Commas go in from the right every three digits: "1234567" gets
                                // one at index 4, then one at index 1, giving 1,234,567. After the
                                // unit steps, the value has four digits only at 1024 GB or more.
                                var i = buf.length - 3
                                while (i > 0) {
                                    buf.insert(i, ',')
                                    i -= 3
                                }
                            }

                            if (units != null) {
                                buf.append(units)
                            }

                            buf.toString()
                        } else {
                            "NA"
                        }
                    ), "]"
                )
                pp.setValue(1, "" + RandomRange.next(1000000, 300000) + " kB")
                pp.setValue(2, "" + RandomRange.next(500000, 100000) + " kB")
                pp.setValue(3, "" + RandomRange.next(1000000, 50000) + " kB")
                pp.setValue(4, "" + RandomRange.next(1000000, 150000) + " kB")
                pp.setValue(5, "" + RandomRange.next(1000000, 150000) + " kB")
            }
            else -> super.bindInfo(info)
        }
    }

    override fun release() {
        when (kind) {
            DEBUG_HW -> {
                animating = false
                (view as CodingView)
            }
            // unregisterReceiver throws when the receiver isn't registered, for example if release
            // runs before bindInfo; the catch logs this and carries on.
            DEBUG_SW -> {
                animating = false
                try {
                    mContext.unregisterReceiver(view as StateReceiver)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

            }
            else -> super.release()
        }
    }

    /**
     * Casts view, so it works only on a location card after createView has stored its
     * LocationView.
     */
    val locationView: LocationView
        get() = view as LocationView

    override fun createView(parent: ViewGroup): View {
        return when (kind) {
            DEBUG_HW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_debug_hw, parent, false)
                // A missing coding_view in cell_debug_hw fails here with its resource name, rather
                // than later on a null cast.
                val codingView = ViewLookup.findChildViewById(view, R.id.coding_view) as CodingView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.coding_view)
                    )
                // The inflated root must be an InterceptRelativeLayout; the root is returned, and
                // the CodingView is kept in view for the other overrides.
                val root = view as InterceptRelativeLayout
                this.view = codingView
                root
            }
            DEBUG_SW -> {
                // The layout's root must be a ViewGroup; the ProcessPanel made in the constructor
                // is added to it as a child.
                val view = LayoutInflater.from(mContext).inflate(R.layout.cell_debug_sw, parent, false)
                (view as ViewGroup).addView(data as ProcessPanel)
                view
            }
            else -> {
                val data = data as JSONObject?
                val name = if (data != null && data.has("name")) data.getString("name") else "WAKANDA"
                val bg = if (data != null && data.has("background")) data.getString("background") else ("drawable://" + R.drawable.wakana)
                view = LocationView(mContext, parent)
                locationView.title = name
                val root = locationView.root
                root.findViewById<View>(R.id.blewifi).visibility = View.GONE
                root.findViewById<View>(R.id.blewifi_on).visibility = View.GONE
                root.findViewById<View>(R.id.bluetooth).visibility = View.GONE
                // The background reference goes to ImageLoader with a BackgroundCallback bound to
                // the LocationView.
                ImageLoader.load(bg, BackgroundCallback(locationView))
                root
            }
        }
    }

    companion object {

        private const val DEBUG_HW = 0
        private const val DEBUG_SW = 1
        private const val KIND_LOCATION = 2

        /**
         * Returns the Wi-Fi signal level, 0 to 99, from the current RSSI when the active network
         * is Wi-Fi. It returns 0 when there is no active network or the network isn't Wi-Fi, so 0
         * stands for both a weak signal and no Wi-Fi.
         */
        @JvmStatic
        fun wifiSignalLevel(base: StatusCard): Int {
            val context = base.mContext
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val level = WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 100)
                level
            } else 0
        }

        /**
         * Draws one bar per 5 points, rounded down but at least one. Bars 1 to 5 are red, 6 to 10
         * yellow and the rest green, and a score of 0 gives NA. For example, 37 gives seven bars,
         * five red and two yellow; 3 gives one red bar; 100 gives twenty bars.
         */
        @JvmStatic
        fun getBar2(score: Long): CharSequence {
            if (score == 0L)
                return "NA"
            var x2 = (score / 5f).toInt()
            if (x2 == 0)
                x2 += 1
            var str = ""
            for (i in 0 until x2) {
                str = StringUtils.concat(str, "|")
            }
            val spannable = SpannableString(str)
            if (x2 < 5) {
                spannable.setSpan(ForegroundColorSpan(Color.RED), 0, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (x2 < 10) {
                spannable.setSpan(ForegroundColorSpan(Color.RED), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.YELLOW), 5, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(ForegroundColorSpan(Color.RED), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.YELLOW), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.GREEN), 10, x2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }

        /**
         * Colours only the first four characters, which in the panel titles are the label and tab,
         * as in "MEM\t"; shorter text makes setSpan throw.
         */
        @JvmStatic
        fun titleStyle(info: CharSequence): SpannableString {
            val purple = "#7BFBFD"
            val spannable = SpannableString(info)
            spannable.setSpan(ForegroundColorSpan(Color.parseColor(purple)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * One span colours the whole value text.
         */
        @JvmStatic
        fun valueStyle(value: CharSequence): SpannableString {
            val blue = "#666666"
            val spannable = SpannableString(value)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(blue)),
                0,
                value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }
}
