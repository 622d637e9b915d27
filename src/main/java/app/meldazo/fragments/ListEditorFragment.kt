/*
 * Edits or creates a packing list: its name, description, start and end dates, and cover image. A
 * list id of -1 from the navigation arguments means a new list; any other id edits that list. The
 * fragment builds a ListEditorViewModel for that id and binds it to the layout. The helper
 * observer and listener classes below pick their behaviour by an integer index and read and write
 * the fragment's public fields. Back, Up and Save all go through confirmDiscardChanges or
 * saveList. Navigation after a save happens only when savedListId emits.
 */
package app.meldazo.fragments

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.meldazo.R
import app.meldazo.database2.PackingList
import app.meldazo.databinding.FragmentListEditorBinding
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.SaveChangesDialogFragment
import app.meldazo.formatCalendarDisplay
import app.meldazo.itemlist.ListEditorFragmentArgs
import app.meldazo.trimToNull
import app.meldazo.validCalendarOrNull
import app.meldazo.viewmodels.ListEditorViewModel
import app.meldazo.viewmodels.insertList
import app.meldazo.viewmodels.updateList
import app.viewmodel.factories.ReaderViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar

class ListEditorFragment : Fragment(),
        DeleteAlertDialogFragment.DeleteDialogListener,
        SaveChangesDialogFragment.SaveChangesDialogListener {

    /**
     * The binding, package manager, application and view model are public lateinit fields because
     * the helper classes read them. Reading them before onActivityCreated assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentListEditorBinding
    lateinit var packageManager: PackageManager
    lateinit var application: Application
    lateinit var listEditorViewModel: ListEditorViewModel
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Stays -1 until onActivityCreated copies it from the arguments; -1 means a new list, so
     * onCreateOptionsMenu hides Delete.
     */
    private var listId = -1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = FragmentListEditorBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner


        // The callback is tied to the view lifecycle, so it goes away with the view. It is created
        // enabled, so every system back press runs the unsaved-changes check instead of popping
        // the back stack directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {

                    override fun handleOnBackPressed() {
                        confirmDiscardChanges()
                    }

                }
        )

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if no arguments bundle was supplied, so this screen must always
        // be opened through navigation with arguments.
        val arguments = requireArguments()
        val args = ListEditorFragmentArgs.fromBundle(arguments)
        listId = args.listId
        // For a new list, the title and the default placeholder image are set at once. An existing
        // list gets its image from the colour observer below.
        if (listId == -1) {
            (activity as AppCompatActivity).supportActionBar?.title =
                    (getString(R.string.add_list_editor_page_title))
            Glide.with(requireContext()).load(R.drawable.placeholder1).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions().centerCrop())
                    .into(binding.imageOverlay)
        }

        application = requireNotNull(this.activity).application
        packageManager = application.packageManager
        // The factory receives listId, so the view model knows which list to load or whether to
        // start a new one.
        val viewModelFactory =
                ReaderViewModelFactory(listId, application)
        listEditorViewModel =
                ViewModelProvider(this, viewModelFactory).get(ListEditorViewModel::class.java)
        binding.setTemplateViewModel(listEditorViewModel)
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Both date views share the fragment with their listeners. The end-date listener reads the
        // start date, so the start date must be valid before an end date can be picked.
        binding.tripStart.setOnClickListener(StartDateClickListener(binding.tripStart, this))
        binding.tripEnd.setOnClickListener(EndDateClickListener(binding.tripEnd, this))

        // Index 0 updates the start-date views and index 1 the end-date views; DateDisplayObserver
        // ignores any other index.
        listEditorViewModel.startDate.observe(viewLifecycleOwner, DateDisplayObserver(0, this))
        listEditorViewModel.endDate.observe(viewLifecycleOwner, DateDisplayObserver(1, this))
        // ButtonClickListener indices: 0 save, 1 clear start, 2 clear end, 3 pick an image, 4 next
        // placeholder.
        binding.clearStartButton.setOnClickListener(ButtonClickListener(1, this))
        binding.clearEndButton.setOnClickListener(ButtonClickListener(2, this))
        binding.addImageButton.setOnClickListener(ButtonClickListener(3, this))
        // colour holds either a picture reference or a drawable name. Blank loads placeholder1. A
        // value not starting with "placeholder" is handed to Glide as a loadable string, with
        // placeholder1 as the thumbnail while it loads. A value like "placeholder4" is looked up
        // by name among the app's drawables. getIdentifier returns 0 when no drawable has that
        // name.
        listEditorViewModel.colour.observe(viewLifecycleOwner, Observer<String?> { colour ->

            val drawableId: Int
            val context = this.requireContext()
            val request =
                    if (colour.isNullOrBlank()) {
                        Glide.with(context).load(R.drawable.placeholder1).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions().centerCrop())
                    } else {
                        if (!colour.startsWith("placeholder")) {
                            Glide.with(context).load(colour).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .apply(RequestOptions().centerCrop())
                                    .thumbnail(Glide.with(context).load(R.drawable.placeholder1)
                                            .apply(RequestOptions().centerCrop()))
                        } else {
                            drawableId =
                                    resources.getIdentifier(
                                            colour,
                                            "drawable",
                                            application.packageName
                                    )
                            Glide.with(context).
                            load(drawableId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).
                            apply(RequestOptions().centerCrop())
                        }
                    }
            request.into(binding.imageOverlay)
        })
        binding.randomImageButton.setOnClickListener(ButtonClickListener(4, this))

        // Fires whenever the view model publishes a saved id, so it runs after either an insert or
        // an update. Every save therefore ends on the list container screen.
        listEditorViewModel.savedListId.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_listEditorFragment_to_listContainerFragment, Bundle())
        })
        binding.saveTemplateButton.setOnClickListener(ButtonClickListener(0, this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list_editor_overflow_menu, menu)
        val deleteButton = menu.findItem(R.id.deleteList)
        // Delete is only offered when editing an existing list, since a new list has nothing
        // stored to delete.
        deleteButton.isVisible = (listId != -1)
    } // set up the delete button. invisible if adding a new list template

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        return when (item.itemId) {
            R.id.saveList -> {
                // It's a save action
                saveList()
                // Saving reports the item as unhandled even though saveList has already run.
                false
            }
            R.id.deleteList -> {
                // It's a delete action
                val objectId = listId
                // The object id goes into the dialog's arguments. The target fragment makes this
                // fragment receive onDeleteConfirmed through DeleteDialogListener.
                val deleteDialog: DialogFragment =
                        DeleteAlertDialogFragment(R.string.delete_packing_list_message)
                val bundle = Bundle()
                bundle.putInt("objectId", objectId)
                deleteDialog.arguments = bundle
                deleteDialog.setTargetFragment(this, REQUEST_NONE)
                deleteDialog.show(parentFragmentManager, "DeleteAlertDialogFragment")
                true
            }
            android.R.id.home -> {
                confirmDiscardChanges()
                true
            }
            else -> // The user's action isn't recognized.
                false
        }
    }

    override fun onDiscardChangesConfirmed(dialog: DialogFragment) {
        exitEditor()
    }

    override fun onSaveChangesConfirmed(dialog: DialogFragment) {
        saveList()
    }

    /**
     * Deletes by the view model's listId, not by the objectId handed back from the dialog. The
     * archived flag is read after deleteList is called and chooses whether to return to the
     * archive screen or the main screen.
     */
    override fun onDeleteConfirmed(
            dialog: DialogFragment,
            objectId: Int
    ) { // check if the item being edited is archived, to direct flow
        // to the correct fragment after deleting the list
        listEditorViewModel.deleteStaleImage()
        val listId = listEditorViewModel.listId
        if (listId != -1) {
            listEditorViewModel.deleteList(listId)
        }
        if (listEditorViewModel.archived.value == true) {
            findNavController().navigate(R.id.action_listEditorFragment_to_archiveFragment, Bundle())
        } else {
            findNavController().navigate(R.id.action_listEditorFragment_to_mainFragment, Bundle())
        }
    }

    /**
     * deleteStaleImage runs before popping, so leaving without saving goes through the same image
     * step as deleting and random-image cycling.
     */
    private fun exitEditor() {
        listEditorViewModel.deleteStaleImage()
        hideKeyboard()
        findNavController().popBackStack()
    }

    /**
     * Exits without asking when nothing would be lost; otherwise shows SaveChangesDialogFragment,
     * whose callbacks are onSaveChangesConfirmed and onDiscardChangesConfirmed.
     */
    private fun confirmDiscardChanges() {
        var editBlank = false
        var unchanged = false
        if (listEditorViewModel.listId != -1) {
            // Rebuilds the list from the current fields, normalised the same way a save would be:
            // trimmed name, dates through validCalendarOrNull, colour through trimToNull. This
            // lets == with originalList ignore surrounding whitespace and unset dates. A missing
            // archived value counts as false.
            val updatedList = PackingList(
                    listEditorViewModel.listId,
                    listEditorViewModel.listName.value.toString().trim(),
                    validCalendarOrNull(listEditorViewModel.startDate.value),
                    validCalendarOrNull(listEditorViewModel.endDate.value),
                    trimToNull(listEditorViewModel.colour.value),
                    listEditorViewModel.description.value,
                    listEditorViewModel.archived.value ?: false
            )
            unchanged = (updatedList == listEditorViewModel.originalList)
        } else {
            // A new list counts as blank only when name, description and colour are all blank and
            // neither date passes validCalendarOrNull. For example, typing only a description
            // makes this false and brings up the save prompt.
            editBlank =
                    (
                            (listEditorViewModel.listName.value.isNullOrBlank()
                                    && listEditorViewModel.description.value.isNullOrBlank()
                                    ) && (listEditorViewModel.colour.value.isNullOrBlank()
                                    && validCalendarOrNull(listEditorViewModel.startDate.value) == null
                                    && validCalendarOrNull(listEditorViewModel.endDate.value) == null)
                            )
        }
        if (unchanged || editBlank) {
            exitEditor()
        } else {
            val saveChangesDialog: DialogFragment = SaveChangesDialogFragment()
            saveChangesDialog.setTargetFragment(this, REQUEST_NONE)
            saveChangesDialog.show(parentFragmentManager, "savedChangesDialog")
        }
    }

    /**
     * A blank name shows an alert and saves nothing. Otherwise the description is normalised and
     * written back to the LiveData first, so updateList or insertList read the cleaned value. The
     * write is launched in viewModelScope and does not block. Navigation follows from the
     * savedListId observer, not from here.
     */
    fun saveList() {
        if (listEditorViewModel.listName.value.isNullOrBlank()) {
            val keepEditing = MessageDialogFragment.newInstance(R.string.list_name_alert)
            keepEditing.show(parentFragmentManager, "dialog")
        } else {
            // Blank descriptions are stored as null and others are trimmed, e.g. "  snacks "
            // becomes "snacks".
            val noDescription: Boolean = listEditorViewModel.description.value.isNullOrBlank()
            listEditorViewModel.description.value =
                    if (noDescription) null else listEditorViewModel.description.value.toString()
                            .trim()

            if (listEditorViewModel.isEditing) {
                Timber.v("Updating list")
                listEditorViewModel.viewModelScope.launch {
                    listEditorViewModel.updateList()
                }
            } else {
                Timber.v("Saving new list")
                listEditorViewModel.viewModelScope.launch {
                    listEditorViewModel.insertList()
                }
            }
        }
    }

    /**
     * Clearing focus from both text fields before hiding means whichever field held the keyboard
     * gives it up.
     */
    fun hideKeyboard() {
        binding.nameEdit.clearFocus()
        binding.descriptionEdit.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        Timber.v("Called onActivityResult")
        // Only a successful result for the image-pick request is handled. A cancelled pick changes
        // nothing. data may still be null, in which case saveImage receives a null Uri.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            val imageUri: Uri? = data?.data
            listEditorViewModel.saveImage(imageUri)

        }
    }

    companion object {
        private const val REQUEST_NONE = 0
        /**
         * Request code that ButtonClickListener passes to startActivityForResult and that
         * onActivityResult checks for.
         */
        const val PICK_IMAGE_REQUEST = 1
    }
}

/**
 * Shows a date and toggles its clear button. The text is set for any non-null Calendar, but the
 * clear button shows only when validCalendarOrNull accepts it. A null Calendar empties the text
 * and hides the button.
 */
class DateDisplayObserver(private val index: Int, private val fragment: ListEditorFragment) : Observer<Calendar?> {
  override fun onChanged(calendar: Calendar?) {
    when (index) {
      0 -> {
        fragment.binding.tripStart.text =
          if (calendar != null) formatCalendarDisplay(calendar, fragment.application) else null
        fragment.binding.clearStartButton.visibility =
          if (validCalendarOrNull(calendar) == null) View.GONE else View.VISIBLE
      }

      1 -> {
        fragment.binding.tripEnd.text =
          if (calendar != null) formatCalendarDisplay(calendar, fragment.application) else null
        fragment.binding.clearEndButton.visibility =
          if (validCalendarOrNull(calendar) == null) View.GONE else View.VISIBLE
      }
    }
  }

  }

class ButtonClickListener(private val index: Int, private val fragment: ListEditorFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    when (index) {
      0 -> {
        fragment.hideKeyboard()
        fragment.saveList()
      }

      // The start date is replaced by a cleared Calendar, then clearDate is called on the view
      // model.
      1 -> {
        // a cleared calendar marks the start date as unset
        val instance = Calendar.getInstance()
        instance.clear()
        fragment.listEditorViewModel.startDate.value = instance
        fragment.listEditorViewModel.clearDate()
        fragment.hideKeyboard()
      }

      2 -> {
        fragment.listEditorViewModel.clearDate()
        fragment.hideKeyboard()
      }

      3 -> {
        Timber.v("Selecting Image")
        val myIntent = Intent()
        myIntent.type = "image/*"
        myIntent.action = ACTION_GET_CONTENT
        if (myIntent.resolveActivity(fragment.packageManager) != null) {
          fragment.startActivityForResult(
            myIntent,
            ListEditorFragment.PICK_IMAGE_REQUEST
          )
        }
        fragment.hideKeyboard()
      }

      // Any stored image choice is passed to deleteStaleImage before the colour is changed.
      4 -> {
        // cycle to the next bundled placeholder image, wrapping from 9 back to 1
        fragment.listEditorViewModel.deleteStaleImage()
        // The digit is read from the last character, e.g. "placeholder5" gives 5 and becomes
        // "placeholder6". A null colour becomes the string "null", and a picked image does not
        // start with "placeholder"; both go to "placeholder2".
        val current = fragment.listEditorViewModel.colour.value.toString()
        if (current.startsWith("placeholder")) {
          val number = Character.getNumericValue(current[current.length - 1])
          val next = if (number != 9) 1 + number else 1
          fragment.listEditorViewModel.colour.value = "placeholder$next"
        } else {
          fragment.listEditorViewModel.colour.value = "placeholder2"
        }
        fragment.hideKeyboard()
      }
    }

  }

  }

/**
 * Opens a date picker preset to the current valid start date, or to today. It works on a clone, so
 * the Calendar returned by validCalendarOrNull is not edited in place.
 */
class StartDateClickListener(private val view: TextView, private val fragment: ListEditorFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val defaultDate = validCalendarOrNull(fragment.listEditorViewModel.startDate.value)
    fragment.listEditorViewModel.clearDate()
    val b = defaultDate?.clone() as Calendar? ?: Calendar.getInstance()
    val datePickerDialog =
      DatePickerDialog(this.view.context, { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
        val startDate = fragment.listEditorViewModel
        // This is Calendar.set(year, month, day, hour, minute, second), so the chosen start date
        // is stored at 00:00:01.000 of that day.
        b[year, monthOfYear, dayOfMonth, 0, 0] = 1
        b[Calendar.MILLISECOND] = 0
        startDate.startDate.value = b
      }, b[Calendar.YEAR], b[Calendar.MONTH], b[Calendar.DAY_OF_MONTH])
    datePickerDialog.show()
    view.clearFocus()
  }

  }

/**
 * An end date may only be picked once the start date is valid; otherwise an alert is shown and no
 * picker opens. The picker starts at the current valid end date, or else at a clone of the start
 * date.
 */
class EndDateClickListener(private val view: TextView, private val fragment: ListEditorFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val c = validCalendarOrNull(fragment.listEditorViewModel.startDate.value)
    if (c == null) {
      val keepEditing: DialogFragment =
        MessageDialogFragment.newInstance(R.string.set_start_before_end_alert)
      keepEditing.show(fragment.parentFragmentManager, "dialog")
      } else {
          val defaultDate = validCalendarOrNull(fragment.listEditorViewModel.endDate.value)
          val b =
              defaultDate?.clone() as Calendar?
                      ?: (c.clone() as Calendar)
          val datePickerDialog =
              DatePickerDialog(this.view.context, { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                  b[year, monthOfYear] = dayOfMonth
                  if (b.time.compareTo(c.time) < 0) {
                      val selectAgain: DialogFragment =
                          MessageDialogFragment.newInstance(R.string.early_end_date_alert)
                      selectAgain.show(fragment.parentFragmentManager, "dialog")
                  } else { // checks to see if the end date is earlier than the start date
                      val endDate = fragment.listEditorViewModel
                      // After the check passes, the end date is given the same 00:00:01.000 time
                      // as the start-date picker uses.
                      b[Calendar.HOUR_OF_DAY] = 0
                      b[Calendar.MINUTE] = 0
                      b[Calendar.SECOND] = 1
                      b[Calendar.MILLISECOND] = 0

                      endDate.endDate.value = b
                  }
              }, b[Calendar.YEAR], b[Calendar.MONTH], b[Calendar.DAY_OF_MONTH])
          datePickerDialog.show()
      }
      view.clearFocus()
  }

  }
