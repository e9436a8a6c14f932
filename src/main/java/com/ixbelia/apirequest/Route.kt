/*
 * Groups an HTTP method name, a request type code and a URL.
 */
package com.ixbelia.apirequest

class Route(
    val method : String,
    val requestType : Int,
    val url : String
)
