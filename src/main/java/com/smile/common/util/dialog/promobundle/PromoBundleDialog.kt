/*
 * Shows a bottom sheet that cannot be cancelled, with one main bundle's name, description and icon
 * above a list of promo bundles, and closes it through a confirm or cancel button. show() only
 * builds the fragment; the caller displays it. After inflation, onViewCreated restores the bundle
 * and list from the arguments into the companion fields, and only then do bindDetails and
 * setupRecycler read them, so that order matters. Each button reports to the listener before
 * dismissing.
 */
package com.smile.common.util.dialog.promobundle

import app.ui.promo.PromoSelectDialogAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChoiceScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.smile.common.R
import com.smile.common.models.BundleDetail
import app.dialog2.SpacingItemDecoration

/**
 * Bottom sheet offering promo bundles for one main bundle. Its bundle, list and listener live in
 * companion fields filled by show(); the bundle and list also go in its arguments, from which the
 * view's creation sets them again, so they outlive a new process. The listener does not.
 */
class PromoBundleDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; every bind method assumes the layout is already inflated.
     */
    private lateinit var binding: ChoiceScreenBinding

    /**
     * Cancel reports onLoadFailed and confirm reports onLoadStarted; with no listener the call is
     * skipped, but the dialog still closes.
     */
    private fun onCancelClicked(view: View){
        listener?.onLoadFailed()
        dialog!!.dismiss()
    }
    private fun onConfirmClicked(view: View){
        listener?.onLoadStarted()
        dialog!!.dismiss()
    }

    private fun setupRecycler(){
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            addItemDecoration(SpacingItemDecoration(10))
            // With no host activity the adapter is set to null and the list stays empty; a null
            // listener, as after process death, makes listener!! throw, which onViewCreated
            // catches.
            adapter =
                activity?.let {
                    PromoSelectDialogAdapter(
                        promoBundles,
                        bundleDetail!!,
                        dialog!!,
                        listener!!,
                        activity = it
                    )
                }
        }
    }

    private fun bindDetails() {
        binding.bodyText.text = bundleDetail!!.name
        binding.headerText.text = bundleDetail!!.description

        // Example: a DustUnitCredit bundle shows the data icon with no footer, while any other
        // bundle with usableDays 30 shows the calendar icon and the footer text "30".
        if (bundleDetail!!.wrapperClass == "DustUnitCredit"){
            binding.iconView.setImageResource(R.drawable.ic_five_gig)
            binding.footerText.visibility = View.GONE
        }else{
            binding.iconView.setImageResource(R.drawable.ic_calendar)
            binding.footerText.visibility = View.VISIBLE
            binding.footerText.text = bundleDetail!!.usableDays.toString()
        }
        bindActions()
    }

    private fun bindActions() {
        binding.secondButton.setOnClickListener {
            onCancelClicked(it)
        }
        binding.firstButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_promo_bundle_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Back presses and outside taps do nothing, so the two buttons are the only way to
            // close it.
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            // A missing arguments bundle makes requireArguments throw and a wrong type fails the
            // cast; either error is printed and the view stays partly bound.
            setBundleDetail(requireArguments().getSerializable("bundleDetail") as BundleDetail)
            setPromoBundles(requireArguments().getSerializable("promoBundles") as List<BundleDetail>)
            bindDetails()
            setupRecycler()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: PromoBundleDialog?=null
        private var bundleDetail:BundleDetail?=null
        private var listener: PromoBundleSelectionListener?=null
        private var promoBundles:List<BundleDetail>?=null
        /**
         * Stores the bundle, list and listener in shared companion fields that the returned dialog
         * reads, and the bundle and list in its arguments too. A later call replaces the listener
         * for every instance.
         */
        fun show(
            mainBundleDto: BundleDetail,
            promoBundlesList: List<BundleDetail>,
            listener: PromoBundleSelectionListener?
        ): PromoBundleDialog {
            if (getInstance()==null) setInstance(PromoBundleDialog())
            setListener(listener)
            setBundleDetail(mainBundleDto)
            setPromoBundles(promoBundlesList)
            // The returned fragment is a new one, and the caller must show it with a
            // FragmentManager.
            return PromoBundleDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("bundleDetail", mainBundleDto)
                    // Copied into an ArrayList because putSerializable needs a Serializable, and
                    // an arbitrary List need not be one.
                    putSerializable("promoBundles", ArrayList(promoBundlesList))
                }
            }
        }
        fun getInstance(): PromoBundleDialog? = instance
        fun setInstance(dialog: PromoBundleDialog?) {
            instance = dialog
        }
        fun setListener(selectionListener: PromoBundleSelectionListener?) {listener = selectionListener}
        fun setBundleDetail(detail: BundleDetail?) {bundleDetail = detail}
        fun setPromoBundles(list: List<BundleDetail>?) {promoBundles = list}


    }


}
