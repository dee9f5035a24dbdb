/*
 * Shows a list of transaction records in a RecyclerView, where each entry is either a record row
 * or a progress row. Items are held as Any. getItemViewType picks the row type by checking whether
 * an entry is a TransactionRecordDto, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then passes each record and the current selectionType to TransactionViewHolder,
 * or passes the loading flag to LoadingViewHolder. The adapter changes the caller's list object
 * directly. setLoading rebinds only the last position, so the progress row is expected to sit at
 * the end.
 */
package app.transactions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressBinding
import app.binding.SummaryBinding2
import app.dialog2.DateUtils
import app.logging3.PrefsStore
import com.smile.common.models.TransactionRecordDto
import com.smile.main.R
import com.smile.main.SmileApp

/**
 * The list passed in is the one that addItems, clearItems and setItems change, so the caller's
 * reference sees every change.
 */
class TransactionAdapter(private var items: ArrayList<Any>, private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context = activity
    /**
     * View type ids: 1 marks a record row and 0 marks any other entry.
     */
    private val itemViewType = 1
    private var loadingViewType = 0
    private var loading = false
    /**
     * Compared with "AIRTIME" in bindTransaction. It stays empty until setSelectionType is called,
     * and it only affects rows bound after it changes.
     */
    private var selectionType =""

    /**
     * notifyDataSetChanged rebinds every visible row, including the progress row.
     */
    fun addItems(newItems: ArrayList<Any>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Refills the same list object in place. Unlike addItems and clearItems, it sends no change
     * notification.
     */
    fun setItems(newItems: ArrayList<Any>) {
        items.clear()
        items.addAll(newItems)
    }

    fun setSelectionType(selectionType: String) {
        this.selectionType = selectionType
    }

    /**
     * The new flag is only read when a loading row is bound. Only the last position is rebound, so
     * a progress row anywhere else keeps its old visibility until it is bound again.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyItemChanged(items.size - 1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is not a TransactionRecordDto, such as a placeholder, gets the loading row
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is TransactionRecordDto) {
            itemViewType
        } else {
            loadingViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because onCreateViewHolder builds the holder class that matches the
        // same view type.
        if (getItemViewType(position) == itemViewType) {
            (holder as TransactionViewHolder).bindTransaction(items[position] as TransactionRecordDto, selectionType)
        } else {
            (holder as LoadingViewHolder).setProgressVisible(loading)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemViewType) {
            val view = SummaryBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            TransactionViewHolder(view)
        } else {
            val view = ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(view)
        }
    }

    class TransactionViewHolder(private var binding: SummaryBinding2) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the labels through a chain of checks on transactionType where the first match wins,
         * so the order matters. When selectionType is "AIRTIME", any type containing "txtype.tfr"
         * takes the transfer branch. In that case the debit and credit branches below are reached
         * only for other selection types.
         */
        fun bindTransaction(transactionRecord: TransactionRecordDto, selectionType:String) {

            var exp = ""
            var desc = ""
            var newDest = ""
            // Read on every bind, with "eng" as the default. It is used only to set the word order
            // in the credit branch.
            val language = PrefsStore.getInstance().getString("selected_language", "eng")


            // startDate must not be null, or the !! throws. Holders are recycled, so labelOne is
            // made visible and labelTwo hidden on every bind. Without this, a row that hid
            // labelOne before would stay hidden.
            binding.labelThree.text = DateUtils.getDayOfMonth(transactionRecord.startDate!!)
            binding.labelFour.text = DateUtils.getMonthAbbrev(transactionRecord.startDate!!)
            binding.labelOne.visibility = View.VISIBLE
            binding.labelTwo.visibility = View.GONE
            if(transactionRecord.transactionType!!.contains("32251@3gpp.org_1") || transactionRecord.transactionType == "ext.01.001.8.32260@3gpp.org_1000"  || transactionRecord.transactionType == "SMS") {
                if (transactionRecord.transactionType == "ext.01.001.8.32260@3gpp.org_1000") {
                    // Keeps the text before the first ":", then the text after the first "@". For
                    // example, "abc@host:5060" becomes "abc@host" and then "host". If either
                    // delimiter is missing, that step keeps the whole string.
                    exp = transactionRecord.destination!!.substringBefore(":")
                    newDest = exp.substringAfter("@")
                    binding.labelSix.text = newDest
                    // The baseline units are shown only when amountInCents is exactly 0.0.
                    if(transactionRecord.amountInCents == 0.0) {
                        binding.labelOne.text = transactionRecord.baselineUnitsFormatted
                    } else {
                        binding.labelOne.text = transactionRecord.amountFormatted
                    }
                    binding.labelTwo.visibility = View.VISIBLE
                    // For this type, labelTwo is the only label that shows totalUnits as seconds.
                    binding.labelTwo.text = transactionRecord.totalUnits.toString() + " sec"
                } else if (transactionRecord.transactionType == "SMS"){
                    exp = transactionRecord.destination!!.substringBefore(":")
                    newDest = exp.substringAfter("@")
                    binding.labelSix.text = newDest
                    binding.labelOne.text = transactionRecord.amountFormatted
                } else {
                    binding.labelSix.text = transactionRecord.description
                    binding.labelOne.text = transactionRecord.totalUnitsFormatted
                }
            } else if (transactionRecord.transactionType!!.contains("txtype.tfr") && selectionType == "AIRTIME") {
                binding.labelSix.text = SmileApp.appContext.getString(R.string.transfer_of) + transactionRecord.amountFormatted
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.uc.purchase") && transactionRecord.info!!.contains("Data_VAT")) {
                // Removes bracketed text from the description
                val description = transactionRecord.description!!
                // The four purchase branches are the same except for the info substring they look
                // for. They are checked in this order: "Data_VAT", "Voice_VAT", the literal text
                // "null", then "SMS_VAT". info and description must not be null.
                desc = if (description.contains("(") && description.contains(")"))
                    // Called only when both bracket characters appear somewhere in the
                    // description.
                    stripParentheses(description)
                else
                    description
                binding.labelSix.text = desc + SmileApp.appContext.getString(R.string.purchase_of_vat) + transactionRecord.amountFormatted
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.uc.purchase") && transactionRecord.info!!.contains("Voice_VAT")) {
                // Removes bracketed text from the description
                val description = transactionRecord.description!!
                desc = if (description.contains("(") && description.contains(")"))
                    stripParentheses(description)
                else
                    description
                binding.labelSix.text = desc + SmileApp.appContext.getString(R.string.purchase_of_vat) + transactionRecord.amountFormatted
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.uc.purchase") && transactionRecord.info!!.contains("null")) {
                // Removes bracketed text from the description
                val description = transactionRecord.description!!
                desc = if (description.contains("(") && description.contains(")"))
                    stripParentheses(description)
                else
                    description
                binding.labelSix.text = desc + SmileApp.appContext.getString(R.string.purchase_of_vat) + transactionRecord.amountFormatted
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.uc.purchase") && transactionRecord.info!!.contains("SMS_VAT")) {
                // Removes bracketed text from the description
                val description = transactionRecord.description!!
                desc = if (description.contains("(") && description.contains(")"))
                    stripParentheses(description)
                else
                    description
                binding.labelSix.text = desc + SmileApp.appContext.getString(R.string.purchase_of_vat) + transactionRecord.amountFormatted
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.tfr.debit")) {
                // Builds the text from a numeric resource id, the amount without currency, the
                // transfered_to string and the raw destination.
                binding.labelSix.text = SmileApp.appContext.getString(2131952557) + transactionRecord.amountWithoutCurrency + SmileApp.appContext.getString(R.string.transfered_to) + transactionRecord.destination
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType!!.contains("txtype.tfr.credit")) {
                // "eng" puts the amount before the transfer_of_credit text. Every other language
                // puts it after.
                if (language == "eng") {
                    binding.labelSix.text = transactionRecord.amountFormatted + SmileApp.appContext.getString(R.string.transfer_of_credit)
                } else {
                    binding.labelSix.text = SmileApp.appContext.getString(R.string.transfer_of_credit) + transactionRecord.amountFormatted
                }
                binding.labelOne.visibility = View.GONE
            } else if (transactionRecord.transactionType == "txtype.uc.split") {
                // Same layout as the debit branch, but it shows totalUnitsFormatted instead of the
                // amount.
                binding.labelSix.text = SmileApp.appContext.getString(2131952557) + transactionRecord.totalUnitsFormatted + SmileApp.appContext.getString(R.string.transfered_to) + transactionRecord.destination
                binding.labelOne.visibility = View.GONE
            }
            if (transactionRecord.transactionType == "ext.01.001.8.32260@3gpp.org_1000" || transactionRecord.transactionType == "SMS") {
                binding.labelFive.visibility = View.VISIBLE
                binding.labelFive.text = DateUtils.convertDateFormat(transactionRecord.startDate!!, "YYYY-MM-DD'T'HH:mm:ss.SSSZ", "HH:mm")
            } else {
                binding.labelFive.visibility = View.GONE
            }
        }

        /**
         * Removes text from the first "(" through the first ")", inclusive, and repeats while both
         * characters remain. For example, "Plan (30d) 1GB (promo)" becomes "Plan  1GB (promo)",
         * then "Plan  1GB ". The surrounding spaces are kept.
         */
        private fun stripParentheses(text: String): String{
            val re = text.replaceRange(text.indexOf("(") , text.indexOf(")") + 1, "").toString()
            return if (re.contains("(") && re.contains(")")){
                stripParentheses(re)
            } else {
                re
            }
        }
    }

    class LoadingViewHolder(private var binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setProgressVisible(loading: Boolean) {
            // INVISIBLE rather than GONE, so the row keeps its height while no progress is shown.
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        }
    }
}
