/*
 * Gives Koru a MainScope, so coroutines it starts run on the main dispatcher.
 */
package com.calvotor.lite.shared.scope

import com.futuremind.koru.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MainScopeProvider : ScopeProvider {
    override val scope: CoroutineScope = MainScope()
}
