/*
 * Builds a plain-text summary of a template and posts it to exportStatusHolder. It starts with a
 * title and the optional description. Each category follows in upper case with its items, showing
 * quantities above one. Weight lines come next, then a closing credit line.
 */
package app.meldazo.viewmodels

import app.meldazo.R
import app.meldazo.database2.Bag
import app.meldazo.database2.Template
import app.meldazo.gramsToPounds
import app.meldazo.attrs.toWholeWeight
import java.util.Locale
import kotlin.math.roundToInt

internal fun TemplateContainerViewModel.createPlainTextInCategoryView(
    template:Template,
    isHikerWeight:Boolean,
    isImperial:Boolean
){

    val categories = categoryDao.getCategoriesForTemplate(template.templateId)
    val bags = bagDao.getBagsForTemplate(template.templateId)

    // In hiker mode, isImperial gives a pounds string, otherwise pounds plus rounded ounces from
    // toWholeWeight. Outside hiker mode the result is kilograms with three decimals, e.g. 1500
    // grams gives 1.500 kg where the locale uses a decimal point.
    fun weightText(grams: Int): String {
        val kilograms = grams / 1000.0
        val kgWeight = "%1\$.3f kg".format(kilograms)
        if (isHikerWeight) {
            return if (isImperial) {
                val pounds = gramsToPounds(grams)
                context.getString(R.string.lbs, pounds)
            } else {
                val weight = toWholeWeight(grams)
                val pounds: Int = weight.pounds
                val ounces: Int = weight.ounces.roundToInt()
                context.getString(R.string.lb_oz, pounds, ounces)
            }
        }
        return kgWeight
    }


    // per-bag weights first, the template total is added last
    val bagWeightPairs: MutableList<Pair<String?, String>> = emptyList<Pair<String?, String>>().toMutableList()

    // A null bag marks the total entry. Its missing name is never printed, because the last pair
    // gets the total label instead.
    fun addWeight(bag:Bag?, grams:Int){
        if (bag != null){
            bagWeightPairs.add(Pair(bag.bagName, weightText(grams)))
        }
        else {
            bagWeightPairs.add(Pair(null, weightText(grams)))
        }
    }

    val builderStringBuilder = StringBuilder()
    builderStringBuilder.append(context.getString(R.string.share_template_title)).append(" ").append(template.templateName)
    if(template.templateDescription != null) builderStringBuilder.append("\n\n").append(context.getString(R.string.export_template_description)).append(" ").append(template.templateDescription)

    categories.forEach{ category ->

        builderStringBuilder.append("\n\n").append(category.name.uppercase(Locale.getDefault()))

        val items = templateItemDao.getItemsInCategory(template.templateId, category.categoryId)

        items.forEach { item ->
            builderStringBuilder.append("\n").append(item.itemName)
            if(item.itemQuantity > 1) builderStringBuilder.append(" (").append(item.itemQuantity).append(")")
        }
    }

    val totalWeight: Int = templateItemDao.getTotalWeightForTemplate(template.templateId)
    // Weight lines appear only when the template total is nonzero, and bags weighing zero get no
    // line.
    if (totalWeight != 0){
        builderStringBuilder.append("\n")
        bags.forEach { bag ->
            val weightInBag: Int = templateItemDao.getTotalWeightInBag(
                template.templateId,
                bag.id
            )
            if (weightInBag != 0) addWeight(bag, weightInBag)
        }
        addWeight(null, totalWeight)
        bagWeightPairs.forEach{
            // The last pair is always the total added just above, so it is labelled with the
            // upper-cased total string. Identity comparison keeps an earlier bag pair with equal
            // contents from matching.
            if(it === bagWeightPairs.last()) builderStringBuilder.append("\n").append(context.getString(R.string.export_total).uppercase(Locale.getDefault())).append(": ").append(it.second)
            else {
                builderStringBuilder.append("\n").append(it.first).append(": ").append((it.second))
            }
        }
    }
    builderStringBuilder.append("\n\n").append(context.getString(R.string.created_with_meldazo))
    exportStatusHolder.postValue(builderStringBuilder.toString())
}
