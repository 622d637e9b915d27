/*
 * Drives a screen for creating or editing a template with a name, description and image, keeping
 * the field values in TemplateEditorViewModel and binding them to the layout. Setup happens in
 * onActivityCreated, which reads the navigation argument, builds the view model and wires the
 * buttons and observers. The view model and imm are lateinit, so the handlers that use them only
 * work after that setup. Image changes go through the view model's imageData, whose observer
 * redraws the icon with Glide. Back and home presses pass through checkUnsavedChanges, which
 * either leaves via navigateUp or asks a dialog that calls back into saveTemplate or navigateUp.
 */
package app.meldazo.fragments

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database2.Template
import app.meldazo.databinding.FragmentTemplateEditorBinding
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.SaveChangesDialogFragment
import app.meldazo.itemlist.TemplateEditorFragmentArgs
import app.meldazo.viewmodels.TemplateEditorViewModel
import app.viewmodel.factories.GalleryViewModelFactory
import timber.log.Timber

/**
 * Acts as the target fragment of the delete and save-changes dialogs, so their results arrive
 * through the listener overrides below.
 */
class TemplateEditorFragment : Fragment(), DeleteAlertDialogFragment.DeleteDialogListener, SaveChangesDialogFragment.SaveChangesDialogListener {

    internal lateinit var binding: FragmentTemplateEditorBinding
    /**
     * -1 marks a new template: it selects the add title and default image, hides the delete menu
     * item, and is handed to the view model factory.
     */
    internal var templateId = -1
    private lateinit var packageManager: PackageManager
    private lateinit var application: Application
    private lateinit var templateEditorViewModel: TemplateEditorViewModel
    private lateinit var imm: InputMethodManager

    companion object {
        /**
         * Request code given to both dialogs through setTargetFragment; the image picker uses its
         * own code 1, checked in onActivityResult.
         */
        const val dialogRequestCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_editor, container,
                false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Registered against viewLifecycleOwner, so the callback goes away with the view; back
        // presses run the unsaved-changes check instead of popping straight away.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true /* enabled by default */) {
                    override fun handleOnBackPressed() {
                        checkUnsavedChanges()
                    }
                })
        setHasOptionsMenu(true)
        return binding.root
    }


    override fun onStart() {
        super.onStart()

    }

    /**
     * Deletes the stored image before the template itself, then returns to the templates list with
     * a listId of -1.
     */
    override fun onDeleteConfirmed(dialog: DialogFragment, which: Int) {
        templateEditorViewModel.deleteOldImage()
        templateEditorViewModel.deleteThisTemplate()
        Toast.makeText(context, R.string.template_deleted, Toast.LENGTH_SHORT).show()
        findNavController().navigate(
                R.id.action_templateEditorFragment_to_templatesFragment,
                bundleOf("listId" to -1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        when (item.itemId) {
            R.id.deleteTemplate -> {
                val templateIdTemp = templateId
                val dialog = DeleteAlertDialogFragment(R.string.delete_template_message).apply {
                    arguments = bundleOf("objectId" to templateIdTemp)
                }
                dialog.setTargetFragment(this, dialogRequestCode)
                dialog.show(parentFragmentManager, "DeleteAlertDialogFragment")
            }
            R.id.saveTemplate -> {
                saveTemplate()
            }
            // Only the home case reports the item as handled; delete and save fall through to
            // false.
            android.R.id.home -> {
                checkUnsavedChanges()
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment was started without arguments, so navigation
        // must always supply templateId.
        val args = TemplateEditorFragmentArgs.fromBundle(requireArguments())
        templateId = args.templateId

        if (templateId == -1) {
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.apply {
                setTitle(getString(R.string.add_template_editor_page_title))
            }
            val defaultImage = requireContext().let {
                Glide.with(it)
                        .load(R.drawable.placeholder1)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
            }.apply(RequestOptions().centerCrop())
            defaultImage.into(binding.iconView)
        }

        application = requireNotNull(this.activity).application
        packageManager = application.packageManager
        // The factory receives templateId so the view model knows which template it edits; the
        // observers and listeners below all depend on this instance.
        templateEditorViewModel =
            ViewModelProvider(this, GalleryViewModelFactory(templateId, application))[TemplateEditorViewModel::class.java]
        binding.viewModel = templateEditorViewModel
        imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Opens a content picker for any image type; if resolveActivity finds no handler, nothing
        // starts. The chosen image returns through onActivityResult with request code 1.
        binding.cancelButton.setOnClickListener {
            Timber.v("Selecting Image")
            val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            photoPickerIntent.type = "image/*"
            photoPickerIntent.resolveActivity(packageManager)?.let {
                startActivityForResult(photoPickerIntent, 1)
            }
            hideKeyboard()
        }

        templateEditorViewModel.imageData.observe(viewLifecycleOwner, {
            val imagePath: String? = it
            // Three cases: a null or blank value shows placeholder1, a value without "placeholder"
            // is loaded as a path with placeholder1 as its thumbnail, and anything else is treated
            // as a drawable name.
            val uri: RequestBuilder<Drawable>? = when {
                imagePath.isNullOrBlank() -> {
                    Timber.v("image uri observer called")
                    requireContext().let {
                        Glide.with(it)
                                .load(R.drawable.placeholder1)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                    }.apply(RequestOptions().centerCrop())
                }
                !imagePath.contains("placeholder") -> {
                    requireContext().let {
                        Glide.with(it)
                                .load(imagePath)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                    }.apply(RequestOptions().centerCrop()).thumbnail(requireContext().let {
                        Glide.with(it)
                                .load(R.drawable.placeholder1)
                    }.apply(RequestOptions().centerCrop()))
                }
                else -> {
                    requireContext().let {
                        Glide.with(it)
                                .load(resources.getIdentifier(imagePath,
                                        "drawable", application.packageName))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                    }.apply(RequestOptions().centerCrop())
                }
            }
            uri?.into(binding.iconView)
        })

        binding.confirmButton.setOnClickListener {
            // Drops any stored image first, since the value is about to be replaced by a stock
            // placeholder name.
            templateEditorViewModel.deleteOldImage()

            // Cycles through the stock placeholder images, wrapping from 9 back to 1
            val currentImage = templateEditorViewModel.imageData.value.toString()
            if (currentImage.contains("placeholder")) {
                // Only the final character is read, e.g. "placeholder3" gives 3, so next is 4 and
                // the new value is "placeholder4".
                val currentImageInt = Character.getNumericValue(currentImage[currentImage.length - 1])
                val next =
                    if (currentImageInt == 9) 1 else currentImageInt + 1
                val newImage = "placeholder" + next
                templateEditorViewModel.imageData.value = newImage
            } else {
                // A null value becomes the string "null" through toString, so a missing image also
                // lands here and starts at placeholder2.
                templateEditorViewModel.imageData.value = "placeholder2"
            }
            hideKeyboard()
        }

        // Every emission of colorData, including one already held when observation starts,
        // navigates to the container screen.
        templateEditorViewModel.colorData.observe(viewLifecycleOwner, {
            findNavController().navigate(
                    R.id.action_templateEditorFragment_to_templateContainerFragment,
                    Bundle())
        })

        binding.fab.setOnClickListener {
            hideKeyboard()
            saveTemplate()
        }
    }


    private fun saveTemplate() {
        // A blank name stops the save and shows an alert instead; nothing is written to the view
        // model.
        if (templateEditorViewModel.nameData.value.isNullOrBlank()) {
            MessageDialogFragment().apply {
                arguments = bundleOf("stringRes" to R.string.template_name_alert)
            }.show(parentFragmentManager, "dialog")
            return
        }
        val descriptionCheck = templateEditorViewModel.descriptionData.value.isNullOrBlank()

        // Normalises the description before saving: blank becomes null, anything else is trimmed,
        // e.g. "  notes " is stored as "notes".
        templateEditorViewModel.descriptionData.value = if (descriptionCheck) null else templateEditorViewModel.descriptionData.value.toString().trim()

        // isEditing chooses between updating the existing row and inserting a new one.
        if (templateEditorViewModel.isEditing) {
            templateEditorViewModel.editTemplate()
        } else {
            templateEditorViewModel.insertTemplate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, clippedImageReturnedIntent: Intent?) {
        Timber.v("Called onActivityResult")
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val imageUri = clippedImageReturnedIntent?.data
                // imageUri is null when the result carries no data, and is passed to saveImage as
                // is.
                templateEditorViewModel.saveImage(imageUri)
            }
        }
    }

    private fun checkUnsavedChanges() {
        val unsavedChanges: Boolean =
            if (templateEditorViewModel.templateId != -1) {
                // Rebuilds a Template from the current fields, trimmed the same way as on save,
                // and compares it with the loaded template; any difference counts as unsaved.
                val currentTemplate = Template(templateEditorViewModel.templateId,
                    templateEditorViewModel.nameData.value.toString().trim(),
                    AppUtils.trimToNull(templateEditorViewModel.descriptionData.value),
                    AppUtils.trimToNull(templateEditorViewModel.imageData.value))
                currentTemplate != templateEditorViewModel.template
            } else {
                    // For a new template, any non-blank field counts as unsaved, including a
                    // placeholder image chosen through the confirm button.
                    !templateEditorViewModel.nameData.value.isNullOrBlank() ||
                    !templateEditorViewModel.descriptionData.value.isNullOrBlank() ||
                    !templateEditorViewModel.imageData.value.isNullOrBlank()
            }
        if (unsavedChanges) {
            val checkUnsavedDialog = SaveChangesDialogFragment()
            checkUnsavedDialog.setTargetFragment(this, dialogRequestCode)
            checkUnsavedDialog.show(parentFragmentManager, "savedChangesDialog")
        } else {
            navigateUp()
        }
    }

    /**
     * Clears any stored image before leaving, so a discarded pick does not stay behind.
     */
    fun navigateUp() {
        templateEditorViewModel.deleteOldImage()
        hideKeyboard()
        findNavController().navigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.template_editor_overflow_menu, menu)
        val deleteIcon = menu.findItem(R.id.deleteTemplate)
        // The delete item is shown only for an existing template, one whose templateId is not -1.
        deleteIcon.isVisible = templateId != -1
    }

    override fun onSaveChangesConfirmed(dialog: DialogFragment) {
        saveTemplate()
    }

    override fun onDiscardChangesConfirmed(dialog: DialogFragment) {
        navigateUp()
    }

    private fun hideKeyboard() {
        binding.nameField.clearFocus()
        binding.descriptionField.clearFocus()
        // Clearing focus first drops the text fields' focus; if no view holds focus, a null token
        // is passed.
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }
}
