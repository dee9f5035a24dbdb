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
import com.smile.databinding.LayoutRowNotiAndSpclofferBinding
import com.smile.databinding.SpecialOfferBinding
import io.reactivex.subjects.PublishSubject
import notifications.ItemLayoutProvider
import notifications.NotificationAdapter
import notifications.NotificationViewHolder
import notifications.ViewHolderBinder
import ui.base.ScreenContract
import offerspresenter.ScreenPresenter
import offerspresenter.ScreenStateHolder
import app.otp.model.ViewState

class SpecialOfferFragment : PresenterFragment(), ScreenContract, ViewHolderBinder,
    ItemLayoutProvider {

    private lateinit var binding: SpecialOfferBinding
    private var loaded = false
    private lateinit var recyclerViewAdapter: NotificationAdapter
    private val presenter: ScreenPresenter by lazy { ScreenStateHolder() }
    private val offersRelay = PublishSubject.create<Any>()
    private val filterRelay = PublishSubject.create<Boolean>()

    override fun getTitleBar() = offersRelay

    // Only passes on requests that are true
    override fun getActionBar() = filterRelay.filter { value -> value }

    /**
     * The position is read when the remove button is clicked, not at bind time, so it matches the
     * row's place after earlier removals.
     */
    override fun bindViewHolder(viewHolder: NotificationViewHolder, model: Any) {
        val binding = viewHolder.binding as LayoutRowNotiAndSpclofferBinding
        binding.removeButton.setOnClickListener {
            // Get the adapter position of the item that was clicked
            val pos = viewHolder.adapterPosition
            // Get the item based on the position
            val item = recyclerViewAdapter.getItem(pos) as NotificationItem
            // Remove the item
            recyclerViewAdapter.removeItem(item)
        }
        binding.notificationCard.setOnClickListener { view1: View ->
            Toast.makeText(requireContext(), "notification clicked", Toast.LENGTH_LONG).show()
        }
    }

    override fun getLayoutId(type: Int) = R.layout.item_notification

    /**
     * Only code 0 with a NotificationViewState fills the list, stops the refresh spinner and marks
     * the screen loaded.
     */
    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState.getCode()) {
            0 -> if (viewState is NotificationViewState) {
                recyclerViewAdapter.setItems(viewState.getData())
                binding.swipeRefresh.isRefreshing = false
                loaded = true
            }
        }
        // Every state handled here is set to code 1 afterwards, so the same object delivered again
        // would not match code 0.
        viewState.setCode(1)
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

        // The presenter is attached before the first request is emitted, because a PublishSubject
        // delivers only to current subscribers and keeps nothing for later ones.
        presenter.attach(this)

        // loaded turns true only after the adapter got items. So when it is true, the adapter
        // already exists and is reattached to the new list view without a reload.
        if (!loaded) {
            recyclerViewAdapter = NotificationAdapter(requireContext(), this, this)
            filterRelay.onNext(true)
        }

        recyclerViewAdapter.attachTo(binding.rvSpecialOffer)
        setListeners()
    }

    private fun setListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            filterRelay.onNext(true)
            binding.swipeRefresh.isRefreshing = true
        }
    }
}
