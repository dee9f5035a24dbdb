package phoneinput

import android.content.Context
import android.widget.ArrayAdapter

/** The country spinner's adapter: one plain row per country, "Name (+code)". */
class CountryAdapter(context: Context) :
    ArrayAdapter<Country>(context, android.R.layout.simple_spinner_item) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
