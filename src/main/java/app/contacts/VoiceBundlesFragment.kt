/*
 * Shows a vertical list of voice bundles handed in through the fragment arguments. newInstance
 * stores the list as a Serializable under "voiceBundleList", and onViewCreated reads it back and
 * gives it to a PromoBundleAdapter with a 10 spacing decoration. A fragment created without
 * newInstance has no arguments, so requireArguments throws.
 */
package app.contacts

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBaseBinding
import app.dialog2.SpacingItemDecoration
import app.contacts2.PermissionFragment
import app.ui.promo.PromoBundleAdapter
import com.smile.common.models.BundleDetail

class VoiceBundlesFragment : PermissionFragment() {

    private lateinit var binding: RecyclerBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.recycler_base, container, false
                                         )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked, and a missing key returns null, which makes the cast throw.
        val bundleList = requireArguments().getSerializable("voiceBundleList") as ArrayList<BundleDetail>
        showBundles(bundleList)

    }

    private fun showBundles(voiceBundleList: ArrayList<BundleDetail>) {
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(10))
            // The adapter stays null if the fragment has no host activity at this point.
            adapter = activity?.let {
                PromoBundleAdapter(
                    voiceBundleList, it
                                  )
            }
        }
    }

    companion object {
        fun newInstance(voiceBundleList: ArrayList<BundleDetail>): VoiceBundlesFragment {
            return VoiceBundlesFragment().apply {
                // The 1 is only a capacity hint for the single entry stored.
                arguments = Bundle(1).apply {
                    putSerializable("voiceBundleList", voiceBundleList)
                }
            }
        }
    }
}
