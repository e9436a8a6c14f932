package com.ixbelia.apirequest

/**
 * All three values are fixed at construction and cannot be reassigned.
 */
class Route(
    val m : String,
    val t : Int,
    val url : String
)
