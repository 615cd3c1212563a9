// Stand-in for Koru's ScopeProvider (com.futuremind:koru), which no registry here serves: the member the app calls.
package com.futuremind.koru

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope
}
