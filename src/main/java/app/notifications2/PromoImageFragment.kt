/*
 * A full-screen, non-cancelable dialog loads the image named by the notification's info string
 * with Glide and lets the user save it to the device gallery. onViewCreated reads the notification
 * from "notif_data", disables saving and calls setListeners, which starts the load; saving is
 * enabled once Glide delivers the bitmap. A save inserts the image through MediaStore and shows a
 * progress bar, and a delayed callback hides it and shows a toast; that callback is removed on
 * close and on view destruction.
 */
package app.notifications2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.PromoImageBinding
import com.bumptech.glide.Glide
import com.smile.common.network.notification.NotificationItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.random.Random

class PromoImageFragment : DialogFragment() {
    companion object {
        fun newInstance(args: Bundle): PromoImageFragment {
            val fragment = PromoImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var notification: NotificationItem
    private lateinit var binding: PromoImageBinding

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so hideRunnable runs
     * on that thread.
     */
    private val handler = Handler()
    private val delayMillis = 5000L

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // Show progress bar and disable save button
        binding.progressBar.visibility = View.VISIBLE
        binding.saveButton.isEnabled = false

        // Save the bitmap to the gallery
        val displayName = "SMILE_" + Random.nextInt().toString()
        val savedImageUrl: String? = MediaStore.Images.Media.insertImage(
            requireContext().contentResolver,
            bitmap,
            displayName,
            "Promo Image"
        )

        // insertImage has already finished on this thread, so the five-second delay is extra
        // waiting, not tied to the insert.
        handler.postDelayed(hideRunnable, delayMillis)
    }

    private val hideRunnable = Runnable {
        // Hide the progress bar and enable the save button again
        binding.progressBar.visibility = View.GONE
        binding.saveButton.isEnabled = true
        Toast.makeText(requireContext(), getString(R.string.save_success_message), Toast.LENGTH_LONG).show()
    }

    private fun setListeners() {
        binding.closeButton.setOnClickListener {
            // Removing the pending callback before dismiss keeps hideRunnable from calling
            // requireContext on a detached fragment.
            handler.removeCallbacks(hideRunnable)
            dismiss()
        }

        binding.saveButton.setOnClickListener {
            // The save button stays disabled until onResourceReady, so this reads the bitmap Glide
            // delivered into the image view.
            val bitmap = binding.promoImage.drawable.toBitmap()
            saveBitmapToGallery(bitmap)
        }

        Glide.with(requireContext())
            .asBitmap()
            .load(notification.info)
            .into(object : CustomTarget<Bitmap>() {

                // When Glide clears the target, the view drops the loaded bitmap and shows the
                // placeholder instead.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.promoImage.setImageDrawable(placeholder)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.promoImage.setImageBitmap(resource)
                    binding.saveButton.isEnabled = true
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notif_image, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        handler.removeCallbacks(hideRunnable)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setTitle("hello")
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Stretches the dialog window to fill the screen in both directions.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so the close button's dismiss
        // call is the way out.
        isCancelable = false

        binding.saveButton.isEnabled = false

        notification = arguments?.getParcelable<NotificationItem>("notif_data")!!

        setListeners()
    }
}
