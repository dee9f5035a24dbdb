/*
 * Shows a list of data bundles in a RecyclerView, with one DetailBinding row for each. A row's bar
 * is either full and green for bundles treated as unlimited or free, or orange and filled to the
 * share of units still remaining. Its texts show the name, description, expiry and usage.
 */
package app.usage.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.smile.common.models.DataDetailDto

import app.binding.DetailBinding

import java.util.Locale

class DataDetailAdapter(
    private var items: List<DataDetailDto>?,
    private val activity: Activity
) : RecyclerView.Adapter<DataDetailAdapter.DataDetailViewHolder>() {
    private var context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataDetailViewHolder {
        val binding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataDetailViewHolder(binding)
    }

    /**
     * A null list counts as empty, which also keeps onBindViewHolder and its items!! from running
     * while items is null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: DataDetailViewHolder, position: Int) {
        val item = items!![position]
        holder.bind(item, activity)
    }

    class DataDetailViewHolder(
        private var binding: DetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bundle: DataDetailDto, activity: Activity) {
            // The nested if chain ends with its own else, so the later else belongs to this check.
            // Byte bundles go green when name or description is "unlimited" or "free". Other
            // bundles go green when name is "unlimited" or "staff", or description is "free".
            if (bundle.unitType == "Byte")

                // name must be non-null here, but description is only dereferenced when the name
                // test fails, so a null description passes if the name matches.
                if (bundle.name!!.equals("unlimited", ignoreCase = true) || bundle.description!!.equals("unlimited", ignoreCase = true)) {
                    binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity,R.drawable.progress_bar_green)
                    binding.progressBar.max = 100
                    binding.progressBar.progress = 100
                } else if (bundle.name!!.equals("free", ignoreCase = true) || bundle.description!!.equals("free", ignoreCase = true)) {
                    binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.progress_bar_green)
                    binding.progressBar.max = 100
                    binding.progressBar.progress = 100
                } else {
                    binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.progress_bar_orange)
                    binding.progressBar.max = 100
                    // Example: 250 remaining of 1000 units gives 250 / 1000 * 100 = 25, a
                    // quarter-filled bar. Because the division is in floats, 0 units gives
                    // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
                    val progress = (bundle.availableUnitsRemaining!!.toFloat() / bundle.units!!.toFloat() * 100).toInt()
                    binding.progressBar.progress = progress
                }
                else
                    if (bundle.name!!.equals("unlimited", ignoreCase = true)) {
                        binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity,R.drawable.progress_bar_green)
                        binding.progressBar.max = 100
                        binding.progressBar.progress = 100
                    } else if (bundle.name!!.equals("staff", ignoreCase = true)) {
                        binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity,R.drawable.progress_bar_green)
                        binding.progressBar.max = 100
                        binding.progressBar.progress = 100
                    } else if (bundle.description!!.equals("free", ignoreCase = true)) {
                        binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity,R.drawable.progress_bar_green)
                        binding.progressBar.max = 100
                        binding.progressBar.progress = 100
                    } else {

                binding.progressBar.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.progress_bar_orange)
                binding.progressBar.max = 100
                val progress = (bundle.availableUnitsRemaining!!.toFloat() / bundle.units!!.toFloat() * 100).toInt()
                binding.progressBar.progress = progress
            }

            binding.apply {
                actionText.text = bundle.name
                valueText.text = bundle.description
                // Lowercasing uses the default locale, so the "forever" match follows the device's
                // locale rules; a matching name shows N/A instead of the expiry text.
                statusText.text = if (bundle.name!!.lowercase(Locale.getDefault()).contains("forever")) "N/A" else bundle.getExpiryDisplay()
                titleText.text = bundle.getUsageDisplay()
            }
        }
    }
}
