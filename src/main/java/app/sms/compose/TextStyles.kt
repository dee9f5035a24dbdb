package app.sms.compose

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

/** Text style and colour by name, as the SMS inbox rows set them: "bold" or normal, "black" or grey. */
object TextStyles {
    @JvmStatic
    fun setTextStyle(view: TextView, style: String?) {
        view.setTypeface(null, if (style == "bold") Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun setTextColorByName(view: TextView, color: String?) {
        view.setTextColor(if (color == "black") Color.BLACK else Color.GRAY)
    }
}
