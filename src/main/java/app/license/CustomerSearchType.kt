package app.license

/**
 * How a customer keyword is matched: against code, phone or id, or by a general search.
 */
enum class CustomerSearchType {
    SEARCH_BY_CODE_PHONE_OR_ID,
    SEARCH_GENERAL
}
