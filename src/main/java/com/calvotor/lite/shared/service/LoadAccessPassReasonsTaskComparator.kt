/*
 * Orders access task reasons by name in natural order, and a null name sorts first.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.projects.AccessTaskReason
import kotlin.comparisons.compareValues

class LoadAccessPassReasonsTaskComparator : Comparator<AccessTaskReason> {
    override fun compare(o1: AccessTaskReason, o2: AccessTaskReason): Int {
        return compareValues(o1.name, o2.name)
    }
}
