/*
 * Binds wallet payment methods to card views in a horizontal carousel and lets the user tap one
 * card to expand it. A tap animates the card from its base size to nearly full screen width and a
 * taller height, scrolling it to the row's start. A second tap reverses that animation back to the
 * saved position. All holders share the one selectedCard field, so only one card is expanded at a
 * time. Each change is reported through toggleSelectedCard.
 */
package wallet.carousel

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import cards.CardTypeResolver
import sdk.R

class WalletCardAdapter(
    private val cardList: List<WalletPaymentMethod>,
    private val recyclerView: RecyclerView,
    private val snapHelper: CardSnapHelper,
    private val toggleSelectedCard: (wallet: WalletPaymentMethod?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null when no card is expanded; otherwise holds the expanded card. selectCard flips it on
     * each tap.
     */
    private var selectedCard: WalletPaymentMethod? = null

    /**
     * Base and expanded card sizes are converted from dp with the system display metrics on first
     * use, then reused by every animation.
     */
    private val cardOriginalWidth by lazy {
        dpToPx(Resources.getSystem(), 291f).toInt()
    }

    private val cardOriginalHeight by lazy {
        dpToPx(Resources.getSystem(), 169f).toInt()
    }

    /**
     * Screen width less 32dp; on a 1080px-wide screen at density 2.0 this gives 1080 - 64 =
     * 1016px.
     */
    private val expandedWidth by lazy {
        val size: Point = Point()
        (recyclerView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)

        // remove 32dp padding
        size.x - dpToPx(Resources.getSystem(), 32f).toInt()
    }

    private val cardExpandedHeight by lazy {
        dpToPx(Resources.getSystem(), 198f).toInt()
    }

    override fun getItemCount() = cardList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CardViewHolder) {
            card = cardList[position]
            showExpiryDate(this, card!!)

            // Spaces out the last four digits, so a maskedPan ending in 5678 shows as 5 6 7 8
            // after three masked groups.
            val last4 = card!!.maskedPan.takeLast(4).toList()
            val last4Str = (last4.map { it.toString() }).reduce {acc, str -> "$acc $str" }

            panText.text = "• • • • " + "\t • • • • " + "\t • • • • " + "\t $last4Str"

            // VERVE ECASH cards, matched ignoring case, get fixed branding instead of issuer and
            // brand lookup.
            if (card!!.cardTypeName.equals("VERVE ECASH", true)) {
                frontContainer.setBackgroundResource(R.drawable.card_bg_quickteller)
                cardIcon.setImageResource(R.drawable.quickteller_icon)
                issuerText.text = "QUICKTELLER"
            } else {
                issuerText.text = card!!.issuer.name.uppercase()
                // fall back to a generic icon when the card brand is unknown
                var brandIcon = CardTypeResolver.resolve(card!!.maskedPan, true)
                if (brandIcon == R.drawable.brand_unknown) brandIcon = R.drawable.generic_card_icon
                cardIcon.setImageResource(brandIcon)
                cardIcon.visibility = View.VISIBLE
                frontContainer.setBackgroundResource(R.drawable.card_bg_default)

                if (card!!.hasExpiryDate)
                    expiryText.text = context.getString(R.string.expiry_date_format, card!!.expiryMonth, card!!.expiryYear)
            }

            // The listener reads the holder's card at click time, so a rebound holder selects its
            // new card.
            itemView.setOnClickListener { selectCard(card!!) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CardViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.wallet_card, viewGroup, false)
        )

    /**
     * Hides both expiry views for VERVE ECASH or undated cards and shows them otherwise, so a
     * recycled holder does not keep the previous card's visibility.
     */
    private fun showExpiryDate(holder: CardViewHolder, card: WalletPaymentMethod) {
        if (card.cardTypeName.equals("VERVE ECASH", true) || !card.hasExpiryDate) {
            holder.expiryLabel.visibility = View.GONE
            holder.expiryText.visibility = View.GONE
        }
        else {
            holder.expiryLabel.visibility = View.VISIBLE
            holder.expiryText.visibility = View.VISIBLE
        }
    }

    /**
     * Inner so that holders share the adapter's selectedCard, sizes and recyclerView.
     */
    inner class CardViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        lateinit var card: WalletPaymentMethod
        val context = root.context
        val frontContainer = root.findViewById<ConstraintLayout>(R.id.cardFrontContainer)
        val cardIcon = root.findViewById<ImageView>(R.id.cardIcon)
        val panText = root.findViewById<TextView>(R.id.tvCardPan)
        val issuerText = root.findViewById<TextView>(R.id.tvCardIssuer)
        val expiryLabel = root.findViewById<TextView>(R.id.expiryDateLabel)
        val expiryText = root.findViewById<TextView>(R.id.tvCardExpiry)

        /**
         * itemView.left captured at expansion and used on collapse to slide the card back.
         */
        private var savedLeft = 0

        /**
         * Any tap while a card is selected runs the collapse branch on the selected card's holder.
         */
        fun selectCard(card: WalletPaymentMethod) {
            if (selectedCard != null && selectedCard != card)
                return (recyclerView.findViewHolderForAdapterPosition(cardList.indexOf(selectedCard!!)) as CardViewHolder).selectCard(selectedCard!!)
            if (selectedCard == null) {
                // Expand card width, height, and move to the far left of the row

                val position = cardList.indexOf(card)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())!!

                // Left edge relative to the list, minus 16dp; with left 400, list left 0 and
                // density 2.0 this is 400 - 0 - 32 = 368.
                val currentLeft = itemView.left - recyclerView.left - dpToPx(Resources.getSystem(), 16f).toInt()
                savedLeft = itemView.left
                val interpolator = AccelerateDecelerateInterpolator()
                val animDuration: Long = 350

                val widthDistance = expandedWidth - cardOriginalWidth
                val heightDistance = cardExpandedHeight - cardOriginalHeight
                val shiftDistance = currentLeft
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        // Linear blend driven by the interpolated fraction; at 0.5 with widths 582
                        // and 1016 the width is 582 + 434 * 0.5 = 799px.
                        val newWidth = cardOriginalWidth + widthDistance * fraction
                        val newHeight = cardOriginalHeight + heightDistance * fraction
                        itemView.layoutParams.width = newWidth.toInt()
                        itemView.layoutParams.height = newHeight.toInt()

                        // The offset falls from currentLeft to 0, so re-scrolling on each frame
                        // pins the card and slides it to the row's start as it grows.
                        val newLeft = shiftDistance * (1 - fraction)
                        layoutManager.scrollToPositionWithOffset(
                            position,
                            newLeft.toInt()
                        )
                    }
                    duration = animDuration
                    this.interpolator = interpolator
                }
                animator.start()

            } else {
                // restore card width, height, and shift back to its previous position

                val widthDistance = expandedWidth - cardOriginalWidth
                val heightDistance = cardExpandedHeight - cardOriginalHeight
                // Difference between the saved left and the current left, which is the distance to
                // slide back.
                val shiftDistance = savedLeft - itemView.left
                val interpolator = AccelerateDecelerateInterpolator()

                val position = cardList.indexOf(card)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val animDuration: Long = 350
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        // Mirror of the expand step: the size shrinks from the expanded values
                        // back to the base ones as fraction rises.
                        val newWidth = expandedWidth - widthDistance * fraction
                        val newHeight = cardExpandedHeight - heightDistance * fraction
                        itemView.layoutParams.width = newWidth.toInt()
                        itemView.layoutParams.height = newHeight.toInt()

                        // The offset grows from 0 to shiftDistance, moving the card back toward
                        // where it sat before expanding.
                        val newLeft = shiftDistance * fraction
                        layoutManager.scrollToPositionWithOffset(
                            position,
                            newLeft.toInt()
                        )
                    }
                    duration = animDuration
                    this.interpolator = interpolator
                }
                animator.start()
            }

            // State flips as soon as the animation starts, not when it ends, so a quick second tap
            // runs the opposite branch mid-animation.
            selectedCard = if (selectedCard == null) card else null
            // The caller receives the expanded card, or null after a collapse.
            toggleSelectedCard(selectedCard)
        }
    }
}

/**
 * Converts dp to pixels by multiplying by the display density; for example, 16dp at density 2.0
 * gives 32px.
 */
private fun dpToPx(resources: Resources, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
