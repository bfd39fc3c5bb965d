/*
 * Draws one of three placeholder cards, chosen by kind: a bare layout, a pulsing and rotating
 * loading indicator, or a CPU-style list of rows. Each row holds a label, a LineProgressView and a
 * value text, and rows are reached by child position, so the layout must keep them at indices 0, 1
 * and 2. For the CPU kind, bindInfo scales the rows in one after another. A later startLoading, if
 * animating is still set, clears it and fills every row's progress line.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.anim.ChildEndListener
import app.info.CardInfo
import app.progress.ProgressEndListener
import app.progress.ProgressTextListener
import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.LineProgressView
import java.util.Random

/**
 * kind picks the layout and behaviour; the overrides hand every kind they don't handle to
 * BaseCard.
 */
class LoadingCard(context: Context, @JvmField val kind: Int) : BaseCard(context) {

    /**
     * Every direct child of the root is cast to ViewGroup, so the CPU layout's root may hold only
     * row layouts.
     */
    override fun setAccentColor(color: Int) {
        when (kind) {
            KIND_CPU -> {
                val root = rootView() as ViewGroup
                for (i in 0 until root.childCount) {
                    val child = root.getChildAt(i) as ViewGroup
                    (child.getChildAt(0) as TextView).setTextColor(color)
                    (child.getChildAt(1) as LineProgressView).setColor(color)
                    (child.getChildAt(2) as TextView).setTextColor(color)
                }
            }
            else -> super.setAccentColor(color)
        }
    }

    /**
     * animating is cleared before the rows are filled, so a second call skips the refill.
     */
    override fun startLoading() {
        when (kind) {
            KIND_CPU -> {
                loading = true
                if (animating) {
                    animating = false
                    animateChildren(false)
                }
            }
            else -> super.startLoading()
        }
    }

    override fun bindInfo(info: CardInfo) {
        when (kind) {
            KIND_LOADING -> {
                info.reset()
                // REVERSE plays alternate repeats backwards, so the first indicator fades in over
                // one second and out again, forever.
                val animation = AlphaAnimation(0f, 1f)
                animation.duration = 1000
                animation.repeatCount = Animation.INFINITE
                animation.repeatMode = Animation.REVERSE
                animation.interpolator = LinearInterpolator()
                (rootView().findViewById<View>(R.id.loading_indicator) as ImageView).startAnimation(animation)
                // The second indicator turns one full turn counterclockwise about its own centre
                // every six seconds, at a steady speed across turns.
                val rotAnim = RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotAnim.duration = 6000
                rotAnim.interpolator = LinearInterpolator()
                rotAnim.repeatCount = Animation.INFINITE
                rotAnim.repeatMode  = Animation.RESTART
                (rootView().findViewById<View>(R.id.loading_indicator_2) as ImageView).startAnimation(rotAnim)
            }
            KIND_CPU -> {
                info.reset()
                animateChildren(true)
            }
            else -> super.bindInfo(info)
        }
    }

    override fun createView(parent: ViewGroup): View {
        return when (kind) {
            KIND_EMPTY -> LayoutInflater.from(context).inflate(R.layout.cell_loading, parent, false)
            KIND_LOADING -> LayoutInflater.from(context).inflate(R.layout.cell_loading_txt, parent, false)
            else -> LayoutInflater.from(mContext).inflate(R.layout.cell_cpu, parent, false)
        }
    }

    /**
     * Gives one row's progress line a new value and attaches listeners bound to its value text and
     * to this card, then invalidates it so it redraws.
     */
    fun animateProgressLine(childLayout: ViewGroup) {
        val progressLine = childLayout.getChildAt(1) as LineProgressView
        val progressText = childLayout.getChildAt(2) as TextView
        // nextInt(100) already yields 0 to 99, so abs leaves the value unchanged.
        val progress = Math.abs(Random().nextInt(100))
        val textListener = ProgressTextListener(7, progressText)
        val endListener = ProgressEndListener(this, 5, childLayout)
        progressLine.progress = progress
        progressLine.textListener = textListener
        progressLine.endListener = endListener
        progressLine.invalidate()
    }

    fun animateChildren(start: Boolean) {
        val root = rootView() as ViewGroup
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index) as ViewGroup
            child.setId(index)
            if (start) {
                child.setScaleX(0f)
                child.setScaleY(0f)
                child.setAlpha(1f)
                // Rows grow from zero scale over 400 ms, each starting 200 ms after the one above,
                // so the row at index 3 starts at 600 ms.
                child.animate().scaleX(1f).scaleY(1f).setDuration(400)
                    .setStartDelay(index * 200L)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(ChildEndListener(this, child, 4))
                    .start()
            } else {
                child.setAlpha(1f)
                animateProgressLine(child)
            }
        }
    }

    companion object {
        private const val KIND_EMPTY = 0
        private const val KIND_LOADING = 1
        private const val KIND_CPU = 2
    }
}
