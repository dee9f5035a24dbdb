/*
 * Lists promo-eligible bundles and turns a tap into a purchase flow chosen by the type the adapter
 * was created with. Each click is throttled and then resolves the tapped bundle. The voice plan
 * type pops the current fragment and posts the bundle to the second shared instance right away.
 * The data plan type and the default type first ask PromoUtils for promo bundles tied to the
 * bundle's spec id. Their dismiss and dialog callbacks then either post to the first shared
 * instance, for data plans, or open the purchase screen, which signed-in users reach directly and
 * guests reach behind a confirm dialog.
 */
package app.ui.promo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.BundleDetailBinding2
import app.bundle.PurchaseBundleFragment
import app.bundle.dialog.DialogCallback
import app.dialog2.DialogLauncher
import app.dialog2.SharedInstances
import app.ui.navigation.FragmentUtil
import com.smile.common.models.BundleDetail
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.common.util.dialog.promobundle.PromoBundleDismissListener
import com.smile.common.util.dialog.promobundle.PromoBundleSelectionListener
import com.smile.common.util.dialog.promobundle.PromoUtils
import com.smile.ui.dashboard.DashboardActivity
import com.smile.wifi.R
import home.HomeFragment
import java.util.Locale

class PromoBundleAdapter(
    private var items: List<BundleDetail>?, // Make items mutable to support clearing
    private val activity: Activity,
    private val type: String? = null
) : RecyclerView.Adapter<PromoBundleAdapter.PromoBundleViewHolder>() {

     /**
      * Starts at construction time, so taps in the first 1.5 s are ignored as well: an adapter
      * built at t=0 ignores a tap at 1000 ms because 1000 < 1500.
      */
     private var lastClickTime: Long = System.currentTimeMillis()
     private val clickIntervalMs: Long = 1500 // 1.5 seconds



    /**
     * Swaps the tab content frame for the purchase screen. The activity must be an
     * AppCompatActivity or the cast throws, and a null number reaches the fragment as the text
     * "null" through toString().
     */
    private fun showPromo(
        selectedBundle: BundleDetail,
        promoBundle: BundleDetail?,
        phoneNumber: String?
    ) {
        val fragment = PurchaseBundleFragment.newInstance(selectedBundle, promoBundle, phoneNumber.toString())
        val fragmentUtil = FragmentUtil(activity as AppCompatActivity)
        fragmentUtil.replaceFragment(fragment, R.id.custom_tab_content_frame)
    }

    /**
     * Shows a confirm dialog first. Confirming opens the same screen as showPromo. Cancelling on a
     * DashboardActivity selects the home tab and resets the container to a fresh HomeFragment; on
     * any other activity it does nothing.
     */
    private fun showDashboardPromo(
        selectedBundle: BundleDetail,
        promoBundle: BundleDetail?,
        phoneNumber: String?
    ) {
        DialogLauncher.showActionDialog(activity, object : DialogCallback {
            override fun onCancel() {
                if (getActivity() is DashboardActivity) {
                    (getActivity() as DashboardActivity).selectBottomItem(R.id.navigation_home)
                    val homeFragment = HomeFragment()
                    FragmentUtil(getActivity() as AppCompatActivity).resetToFragment(homeFragment, R.id.dashboardContainer)
                }
            }

            override fun onConfirm() {
                showPromo(selectedBundle, promoBundle, phoneNumber)
            }
        })
    }


    /**
     * Leaves an empty list rather than null, then redraws every row.
     */
    fun clear() {
        items = emptyList()
        notifyDataSetChanged()
    }
    fun getActivity(): Activity {
        return activity
    }

    /**
     * The listener is reattached on each bind. It reads the holder's adapter position at click
     * time, not the position passed in here.
     */
    fun bindItem(holder: PromoBundleViewHolder, position: Int) {
        holder.bind(items?.get(position))
        holder.binding.root.setOnClickListener { view -> handleClick(holder, view)  }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0 // Return the size of the items list or 0 if null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoBundleViewHolder {
        val binding = BundleDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromoBundleViewHolder(binding)
    }

    /**
     * Keeps a reference to a non-empty list and replaces an empty one with a new empty list;
     * either way every row is redrawn.
     */
    fun setItems(promoBundles: List<BundleDetail>) {
        if (!promoBundles.isEmpty()) {
            this.items = promoBundles
        } else {
            this.items = ArrayList()
        }
        notifyDataSetChanged() // Notify adapter of dataset change
    }

    override fun onBindViewHolder(holder: PromoBundleViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class PromoBundleViewHolder(val binding: BundleDetailBinding2) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A bundle whose wrapperClass is DustUnitCredit, or whose name contains "forever" in any
         * case ("Forever Plan" lowercases to "forever plan"), gets the all-inclusive icon and no
         * description. Any other bundle shows the wifi icon with usableDays as its text. The
         * bundle must be non-null, and its name must be non-null whenever the wrapper check fails.
         */
        fun bind(bundleDetail: BundleDetail?) {
            binding.bundleDetail = bundleDetail
            if (bundleDetail!!.wrapperClass == "DustUnitCredit") {
                binding.mIcon.setImageResource(R.drawable.ic_all_inclusive)
                binding.mDescription.visibility = View.GONE
            } else {
                if (bundleDetail.name!!.lowercase(Locale.getDefault()).contains("forever")) {
                    binding.mIcon.setImageResource(R.drawable.ic_all_inclusive)
                    binding.mDescription.visibility = View.GONE
                } else {
                    binding.mIcon.setImageResource(R.drawable.ic_data_wifi)
                    binding.mDescription.visibility = View.VISIBLE
                    binding.mDescription.text = bundleDetail.usableDays.toString()
                }
            }

            // Applies the pending binding now instead of on the next frame, so the row is complete
            // when it is laid out.
            binding.executePendingBindings()
        }
    }
    /**
     * The throttle runs before the position check, and lastClickTime only advances after a valid
     * position is found. If the last accepted tap was at 10000 ms, a tap at 11000 is dropped and
     * one at 11600 is handled.
     */
    private fun handleClick(holder: PromoBundleViewHolder, view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < clickIntervalMs) {
            return // ignore rapid clicks
        }
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        lastClickTime = currentTime

        val bundle = items!![position]

        // Dismiss, load started and a chosen promo all tag the bundle DATA_PLAN, pop the current
        // fragment and post a (bundle, promo) pair to the first shared instance. Only a chosen
        // promo fills the second slot; the other outcomes post null there.
        if (type == "DATA_PLAN") {
            val bundleSpecId = bundle.unitCreditSpecificationId

            // Throws if the bundle has no unitCreditSpecificationId.
            PromoUtils.getPromoBundles(
                bundleSpecId!!,
                object : PromoBundleDismissListener {
                    override fun onDismiss() {
                        bundle.type = "DATA_PLAN"
                        val fragmentUtil = FragmentUtil(getActivity() as AppCompatActivity)
                        fragmentUtil.popOne()
                        SharedInstances.getFirstInstance().post(bundle to null as BundleDetail?)
                    }

                    // The cast is unchecked, so an entry of another type fails only when it is
                    // read as a BundleDetail.
                    override fun onBundlesLoaded(promoBundlesList: ArrayList<*>) {
                        DialogLauncher.showPromoBundleDialog(
                            getActivity(),
                            bundle,
                            promoBundlesList as List<BundleDetail>,
                            object : PromoBundleSelectionListener {
                                override fun onLoadFailed() {
                                }

                                override fun onLoadStarted() {
                                    bundle.type = "DATA_PLAN"
                                    val fragmentUtil = FragmentUtil(getActivity() as AppCompatActivity)
                                    fragmentUtil.popOne()
                                    SharedInstances.getFirstInstance().post(bundle to null as BundleDetail?)
                                }

                                override fun onBundleSelected(selectedDetail: BundleDetail) {
                                    bundle.type = "DATA_PLAN"
                                    val fragmentUtil = FragmentUtil(getActivity() as AppCompatActivity)
                                    fragmentUtil.popOne()
                                    SharedInstances.getFirstInstance()
                                        .post(bundle to selectedDetail as BundleDetail?)
                                }
                            }
                        )
                    }
                }
            )
        } else if (type == "VOICE_PLAN") {
            // Skips the promo lookup entirely and posts the bundle alone, with no pair.
            bundle.type = "VOICE_PLAN"
            val fragmentUtil = FragmentUtil(this.activity as AppCompatActivity)
            fragmentUtil.popOne()
            SharedInstances.getSecondInstance().post(bundle)
        } else {

            // Read once before the asynchronous lookup, so every callback below uses the same
            // number.
            val phoneNumberString = PreferenceUtils.getSmileVoiceNumber()

            // For a signed-in user with an account id, the id is stored as purchaseAccountId after
            // passing through Long.valueOf, so "00123" is stored as "123" and a non-numeric id
            // throws here.
            if(!PreferenceUtils.isGuest()){
                val accountId = PreferenceUtils.getAccountId()
                if (accountId != null) {
                    val accountId2 = java.lang.Long.valueOf(accountId)
                    SmilePreferences.getInstance().putString("purchaseAccountId", accountId2.toString())
                }
            }

            var bundleSpecId = bundle.unitCreditSpecificationId

            PromoUtils.getPromoBundles(
                bundleSpecId!!,
                object : PromoBundleDismissListener {
                    // Guest status is read when the callback fires, not when the tap happened.
                    // Signed-in users go straight to showPromo and guests get the confirm dialog;
                    // only onBundleSelected passes a promo bundle.
                    override fun onDismiss() {
                        if (!PreferenceUtils.isGuest()) {
                            showPromo(bundle, null, phoneNumberString.toString())
                        } else {
                            showDashboardPromo(bundle, null, phoneNumberString.toString())
                        }
                    }

                    override fun onBundlesLoaded(promoBundlesList: ArrayList<*>) {
                        DialogLauncher.showPromoBundleDialog(
                            getActivity(),
                            bundle,
                            promoBundlesList as List<BundleDetail>,
                            object : PromoBundleSelectionListener {
                                override fun onLoadFailed() {
                                }

                                override fun onLoadStarted() {
                                    if (!PreferenceUtils.isGuest()) {
                                        showPromo(bundle, null, phoneNumberString.toString())
                                    } else {
                                        showDashboardPromo(bundle, null, phoneNumberString.toString())
                                    }
                                }

                                override fun onBundleSelected(selectedDetail: BundleDetail) {
                                    if (!PreferenceUtils.isGuest()) {
                                        showPromo(bundle, selectedDetail, phoneNumberString.toString())
                                    } else {
                                        showDashboardPromo(bundle, selectedDetail, phoneNumberString.toString())
                                    }
                                }
                            }
                        )
                    }
                }
            )
        }
    }

}
