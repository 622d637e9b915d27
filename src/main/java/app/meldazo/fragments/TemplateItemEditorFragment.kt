/*
 * Edits one item on a template, either a new one (itemId -1) or an existing one, through a
 * TemplateItemEditorViewModel that holds each field as LiveData. onCreateView inflates the
 * data-bound layout and hooks Back. onActivityCreated then builds the view model from the
 * navigation arguments, binds it, and wires observers that redraw the fields, along with
 * ClickListener, ValueObserver and RemovalObserver instances that route clicks and results back
 * here by kind number. Dialogs opened from here report back through the listener interfaces this
 * class implements, while saving, deleting and removing run as coroutines in the view model's
 * scope.
 */
package app.meldazo.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database2.ItemOnTemplate
import app.meldazo.databinding.FragmentTemplateItemEditorBinding
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.QuantityPickerDialogFragment
import app.meldazo.dialog.SaveChangesDialogFragment
import app.meldazo.dialog.WeightDialogFragment
import app.meldazo.itemlist.TemplateItemEditorFragmentArgs
import app.meldazo.viewmodels.TemplateItemEditorViewModel
import app.viewmodel.factories.TimerViewModelFactory
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.util.UUID

class TemplateItemEditorFragment : Fragment(),
        DeleteAlertDialogFragment.DeleteDialogListener,
        SaveChangesDialogFragment.SaveChangesDialogListener,
        WeightDialogFragment.WeightDialogListener,
        QuantityPickerDialogFragment.QuantityDialogListener {

    /**
     * These are public because ClickListener and ValueObserver reach the view model and binding
     * through this fragment; both are assigned before any of those listeners is created.
     */
    lateinit var viewModel: TemplateItemEditorViewModel
    lateinit var binding: FragmentTemplateItemEditorBinding
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Exposed for ClickListener kind 6, which checks that some app can pick an image.
     */
    lateinit var packageManager: PackageManager
    /**
     * -1 marks a new item. onActivityCreated replaces it with the navigation argument, and the
     * options menu reads it to decide whether delete and remove are shown.
     */
    private var itemId = -1

    /**
     * Runs after onCreateView, so binding already exists here. Everything below depends on the
     * view model, which needs the navigation arguments.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val templateId = TemplateItemEditorFragmentArgs.fromBundle(requireArguments()).templateId
        itemId = TemplateItemEditorFragmentArgs.fromBundle(requireArguments()).itemId

        // Only new items get the add-item title; existing items keep the action bar's current
        // title.
        if (itemId == -1) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.supportActionBar?.title = getString(R.string.add_item_editor_page_title)
        }

        val app = requireNotNull(activity).application
        packageManager = app.packageManager

        val factory = TimerViewModelFactory(templateId, itemId, app)
        // The view model is scoped to this fragment, so after a configuration change the provider
        // returns the same instance instead of building a new one through the factory.
        viewModel = ViewModelProvider(this, factory)[TemplateItemEditorViewModel::class.java]
        binding.setItemViewModel(viewModel)

        // get the system keyboard service
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Unit preferences are read once and captured by the weight observer, so a settings change
        // shows only after the screen is rebuilt.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isImperial = sharedPreferences.getBoolean(getString(R.string.use_imperial_units_key), false)
        val isDecimal = sharedPreferences.getBoolean(getString(R.string.use_decimal_pounds_key), false)
        val listGrams = sharedPreferences.getBoolean(getString(R.string.list_grams_key), false)

        // With no categories, only the add-category button shows; once any exist, the picker field
        // and the small add button replace it. The bag observer below follows the same rule.
        viewModel.categoriesLive.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.categoryIcon.visibility = View.GONE
                binding.category.visibility = View.GONE
                binding.addCategoryImageButton.visibility = View.GONE
                binding.addCategoryButton.visibility = View.VISIBLE
            } else {
                binding.categoryIcon.visibility = View.VISIBLE
                binding.category.visibility = View.VISIBLE
                binding.addCategoryImageButton.visibility = View.VISIBLE
                binding.addCategoryButton.visibility = View.GONE
            }
        }
        viewModel.selectedCategoryLive.observe(viewLifecycleOwner) {
            binding.category.text = it?.name
        }
        // These kinds match ClickListener's branches: 8 opens the category list, while 9 and 10
        // create a category.
        binding.category.setOnClickListener(ClickListener(8, this))
        binding.addCategoryButton.setOnClickListener(ClickListener(9, this))
        binding.addCategoryImageButton.setOnClickListener(ClickListener(10, this))
        // Ids of a category or bag created in their own editors come back here and are selected
        // (ValueObserver kinds 2 and 3).
        viewModel.newCategoryId.observe(viewLifecycleOwner, ValueObserver(2, this))
        viewModel.newBagId.observe(viewLifecycleOwner, ValueObserver(3, this))

        // bag list and selected bag
        viewModel.bagsLive.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.bagIcon.visibility = View.GONE
                binding.bag.visibility = View.GONE
                binding.addBagImageButton.visibility = View.GONE
                binding.addBagButton.visibility = View.VISIBLE
            } else {
                binding.bagIcon.visibility = View.VISIBLE
                binding.bag.visibility = View.VISIBLE
                binding.addBagImageButton.visibility = View.VISIBLE
                binding.addBagButton.visibility = View.GONE
            }
        }
        viewModel.selectedBagLive.observe(viewLifecycleOwner) {
            binding.bag.text = it?.bagName
        }
        binding.bag.setOnClickListener(ClickListener(0, this))
        binding.addBagButton.setOnClickListener(ClickListener(1, this))
        binding.addBagImageButton.setOnClickListener(ClickListener(2, this))

        binding.quantity.setOnClickListener(ClickListener(3, this))
        viewModel.quantity.observe(viewLifecycleOwner, ValueObserver(0, this))

        binding.weight.setOnClickListener(ClickListener(4, this))
        // Formats the weight, held in grams, according to the unit preferences, and a null weight
        // clears the field. Metric example: 1500 gives 1500 / 1000.0 = 1.5, which is above 1.0, so
        // it shows the kg string with 1.5 unless listGrams is set; exactly 1000 is not above 1.0
        // and stays in grams. In imperial mode without decimal pounds, a zero pound part leaves
        // only ounces in the text.
        viewModel.weight.observe(viewLifecycleOwner) { itemWeight ->
            val totalString =
                    itemWeight?.let {
                        if (isImperial) {
                            if (!isDecimal) {
                                val weight = AppUtils.toWeight(itemWeight)
                                if (weight.pounds == 0) {
                                    getString(R.string.oz_dec, weight.ounces)
                                } else {
                                    getString(R.string.lb_oz_dec, weight.pounds, weight.ounces)
                                }
                            } else {
                                val pounds = AppUtils.gramsToPounds(itemWeight)
                                getString(R.string.lbs, pounds)
                            }
                        } else {
                            if ((itemWeight / 1000.0) > 1.0 && !listGrams) {
                                val kg = itemWeight / 1000.0
                                getString(R.string.kg, kg)
                            } else {
                                getString(R.string.gram, itemWeight)
                            }
                        }
                    }
            binding.weight.text = totalString
        }

        binding.fab.setOnClickListener(ClickListener(5, this))

        binding.image.setOnClickListener(ClickListener(6, this))
        binding.deleteImageButton.setOnClickListener(ClickListener(7, this))
        // A stored image shows as underlined link text in the accent color and reveals the delete
        // button; no image clears the text and hides the button.
        viewModel.imagePath.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.image.text = null
                binding.deleteImageButton.visibility = View.GONE
            } else {
                val link = SpannableString(getString(R.string.view_image))
                link.setSpan(ForegroundColorSpan(ContextCompat.getColor(app, R.color.colorAccent)), 0, link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                link.setSpan(UnderlineSpan(), 0, link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.image.text = link
                binding.deleteImageButton.visibility = View.VISIBLE
            }
        }
        // A saved item id leaves the screen (ValueObserver kind 1).
        viewModel.savedItemId.observe(viewLifecycleOwner, ValueObserver(1, this))

        viewModel.deleteLive.observe(viewLifecycleOwner, RemovalObserver(0, this))
        viewModel.savingLive.observe(viewLifecycleOwner, RemovalObserver(1, this))
    }

    /**
     * Creates the binding here so onActivityCreated can use it, and ties the layout's LiveData
     * bindings to the view's lifecycle.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = FragmentTemplateItemEditorBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val callback: OnBackPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        confirmExit()
                    }
                }
        // The callback is registered with the view lifecycle, so Back goes through confirmExit
        // only while this view exists, and the callback goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        setHasOptionsMenu(true)
        return binding.root
    }


    /**
     * Delete and remove apply only to a stored item, so both entries are hidden while itemId is
     * -1.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.item_editor_overflow_menu, menu)
        val deleteItem = menu.findItem(R.id.deleteItem)
        val removeItem = menu.findItem(R.id.removeItem)
        val isExistingItem = itemId != -1
        deleteItem.isVisible = isExistingItem
        removeItem.isVisible = isExistingItem
    }

    /**
     * Returns true only for the home button; the other handled entries still return false after
     * acting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard()

        when (item.itemId) {
            R.id.deleteItem -> {
                // The dialog receives the item id as objectId. This fragment, set as its target,
                // implements the dialog's listener, and onDeleteConfirmed deletes the id it is
                // given.
                val deleteAlertDialogFragment = DeleteAlertDialogFragment(R.string.delete_item_message)
                val bundle = Bundle().also {
                    it.putInt("objectId", itemId)
                }

                deleteAlertDialogFragment.arguments = bundle
                deleteAlertDialogFragment.setTargetFragment(this, 0)
                deleteAlertDialogFragment.show(parentFragmentManager, "DeleteAlertDialogFragment")
            }
            R.id.saveItem -> validateAndSave()
            R.id.removeItem -> {
                // This method does not navigate; the screen closes only through the observers set
                // up in onActivityCreated.
                viewModel.viewModelScope.launch {
                    viewModel.removeItem()
                }
            }
            android.R.id.home -> {
                confirmExit()
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDeleteConfirmed(dialog: DialogFragment, objectId: Int) {
        viewModel.viewModelScope.launch {
            viewModel.deleteTemplateItem(objectId)
        }
    }

    override fun onDiscardChangesConfirmed(dialog: DialogFragment) {
        leaveScreen()
    }

    override fun onSaveChangesConfirmed(dialog: DialogFragment) {
        validateAndSave()
    }

    /**
     * Stores a picked image in a private images folder. The previous image is discarded first,
     * then the copy is named from the image_filename format plus a random UUID, so each pick gets
     * its own file. data?.data may be null and is passed to saveImage as is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.v("Called onActivityResult")
        // request code 1 is the image picker started from the image field
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data
            Timber.v("Saving image")

            viewModel.discardStoredImage()
            val imagesFolder = File(viewModel.context.filesDir, "images")
            // mkdir creates just this one folder, which is enough because filesDir itself exists.
            if (!imagesFolder.exists()) {
                imagesFolder.mkdir()
            }
            val filename = viewModel.context.getString(R.string.image_filename)
            val myFile = File(imagesFolder, String.format(filename, UUID.randomUUID().toString()))

            viewModel.viewModelScope.launch {
                viewModel.saveImage(imageUri, myFile)
            }
        }
    }

    /**
     * Setting the LiveData redraws the quantity text through ValueObserver kind 0.
     */
    override fun onQuantitySelected(dialog: DialogFragment, quantity: Int) {
        viewModel.quantity.value = quantity
    }

    override fun onWeightSelected(dialog: DialogFragment, weight: Int?) {
        // A weight of 0 is stored as null, which clears the weight text and counts as no weight in
        // confirmExit.
        viewModel.weight.value = if (weight == 0) null else weight
    }

    /**
     * Checks title, category and bag in that order. The first missing value shows its message and
     * stops, so at most one alert appears per attempt. Otherwise it launches an update or insert,
     * and closing the screen is left to the observers.
     */
    fun validateAndSave() {
        if (viewModel.titleLive.value.isNullOrBlank()) {
            val sortDialog = MessageDialogFragment()
            val dialogBundle = Bundle().also { it.putInt("stringRes", R.string.item_name_alert) }
            sortDialog.arguments = dialogBundle
            sortDialog.show(parentFragmentManager, "dialog")
            return
        }
        viewModel.categoryId.value ?: let {
            val sortDialog = MessageDialogFragment()
            val dialogBundle = Bundle().also { it.putInt("stringRes", R.string.missing_category_alert) }
            sortDialog.arguments = dialogBundle
            sortDialog.show(parentFragmentManager, "dialog")
            return

        }
        viewModel.bagId.value ?: let {
            val sortDialog = MessageDialogFragment()
            val dialogBundle = Bundle().also { it.putInt("stringRes", R.string.missing_bag_alert) }
            sortDialog.arguments = dialogBundle
            sortDialog.show(parentFragmentManager, "dialog")
            return
        }
        // Normalizes the sort text before saving: empty or whitespace-only text becomes null and
        // anything else is trimmed, so "  " is stored as null and " tent " as "tent".
        viewModel.sortLive.value = if (viewModel.sortLive.value.isNullOrBlank()) null else viewModel.sortLive.value?.trim()
        // The view model's initialized flag, not itemId, decides between updating and inserting.
        if (viewModel.initialized) {
            viewModel.viewModelScope.launch {
                viewModel.updateItem()
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.insertItem()
            }
        }
    }

    /**
     * Serves both for leaving without changes and for discarding them; the stored image is
     * discarded before the pop.
     */
    private fun leaveScreen() {
        viewModel.discardStoredImage()
        findNavController().popBackStack()
    }

    /**
     * Shows the save-changes dialog when there are unsaved edits, and otherwise leaves. An
     * existing item is rebuilt from the current fields, using -1 or false for unset ids, quantity
     * and loading state, and compared with originalItem; any difference prompts. A new item
     * prompts only for a non-blank title or sort text, a weight, or an image path, so a new item
     * whose only changes are quantity 3 and a picked bag leaves without asking.
     */
    private fun confirmExit() {
        if (viewModel.itemId != -1) {
            val template = viewModel.templateId
            val existingItem = ItemOnTemplate(viewModel.itemId, viewModel.titleLive.value.toString().trim(), viewModel.categoryId.value
                    ?: -1, viewModel.quantity.value
                    ?: -1, viewModel.weight.value, viewModel.sortLive.value?.trim(), viewModel.imagePath.value,
                    template, viewModel.bagId.value ?: -1, viewModel.loadingLive.value
                    ?: false)
            if (existingItem != viewModel.originalItem) {
                val dialog = SaveChangesDialogFragment()
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, "savedChangesDialog")
                return
            }
        } else if (viewModel.titleLive.value?.trim()?.isNotBlank() == true ||
                viewModel.sortLive.value?.trim()?.isNotBlank() == true ||
                viewModel.weight.value != null ||
                viewModel.imagePath.value?.isNotBlank() == true) {

            val dialog = SaveChangesDialogFragment()
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, "savedChangesDialog")
            return
        }
        leaveScreen()
    }

    /**
     * Focus is cleared from both text fields before the keyboard is hidden, using the window token
     * of whichever view in the activity has focus.
     */
    fun hideKeyboard() {
        binding.nameEdit.clearFocus()
        binding.notesEdit.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }
}
