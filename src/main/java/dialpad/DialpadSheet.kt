/*
 * Shows a bottom-sheet dialpad with twelve keys. Each tap plays a short DTMF tone, reports the
 * key's character to a listener and appends it to the on-screen input. The listener is set through
 * newInstance and lives in the companion object, so every sheet shares it and the latest call
 * replaces it. Views are inflated in onCreateView, clicks are wired in onViewCreated, and the tone
 * generator is released in onDestroy.
 */
package dialpad

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FilterLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialpadSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; onClick and bindClickListeners throw if they run before that.
     */
    private lateinit var binding: FilterLayoutBinding

    /** Generator of the most recent key tone; released when replaced or at destroy. */
    private var toneGenerator: ToneGenerator? = null

    companion object {
        /** Receives every key pressed on the dialpad. */
        private var listener: OptionCallback? = null

        /**
         * Creates a new sheet and stores [callback] as the shared key listener.
         */
        fun newInstance(callback: OptionCallback?): DialpadSheet {
            // Replaces the listener of any earlier sheet; with null, taps still play a tone and
            // append, but nothing is reported.
            listener = callback
            return DialpadSheet()
        }
    }

    private fun playTone(tone: Int) {
        try {
            // The !! makes a missing activity or service throw; the catch logs it, so no tone
            // plays, but the tap's callback and append still run.
            val mAudioManager = (activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)!!
            val mCurrentVolume: Int = mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
            // Tone volume is the ring stream's volume times 14, for example ring volume 5 gives
            // 70.
            val mToneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 14 * mCurrentVolume)
            // The previous generator is released before it is replaced, so only the newest one is
            // held.
            toneGenerator?.release()
            toneGenerator = mToneGenerator
            mToneGenerator.stopTone()
            mToneGenerator.startTone(tone, 100)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Routes all twelve key views to onClick, so it must run after binding is assigned.
     */
    private fun bindClickListeners() {
        binding.key0.setOnClickListener(this)
        binding.key1.setOnClickListener(this)
        binding.key2.setOnClickListener(this)
        binding.key3.setOnClickListener(this)
        binding.key4.setOnClickListener(this)
        binding.key5.setOnClickListener(this)
        binding.key6.setOnClickListener(this)
        binding.key7.setOnClickListener(this)
        binding.key8.setOnClickListener(this)
        binding.key9.setOnClickListener(this)
        binding.keyHash.setOnClickListener(this)
        binding.keyStar.setOnClickListener(this)

    }

    // Raw view ids of the dialpad keys
    override fun onClick(v: View?) {
        // Each branch does the same three steps for its key: tone, listener callback, then append
        // to dialInput. A null view or an unmatched id does nothing.
        when (v?.id) {
            2131297130 -> {
                playTone(ToneGenerator.TONE_DTMF_0)
                listener?.onKeyPressed("0")
                binding.dialInput.append("0")
            }
            2131297131 -> {
                playTone(ToneGenerator.TONE_DTMF_1)
                listener?.onKeyPressed("1")
                binding.dialInput.append("1")
            }
            2131297132 -> {
                playTone(ToneGenerator.TONE_DTMF_2)
                listener?.onKeyPressed("2")
                binding.dialInput.append("2")
            }
            2131297133 -> {
                playTone(ToneGenerator.TONE_DTMF_3)
                listener?.onKeyPressed("3")
                binding.dialInput.append("3")
            }
            2131297134 -> {
                playTone(ToneGenerator.TONE_DTMF_4)
                listener?.onKeyPressed("4")
                binding.dialInput.append("4")
            }
            2131297135 -> {
                playTone(ToneGenerator.TONE_DTMF_5)
                listener?.onKeyPressed("5")
                binding.dialInput.append("5")
            }
            2131297136 -> {
                playTone(ToneGenerator.TONE_DTMF_6)
                listener?.onKeyPressed("6")
                binding.dialInput.append("6")
            }
            2131297137 -> {
                playTone(ToneGenerator.TONE_DTMF_7)
                listener?.onKeyPressed("7")
                binding.dialInput.append("7")
            }
            2131297138 -> {
                playTone(ToneGenerator.TONE_DTMF_8)
                listener?.onKeyPressed("8")
                binding.dialInput.append("8")
            }
            2131297139 -> {
                playTone(ToneGenerator.TONE_DTMF_9)
                listener?.onKeyPressed("9")
                binding.dialInput.append("9")
            }
            // The # key uses the pound tone TONE_DTMF_P, and the * key uses the star tone
            // TONE_DTMF_S.
            2131297172 -> {
                playTone(ToneGenerator.TONE_DTMF_P)
                listener?.onKeyPressed("#")
                binding.dialInput.append("#")
            }
            2131297187 -> {
                playTone(ToneGenerator.TONE_DTMF_S)
                listener?.onKeyPressed("*")
                binding.dialInput.append("*")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater passed in is
        // not used.
        binding = FilterLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires the sheet to be showing as a dialog; tapping outside dismisses it.
        dialog!!.setCanceledOnTouchOutside(true)
        bindClickListeners()
    }

    override fun onDestroy() {
        // Setting the field to null after release keeps any later code from using the freed
        // generator.
        toneGenerator?.release()
        toneGenerator = null
        super.onDestroy()
    }
}
