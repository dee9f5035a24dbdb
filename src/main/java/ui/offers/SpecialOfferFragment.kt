/*
 * Shows a refreshable list of notification items. The presenter is attached with this fragment as
 * its ScreenContract and reads getTitleBar and getActionBar. A true on filterRelay, sent on first
 * creation and on each swipe-to-refresh, is the load request. render takes a code-0
 * NotificationViewState, fills the adapter, stops the refresh spinner and marks the data as
 * loaded. The adapter is kept across view recreation while data is loaded, so the list returns
 * without a new request.
 */
package ui.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.contacts2.PresenterFragment
import com.smile.R
import com.smile.arch.model.notification.NotificationViewState
import com.smile.common.network.notification.NotificationItem
import androidx.databinding.DataBindingUtil.getBinding
import app.binding.NotificationBaseBinding
import app.binding.SpecialOfferBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import recycler.ItemLayoutManager
import recycler.ItemListAdapter
import ui.base.ScreenContract
import ui.base.ScreenPresenter
import app.otp.model.ViewState

class SpecialOfferFragment : PresenterFragment(), ScreenContract,
    ItemLayoutManager {

    private lateinit var binding: SpecialOfferBinding
    /**
     * Becomes true only when the first code-0 state is rendered, and is never reset.
     */
    private var loaded = false
    private lateinit var recyclerViewAdapter: ItemListAdapter
    private val presenter: ScreenPresenter by lazy { ScreenPresenter() }
    private val offersRelay = PublishSubject.create<Pair<String, String>>()
    private val filterRelay = PublishSubject.create<Boolean>()

    override fun getTitleBar() = offersRelay

    // Only passes on requests that are true
    override fun getActionBar() = filterRelay.filter { value -> value }

    override fun attachView(view: View, getAdapterPosition: () -> Int) {
        // The non-null assertion throws if a row was not inflated through data binding.
        val binding = getBinding<NotificationBaseBinding>(view)!!
        binding.topLayout.setOnClickListener {
            // Get the adapter position of the item that was clicked
            val pos = getAdapterPosition()
            // Get the item based on the position
            val item = recyclerViewAdapter.getItem(pos) as NotificationItem
            // Remove the item
            recyclerViewAdapter.removeItem(item)
        }
        binding.bottomLayout.setOnClickListener { view1: View ->
            Toast.makeText(requireContext(), "notification clicked", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the same row layout whatever the position.
     */
    override fun getSpanSize(position: Int) = R.layout.layout_row_noti_and_spcloffer

    override fun render(viewState: ViewState) {
        when (viewState.code) {
            0 -> if (viewState is NotificationViewState) {
                recyclerViewAdapter.setItems(viewState.data)
                binding.swipeRefresh.isRefreshing = false
                loaded = true
            }
        }
        // Every rendered state has its code changed to 1 afterwards, so rendering the same state
        // object a second time skips the list update.
        viewState.code = 1
    }

    override fun getScreenName() = "Special Offer"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_specialoffers, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)

        // Once data has loaded, a recreated view reuses the existing adapter and its items and
        // sends no request. If the view is recreated before any code-0 state arrives, a new
        // adapter is made and the request is sent again.
        if (!loaded) {
            recyclerViewAdapter = ItemListAdapter(requireContext(), this)
            filterRelay.onNext(true)
        }

        // Runs on every view creation because each new view has a new RecyclerView that the
        // adapter must be attached to.
        recyclerViewAdapter.attachTo(binding.rvSpecialOffer)
        setListeners()
    }

    private fun setListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // Sends a new load request and shows the spinner; render hides the spinner again when
            // a code-0 state arrives.
            filterRelay.onNext(true)
            binding.swipeRefresh.isRefreshing = true
        }
    }
}
