/*
 * Reads and changes the sort order kept in PapersService.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.service.administration.PapersService.PapersSortBy
import com.calvotor.lite.shared.viewmodel.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersSortViewModel : ViewModel(), KoinComponent {

    private val papersService : PapersService by inject()

    /**
     * Captured once when the view model is built, so it does not follow later selectSortType calls
     * on this instance.
     */
    val sortBy: PapersSortBy = papersService.sortBy

    fun selectSortType(papersSortBy: PapersSortBy) {
        papersService.sortBy = papersSortBy
    }

}
