/*
 * Pairs a list of data with a separately supplied total count.
 */
package com.calvotor.lite.shared.model

class Result<T>(
    var data: List<T>,
    var totalCount: Int
)
