/*
 * Feeds a list of Issuer objects to a Spinner, drawing both the closed item and each drop-down row
 * as a TextView with black text set to the issuer's name. Count, items and ids all come straight
 * from the constructor list, and each id equals its position.
 */
package app.payment.ui2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer

class BankAdapter(
    context: Context,
    layout: Int,
    textViewResId: Int,
    private val values: List<Issuer>
) :
    ArrayAdapter<Issuer>(context, layout, textViewResId, values) {

    override fun getCount(): Int {
        return values.size
    }

    /**
     * Plain index lookup into the constructor list; getItem delegates here, so both return the
     * same issuer for a position.
     */
    fun getIssuer(which: Int): Issuer? {
        return values[which]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setTextColor(Color.BLACK)
        view.text = values[position].name
        return view
    }

    override fun getItem(position: Int): Issuer? {
        return getIssuer(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(Color.BLACK)
        view.text = values[position].name
        return view
    }
}
