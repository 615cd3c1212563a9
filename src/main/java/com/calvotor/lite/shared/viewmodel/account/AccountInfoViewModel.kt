/*
 * Loads account details and the account photo in two concurrent coroutines on the default
 * dispatcher, publishing progress, errors, data and photo bytes as CallbackEvent state flows.
 * photoLoadInProgress, guarded by one lock, lets the data callback show the photo spinner only
 * while the photo load is unfinished. stopLoad cancels both jobs.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.service.AccountInfoShowData
import com.calvotor.lite.shared.service.AccountInfoShowDataService
import com.calvotor.lite.shared.viewmodel.ViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountInfoViewModel : ViewModel(), KoinComponent {

    private val accountInfoShowDataService: AccountInfoShowDataService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))
    val dataLoaded = MutableStateFlow(CallbackEvent<AccountInfoShowData?>(null))
    val photoLoading = MutableStateFlow(CallbackEvent(false))
    val photoLoaded = MutableStateFlow(CallbackEvent<ByteArray?>(null))

    private var loadJob: Job? = null
    private var loadPhotoJob: Job? = null
    /**
     * True while the photo request is unfinished; the data callback reads it to decide whether to
     * raise photoLoading.
     */
    private val photoLoadInProgress = AtomicBoolean(true)

    fun load() {
        loading.value = CallbackEvent(true)
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            // First callback gets text and an exception mapped to a NetworkIssue, the second
            // clears loading, the third publishes the data.
            accountInfoShowDataService.loadAccountInfoShowData(
                { text, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(text)
                },
                { loading.value = CallbackEvent(false) },
                {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(it)
                    // Shares the lock with the photo completion callback, so the photo cannot
                    // finish between this check and the set and leave photoLoading stuck true.
                    synchronized(photoLoadInProgress) {
                        if (photoLoadInProgress.get()) {
                            photoLoading.value = CallbackEvent(true)
                        }
                    }
                }
            )
        }
        // Reset on each load so that an earlier, finished photo load does not suppress the
        // spinner.
        photoLoadInProgress.set(true)
        loadPhotoJob = viewModelScope.launch(Dispatchers.Default) {
            accountInfoShowDataService.loadPhoto(
                {
                    // Clearing the flag and the spinner together means a later data callback sees
                    // false and does not raise the spinner again.
                    synchronized(photoLoadInProgress) {
                        photoLoadInProgress.set(false)
                        photoLoading.value = CallbackEvent(false)
                    }
                },
                { photoLoaded.value = CallbackEvent(it) }
            )
        }
    }

    fun stopLoad() {
        loadJob?.cancel()
        loadPhotoJob?.cancel()
    }

}
