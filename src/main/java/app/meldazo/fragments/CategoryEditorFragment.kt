/*
 * Screen for adding or editing a category: it reads an optional numeric id from its arguments,
 * builds a fragment-scoped view model with that id, and binds the name field, a colour grid and a
 * save button to the view model's live data. Observers then react to view model results by
 * navigating back, showing a message dialog or showing a toast. Deletion goes through a
 * confirmation dialog that calls back into onDeleteConfirmed. The view model is assigned only in
 * onViewCreated, so the lifecycle and menu callbacks that use it rely on that having run.
 */
package app.meldazo.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.meldazo.R
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.itemlist.CategoryEditorFragmentArgs
import app.meldazo.adapters.ColourAdapter
import app.meldazo.databinding.FragmentCategoryEditorBinding
import app.meldazo.viewmodels.CategoryEditorViewModel
import app.viewmodel.factories.HistoryViewModelFactory

class CategoryEditorFragment : Fragment(), DeleteAlertDialogFragment.DeleteDialogListener {

    private lateinit var binding: FragmentCategoryEditorBinding
    private lateinit var categoryEditorViewModel: CategoryEditorViewModel
    /**
     * A null id means add mode; it decides the action bar title, whether the delete item is shown,
     * and what the factory receives.
     */
    private var categoryId : Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<FragmentCategoryEditorBinding>(
            inflater,
            R.layout.fragment_category_editor, container, false)

        binding.lifecycleOwner = viewLifecycleOwner

        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireNotNull(this.activity)
        val application = activity.application

        // assign categoryId, if one is being edited use the edit page title, otherwise the add page title
        categoryId = try {
            // The id arrives as a string under "categoryId" and is parsed with toInt, so "12"
            // gives 12. Missing arguments, a missing key or text such as "abc" all throw and are
            // caught, which leaves null and add mode.
            val args = requireArguments()
            args.classLoader = CategoryEditorFragmentArgs::class.java.classLoader
            (if (args.containsKey("categoryId")) args.getString("categoryId") else null)?.toInt()
        } catch (e: Exception) {
            null
        }
        if (categoryId == null) {
            (activity as AppCompatActivity).supportActionBar?.run {
                title = getString(R.string.category_editor_page_title_add)
            }
        } else {
            (activity as AppCompatActivity).supportActionBar?.run {
                title = getString(R.string.category_editor_page_title_edit)
            }
        }

        // pass the category id to the view model factory
        val viewModelFactory = HistoryViewModelFactory(categoryId, application)
        // The provider uses this fragment's own store, so the view model is scoped to this
        // fragment and survives configuration changes.
        categoryEditorViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(CategoryEditorViewModel::class.java)
        binding.categoryViewModel = categoryEditorViewModel

        // instantiate keyboard
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // instantiate Colour Adapter
        val recyclerView = binding.colourPickerRecyclerView
        // Each colour tap clears focus from the name field, hides the keyboard and stores the
        // colour, which the observer below turns into the preview tint.
        val adapter = ColourAdapter { colour, colourView ->
            binding.categoryNameEdit.clearFocus()
            imm.hideSoftInputFromWindow(colourView.windowToken, 0)
            categoryEditorViewModel.colourLiveData.value = colour
        }
        // Every entry must be a string that Color.parseColor accepts, since the observer parses
        // whatever is picked.
        val colourList = this.resources.getStringArray(R.array.category_colours).asList()
        adapter.submitList(colourList)
        recyclerView.apply {
            // Five columns with every span size 1, so each colour fills one cell; for example, 12
            // colours lay out as rows of 5, 5 and 2.
            layoutManager = GridLayoutManager(activity,5).apply {
                spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 1
                }
            }
            this.adapter = adapter
        }

        categoryEditorViewModel.colourLiveData.observe(viewLifecycleOwner, object: Observer<String?> {
            override fun onChanged(o: String?) {
                // Null or blank values are skipped, so the preview keeps its last tint.
                if (o != null && o.isNotBlank()) {
                    val colourId = Color.parseColor(o)
                    binding.chosenColourView.setColorFilter(colourId)
                }
            }
        })

        binding.saveCategoryButton.setOnClickListener { view: View ->
            binding.categoryNameEdit.clearFocus()
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // The when yields the string resource of the first failed check. The name is checked
            // before the colour, so if both are missing only the name alert shows. When both are
            // present it saves and returns early, skipping the dialog.
            when {
                categoryEditorViewModel.nameLiveData.value.isNullOrBlank() -> R.string.category_name_missing_alert
                categoryEditorViewModel.colourLiveData.value.isNullOrBlank() -> R.string.colour_missing_alert
                else -> {
                    categoryEditorViewModel.saveCategory()
                    return@setOnClickListener
                }
            }.run {
                MessageDialogFragment.newInstance(this)
                    .show(parentFragmentManager, "AlertDialog")
            }
        }

        categoryEditorViewModel.bagsLiveData.observe(viewLifecycleOwner, object: Observer<Int?> {
            override fun onChanged(o: Int?) {
                // Any non-null value, whatever the number, leaves the screen.
                if (o != null) findNavController().popBackStack()
            }
        })

        categoryEditorViewModel.loadingLiveData.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(o: Boolean?) {
                if (o != null && o) {
                    MessageDialogFragment.newInstance(R.string.category_not_empty_alert)
                        .show(parentFragmentManager, "Dialog")
                    // The flag is reset to false so the alert is not shown again when the observer
                    // is given the same latest value, for example after the view is recreated.
                    categoryEditorViewModel.loadingLiveData.value = false
                }
            }
        })

        categoryEditorViewModel.itemsLiveData.observe(viewLifecycleOwner, object: Observer<Boolean?> {
            override fun onChanged(o: Boolean?) {
                if (o != null && o) {
                    Toast.makeText(requireContext(), R.string.category_deleted, Toast.LENGTH_SHORT).show()
                    // The flag is reset before navigating back, for the same reason as the loading
                    // flag above.
                    categoryEditorViewModel.itemsLiveData.value = false
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        categoryEditorViewModel.repository.isActive = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDeleteConfirmed(dialog: DialogFragment, which: Int) {
        // Deletion runs only when the view model's templateId is set; the which argument is not
        // used.
        if (categoryEditorViewModel.templateId != null) {
            categoryEditorViewModel.deleteCategory()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_editor_overflow_menu, menu)
        val deleteGroup = menu.findItem(R.id.deleteCategory)
        // The delete item is shown only in edit mode, when an id was parsed.
        deleteGroup.isVisible = categoryId != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.deleteCategory -> {
                // A dialog is built only when an id exists, and the id is passed in its arguments
                // under "objectId". With a null id nothing is shown, but the item is still
                // reported as handled.
                val fragment: DeleteAlertDialogFragment? = when(val objectId = categoryId) {
                    null -> null
                    else -> {
                        DeleteAlertDialogFragment(R.string.delete_category_message)
                            .apply {
                                arguments = Bundle().apply {
                                    putInt("objectId", objectId)
                                }
                            }
                    }
                }
                // Setting this fragment as the target lets the dialog deliver its confirmation to
                // onDeleteConfirmed.
                fragment?.apply { setTargetFragment(this@CategoryEditorFragment, 0)}
                    ?.show(parentFragmentManager, "DeleteAlertDialogFragment")
            }
            else -> return false
        }
        return true
    }
}
