/*
 * Shows one notification in a data-bound detail screen and, from its action button, opens the
 * bundle tabs screen filtered by that notification. The notification travels as a Parcelable under
 * "notification_arg" from newInstance into onCreate, is bound to the layout in onViewCreated, and
 * its info text later picks the filter label for BundleTabsFragment. onCreate must run before
 * onViewCreated, since the lateinit notification is assigned only there.
 */
package app.notifications2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.NotificationItemBinding
import app.bundle.BundleTabsFragment
import app.contacts2.PresenterFragment
import app.ui.navigation.FragmentUtil
import com.smile.common.network.notification.NotificationItem

/**
 * Instances are created through newInstance, so the notification argument is
 * set.
 */
class NotificationDetailFragment : PresenterFragment() {
    override fun getScreenName(): String = this.getString(R.string.screen_notifications)


    private lateinit var notification: NotificationItem
    private lateinit var binding: NotificationItemBinding

    companion object {
        fun newInstance(notification: NotificationItem): NotificationDetailFragment {
            val fragment = NotificationDetailFragment()
            val args = Bundle()
            args.putParcelable("notification_arg", notification)
            fragment.arguments = args
            return fragment
        }

        /**
         * Maps a notification's info value to the data_filter argument; an info value that is not
         * a key yields null, and that null is still put into the bundle.
         */
        private val dataFilterLabels = hashMapOf<String, String>().apply {
            put("daily", "data_filter_daily")
            put("weekly", "data_filter_weekly")
            put("monthly", "data_filter_monthly")
            put("unlimited", "data_filter_unlimited")
            put("deals", "data_filter_deals")
            put("forever", "data_filter_forever")
            put("other", "data_filter_other")
            put("all", "data_filter_all")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a missing or null argument throw here rather than later at binding
            // time.
            notification = it.getParcelable<NotificationItem>("notification_arg")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notificatione_detalis, container, false)
        view = binding.root
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // executePendingBindings pushes the item into the views now instead of on the next frame.
        binding.setNotificationItem(notification)
        binding.executePendingBindings()

        setListeners()
    }

    fun setListeners() {
        // One bundle is created per setListeners call and refilled on each click, so every
        // BundleTabsFragment opened from this screen gets the same Bundle object.
        val bundle = Bundle(1)
        binding.actionButton.setOnClickListener {
            val fragment = BundleTabsFragment()
            bundle.putString("data_filter", dataFilterLabels[notification.info])
            fragment.arguments = bundle
            FragmentUtil(activity as AppCompatActivity?).replaceFragment(fragment, R.id.content_frame)
        }
    }
}
