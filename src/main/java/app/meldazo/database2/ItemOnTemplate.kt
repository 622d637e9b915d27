package app.meldazo.database2

/** The template item editor's name for a template's item (TemplateItem). */
typealias ItemOnTemplate = TemplateItem
