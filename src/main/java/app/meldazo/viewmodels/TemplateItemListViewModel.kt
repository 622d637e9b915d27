package app.meldazo.viewmodels

/** The template tab's item view model under the name the remove and delete coroutines take. */
typealias TemplateItemListViewModel = PackingListViewModel2
