/*
 * Shows and edits the filters already chosen in PapersService. The getters read the service on
 * every access, so they reflect changes made elsewhere.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.network.dto.administration.PaperStatus
import com.calvotor.lite.shared.network.dto.administration.PaperType
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersFilterViewModel : ViewModel(), KoinComponent {

    private val papersService : PapersService by inject()

    val statuses : List<PaperStatus> get() = papersService.selectedStatuses ?: emptyList()
    val types : List<PaperType> get() = papersService.selectedTypes ?: emptyList()

    fun clearFilters() {
        // Statuses become an empty list while types become null; both read back as empty through
        // the getters above.
        papersService.selectedStatuses = ArrayList()
        papersService.selectedTypes = null
    }

    fun removeStatus(paperStatus: PaperStatus) {
        // minus drops the first equal entry; a null selection stays null.
        papersService.selectedStatuses = papersService.selectedStatuses?.minus(paperStatus)
    }

    fun removeType(paperType: PaperType) {
        papersService.selectedTypes = papersService.selectedTypes?.minus(paperType)
    }

}
