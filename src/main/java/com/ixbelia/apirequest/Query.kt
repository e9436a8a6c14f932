package com.ixbelia.apirequest

/**
 * One query part such as "&limit=8", appended to the request URL as given (no encoding).
 */
class Query(
    private val query : String
) {
    fun getQuery(): String {
        return query
    }
}
