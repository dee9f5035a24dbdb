package ui.credit

import com.smile.common.models.UnitCredit

/** Told the bundle picked in the credit selection sheet. */
interface BundleSelectListener {
    fun onBundleSelected(selectedBundle: UnitCredit)
}
