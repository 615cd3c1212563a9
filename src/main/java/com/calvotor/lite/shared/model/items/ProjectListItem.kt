/*
 * Groups reason rows under an optional project; isOpened starts true and each toggleOpen call
 * flips it between expanded and collapsed.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.model.projects.Project

class ProjectListItem(
    val project: Project? = null,
    val items: List<ReasonListItem>
) {
    var isOpened: Boolean = true

    fun toggleOpen() {
        isOpened = !isOpened
    }
}
