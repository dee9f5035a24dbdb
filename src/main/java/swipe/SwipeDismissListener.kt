/*
 * Lets a view be dragged vertically and then either settle back at its top position or be
 * dismissed toward bottomLimit. onTouch moves the view during drags and feeds events to mDetector,
 * which must be assigned before touches arrive. The detector's fling callback picks the final
 * state, and animateTo then animates to the matching limit. Progress is the view's y as a
 * percentage of bottomLimit, and onDismiss fires only after an uncancelled dismiss animation.
 */
package swipe

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs
import kotlin.math.max

class SwipeDismissListener(private val view: View, private val bottomLimit: Int, private val listener: SwipeListener) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    /**
     * Holds the latest animation so that a new touch can cancel it.
     */
    private var animator: Animator? = null
    lateinit var mDetector: GestureDetector
    var enabled: Boolean
    var state: State
    private var topLimit: Int
    private var touchOffsetX: Float
    private var touchOffsetY: Float

    /**
     * Animates from the current y to the target of the current state, so state must be set first.
     * For example, y 300 restoring to topLimit 0 gives a distance of -300 and a y of 150 at half
     * progress.
     */
    fun animateTo(interpolator: TimeInterpolator, duration: Long) {
        val startY = view.y
        // Restoring slides the view back to the top, dismissing moves it down to the bottom limit
        val distance = (when (state) {
            State.RESTORED -> topLimit
            State.DISMISSED -> bottomLimit
        }).toFloat() - startY
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener {
            val y = startY + (distance * (it.animatedValue as Float))
            view.y = y
            listener.onProgress((view.y / bottomLimit.toFloat()) * 100.0f)
        }
        animator.duration = duration
        animator.interpolator = interpolator
        this.animator = animator
        animator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // A dismiss interrupted by a new ACTION_DOWN is cancelled and does not report a
                // dismissal.
                if (!cancelled && state === State.DISMISSED) {
                    listener.onDismiss()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        this.animator?.start()
    }

    /**
     * Returning true claims the gesture, so the detector keeps tracking it and can later report a
     * fling.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(downEvent: MotionEvent, moveEvent: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val startY = view.y
        // Mixes finger travel with the current position: travel 200 at view.y 50 gives 150, so the
        // view glides to 200 (never above 0) before settling.
        val distance = (moveEvent.rawY - downEvent.rawY) - startY
        if (abs(distance) > 20.0f) {
            val interpolator = AccelerateDecelerateInterpolator()
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.addUpdateListener {
                view.y = max(0.0f, startY + (distance * (it.animatedValue as Float)))
                listener.onProgress((view.y / bottomLimit.toFloat()) * 100.0f)
            }
            animator.duration = 350
            animator.interpolator = interpolator
            this.animator = animator
            animator.addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    if (cancelled) return
                    // Dismisses only after a fast downward fling (velocityY over 1000) that ends
                    // below half of bottomLimit; anything else restores.
                    state = if (velocityY > 1000.0f && view.y > ((bottomLimit / 2).toFloat())) State.DISMISSED else State.RESTORED
                    animateTo(AccelerateDecelerateInterpolator(), 350)
                }

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            this.animator?.start()
        } else {
            // Short fling: stop any running animation and settle right away
            animator?.cancel()
            state = if (velocityY <= 1000.0f || view.y <= ((bottomLimit / 2).toFloat())) State.RESTORED else State.DISMISSED
            animateTo(AccelerateDecelerateInterpolator(), 350)
        }
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (enabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (animator != null) {
                        animator!!.cancel()
                    }
                    // These offsets keep the grab point under the finger, so ACTION_MOVE places
                    // the view at rawY minus the offset.
                    touchOffsetX = event.rawX - v.x
                    touchOffsetY = event.rawY - v.y
                    mDetector.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY - touchOffsetY
                    // Positions outside the open range between the limits are ignored, which holds
                    // the view inside the bounds.
                    if (y > topLimit.toFloat() && y < bottomLimit.toFloat()) {
                        view.y = y
                        listener.onProgress((view.y / bottomLimit.toFloat()) * 100.0f)
                    }
                    mDetector.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    // When the detector reports no handled gesture, such as a release without a
                    // fling, the view springs back.
                    if (!mDetector.onTouchEvent(event)) {
                        state = State.RESTORED
                        animateTo(AccelerateDecelerateInterpolator(), 350)
                    }
                }
                else -> mDetector.onTouchEvent(event)
            }
        }
        // Returning enabled lets events pass through while the listener is disabled.
        return enabled
    }

    init {
        enabled = true
        topLimit = 0
        touchOffsetX = 0.0f
        touchOffsetY = 0.0f
        state = State.RESTORED
        // Creating the listener already animates the view to topLimit 0.
        animateTo(DecelerateInterpolator(), 400)
    }

    enum class State {
        DISMISSED,
        RESTORED
    }

    interface SwipeListener {
        fun onDismiss()

        fun onProgress(percent: Float)
    }

    companion object
}
