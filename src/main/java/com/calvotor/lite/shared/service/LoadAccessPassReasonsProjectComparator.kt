/*
 * Orders projects by name in natural order, using compareValues so a null name sorts first.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.projects.Project
import kotlin.comparisons.compareValues

class LoadAccessPassReasonsProjectComparator : Comparator<Project> {
    override fun compare(o1: com.calvotor.lite.shared.model.projects.Project, o2: com.calvotor.lite.shared.model.projects.Project): Int {
        return compareValues(o1.name, o2.name)
    }
}
