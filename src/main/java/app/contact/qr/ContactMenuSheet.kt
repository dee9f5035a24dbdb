/*
 * Encodes the contact's name and primary number, separated by a newline, as a 512 by 512 QR
 * matrix. It then copies the matrix pixel by pixel into a bitmap shown in a plain image view.
 * newInstance stores the contact as the one argument that onCreateView requires.
 */
package app.contact.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import contact.ContactDetail

/** The contact's QR code: its name and number (as the contact screen shares them) drawn as a QR image. */
class ContactMenuSheet : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast is to a non-null type, so a missing contact argument makes the view creation
        // fail here with an exception.
        val contact = requireArguments().getSerializable("contact") as ContactDetail
        val matrix = MultiFormatWriter().encode("${contact.name}\n${contact.primaryPhoneNumber}", BarcodeFormat.QR_CODE, 512, 512)
        // RGB_565 has no alpha channel, which the pure black and white pixels do not need.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return ImageView(requireContext()).apply { setImageBitmap(bitmap); setBackgroundColor(Color.WHITE) }
    }

    companion object {
        fun newInstance(contact: ContactDetail): ContactMenuSheet = ContactMenuSheet().apply {
            arguments = Bundle().also { it.putSerializable("contact", contact) }
        }
    }
}
