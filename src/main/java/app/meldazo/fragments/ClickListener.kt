/*
 * Dispatches clicks from the item editor's views to actions on a TemplateItemEditorFragment,
 * chosen by the integer kind given at construction. The editor builds one instance per view (bag,
 * category, quantity, weight, save button, image and their add buttons) and passes itself as
 * target, which each branch casts back. A branch reads the editor's viewModel for current values,
 * then shows a popup list or a dialog with its arguments in a Bundle, opens another screen through
 * the nav controller, or starts an activity whose result returns to the editor's onActivityResult.
 */
package app.meldazo.fragments

import android.os.Bundle
import android.view.View
import android.content.Intent
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import app.meldazo.ImageViewActivity
import app.meldazo.R
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.QuantityPickerDialogFragment
import app.meldazo.dialog.WeightDialogFragment
import app.meldazo.itemlist.TemplateItemPickListener
import app.meldazo.itemlist.TemplateItemSelectListener
import timber.log.Timber
import androidx.navigation.fragment.findNavController

/**
 * Click handler for the item editor's views; [kind] selects which view's action runs.
 */
class ClickListener(private val kind: Int, private val target: Any): View.OnClickListener {
    /**
     * Each branch casts target to TemplateItemEditorFragment, so a listener built with any other
     * target throws ClassCastException on its first click.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 (bag field) offers the existing bags in a popup when there are any, and
            // otherwise tells the user that none exist.
            0 -> {
                (target as TemplateItemEditorFragment).also {
                val items = it.viewModel.bagsLive.value
                if (!items.isNullOrEmpty()) {
                    // The popup is as wide as the clicked view, and because verticalOffset is
                    // minus the view's height it opens over the field instead of below it. The
                    // pick listener gets the editor, this popup and the same list.
                    ListPopupWindow(it.requireContext(), null, R.attr.listPopupWindowStyle, 0).apply {
                        width = v.width
                        anchorView = v
                        isModal = true
                        setAdapter(ArrayAdapter(it.requireContext(), R.layout.spinner_item, items))
                        setOnItemClickListener(TemplateItemPickListener(it, this, items))
                        verticalOffset = -v.height
                    }.show()
                } else {
                    // A null or empty bag list lands here and is reported in a message dialog,
                    // which takes its text from the stringRes argument.
                    val sortDialog = MessageDialogFragment()
                    val dialogBundle = Bundle().also { bundle -> bundle.putInt("stringRes", R.string.no_bags_found) }
                    sortDialog.arguments = dialogBundle
                    sortDialog.show(it.parentFragmentManager, "dialog")
                }
                }
            }
            // Kinds 1 and 2 (the two add-bag buttons) both set newBagRequested and then open the
            // bag editor with a null argument. The new bag's id comes back through
            // viewModel.newBagId, which the editor observes with ValueObserver kind 3.
            1 -> {
                (target as TemplateItemEditorFragment).also {
                it.viewModel.bagRepository.newBagRequested = true
                it.findNavController()
                        .navigate(
                                TemplateItemEditorFragmentDirections.actionTemplateItemEditorFragmentToBagEditorFragment(null)
                        )
                }
            }
            2 -> {
                (target as TemplateItemEditorFragment).also {
                it.viewModel.bagRepository.newBagRequested = true
                it.findNavController()
                        .navigate(
                                TemplateItemEditorFragmentDirections.actionTemplateItemEditorFragmentToBagEditorFragment(null)
                        )
                }
            }
            // Kind 3 (quantity) hides the keyboard, then opens the picker seeded with the current
            // quantity, or 1 when none is set.
            3 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                val currentQuantity = it.viewModel.quantity.value ?: 1
                val dialog = QuantityPickerDialogFragment()

                val bundle = Bundle().also { b ->
                    b.putInt("currentQuantity", currentQuantity)
                }
                dialog.arguments = bundle
                // The editor implements the quantity dialog's listener, so the picked value comes
                // back through its onQuantitySelected.
                dialog.setTargetFragment(it, 0)
                dialog.show(it.parentFragmentManager, "QuantityDialogFragment")
                }
            }
            4 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                // A missing weight is sent as 0, and onWeightSelected turns a 0 result back into
                // null, so an unset weight stays unset.
                val currentWeight = it.viewModel.weight.value ?: 0
                val weightDialog = WeightDialogFragment()
                val bundle = Bundle().also { b ->
                    b.putInt("currentWeight", currentWeight)
                }
                weightDialog.arguments = bundle
                weightDialog.setTargetFragment(it, 0)
                weightDialog.show(it.parentFragmentManager, "WeightDialogFragment")
                }
            }
            // Kind 5 (save button) runs the same validation and save path as the save menu entry.
            5 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                it.validateAndSave()
                }
            }
            6 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                // Kind 6 (image field) opens the viewer on the stored path when there is an image;
                // without one it asks for any app that can pick an image.
                val imagePath = it.viewModel.imagePath.value
                if (imagePath != null) {
                    Timber.v("Opening image viewer")
                    val intent = Intent(it.activity, ImageViewActivity::class.java)
                    intent.putExtra("imageUri", imagePath)
                    it.startActivity(intent)
                } else {
                    Timber.v("Selecting Image")
                    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    // If no installed app handles ACTION_GET_CONTENT for images, the click does
                    // nothing. Request code 1 is the one onActivityResult accepts.
                    if (pickIntent.resolveActivity(it.packageManager) != null) {
                        it.startActivityForResult(pickIntent, 1)
                    }
                }
                }
            }
            7 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                // Kind 7 (delete image button) discards only when an image path is set.
                if (it.viewModel.imagePath.value != null) {
                    it.viewModel.discardStoredImage()
                }
                }
            }
            // Kind 8 (category field) mirrors kind 0, using the category list and
            // TemplateItemSelectListener, and falls back to a no-categories message.
            8 -> {
                (target as TemplateItemEditorFragment).also {
                val items = it.viewModel.categoriesLive.value
                if (!items.isNullOrEmpty()) {
                    ListPopupWindow(it.requireContext(), null, R.attr.listPopupWindowStyle, 0).apply {
                        width = v.width
                        anchorView = v
                        isModal = true
                        setAdapter(ArrayAdapter(it.requireContext(), R.layout.spinner_item, items))
                        setOnItemClickListener(TemplateItemSelectListener(it, this, items))
                        verticalOffset = -v.height
                    }.show()
                } else {
                    val sortDialog = MessageDialogFragment()
                    val dialogBundle = Bundle().also { bundle -> bundle.putInt("stringRes", R.string.no_categories_found) }
                    sortDialog.arguments = dialogBundle
                    sortDialog.show(it.parentFragmentManager, "dialog")
                }
                }
            }
            // Kinds 9 and 10 (the add-category buttons) hide the keyboard, set
            // newCategoryRequested and open the category editor. Its new id returns through
            // viewModel.newCategoryId and is handled by ValueObserver kind 2.
            9 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                it.viewModel.bagRepository.newCategoryRequested = true
                it.findNavController()
                        .navigate(
                                TemplateItemEditorFragmentDirections.actionTemplateItemEditorFragmentToCategoryEditorFragment(null)
                        )
                }
            }
            10 -> {
                (target as TemplateItemEditorFragment).also {
                it.hideKeyboard()
                it.viewModel.bagRepository.newCategoryRequested = true
                it.findNavController()
                        .navigate(
                                TemplateItemEditorFragmentDirections.actionTemplateItemEditorFragmentToCategoryEditorFragment(null)
                        )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
