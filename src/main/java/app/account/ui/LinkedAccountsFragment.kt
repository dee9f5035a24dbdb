/*
 * Runs the profile header screen. It shows the stored customer name and the selected account
 * number, loads the profile photo from the server, and lets the user pick, crop and upload a new
 * photo. onViewCreated first launches loadAccounts, which reads balance details from the local
 * database and fills linkedAccounts. It then calls setupViews, which reads customerId and
 * smileNumber from preferences and wires the click handlers. The picker, linked-accounts and
 * account-details screens all read those three fields, and a picker choice overwrites them. A
 * picked photo goes through onActivityResult to uploadPhoto, whose success calls loadProfilePhoto
 * again.
 */
package app.account.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.account.picker.AccountSelectCallback
import app.accounts.AccountsFragment
import app.binding.ProfileHeaderBinding2
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.ui.navigation.FragmentUtil
import com.smile.common.models.AccountsDto
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.smile.main.SmileApp
import com.github.dhaval2404.imagepicker.ImagePicker as a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import okhttp3.ResponseBody

class LinkedAccountsFragment : PresenterFragment() {

    /**
     * Coroutines launched here start on the main thread. onDestroyView cancels only its children,
     * so the scope stays usable if the view is created again.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Set in onCreateView and read with !! everywhere, so the callbacks below rely on the view
     * still existing when they run.
     */
    var binding: ProfileHeaderBinding2? = null
        private set
    /**
     * Holds the subscription of the latest upload so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * These start as 0 and an empty string until setupViews reads them from preferences. A choice
     * in the account picker then replaces both.
     */
    private var customerId: Long = 0
    private var smileNumber: String = ""
    /**
     * Stays empty until loadAccounts finds at least one selected account; while it is empty the
     * account picker does not open.
     */
    private var linkedAccounts: ArrayList<AccountsDto> = arrayListOf()

    override fun getScreenName(): String = getString(R.string.more)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.my_profile_fragment, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Disposing a pending upload here stops its success or error callback from running once
        // the view is destroyed.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadAccounts only queues a coroutine on the main dispatcher, so its body runs after this
        // method returns, by which time setupViews has set the fields.
        loadAccounts()
        setupViews()
        loadProfilePhoto()
    }

    private fun setupViews() {

        // An absent name leaves the status text blank.
        val name = SmilePreferences.getInstance().getString("customer_name", "")
        binding!!.mStatusText.text = name

        // The !! throws if no account id is stored, which ends setup before any click handler is
        // set.
        customerId = PreferenceUtils.getAccountId()!!
        smileNumber = PreferenceUtils.getSmileVoiceNumber().toString()

        binding!!.mNameText.setOnClickListener(this::showAccountPicker)

        binding!!.mHeaderThree.setOnClickListener(this::showLinkedAccountsDialog)

        binding!!.mContent.setOnClickListener(this::showAccountDetails)

        binding!!.mHeaderTwo.setOnClickListener(this::showHelp)

        binding!!.mHeaderOne.setOnClickListener(this::showSettings)

        binding!!.mAvatar.setOnClickListener(this::pickPhoto)
    }

    /**
     * Lets the user switch account. The choice changes only this fragment's customerId,
     * smileNumber and shown number, not the stored preferences, and the details and
     * linked-accounts screens opened afterwards use it.
     */
    private fun showAccountPicker(view: View?) {
        if (linkedAccounts.isNotEmpty()) {

            val context = requireContext()
            DialogLauncher.showAccountSelector(context, linkedAccounts,
                object : AccountSelectCallback {

                    override fun onAccountSelected(selectedAccount: AccountsDto) {

                        customerId = selectedAccount.account.accountId
                        smileNumber = selectedAccount.smileVoiceNo
                        binding!!.mNameText.text = selectedAccount.displayNumber
                    }
                })
        }
    }

    private fun showLinkedAccountsDialog(view: View?) {

        if (linkedAccounts.isEmpty()) {
            linkedAccounts = arrayListOf()
        }

        // id is this fragment's id, which for a fragment added to a container is that container's
        // view id, so the new screen takes this one's place.
        FragmentUtil(requireActivity() as AppCompatActivity)
            .replaceFragment(LinkedAccountsInfoFragment.newInstance(smileNumber, linkedAccounts),
                    id)
    }

    private fun showAccountDetails(view: View?) {
        FragmentUtil(requireActivity() as AppCompatActivity)
            .replaceFragment(SimListFragment.newInstance(customerId),
                    id)
    }

    private fun showHelp(view: View?) {
        FragmentUtil(requireActivity() as AppCompatActivity)
            .replaceFragment(KycInfoFragment.newInstance(), id)
    }

    private fun showSettings(view: View?) {
        FragmentUtil(requireActivity() as AppCompatActivity)
            .replaceFragment(AccountsFragment(), id)
    }

    /**
     * Opens the image picker with cropping, a compress limit of 1024 and a result of at most 200
     * by 200 pixels. The picked file comes back through onActivityResult.
     */
    private fun pickPhoto(view: View?) {

        a_2.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(200, 200)
                .start()
    }

    /**
     * Shows the first account flagged isSelectedAccount and keeps the whole list, flagged or not,
     * for the picker. For example, with A unflagged and B flagged, the name text shows B and
     * linkedAccounts holds A and B. With no flagged account, or a null result, neither the text
     * nor the list changes.
     */
    private fun loadAccounts() {

        scope.launch {

            val response = fetchBalanceDetails()
            withContext(Dispatchers.Main) {
                response?.let {

                    val allAccounts = it.account!!
                    val accounts = allAccounts.filter { acct -> acct.isSelectedAccount }
                    if (accounts.isNotEmpty()) {

                        binding!!.mNameText.text = accounts[0].displayNumber
                        linkedAccounts = allAccounts
                    }
                }
            }
        }
    }

    /**
     * Sends the picked file as a multipart part named "file", making the request on an io thread
     * and handling the result on the main thread.
     */
    private fun uploadPhoto(path: String) {

        val file = File(path)

        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = file.asRequestBody(mediaType)
        val multipart = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val apiService = NetworkApiClient.getRetrofit().create(ProfilePhotoApi::class.java)
        val request = apiService.uploadPhoto(multipart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

        // Any HTTP response hides the spinner. Only a 2xx one reloads the photo, which shows the
        // spinner again, and opens the success dialog.
        val success : (Response<ResponseBody>) -> Unit = {

            binding!!.mProgress.visibility = View.GONE

            if (it.isSuccessful) {

                loadProfilePhoto()

                val context = requireContext()
                DialogLauncher.showTextDialog(context, getString(R.string.profile_success), null)
            }
        }

        // A failure hides the spinner and shows the throwable's message in a dialog.
        val error: (Throwable) -> Unit = {

            binding!!.mProgress.visibility = View.GONE

            val context = requireContext()
            DialogLauncher.showTextDialog(context, it.message, null)
        }

        disposable = request.subscribe(success, error)
    }

    /**
     * Downloads the current customer's photo with the session token and a country header and shows
     * it in the avatar. The spinner shown first is hidden on success, on failure, and if building
     * the request throws.
     */
    private fun loadProfilePhoto() {

        try {

            binding!!.mProgress.visibility = View.VISIBLE

            val token = PreferenceUtils.getTokenUuid().toString()
            val custId = PreferenceUtils.getCustomerId()

            val selectedCountry = PreferenceUtils.getSelectedCountry()
            val url = NetworkApiClient.localUrl("https://appserver.example:9090/auth/1/customers/" + custId + "/downloadprofilephoto")

            // The country header value depends on the selected country
            val glideUrl = when (selectedCountry) {

                // Codes 3, 2 and 1 each send their own country value along with the same token.
                // Any other code leaves glideUrl null, so no headers are built.
                3 -> {

                    val headers = LazyHeaders.Builder()
                            .addHeader("x-token", token)
                            .addHeader("country", "co.tz")
                            .build()

                    GlideUrl(url, headers)
                }

                2 -> {

                    val headers = LazyHeaders.Builder()
                            .addHeader("x-token", token)
                            .addHeader("country", "co.ug")
                            .build()

                    GlideUrl(url, headers)
                }

                1 -> {

                    val headers = LazyHeaders.Builder()
                            .addHeader("x-token", token)
                            .addHeader("country", "com.ng")
                            .build()

                    GlideUrl(url, headers)
                }

                else -> null
            }

            // Both caches are skipped, so every call fetches from the server and the photo
            // reloaded after an upload is the new one. The timeout is 30000 milliseconds.
            Glide.with(this)
                    .asBitmap()
                    .timeout(30000)
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap>() {

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding!!.mAvatar.setImageBitmap(resource)
                            binding!!.mProgress.visibility = View.GONE
                        }

                        override fun onLoadCleared(placeholder: Drawable?) { }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            binding!!.mProgress.visibility = View.GONE
                        }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
            binding!!.mProgress.visibility = View.GONE
        }
    }

    /**
     * Reads the stored balance details on an io thread and hands whatever the DAO returns, null
     * included, back to loadAccounts. A null database throws at the !!.
     */
    private suspend fun fetchBalanceDetails(): BalanceDetailWrapper? {
        return withContext(Dispatchers.IO) {
            val database = SmileApp.database
            database!!.authDao().getBalanceDetail()
        }
    }

    /**
     * Every request code is accepted, so any result reaching this fragment is handled as the
     * picker's. RESULT_OK previews the chosen image at once from its URI, then uploads the file by
     * path. Code 64 shows the picker's error text, and any other code, cancel included, shows the
     * cancelled message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {

            Activity.RESULT_OK -> {

                binding!!.mProgress.visibility = View.VISIBLE

                val uri = data?.data
                binding!!.mAvatar.setImageURI(uri)

                // Throws if the picker returned no file, before any upload starts.
                a_2.getFile(data)!!
                val filePath = a_2.getFilePath(data)
                uploadPhoto(filePath!!)
            }

            64 -> {
                Toast.makeText(requireContext(), a_2.getError(data), Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(requireContext(), getString(R.string.task_cancelled), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
