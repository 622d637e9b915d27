/*
 * Produces a plain-text share of the selected template. It calls createPlainTextInBag when the
 * selected item info is in bag view and createPlainTextShare otherwise, and passes the caller's
 * flags for empty items and totals through unchanged.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareTemplateAsPlainTextRunner(
    private val viewModel: TemplateContainerViewModel,
    private val includeEmptyItems: Boolean,
    private val includeTotals: Boolean
) {
    suspend fun shareTemplateAsPlainText() {
        withContext(Dispatchers.IO) {
            // Does nothing when no template is selected or when its id no longer resolves in the
            // database.
            val templateId: Int = viewModel.selectedTemplate.value?.templateId ?: return@withContext
            val template: Template = viewModel.templateDao.getTemplateById(templateId) ?: return@withContext
            // Missing item info falls back to the non-bag layout.
            val bagView: Boolean = viewModel.selectedItemInfo.value?.bagView ?: false
            if (bagView) {
                viewModel.createPlainTextInBag(
                    template,
                    includeEmptyItems,
                    includeTotals
                )
            } else {
                viewModel.createPlainTextShare(
                    template,
                    includeEmptyItems,
                    includeTotals
                )
            }
        }
    }
}
