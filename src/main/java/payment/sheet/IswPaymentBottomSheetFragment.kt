/*
 * Hosts a payment flow as a bottom sheet that can be swiped away. It nests a PaymentFragment and,
 * when needed, a ChannelNotificationBuilder overlay for loading and error content. onViewCreated
 * places the sheet off screen, adds the payment fragment, and after the first layout attaches a
 * SwipeDismissListener to the drag handle. Drag progress fades the backdrop, and dismissal reports
 * a result or a cancel to the host activity through IswPaymentCallback. Each new AppState goes
 * through onAppStateUpdated, which collapses, resizes or updates the sheet and its overlay; it
 * must run once before onViewCreated, which renders the stored appState.
 */
package payment.sheet

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.payment.state.LoadingState
import app.payment.state.PaymentStatus as PaymentFlowStatus
import app.payment.state.PaymentState
import app.payment.state.ValueHolder
import app.payment.state.AppState
import app.payment.state.ProcessingError
import com.dalverel.iswmobilesdk.IswMobileSdk.IswPaymentCallback
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import resources.R
import ui.ChannelNotificationBuilder
import swipe.SwipeDismissListener

/**
 * Serves as the SwipeListener of its own SwipeDismissListener, so drag progress and dismissal come
 * back through onProgress and onDismiss.
 */
internal class IswPaymentBottomSheetFragment : Fragment(), SwipeDismissListener.SwipeListener {
    private lateinit var touchHandler: SwipeDismissListener
    /**
     * Tracks whether the drag handle is in its large, draggable form. It starts true and is
     * compared with each newly computed value, so the resize animation runs only when that value
     * changes.
     */
    private var sheetVisible = true

    /**
     * Read from the arguments in onCreate and passed on to the nested PaymentFragment in
     * onViewCreated.
     */
    lateinit var paymentInfo: IswPaymentInfo

    /**
     * Resolved on first use, which needs an attached context. Only the RGB channels are kept, so
     * onProgress can pair them with a changing alpha.
     */
    private val backgroundColor: ColorState by lazy {
        val color = ContextCompat.getColor(requireContext(), R.color.sheetBackground)
        ColorState(Color.red(color), Color.blue(color), Color.green(color))
    }

    private data class ColorState(
        val red: Int,
        val blue: Int,
        val green: Int
    )

    private lateinit var appState: AppState
    private lateinit var paymentContainerFragment: PaymentFragment
    private lateinit var dragHandle: LinearLayout
    private lateinit var dragHandleIcon: CardView
    private lateinit var container: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take precedence over saved state. If neither bundle exists, or the bundle
        // lacks the parcel, paymentInfo is left unassigned.
        val bundle = arguments ?: savedInstanceState ?: return
        paymentInfo = bundle.getParcelable(paymentInfoKey) ?: return
    }

    /**
     * Holds the single overlay used for loading and error content. Null means none is added, and
     * removeSheetFragment sets it back to null.
     */
    private var sheetFragment: ChannelNotificationBuilder? = null

    /**
     * Written as an extension so the builder itself is the fragment added, while the transaction
     * comes from this sheet's child fragment manager. The overlay goes into the same
     * paymentContainer as the payment fragment.
     */
    private fun ChannelNotificationBuilder.addSheetFragment() =
        this@IswPaymentBottomSheetFragment.childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.enter,
                R.anim.exit,
            )
            .add(R.id.paymentContainer, this)
            .commit()

    /**
     * Does nothing when no overlay exists. With animated false, the transaction passes through
     * unchanged, so the overlay is removed without its enter and exit animations.
     */
    private fun removeSheetFragment(animated: Boolean = true) =
        sheetFragment?.let { fragment ->
            childFragmentManager.beginTransaction()
                .run {
                    if (animated) {
                        setCustomAnimations(
                            R.anim.enter,
                            R.anim.exit,
                            R.anim.enter,
                            R.anim.exit
                        )
                    } else this
                }
                .remove(fragment)
                .commit()
            // Cleared right after the commit, so the next loading or error state creates a new
            // overlay instead of updating the removed one.
            sheetFragment = null
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.payment_bottom_sheet, container, false)

    /**
     * Alpha falls as the sheet is dragged down. For example, translationY 30 gives alpha 90, and
     * anything beyond 120 clamps to 0, which leaves the backdrop fully transparent.
     */
    override fun onProgress(translationY: Float) {
        val backgroundColor =
            Color.argb(
                (120 - translationY).toInt().coerceAtLeast(0),
                backgroundColor.red,
                backgroundColor.green,
                backgroundColor.blue
            )
        Integer.toHexString(backgroundColor)
            .let(::print)
        container.setBackgroundColor(backgroundColor)
    }

    fun collapseSheet() {
        // The dismissed state is set first, then the handler is asked to animate over 500 ms with
        // an accelerating interpolator.
        touchHandler.state = SwipeDismissListener.State.DISMISSED
        touchHandler.animateTo(AccelerateInterpolator(), 500)
    }

    /**
     * Reports completion with the result only when the current view holds a ResultState. Any other
     * view, including an empty one, is reported as a user cancel, and an activity that does not
     * implement IswPaymentCallback is not notified.
     */
    override fun onDismiss() {
        // propagate event to caller activity
        when {
            appState.currentView is ValueHolder.Value<*> &&
                    ((appState.currentView as ValueHolder.Value<*>).value is PaymentState.ResultState) -> {
                val result = ((appState.currentView as ValueHolder.Value<*>).value as PaymentState.ResultState).state
                (activity as? IswPaymentCallback)?.onPaymentCompleted(result)
            }

            else -> {
                (activity as? IswPaymentCallback)?.onUserCancel()
            }
        }
    }

    /**
     * The state is stored even before the fragment is added, so onViewCreated can render it later.
     * Until then, nothing else happens.
     */
    fun onAppStateUpdated(appState: AppState) {
        this.appState = appState

        // show/hide template view if necessary
        if (!isAdded) return

        // Any status other than ONGOING collapses the sheet and skips all the rendering below.
        if (appState.paymentState != PaymentFlowStatus.ONGOING) return collapseSheet()

        // The handle is active only when nothing is loading, a view is present, and either the
        // payment view is active or the view shows a successful result.
        val activate =
            with(appState) {
                loading == LoadingState.Idle && currentView !is ValueHolder.Empty &&
                        (
                                // if looking at payment view
                                isPaymentViewActive ||

                                        // or looking at a successful transaction result view
                                        (currentView is ValueHolder.Value<*> &&
                                                currentView.value is PaymentState.ResultState &&
                                                currentView.value.state.isSuccessful)
                                )
            }

        // if state of template drag handle changed
        if (sheetVisible != activate) {
            // With an empty current view, no animation runs and sheetVisible keeps its old value,
            // so the change is tried again on a later update.
            if (appState.currentView !is ValueHolder.Empty) {
                // animate the changes
                val timestep = AccelerateInterpolator()


                // Starting sizes come from the live layout params, in pixels, so the animation
                // begins from whatever size the handle has now.
                val start = dragHandle.layoutParams.height
                val startWidth = dragHandleIcon.layoutParams.width


                // The active handle grows to 50dp high with a 70dp icon, and the inactive one
                // shrinks to 25dp and 35dp. dp() converts these with the system display density.
                val end = when {
                    activate -> 50f.dp()

                    else -> 25f.dp()
                }

                val endWidth = when {
                    activate -> 70f.dp()

                    else -> 35f.dp()
                }

                val animator =
                    ValueAnimator.ofFloat(0.0f, 1.0f)
                        .apply {

                            addUpdateListener {
                                val value = it.animatedValue as Float

                                // interpolate current height to target value
                                val params = dragHandle.layoutParams
                                // Blends linearly from start to end by the animator's 0 to 1
                                // fraction. For example, start 100, end 50 and value 0.5 give 100
                                // + (-50 × 0.5) = 75 px.
                                params.height = start + ((end - start) * value).toInt()

                                // interpolate current width to target value
                                val iconParams = dragHandleIcon.layoutParams
                                iconParams.width = startWidth + ((endWidth - startWidth) * value).toInt()

                                // update sheet properties
                                dragHandle.layoutParams = params
                                // The params are reassigned after being changed, so that each view
                                // receives its updated size.
                                dragHandleIcon.layoutParams = iconParams
                            }
                            duration = 350L
                            interpolator = timestep
                        }

                // sheetVisible is updated as soon as the animation starts, not when it ends, so
                // the next update compares against the target state.
                animator.start()

                // update visible variable
                sheetVisible = activate

                // allow or disallow drag event from being handled
                if (::touchHandler.isInitialized) touchHandler.enabled = activate
            }
        }


        // update payment and template view states
        paymentContainerFragment.renderState(appState)

        // A loading state shows or updates the overlay, then returns early. Error handling and
        // overlay removal are skipped while loading.
        when (val loading = appState.loading) {
            is LoadingState.IsLoading -> {
                val loadingState = ChannelNotificationBuilder.Content.Loading(loading.message)

                when (val fragment = sheetFragment) {
                    // The first loading state creates the overlay, sets its content before adding
                    // it, and records it so later updates reuse the same instance.
                    null -> ChannelNotificationBuilder().apply {
                        setState(loadingState)
                        addSheetFragment()
                        sheetFragment = this
                    }

                    else -> fragment.setState(loadingState)
                }
                return
            }
            else -> {}
        }

        // An error shows the overlay with its message, a close action bound to dismissSheet, and
        // the error's retry action. The held value must be a ProcessingError for the casts to
        // succeed. With neither loading nor an error, the overlay is removed.
        when (val error = appState.error) {
            is ValueHolder.Value<*> -> {
                val errorState =
                    ChannelNotificationBuilder.Content.Error(
                        (error.value as ProcessingError).message,
                        ::dismissSheet,
                        (error.value as ProcessingError).retryAction
                    )

                when (val fragment = sheetFragment) {
                    null -> ChannelNotificationBuilder().apply {
                        setState(errorState)
                        addSheetFragment()
                        sheetFragment = this
                    }
                    else -> fragment.setState(errorState)
                }
            }
            else -> {
                removeSheetFragment()
            }
        }
    }

    /**
     * Dismiss the bottom sheet based on the current app state.
     */
    private fun dismissSheet() {
        // Closing from an empty view or the options view ends the flow as a user cancel. From any
        // other view, the user goes back to the merchant options and the overlay is removed at
        // once, without animation.
        when {
            appState.currentView is ValueHolder.Empty -> {
                // notify callback that user has dismissed sheet
                (activity as? IswPaymentCallback)?.onUserCancel()
            }

            appState.currentView is ValueHolder.Value<*> &&
                    (appState.currentView as ValueHolder.Value<*>).value is PaymentState.OptionsState -> {

                // notify callback that user has dismissed sheet
                (activity as? IswPaymentCallback)?.onUserCancel()
            }
            else -> {
                // reset the user back to options state
                paymentContainerFragment.dispatchMerchantOptions()
                removeSheetFragment(animated = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // create container fragment and show it
        paymentContainerFragment = PaymentFragment().apply {
            // The payment info goes under PaymentFragment's own key, not this class's key.
            this.arguments = Bundle().apply {
                putParcelable(PaymentFragment.getPaymentInfoKey(), this@IswPaymentBottomSheetFragment.paymentInfo)
            }
        }
        // Uses replace rather than add, so whatever is already in paymentContainer is swapped for
        // the new payment fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.paymentContainer, paymentContainerFragment)
            .commit()

        // retrieve bottom sheet ui and main content view components
        container = view.findViewById(R.id.bottomSheetLayoutContainer)
        dragHandle = view.findViewById(R.id.dragHandle)
        dragHandleIcon = view.findViewById(R.id.dragHandleIcon)
        val bottomSheet = view.findViewById<ConstraintLayout>(R.id.bottomSheet)

        // set sheet position off view bounds
        DisplayMetrics()
            .apply {
                // Moves the sheet one full display height down, below the visible area.
                requireActivity().windowManager
                    .defaultDisplay.getMetrics(this)

                // set sheet position off layout screen
                bottomSheet.y = heightPixels.toFloat()
            }

        // assign touch handler as soon as global layout changes
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs at the first layout pass, because bottomSheet.height is only measured by then
            // and becomes the handler's bottom limit. The listener removes itself, so the handler
            // is built once.
            override fun onGlobalLayout() {
                touchHandler = SwipeDismissListener(
                    view = bottomSheet,
                    bottomLimit = bottomSheet.height,
                    listener = this@IswPaymentBottomSheetFragment
                ).apply {
                    // The handler also serves as the gesture listener, so its own detector feeds
                    // gesture callbacks back into it.
                    mDetector = GestureDetector(
                        requireContext(),
                        this
                    )
                }
                // Matches the handler to the visibility computed so far, since onAppStateUpdated
                // only changes enabled once the handler exists.
                touchHandler.enabled = sheetVisible
                dragHandle.setOnTouchListener(touchHandler)
                dragHandle.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
        dragHandle.viewTreeObserver
            .addOnGlobalLayoutListener(listener)

        // render properties configured at start of app
        onAppStateUpdated(appState)
    }

    // converts a dp value to whole pixels
    private fun Float.dp(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        ).toInt()

    companion object {
        // The same key is used by newInstance to write the info and by onCreate to read it.
        private val paymentInfoKey = "payment_info_key"

        // A null info is stored as it is. onCreate then finds no parcel and leaves paymentInfo
        // unassigned.
        fun newInstance(info: IswPaymentInfo?) = IswPaymentBottomSheetFragment().apply {
            arguments = Bundle().apply { putParcelable(paymentInfoKey, info) }
        }
    }
}
