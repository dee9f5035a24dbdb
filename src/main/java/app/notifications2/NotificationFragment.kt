/*
 * Shows the notification list and talks to a presenter through two subjects. Refresh requests go
 * out through getActionBar, and (notificationId, status) pairs for read or deleted items go out
 * through getTitleBar. The presenter is attached with this fragment as its contract and pushes
 * view states back through render, which fills the adapter. Tapping an item opens a view chosen by
 * its type and marks it "RD". Confirming a delete emits "DL" and removes the row locally.
 */
package app.notifications2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.NotificationListBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import com.smile.arch.model.notification.NotificationViewState
import com.smile.common.network.notification.NotificationItem
import com.smile.ui.drawer.DrawerWebActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import recycler.ItemListAdapter
import ui.base.ScreenContract
import ui.base.ScreenPresenter

class NotificationFragment : PresenterFragment(), ScreenContract, NotificationItemClickHandler.ItemClickListener {

    private lateinit var binding: NotificationListBinding
    /**
     * Set only once refreshed data with code 0 has been rendered. Until then, each onViewCreated
     * builds a new adapter and asks for a refresh.
     */
    private var initialLoadDone = false
    private lateinit var recyclerViewAdapter: ItemListAdapter

    /**
     * Created on first access in onViewCreated and kept across view recreation, since it belongs
     * to the fragment rather than the view.
     */
    private val store: ScreenPresenter by lazy { ScreenPresenter() }
    // Emits (notificationId, status) pairs for read / deleted notifications
    private val markReadRelay: PublishSubject<Pair<String, String>> = PublishSubject.create()
    // Emits refresh requests
    private val refreshRelay: PublishSubject<Boolean> = PublishSubject.create()

    override fun getScreenName(): String {
        return getString(R.string.notifications)
    }

    override fun getActionBar(): Observable<Boolean> {
        // Only pass on refresh requests that are true
        return refreshRelay.filter { it }
    }

    override fun getTitleBar(): Observable<Pair<String, String>> {
        return markReadRelay
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, s: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, p, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching comes before the first refresh emission, because a PublishSubject does not
        // replay values to observers that subscribe later.
        store.attach(this as ScreenContract)

        // After the first load, a recreated view reuses the existing adapter and its items instead
        // of refetching.
        if(!initialLoadDone) {
            val handler = NotificationItemClickHandler(this)
            recyclerViewAdapter = ItemListAdapter(requireContext(), handler)
            refreshRelay.onNext(true)
        }
        val recyclerView = binding.notificationList
        // Runs every time, because each onViewCreated inflates a new RecyclerView.
        recyclerViewAdapter.attachTo(recyclerView)

        setListeners()
    }

    private fun setListeners() {
        binding.refreshLayout.setOnRefreshListener { refreshRelay.onNext(true) }
    }

    override fun render(viewState: ViewState) {
        binding.setNotificationModel(viewState as NotificationViewState)
        binding.refreshLayout.isRefreshing = viewState.loading

        // The list changes only for a refresh with code 0. Any other state updates just the
        // binding and the spinner.
        if (viewState.code == 0) {
            if (viewState is NotificationViewState) {
                if (viewState.isDataRefresh) {
                    recyclerViewAdapter.setItems(viewState.data)
                    initialLoadDone = true
                }
            }
        }
    }

    override fun onSecondaryAction(position: Int) {
        //Show details
        if (position < 0) return
        val notificationItem = recyclerViewAdapter.getItem(position) as NotificationItem
        val bundle = Bundle(1)
        // "marketing-promo" opens a dialog with the parcelled item, "external-link" opens the web
        // activity with info as its URL extra, and any other type replaces the nav host with a
        // detail fragment.
        when(notificationItem.type){
            "marketing-promo" -> {
                bundle.putParcelable("notif_data", notificationItem)
                PromoImageFragment.newInstance(bundle).show(parentFragmentManager, null)
            }
            "external-link" ->{
                startActivity(Intent(requireActivity(), DrawerWebActivity::class.java).putExtra(
                    "PaymentGateWayURL",
                    notificationItem.info
                ))
            }
            else -> {
                val newFragment = NotificationDetailFragment.newInstance(notificationItem)
                FragmentUtil(activity as AppCompatActivity).replaceFragment(
                    newFragment,
                    R.id.nav_host_fragment
                )
            }
        }

        //Mark Read
        if (notificationItem.status?.startsWith("RD") == true) return
        // Setting the status locally means a second tap on the same item returns early and emits
        // nothing. A status starting with "RD" is treated as already read.
        notificationItem.status = "RD"
        markReadRelay.onNext(Pair(notificationItem.notificationId, "RD"))
    }

    override fun onPrimaryAction(position: Int) {

        Log.d("DebugNOtif","Delete Position: $position")
        // Negative positions are ignored before any dialog is shown.
        if (position < 0) return

        DialogLauncher.showMessageDialog(
            requireContext(),
            getString(R.string.delete_item),
            getString(R.string.delete),
            getString(R.string.cancel),
            object : DialogCallback {
                override fun onNegativeClick() {
                    //IGNORE
                }

                // The position is captured when the dialog opens and is resolved only when the
                // user confirms.
                override fun onPositiveClick() {
                    //Mark Deleted
                    val notificationItem = recyclerViewAdapter.getItem(position) as NotificationItem
                    // Emitted before removeItem, so the item is read while it is still in the
                    // adapter.
                    markReadRelay.onNext(Pair(notificationItem.notificationId, "DL"))
                    recyclerViewAdapter.removeItem(position)
                }
            })
    }
}
