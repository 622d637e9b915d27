/*
 * Runs the screen for adding or editing a bag: the navigation argument picks the mode, a view
 * model built for that id holds the name, colour and result values, and the views read and write
 * them. Colour taps store a colour string that an observer shows as a tint. Save checks the name,
 * then the colour, before calling the view model. Count, not-empty and deleted results come back
 * through LiveData observers that navigate up or show messages. Deleting goes through a
 * confirmation dialog that calls back into onDeleteConfirmed. onCreateView must create the binding
 * before onViewCreated uses it.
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
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.meldazo.R
import app.meldazo.adapters.ColourAdapter
import app.meldazo.databinding.FragmentBagEditorBinding
import app.meldazo.dialog.DeleteAlertDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.itemlist.BagEditorFragmentArgs
import app.meldazo.viewmodels.BagEditorViewModel
import app.viewmodel.factories.SearchViewModelFactory

class BagEditorFragment : Fragment(), DeleteAlertDialogFragment.DeleteDialogListener {

    private lateinit var bagEditorViewModel: BagEditorViewModel
    private lateinit var binding: FragmentBagEditorBinding
    /**
     * Null means add mode, which decides the title and whether the delete menu item shows.
     */
    var bagId: Int? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val application = requireNotNull(this.activity).application


        try {
            // A null argument stays null through the safe call, and text that cannot be parsed
            // lands in the catch below.
            bagId = BagEditorFragmentArgs.fromBundle(requireArguments()).bagId?.toInt()
        } catch (e: Exception) {
            // A missing or malformed id means a new bag is being added
            bagId = null
        }

        if (bagId == null) (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.bag_editor_page_title_add)
        else (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.bag_editor_page_title_edit)

        // The factory gets the same bagId, so the view model is built for the bag being edited.
        // Scoping it to this fragment keeps it across configuration changes.
        val viewModelFactory = SearchViewModelFactory(bagId, application)
        bagEditorViewModel = ViewModelProvider(this, viewModelFactory).get(BagEditorViewModel::class.java)
        binding.viewModel = bagEditorViewModel

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val recyclerView = binding.colourPickerRecyclerView

        // Clearing focus and hiding the keyboard before storing the colour keeps the grid in view.
        // The colour observer below then updates the preview.
        val adapter = ColourAdapter { colour, colourView ->
            binding.bagNameEditText.clearFocus()
            imm.hideSoftInputFromWindow(colourView.windowToken, 0)
            bagEditorViewModel.colourHolder.value = colour
        }

        // Each entry is later passed to Color.parseColor, so every entry in this array must be a
        // colour string it can parse.
        val entries = resources.getStringArray(R.array.category_colours).asList()
        adapter.submitList(entries)

        // Five columns, and the lookup gives every position a span of 1. For example, 12 colours
        // fill rows of 5, 5 and 2.
        val gridLayoutManager = GridLayoutManager(activity, 5)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return when (pos) {
                    0 -> 1
                    else -> 1
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter



        // A null or blank value is ignored, so the previous tint stays.
        bagEditorViewModel.colourHolder.observe(viewLifecycleOwner){ pack ->
            if (pack != null && pack.isNotBlank()) {
                val selectedColour = Color.parseColor(pack)
                binding.chosenColourImage.setColorFilter(selectedColour)
            }
        }

        binding.saveBagFab.setOnClickListener {
            binding.bagNameEditText.clearFocus()
            imm.hideSoftInputFromWindow(it.windowToken, 0)

            // The name is checked first, so only one alert shows at a time. If both are missing,
            // only the name alert appears.
            if (bagEditorViewModel.nameHolder.value.isNullOrBlank()){
                val dialog = MessageDialogFragment.newInstance(R.string.bag_name_missing_alert)
                dialog.show(parentFragmentManager, "AlertDialog")
            } else if (bagEditorViewModel.colourHolder.value.isNullOrBlank()){
                val dialog = MessageDialogFragment.newInstance(R.string.colour_missing_alert)
                dialog.show(parentFragmentManager, "AlertDialog")
            } else {
                bagEditorViewModel.saveBag()
            }
        }

        // Any non-null count, including zero, closes the editor.
        bagEditorViewModel.countHolder.observe(viewLifecycleOwner) {
            if (it != null)
            findNavController().navigateUp()
        }

        bagEditorViewModel.flagHolder.observe(viewLifecycleOwner, ResultObserver.BagNotEmptyObserver(this))

        bagEditorViewModel.packedHolder.observe(viewLifecycleOwner, ResultObserver.BagDeletedObserver(this))

    }



    /**
     * These observers reach the view model through the fragment. Registering them with
     * viewLifecycleOwner removes them when the view is destroyed.
     */
    private abstract class ResultObserver(val fragment: BagEditorFragment) : Observer<Boolean>{

        class BagNotEmptyObserver(fragment: BagEditorFragment) : ResultObserver(fragment) {

            override fun onChanged(value: Boolean?) {
                if (value == true){
                    val dialog = MessageDialogFragment.newInstance(R.string.bag_not_empty_alert)
                    dialog.show(fragment.parentFragmentManager, "Dialog")
                    // Resetting to false stops the alert from showing again when LiveData sends
                    // its last value to a new observer.
                    fragment.bagEditorViewModel.flagHolder.value = false
                }
            }
        }

        class BagDeletedObserver(fragment: BagEditorFragment) : ResultObserver(fragment) {

            override fun onChanged(value: Boolean?) {
                if (value == true) {
                    Toast.makeText(fragment.requireContext(), R.string.bag_deleted, Toast.LENGTH_SHORT).show()
                    // The flag is reset before navigating, so a returning observer does not toast
                    // or navigate twice.
                    fragment.bagEditorViewModel.packedHolder.value = false
                    fragment.findNavController().navigateUp()
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bag_editor, container, false)
        // Layout expressions need a lifecycle owner to observe LiveData values.
        binding.lifecycleOwner = viewLifecycleOwner

        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.bag_editor_overflow_menu, menu)
        val item = menu.findItem(R.id.deleteBag)
        item.isVisible = bagId != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.deleteBag -> {
                val id = bagId

                // With no id, no dialog is built, yet the item still counts as handled.
                val dialog = if (id != null) {
                    val bundle = bundleOf("objectId" to id)
                    DeleteAlertDialogFragment(R.string.delete_bag_message).apply {
                        arguments = bundle
                    } } else { null }

                // The target fragment lets the dialog call onDeleteConfirmed here. The id reaches
                // the dialog through the "objectId" argument.
                dialog?.setTargetFragment(this, 0)
                dialog?.show(parentFragmentManager, "DeleteAlertDialogFragment")
                true
            } else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause, and this fragment never sets it back.
        bagEditorViewModel.repository.isActive = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDeleteConfirmed(dialog: DialogFragment, item: Int) {
        // This checks the view model's own id rather than the fragment's. The result arrives
        // through packedHolder, whose observer shows a toast and navigates up.
        if (bagEditorViewModel.bagId != null) {
            bagEditorViewModel.deleteBag()
        }
    }
}
