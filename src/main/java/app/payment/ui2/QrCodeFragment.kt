/*
 * Shows a QR code for the payment and lets the payer save it as an image or confirm the payment.
 * updateState turns the first QR data it sees into a bitmap and shows it, along with poll messages
 * and the loader. A state that arrives before the fragment is added is kept and replayed from
 * onViewCreated. Saving goes through saveImageWithPermission, which either saves at once or
 * requests storage permission and resumes in onRequestPermissionsResult.
 */
package app.payment.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.payment.state.QrCodeState
import app.payment.state.ValueHolder
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import java.util.Locale
import payment.ui.AbstractPaymentFragment
import utils.ImageSaver

class QrCodeFragment : AbstractPaymentFragment() {

    private lateinit var _state: QrCodeState
    private lateinit var loader: ProgressBar
    private lateinit var confirmButton: CardView
    private lateinit var qrCodeImage: ImageView
    private lateinit var saveBtn: CardView
    /**
     * Stays null until the first QR data is rendered; it gates both the save button and rebuilding
     * the image in updateState.
     */
    private var qrBitmap: Bitmap? = null

    private fun saveQrImage() {
            // The file name starts with the app label: the literal label when labelRes is 0,
            // otherwise the resource string, or an empty string if either lookup throws. Spaces
            // become underscores, so label "My App" with reference "REF1" gives
            // "my_app_qr_image_ref1".
            val title = try {
                val applicationInfo = requireContext().applicationInfo
                val stringId = applicationInfo.labelRes
                if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
                else requireContext().getString(stringId)
            } catch (e: Exception) {
                ""
            }.replace(" ", "_")

            val fileName = ("${title}_QR_IMAGE_${paymentInfo.reference}").lowercase(Locale.ROOT)
            // Callers reach this only after qrBitmap has been checked non-null, either directly or
            // through the permission request that the save button started.
            val result = ImageSaver.saveImage(requireContext(), qrBitmap!!, fileName)
            if (result != null) {
                showToast("Picture saved as: $result in Downloads folder.")
            } else {
                showToast("Unable to save image")
            }
    }

    private fun saveImageWithPermission() {
        // Without a host activity nothing happens, since the permission check needs it.
        var icr = activity as AppCompatActivity? ?: return
        if (!ImageSaver.hasPermissionAccess(icr)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                storagePermissionRequestCode
            )
        } else {
            saveQrImage()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton = view.findViewById(ResIds.btnConfirmPayment)
        qrCodeImage = view.findViewById(ResIds.qrCodeImage)
        saveBtn = view.findViewById(ResIds.btnSave)
        loader = view.findViewById(ResIds.loader)


        saveBtn.setOnClickListener {
           if( qrBitmap != null)saveImageWithPermission()
        }
        confirmButton.setOnClickListener(this)
        // A state delivered before the view is created is replayed here, if one has arrived.
        if (::_state.isInitialized) updateState(_state)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentQrCode, container, false)
    }
    override fun onClick(view: View) {
        super.onClick(view)

        when(view) {
            confirmButton -> confirmPayment(true)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            // An empty result array comes back when the permission request is interrupted, so it
            // counts as denied here.
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                saveQrImage()
            } else {
                showToast("You need to grant access to external storage to save qr image.")
            }
        }
    }
    fun updateState(newState: QrCodeState) {
        this._state = newState
        if (!isAdded) return

        // The qrBitmap check means the image is built once. If no activity is attached, qrBitmap
        // stays null and a later state tries again.
        if (newState.qrCode is ValueHolder.Value<*> && qrBitmap==null) {
            val qrCode = (newState.qrCode as ValueHolder.Value<QrData>).value
            val hostActivity = activity as AppCompatActivity?
            if (hostActivity != null) {
                //create bitmap from qr code
                qrBitmap = qrCode.getQrCodeImage(hostActivity ,175)

                qrCodeImage.setImageBitmap(qrBitmap)
                // Called with false only when the bitmap is first made and the state isn't
                // polling; the confirm button passes true.
                if (!this._state.polling) confirmPayment(false)
            }
        }


        if (newState.pollMessage is ValueHolder.Value<*>) {
            val message = (newState.pollMessage as ValueHolder.Value<String>).value
            showAlert("Hello, ${paymentInfo.customerName}", message)
        }




        loader.visibility = if (this._state.polling) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this fragment's storage request apart from
         * others.
         */
        private var storagePermissionRequestCode =  119
    }
}
