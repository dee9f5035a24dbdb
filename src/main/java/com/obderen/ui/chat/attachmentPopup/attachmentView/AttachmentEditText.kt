package com.obderen.ui.chat.attachmentPopup.attachmentView

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import android.widget.PopupWindow

class AttachmentEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    /**
     * Supplies the popup to close on back. While this is null, back is never intercepted.
     */
    var popupListener: PopupListener? = null

    interface PopupListener {
        fun getPopupWindow(): PopupWindow
    }

    /**
     * This method will be called before dispatching the key event in to IME class.
     * @param keyCode The value in event.getKeyCode().
     * @param event The key event.
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // If back key is pressed and the popup is showing, then dismiss then popup.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-up dismisses the popup. Returning true stops that back press from
            // reaching the IME or the activity. With no listener or no popup showing, back is
            // passed on as usual.
            if (event != null && event.action == KeyEvent.ACTION_UP) {
                val listener = popupListener
                if (listener != null) {
                    val window = listener.getPopupWindow()
                    if (window.isShowing) {
                        window.dismiss()
                        return true
                    }
                }
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

}
