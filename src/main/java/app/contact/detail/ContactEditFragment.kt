/*
 * Lets the user create or edit a contact. newInstance stores the contact, a flow flag and a list
 * position as arguments, and onCreate reads them back. onViewCreated sets up the dropdowns and
 * click listeners, attaches the presenter and fills the fields. Tapping the title label checks the
 * write-contacts permission, then validateAndSave copies the inputs into the shared contact object
 * and sends it on createSubject or editSubject, depending on the flag. The presenter reads those
 * streams through observeCreated and observeUpdated and replies through render, which shows a
 * message and pops fragments.
 */
package app.contact.detail

import avatar.AvatarLoader
import cache.ContactCacheProvider
import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.ProfileEditBindingBase
import app.contact3.ContactEditPresenter
import app.contact3.ContactEditView
import app.imagepicker.ImagePicker
import app.permission.PermissionHelper
import app.otp.model.ViewState
import app.repository.ContactRepositoryImpl
import app.ui.navigation.FragmentUtil
import com.obderen.common.data.database.main.ImsDatabase
import contact.ContactDetail
import contact.ContactInviteUseCase
import imageresult.ImageResultHelper
import interactor.ContactEditInteractor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream

class ContactEditFragment : Fragment(), ContactEditView, View.OnClickListener {
   private lateinit var binding: ProfileEditBindingBase
   private var contactDetails: ContactDetail? = null
   /**
    * Only "create" and "edit" lead to an emission; any other value still runs validation but sends
    * nothing.
    */
   private var flowFlag: String = ""
   private var imageUri: Uri? = null
   /**
    * An empty path means no new photo was picked, so loadPhotoBytes returns an empty array.
    */
   private var photoPath: String = ""
   private var firstName: String = ""
   private var nickName: String = ""
   private var phone: String = ""
   private var email: String = ""
   private var company: String = ""
   private var note: String = ""
   /**
    * PublishSubject does not replay, so anything sent before the presenter subscribes is lost.
    */
   private val createSubject = PublishSubject.create<ContactDetail>()
   private val editSubject = PublishSubject.create<ContactDetail>()
   /**
    * One instance is changed on every valid save. render also writes this same object into the
    * cache after an update.
    */
   private var contact = ContactDetail(
      name = "",
      primaryPhoneNumber = ""
   )
   /**
    * Holds the passed contact's primary phone number. If there is no contact, the nullable
    * toString yields the text "null".
    */
   private var name: String = ""
   /**
    * Index of the entry that render replaces in the contact cache after a successful update.
    */
   private var position = 0

   companion object {
      /**
       * The argument keys here must match the ones onCreate reads.
       */
      fun newInstance(
         contactData: ContactDetail?,
         flag: String,
         position: Int
      ): ContactEditFragment {
         val fragment = ContactEditFragment()
         val args = Bundle()
         args.putSerializable("keycontactdetails", contactData)
         args.putString("flowflag", flag)
         args.putInt("position", position)
         fragment.arguments = args
         return fragment
      }
   }

   override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      intent: Intent?,
   ) {
      // Only resultCode is checked, so any request that returns RESULT_OK replaces the photo.
      when (resultCode) {
         Activity.RESULT_OK -> {
            imageUri = intent?.data
            // getPath must return a non-null path, otherwise the !! throws.
            photoPath = ImageResultHelper.getPath(intent)!!
            binding.photoView.setImageURI(imageUri)
         }

         64 -> {
            Toast.makeText(requireContext(), "unable to get Image", Toast.LENGTH_SHORT).show()
         }
      }
   }

   override fun onClick(v: View?) {
      when (v?.id) {
         R.id.titleLabel -> {
            checkPermissionAndSave()
         }
         R.id.photoView -> {
            ImagePicker().openGalleryPicker(this)
         }
         R.id.backIcon -> {
            val parentActivity = requireActivity() as AppCompatActivity
            FragmentUtil(parentActivity).popOne()
         }
         else -> {
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      if (arguments != null) {
         contactDetails = arguments!!.getSerializable("keycontactdetails") as ContactDetail?
         flowFlag = arguments!!.getString("flowflag").toString()
         position = arguments!!.getInt("position")
         name = contactDetails?.primaryPhoneNumber.toString()
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View? {
      binding = ProfileEditBindingBase.inflate(inflater)
      return binding.root
   }

   override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray,
   ) {
      // Only the first result is read, since checkPermissionAndSave asks for a single permission
      // with request code 1.
      if (grantResults.isNotEmpty()) {
         if (grantResults[0] == PERMISSION_GRANTED) {
            if (requestCode == 1) {
               validateAndSave()
            }
         }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      initViews()
   }

   //Validate And Bind Data
   private fun validateAndSave() {
      // Clears old errors first, so only the current failures are shown.
      binding.phoneLayout.error = ""
      binding.addressLayout.error = ""
      binding.cityLayout.error = ""
      binding.nameLayout.error = ""
      binding.emailLayout.error = ""

      // Maps phoneInput to firstName, emailInput to phone, countryDropdown to company and
      // nameInput to nickName. bindContact fills the same inputs from the same contact fields, so
      // the values round-trip.
      firstName = binding.phoneInput.text.toString()
      phone = binding.emailInput.text.toString()
      company = binding.countryDropdown.text.toString()
      nickName = binding.nameInput.text.toString()
      note = binding.noteInput.text.toString()

      // Every check runs, so several errors can show at once.
      var isValid = true

      if (firstName.isEmpty()) {
         binding.phoneLayout.error = getString(R.string.invalidname)
         isValid = false
      }

      if (phone.isEmpty()) {
         binding.addressLayout.error = getString(R.string.invalid_number)
         isValid = false
      }

      if (company.isEmpty()) {
         binding.emailLayout.error = getString(R.string.invalidcompany)
         isValid = false
      }

      // Checked after the empty check on the same layout. An empty phone (length 0) therefore ends
      // up showing error_number_length; "12345" (length 5) also fails, and "123456" passes.
      if (phone.length > 15 || phone.length < 6) {
         binding.addressLayout.error = getString(R.string.error_number_length)
         isValid = false
      }

      if (isValid) {
         contact.name = firstName
         contact.primaryPhoneNumber = phone
         contact.emailAddress = nickName
         contact.webSite = note

         // An edit with no new photo keeps the old avatar. Here contactDetails and its avatar must
         // be non-null.
         if (flowFlag == "edit") {
            val photo = loadPhotoBytes(photoPath)
            contact.avatar = if (photo.isEmpty()) {
               contactDetails?.avatar!!
            } else {
               photo
            }
         } else {
            contact.avatar = loadPhotoBytes(photoPath)
         }
         // The company dropdown value is stored in metadata.phone.
         contact.metadata.phone = company

         if (flowFlag == "create") {
            createSubject.onNext(contact)
         }
         if (flowFlag == "edit") {
            // The original id is copied, so the update targets the existing record; contactDetails
            // must be non-null in the edit flow.
            contact.id = contactDetails?.id!!
            editSubject.onNext(contact)
         }
      }
   }

   /**
    * Re-encodes the picked image as PNG bytes. PNG ignores the quality value, and decodeFile
    * returns null for a file it cannot decode.
    */
   private fun loadPhotoBytes(path: String): ByteArray {
      return if (path.isNotEmpty()) {
         val bitmap = BitmapFactory.decodeFile(path)
         val baos = ByteArrayOutputStream()
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
         baos.toByteArray()
      } else {
         ByteArray(0)
      }
   }

   private fun bindContact() {
      // With no contact, as in the create flow, the fields and heading keep their defaults.
      val c = contactDetails ?: return
      binding.phoneInput.setText(c.name)
      binding.emailInput.setText(c.primaryPhoneNumber)
      binding.heading.text = getString(R.string.menu_edit_profile)
      binding.nameInput.setText(c.emailAddress)
      binding.noteInput.setText(c.webSite)
      val avatar = c.avatar
      // The avatar is only loaded when it has bytes.
      avatar?.let { if (it.isNotEmpty()) AvatarLoader.loadBytes(it, binding.photoView) }
   }

   private fun setupSpinners() {
      // Both dropdowns share one adapter and start on the first entry. Passing false to setText
      // skips filtering.
      val countryArray = resources.getStringArray(R.array.country_arrays)
      val adapter = ArrayAdapter(
         requireContext(),
         android.R.layout.select_dialog_item,
         countryArray
      )
      binding.countryDropdown.setAdapter(adapter)
      binding.countryDropdown.setText(adapter.getItem(0).toString(), false)
      binding.cityDropdown.setAdapter(adapter)
      binding.cityDropdown.setText(adapter.getItem(0).toString(), false)
   }

   /**
    * Rebuilds a contact from the fields last set by validateAndSave. It has no id or metadata, and
    * it reads the photo file again.
    */
   private fun buildContact(): ContactDetail {
      val avatarBytes = if (flowFlag == "edit") {
         val photo = loadPhotoBytes(photoPath)
         if (photo.isEmpty()) {
            contactDetails?.avatar!!
         } else photo
      } else {
         loadPhotoBytes(photoPath)
      }

      return ContactDetail(
         name = firstName,
         primaryPhoneNumber = phone,
         emailAddress = nickName,
         webSite = note,
         avatar = avatarBytes
      )
   }
   /**
    * Built on first use in initViews. It needs a context and links the database DAO and the shared
    * cache through the repository.
    */
   private val presenter: ContactEditPresenter by lazy {
      val db = ImsDatabase.getDatabase(requireContext())
      val dao = db.getImsDao()
      val cache = ContactCacheProvider.get()
      val repository = ContactRepositoryImpl(dao)
      val contactInviteUseCase = ContactInviteUseCase(repository)
      val contactEditInteractor = ContactEditInteractor(repository, cache)
      ContactEditPresenter(contactInviteUseCase, contactEditInteractor)
   }

   private fun checkPermissionAndSave() {
      if (!PermissionHelper.getInstance(requireContext()).hasWriteContactsPermission()) {
         // Request code 1 is what onRequestPermissionsResult checks before saving.
         requestPermissions(arrayOf(permission.WRITE_CONTACTS), 1)
      } else {
         validateAndSave()
      }
   }

   private fun initViews() {
      setupSpinners()
      setClickListeners()
      presenter.attachView(this)
      bindContact()
   }


   private fun setClickListeners() {
      with(binding){
         iconView.setOnClickListener(this@ContactEditFragment)
         photoView.setOnClickListener(this@ContactEditFragment)
         titleLabel.setOnClickListener (this@ContactEditFragment)
      }
   }

   override fun render(viewState: ViewState) {
      // Publishes the rebuilt contact to the activity's fragment manager under "Added_Contact"
      // with the key "NewContact", then pops this fragment.
      if (viewState.code == 144) { // contact created successFull.......
         Toast.makeText(requireContext(),getString(R.string.contatct_create_Message),Toast.LENGTH_LONG).show()
         requireActivity().supportFragmentManager.setFragmentResult("Added_Contact", bundleOf("NewContact" to buildContact()))
         val parentActivity = activity as AppCompatActivity
         FragmentUtil(parentActivity).popOne()
      }
      if (viewState.code == 146){
         Toast.makeText(requireContext(),getString(R.string.contatct_update),Toast.LENGTH_LONG).show()
          // Writes the shared contact object into the cache at the position passed to newInstance.
          ContactCacheProvider.get().updateContactAt(position,contact)
          // runBlocking runs the block at once on the calling thread. This branch pops two
          // back-stack entries.
          runBlocking {
             val parentActivity = activity as AppCompatActivity
             FragmentUtil(parentActivity).popBackStack(2)
          }
      }
   }

   override fun observeCreated(): Observable<ContactDetail>{
      // Each created contact passes through unchanged.
      return createSubject.map{it}
   }

   override fun observeUpdated(): Observable<Pair<String, ContactDetail>>{
      // Pairs each edited contact with name, the primary phone number from the arguments, not the
      // number just entered.
      return editSubject.map{Pair(this.name, it)}
   }
}
