package app.model

/**
 * A podcast category, subcategory or theme, as the category lists show them.
 */
interface NamedItem
