/*
 * Runs the screen that creates or edits one item, optionally inside a list, and binds its fields
 * to an ItemEditorViewModel built from the listId and itemId navigation arguments. Setup in
 * onActivityCreated wires LiveData observers that toggle views and format values, plus click
 * handlers that open popups, pickers, other editors or the system image chooser. Picker and
 * confirmation dialogs report back through the listener interfaces the fragment implements, and
 * those callbacks write into the view model or ask it to delete or remove. Saving, deleting and
 * removing run in the view model; the fragment leaves the screen only when the matching LiveData
 * signal arrives. Back presses and the home button go through confirmExit, which compares the
 * edited values with the loaded ones before it leaves.
 */
package app.meldazo.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import kotlinx.coroutines.launch

import app.meldazo.attrs.AppUtils
import app.meldazo.ImageViewActivity
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.database2.ListItem
import app.meldazo.database2.ItemListJoin
import app.meldazo.databinding.FragmentItemEditorBinding
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.DeleteItemDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.QuantityPickerDialogFragment
import app.meldazo.dialog.RemoveItemDialogFragment
import app.meldazo.dialog.SaveChangesDialogFragment
import app.meldazo.dialog.WeightDialogFragment
import app.meldazo.itemlist.ItemEditorCategoryListener
import app.meldazo.itemlist.ItemEditorFragmentArgs
import app.meldazo.itemlist.ItemEditorItemListener
import app.meldazo.viewmodels.BillingViewModel
import app.meldazo.viewmodels.ItemEditorViewModel
import app.meldazo.viewmodels.insertItem
import app.meldazo.viewmodels.saveImage
import app.viewmodel.factories.DownloadViewModelFactory

import java.io.File
import java.util.Calendar
import java.util.UUID
import timber.log.Timber

/**
 * Fragment that serves as the target of several dialogs, so each dialog's choice lands in one of
 * the listener overrides near the end of the class.
 */
class ItemEditorFragment : Fragment(), DeleteAlertDialogFragment.DeleteDialogListener, RemoveItemDialogFragment.RemoveItemDialogListener, DeleteItemDialogFragment.DeleteItemDialogListener, SaveChangesDialogFragment.SaveChangesDialogListener, WeightDialogFragment.WeightDialogListener, QuantityPickerDialogFragment.QuantityDialogListener {

    // Binding
    private lateinit var binding: FragmentItemEditorBinding

    // ViewModel
    private lateinit var adViewModel: BillingViewModel
    /**
     * Not private and set in onActivityCreated; any read before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemEditorViewModel: ItemEditorViewModel

    // Utilities
    private lateinit var packageManager: PackageManager
    /**
     * Built in onActivityCreated and destroyed in onDestroyView, where the isInitialized check
     * covers a view torn down before setup ran.
     */
    private lateinit var adView: AdView
    private lateinit var imm: InputMethodManager
    /**
     * -1 means the item is not being edited inside a list; in that case the list-only controls
     * stay hidden and no bag is required on save.
     */
    private var listId = -1
    /**
     * -1 means a new item: the title becomes the add-item title, delete and remove are hidden, and
     * confirmExit checks for any typed input rather than comparing against a loaded item.
     */
    private var itemId = -1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemEditorBinding.inflate(inflater, container, false)

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model changes.
        binding.lifecycleOwner = viewLifecycleOwner

        // An enabled callback tied to the view lifecycle catches every system back press while the
        // view exists, so leaving always goes through confirmExit's unsaved-changes check.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })

        setHasOptionsMenu(true)

        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The banner is created in code and added to the container so its size can be set from the
        // measured width below.
        adView = AdView(context)
        binding.adViewContainer.addView(adView)

        // Both ids come from the navigation arguments and must be read before the view model
        // factory is built, because the factory receives them.
        val arguments = ItemEditorFragmentArgs.fromBundle(requireArguments())
        listId = arguments.listId
        itemId = arguments.itemId

        if (itemId == -1) {
            (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.add_item_editor_page_title))
        }

        // Quantity, bag and exclude-from-inventory only apply to an item inside a list, so they
        // are hidden when listId is -1.
        if (listId == -1) {
            binding.quantity.visibility = View.GONE
            binding.bagLayout.visibility = View.GONE
            binding.excludeFromInventoryLayout.visibility = View.GONE
        } else {
            binding.quantity.visibility = View.VISIBLE
            binding.bagLayout.visibility = View.VISIBLE
            binding.excludeFromInventoryLayout.visibility = View.VISIBLE
        }


        val application = requireNotNull(this.activity).application

        packageManager = application.packageManager

        val viewModelFactory = DownloadViewModelFactory(listId, itemId,  application)
        // The provider is scoped to this fragment, so the same view model, and its unsaved field
        // values, survives configuration changes of this fragment.
        itemEditorViewModel = ViewModelProvider(this, viewModelFactory).get(ItemEditorViewModel::class.java)

        binding.viewModel = itemEditorViewModel

        imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Banner Ad
        adViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // An entitled purchase state hides the banner and shows the image row. A null or
        // non-entitled state hides the image row and loads an ad.
        adViewModel.purchaseState.observe(viewLifecycleOwner, Observer {
            if (it != null && it.entitled){
                binding.adViewContainer.visibility = View.GONE
                adView.visibility = View.GONE
                binding.image.visibility = View.VISIBLE
            } else {
                binding.image.visibility = View.GONE
                adView.adUnitId = getString(R.string.banner_ad_id)

                val displayMetrics = DisplayMetrics()
                (activity as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density = displayMetrics.density
                // Before layout the AdView width is 0, so the full display width is used instead.
                // For example, 1080 px at density 2.625 gives an adaptive banner width of 411 dp.
                var adWidthPixels = adView.width.toFloat()
                if (adWidthPixels == 0f) {
                    adWidthPixels =  displayMetrics.widthPixels.toFloat()
                }
                val adWidth = (adWidthPixels / density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

                adView.setAdSize(adSize)

                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                binding.adViewContainer.visibility = View.VISIBLE
                adView.visibility = View.VISIBLE
            }
        })

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val listImperial = prefs.getBoolean(getString(R.string.use_imperial_units_key), false)
        val listDecimalPounds = prefs.getBoolean(getString(R.string.use_decimal_pounds_key), false)
        val listGrams = prefs.getBoolean(getString(R.string.list_grams_key), false)

        // removedLayout is shown only when listArchived is exactly true; null hides it.
        itemEditorViewModel.listArchived.observe(viewLifecycleOwner, Observer {
            binding.removedLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // quantityInput is shown only when removed is exactly true.
        itemEditorViewModel.removed.observe(viewLifecycleOwner, Observer {
            binding.quantityInput.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // With no categories, the dropdown and its icon button are swapped for a single add
        // button, so the user can create a category first.
        itemEditorViewModel.categoryList.observe(viewLifecycleOwner, Observer { categoryList ->
            if (categoryList.isEmpty()){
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
        })

        // This observer fills the category view's text from bagValue, using the emitted object's
        // name; a null value clears the text.
        itemEditorViewModel.bagValue.observe(viewLifecycleOwner, Observer { category ->
            binding.category.text = category?.name
        })

        binding.category.setOnClickListener {
            val categoryList = itemEditorViewModel.categoryList.value

            if (categoryList != null && categoryList.isNotEmpty()) {

                // The popup matches the anchor's width, and the negative vertical offset of the
                // anchor's height places it over the anchor. Being modal, it takes touches until
                // it is dismissed.
                val listPopupWindow = ListPopupWindow(requireContext())
                listPopupWindow.width = it.width
                listPopupWindow.anchorView = it

                listPopupWindow.isModal = true

                listPopupWindow.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item, categoryList))

                // The selection goes through ItemEditorItemListener, which gets this fragment, the
                // popup and the same list the adapter shows.
                listPopupWindow.setOnItemClickListener(ItemEditorItemListener(this, listPopupWindow, categoryList))

                listPopupWindow.verticalOffset = -it.height
                listPopupWindow.show()
            } else showAlertDialog(R.string.no_categories_found, "dialog")

        }

        binding.addCategoryButton.setOnClickListener {
            hideKeyboard()
            // The shared repository's loading flag is raised before navigating to the category
            // editor. The same pair of steps is used by both add-category buttons.
            itemEditorViewModel.repository.loading = true
            findNavController().navigate(R.id.action_itemEditorFragment_to_categoryEditorFragment, bundleOf("categoryId" to null))
        }

        binding.addCategoryImageButton.setOnClickListener {
            hideKeyboard()
            itemEditorViewModel.repository.loading = true
            findNavController().navigate(R.id.action_itemEditorFragment_to_categoryEditorFragment, bundleOf("categoryId" to null))
        }

        // A non-null category id is forwarded to setCategory; null emissions are ignored.
        itemEditorViewModel.selectedCategory.observe(viewLifecycleOwner, Observer { categoryId ->
            if (categoryId != null) {
                itemEditorViewModel.setCategory(categoryId)
            }
        })

        itemEditorViewModel.selectedBag.observe(viewLifecycleOwner, Observer { bagId ->
            if (bagId != null) {
                itemEditorViewModel.setBag(bagId)
            }
        })

        // Mirrors the category handling: with an empty bag list, only the add-bag button is
        // visible.
        itemEditorViewModel.bagList.observe(viewLifecycleOwner, Observer { bagList ->
            if (bagList.isEmpty()){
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
        })

        // This observer fills the bag view's text from categoryValue, using bagName.
        itemEditorViewModel.categoryValue.observe(viewLifecycleOwner, Observer { bag ->
            binding.bag.text = bag?.bagName
        })

        binding.bag.setOnClickListener {
            val bagList = itemEditorViewModel.bagList.value
            if (bagList != null && bagList.isNotEmpty()) {

                val listPopupWindow = ListPopupWindow(requireContext())
                listPopupWindow.width = it.width

                listPopupWindow.anchorView = it

                listPopupWindow.isModal = true

                listPopupWindow.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item, bagList))

                // Unlike the category popup, the bag popup dispatches clicks through
                // ItemEditorCategoryListener.
                listPopupWindow.setOnItemClickListener(ItemEditorCategoryListener(this, listPopupWindow, bagList))

                listPopupWindow.verticalOffset = -it.height
                listPopupWindow.show()
            } else showAlertDialog(R.string.no_bags_found, "dialog")
        }

        binding.addBagButton.setOnClickListener {
            // Sets the repository's newBagPending flag before opening the bag editor with a null
            // bagId. Both add-bag buttons do this.
            itemEditorViewModel.repository.newBagPending = true
            findNavController().navigate(R.id.action_itemEditorFragment_to_bagEditorFragment, bundleOf("bagId" to null))
        }

        binding.addBagImageButton.setOnClickListener {
            itemEditorViewModel.repository.newBagPending = true
            findNavController().navigate(R.id.action_itemEditorFragment_to_bagEditorFragment, bundleOf("bagId" to null))
        }

        binding.quantity.setOnClickListener {
            hideKeyboard()
            // The picker opens at quantity 1 when none is set yet.
            val qty = itemEditorViewModel.quantity.value ?: 1
            showQuantityPickerDialog(qty)
        }

        itemEditorViewModel.quantity.observe(viewLifecycleOwner, Observer {
            // A quantity of exactly 1 uses the singular string; any other value, including 0, uses
            // the formatted plural string.
            binding.quantity.text =
                    if (it == 1) {
                        getString(R.string.quantity_1)
                    } else {
                        getString(R.string.quantity_multiple, it)
                    }
        })

        binding.weight.setOnClickListener {
            hideKeyboard()
            // An unset weight opens the picker at 0 grams.
            val weight = itemEditorViewModel.weight.value ?: 0
            showWeightPickerDialog(weight)
        }

        itemEditorViewModel.weight.observe(viewLifecycleOwner, Observer {
            // Weight is in grams. Imperial mode shows either ounces only (when AppUtils.toWeight
            // gives 0 pounds), pounds and ounces, or decimal pounds. Metric mode switches to
            // kilograms only when the value exceeds 1000 grams and grams were not forced by the
            // preference. For example, 1500 gives 1.5 kg, 1000 stays 1000 g, and null clears the
            // text.
            binding.weight.text =
                    if (it == null) {
                        null
                    } else if (listImperial) {
                        if (!listDecimalPounds) {
                            val weight = AppUtils.toWeight(it)
                            if (weight.pounds == 0) {
                                resources.getString(R.string.oz_dec, weight.ounces)
                            } else {
                                resources.getString(R.string.lb_oz_dec, weight.pounds, weight.ounces)
                            }
                        } else {
                            val pounds: Double = AppUtils.gramsToPounds(it)
                            resources.getString(R.string.lbs, pounds)
                        }
                    } else if (it / 1000.0 > 1 && !listGrams) {
                        resources.getString(R.string.kg, (it / 1000.0))
                    } else
                        resources.getString(R.string.gram, it)


        })

        binding.detailsIcon.setOnClickListener {
            showAlertDialog(R.string.removed_message, "dialog")
        }

        // The keyboard is hidden first so the focused text fields lose focus before their values
        // are validated and saved.
        binding.confirmFab.setOnClickListener {
            hideKeyboard()
            saveItem()
        }

        binding.image.setOnClickListener {
            hideKeyboard()
            val storedImageUri = itemEditorViewModel.imagePathData.value
            if (storedImageUri != null) {
                Timber.v("Opening image viewer")
                val i = Intent(activity, ImageViewActivity::class.java)
                i.putExtra("imageUri", storedImageUri)
                startActivity(i)
            } else {
                Timber.v("Selecting Image")
                val imageSelector = Intent(Intent.ACTION_GET_CONTENT)
                imageSelector.type = "image/*"

                if (imageSelector.resolveActivity(packageManager) != null) {
                    startActivityForResult(imageSelector, IMAGE_SELECTOR_REQUEST_CODE)
                }
            }
        }

        binding.deleteImageButton.setOnClickListener {
            hideKeyboard()
            val storedImageUri = itemEditorViewModel.imagePathData.value
            if (storedImageUri != null) {
                // Called only when a path is stored; the change to imagePathData then hides this
                // button through the observer below.
                itemEditorViewModel.deleteStoredImage()
            }
        }

        // A stored path turns the image label into accent-coloured, underlined "view image" text
        // spanning the whole string and shows the delete button; null clears both.
        itemEditorViewModel.imagePathData.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                binding.image.text = null
                binding.deleteImageButton.visibility = View.GONE
            } else {
                val spannableString = SpannableString(getString(R.string.view_image))
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(application, R.color.colorAccent)),
                        0, spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        UnderlineSpan(),
                        0,
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.image.text = spannableString
                binding.deleteImageButton.visibility = View.VISIBLE
            }
        })

        // Insert and update run asynchronously, so the screen closes only when the view model
        // publishes a non-null saved id.
        itemEditorViewModel.savedItemId.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                findNavController().navigateUp()
            }
        })

        // The flag is reset to false before navigating. LiveData replays its latest value to new
        // observers, so the reset keeps a later observer from showing the toast and navigating
        // again.
        itemEditorViewModel.deleteDone.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                Toast.makeText(context, R.string.item_deleted, Toast.LENGTH_SHORT).show()
                itemEditorViewModel.deleteDone.value = false
                findNavController().navigateUp()
            }

        })

        // Same handling as deleteDone: a toast, then the flag is reset, then the screen navigates
        // up.
        itemEditorViewModel.removeDone.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                Toast.makeText(context, R.string.item_removed, Toast.LENGTH_SHORT).show()
                itemEditorViewModel.removeDone.value = false
                findNavController().navigateUp()
            }
        })

        // An insert failure shows a long toast and clears the flag, but the screen stays open so
        // the user can retry.
        itemEditorViewModel.reloadNeeded.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                Toast.makeText(context, R.string.item_insertion_error, Toast.LENGTH_LONG).show()
                itemEditorViewModel.reloadNeeded.value = false
            }
        })


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.item_editor_overflow_menu, menu)

        val deleteItem = menu.findItem(R.id.deleteItem)
        val removeItem = menu.findItem(R.id.removeItem)
        // listArchived may not have loaded when the menu is built, so null counts as not archived
        // and the observer below corrects visibility later.
        val listArchived = itemEditorViewModel.listArchived.value ?: false

        if (itemId == -1) {
            deleteItem.isVisible = false
            removeItem.isVisible = false
        } else {
            deleteItem.isVisible = true
            // Remove only applies to an existing item inside a list, and only while that list is
            // not archived.
            removeItem.isVisible = if (listId != -1) {
                !listArchived
            } else false
        }

        // Re-evaluates remove visibility whenever the archived state changes; null counts as not
        // false here, so it hides the item.
        itemEditorViewModel.listArchived.observe(viewLifecycleOwner, Observer {
            removeItem.isVisible = it == false && itemId != -1
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        return when (item.itemId) {
            R.id.deleteItem -> {
                val today = Calendar.getInstance()
                val date = itemEditorViewModel.dateValue.value
                val archived = itemEditorViewModel.listArchived.value ?: false

                // An unarchived item whose date is now or in the past gets the dialog that asks
                // why it is deleted. Otherwise, including when no date is set, a plain
                // confirmation is shown. Both paths return false straight from the method.
                return if (!archived && date != null && date.timeInMillis <= today.timeInMillis) {
                    showDeleteItemDialog(itemId, listId)
                    false
                } else {
                    showDeleteAlertDialog(R.string.delete_item_message, itemId)
                    false
                }
            }
            R.id.removeItem -> {
                val today = Calendar.getInstance()
                val date = itemEditorViewModel.dateValue.value
                val archived = itemEditorViewModel.listArchived.value ?: false

                // Same date rule as delete. When the rule fails, the item is removed at once with
                // a null reason and no dialog.
                return if (!archived && date != null && date.timeInMillis <= today.timeInMillis) {
                    showRemoveItemDialog(itemId, listId)
                    false
                } else {
                    itemEditorViewModel.removeItem(null)
                    false
                }
            }
            R.id.saveItem -> {
                saveItem()
                false
            }
            // The toolbar up button goes through the same unsaved-changes check as the system back
            // press, and it reports the event as handled.
            android.R.id.home -> {
                confirmExit()
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        if (::adView.isInitialized) adView.destroy()
        super.onDestroyView()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        Timber.v("Called onActivityResult")

        // Responds only to a successful result for the image picker's request code; cancelled
        // picks and other codes change nothing.
        if (requestCode == IMAGE_SELECTOR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data

            Timber.v("Saving image")

            // Any previously stored image is cleared before the new copy is written, so the item
            // keeps at most the latest pick.
            itemEditorViewModel.deleteStoredImage()

            val directory = File(itemEditorViewModel.context.filesDir, "images")
            if (!directory.exists()) directory.mkdir()
            // The file name comes from formatting the image_filename resource with a random UUID,
            // so each saved image gets a distinct name in the app's private images directory.
            val imageFileName = String.format(itemEditorViewModel.context.getString(R.string.image_filename), UUID.randomUUID().toString())

            val storedFile = File(directory, imageFileName)

            // viewModelScope keeps the copy running after this view is gone; it is cancelled only
            // when the view model is cleared. A null data URI skips the save, but the old image
            // has already been cleared.
            itemEditorViewModel.viewModelScope.launch {
                if (imageUri != null) itemEditorViewModel.saveImage(imageUri, storedFile)
            }

        }
    }

    /**
     * Checks run in order: a non-blank name, then a category, then a bag when the view model has a
     * list id. Only the first failure is reported, and nothing is saved while any check fails.
     */
    private fun saveItem() {
        val name = itemEditorViewModel.nameData.value
        if (name.isNullOrBlank()) {
            showAlertDialog(R.string.item_name_alert, "dialog")
        } else if (itemEditorViewModel.categoryId.value == null) {
            showAlertDialog(R.string.missing_category_alert, "dialog")
        } else if (itemEditorViewModel.listId != -1 && itemEditorViewModel.bagIdData.value == null) {
            // An item inside a list needs a bag
            showAlertDialog(R.string.missing_bag_alert, "dialog")
        } else {
            // A blank description is stored as null; any other description is trimmed before the
            // insert or update reads it.
            val description = itemEditorViewModel.descriptionData.value
            itemEditorViewModel.descriptionData.value =
                    if (description.isNullOrBlank()) null else itemEditorViewModel.descriptionData.value.toString().trim()

            // Both branches only launch the coroutine; leaving the screen happens later through
            // the savedItemId observer.
            if (itemEditorViewModel.isExistingItem) {
                itemEditorViewModel.viewModelScope.launch {
                    itemEditorViewModel.updateItem()
                }
            } else {
                itemEditorViewModel.viewModelScope.launch {
                    itemEditorViewModel.insertItem()
                }
            }
        }
    }

    /**
     * Decides between leaving and asking about unsaved changes. It uses the view model's ids, not
     * the fragment fields.
     */
    private fun confirmExit() {

        val currentItem = itemEditorViewModel.currentItem
        val itemId = itemEditorViewModel.itemId

        if (itemId != -1) {
            // An existing item whose loaded copy has not arrived yet makes the back action do
            // nothing.
            if (currentItem == null) return

            // pendingPhoto is compared with an ItemListJoin below, so it holds the item's list
            // relation; when it is null, only the item fields are compared.
            val pendingPhoto = itemEditorViewModel.pendingPhoto

            if (pendingPhoto != null) {
                // Rebuilds the item from the current fields with the same trimming as save and the
                // defaults -1 for a missing category and false for exclude. The result is compared
                // to currentItem with equals.
                val pendingItem =
                        ListItem(itemId, itemEditorViewModel.nameData.value.toString().trim(), itemEditorViewModel.categoryId.value
                                ?: -1, itemEditorViewModel.weight.value, itemEditorViewModel.descriptionData.value?.trim(), itemEditorViewModel.imagePathData.value, itemEditorViewModel.excludeFromInventory.value
                                ?: false)

                // The relation is rebuilt with quantity and bag defaulting to -1 and packed state
                // copied from pendingPhoto, so a change in any field, including quantity, bag,
                // removed or extra data, triggers the dialog.
                val newRelation =
                        ItemListJoin(itemEditorViewModel.itemId, itemEditorViewModel.listId, itemEditorViewModel.quantity.value
                                ?: -1, itemEditorViewModel.bagIdData.value
                                ?: -1, itemEditorViewModel.pendingPhoto?.isPacked
                                ?: false, itemEditorViewModel.removed.value ?: false, itemEditorViewModel.extraData.value)

                if (pendingItem != currentItem) {
                    showSavedChangesDialog()
                } else {
                    if (newRelation != pendingPhoto) {
                        showSavedChangesDialog()
                    } else {
                        exitEditor()
                    }
                }
            } else {

                val pendingItem =
                        ListItem(itemId, itemEditorViewModel.nameData.value.toString().trim(), itemEditorViewModel.categoryId.value
                                ?: -1, itemEditorViewModel.weight.value, itemEditorViewModel.descriptionData.value?.trim(), itemEditorViewModel.imagePathData.value, itemEditorViewModel.excludeFromInventory.value
                                ?: false)

                if (pendingItem != currentItem) {
                    showSavedChangesDialog()
                } else exitEditor()

            }
        } else {
            val name = itemEditorViewModel.nameData.value
            val description = itemEditorViewModel.descriptionData.value
            val weight = itemEditorViewModel.weight.value
            val imagePath = itemEditorViewModel.imagePathData.value

            // A new item counts as changed if it has a non-blank name, description or image path,
            // or any weight; quantity, category and bag alone do not trigger the dialog.
            if (!name.isNullOrBlank() || !description.isNullOrBlank() || weight != null || !imagePath.isNullOrBlank()) {
                showSavedChangesDialog()
            } else {
                exitEditor()
            }
        }

    }

    /**
     * Discarding goes through deleteStoredImage before navigating up. Both the no-change exit and
     * the discard choice in the dialog use this path.
     */
    private fun exitEditor() {
        itemEditorViewModel.deleteStoredImage()
        findNavController().navigateUp()
    }

    /**
     * Clearing focus on both inputs ends editing before the keyboard is dismissed. When no view
     * has focus, the token passed to the input method manager is null.
     */
    fun hideKeyboard() {
        binding.detailsInput.clearFocus()
        binding.weightInput.clearFocus()
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * Shows a one-message dialog; the "stringRes" key must match what MessageDialogFragment reads.
     */
    private fun showAlertDialog(stringRes: Int, tag: String) {
        val alertDialog = MessageDialogFragment()
        val args = Bundle()
        args.putInt("stringRes", stringRes)
        alertDialog.arguments = args
        alertDialog.show(parentFragmentManager, tag)
    }

    private fun showDeleteItemDialog(itemId: Int, listId: Int) {
        val dialog = DeleteItemDialogFragment()
        val args = Bundle()
        args.putInt("itemId", itemId)
        args.putInt("listId", listId)
        dialog.arguments = args
        // The target fragment lets the dialog deliver its choice to this fragment's listener
        // methods. Each picker and confirmation helper below sets it the same way.
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "DeleteItemDialogFragment")
    }

    private fun showDeleteAlertDialog(messageRes: Int, objectId: Int) {
        // The message resource goes to the constructor; only the object id travels in the
        // arguments bundle.
        val dialog = DeleteAlertDialogFragment(messageRes)
        val args = Bundle()
        args.putInt("objectId", objectId)
        dialog.arguments = args
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "DeleteAlertDialogFragment")
    }

    private fun showRemoveItemDialog(itemId: Int, listId: Int) {
        val dialog = RemoveItemDialogFragment()
        val args = Bundle()
        args.putInt("itemId", itemId)
        args.putInt("listId", listId)
        dialog.arguments = args
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "RemoveItemDialogFragment")
    }

    private fun showSavedChangesDialog() {
        // Its callbacks are onSaveChangesConfirmed, which reruns the save validation, and
        // onDiscardChangesConfirmed, which exits.
        val dialog = SaveChangesDialogFragment()
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "savedChangesDialog")
    }

    private fun showQuantityPickerDialog(currentQuantity: Int) {
        val dialog = QuantityPickerDialogFragment()
        val args = Bundle()
        args.putInt("currentQuantity", currentQuantity)
        dialog.arguments = args
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "QuantityDialogFragment")
    }

    private fun showWeightPickerDialog(currentWeight: Int) {
        val dialog = WeightDialogFragment()
        val args = Bundle()
        args.putInt("currentWeight", currentWeight)
        dialog.arguments = args
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "WeightDialogFragment")
    }

    /**
     * Setting the LiveData refreshes the quantity label through its observer.
     */
    override fun onQuantitySelected(dialog: DialogFragment, quantity: Int) {
        itemEditorViewModel.quantity.value = quantity
    }

    override fun onWeightSelected(dialog: DialogFragment, weightInGrams: Int?) {
        // A weight of 0 or null is stored as null, so the label clears and confirmExit treats the
        // weight as unset.
        itemEditorViewModel.weight.value = if (weightInGrams == null || weightInGrams == 0) {
            null
        } else {
            weightInGrams
        }
    }

    /**
     * The object id from the dialog is not used; the view model deletes its own item with no
     * reason.
     */
    override fun onDeleteConfirmed(dialog: DialogFragment, objectId: Int) {
        itemEditorViewModel.deleteItem(null)
    }

    override fun onSaveChangesConfirmed(dialog: DialogFragment) {
        saveItem()
    }

    override fun onDiscardChangesConfirmed(dialog: DialogFragment) {
        exitEditor()
    }

    override fun onItemUsedUp(dialog: DialogFragment?, itemId: Int?, bagId: Int?) {
        val deleteReason = getString(R.string.used_up)
        itemEditorViewModel.deleteItem(deleteReason)
    }

    /**
     * Unlike onItemUsedUp, this callback removes the item from the list rather than deleting it,
     * with the same used-up reason.
     */
    override fun onItemUsedUp2(dialog: DialogFragment?, ids: Int?, bagId: Int?) {
        val removeReason = getString(R.string.used_up)
        itemEditorViewModel.removeItem(removeReason)
    }

    override fun onItemStolen(dialog: DialogFragment?, ids: Int?, bagId: Int?) {
        val stolenReason = getString(R.string.stolen)
        itemEditorViewModel.deleteItem(stolenReason)
    }

    override fun onItemLost(dialog: DialogFragment?, ids: Int?, bagId: Int?) {
        val lostReason = getString(R.string.lost)
        itemEditorViewModel.deleteItem(lostReason)
    }

    /**
     * Reached when the removal dialog is confirmed with no option chosen; the user is told a
     * choice is needed.
     */
    override fun onItemRemoveDefault(dialog: DialogFragment?, itemId: Int?, bagId: Int?) {
        showAlertDialog(R.string.no_removal_selection, "OKAlertDialog")
    }

    override fun onItemDeleted(dialog: DialogFragment?, ids: Int?, bagId: Int?) {
        showAlertDialog(R.string.no_deletion_selection, "AlertDialog")
    }

    override fun onItemRemovedWithReason(dialog: DialogFragment?, itemId: Int?, bagId: Int?, otherReason: String) {
        // Only a zero-length reason is rejected; any other text, including whitespace, is passed
        // to removeItem as given.
        if (otherReason.isEmpty()) {
            showAlertDialog(R.string.removed_reason_missing_alert, "AlertDialog")
        } else {
            itemEditorViewModel.removeItem(otherReason)
        }
    }

    override fun onItemDeletedWithReason(dialog: DialogFragment?, itemId: Int?, bagId: Int?, otherReason: String) {
        // Same rule as removal: only an empty reason shows the alert.
        if (otherReason.isEmpty()) {
            showAlertDialog(R.string.deleted_reason_missing_alert, "AlertDialog")
        } else {
            itemEditorViewModel.deleteItem(otherReason)
        }
    }

    override fun onItemJustDeleted(dialog: DialogFragment?, itemId: Int?, bagId: Int?) {
        itemEditorViewModel.deleteItem(null)
    }

    override fun onItemJustRemoved(dialog: DialogFragment?, itemId: Int?, bagId: Int?) {
        itemEditorViewModel.removeItem(null)
    }

    companion object {
        /**
         * Must match the code passed to startActivityForResult, or onActivityResult ignores the
         * picked image.
         */
        private const val IMAGE_SELECTOR_REQUEST_CODE = 1
    }

}
