// Stand-in for the app's backend (stubs/server): push channels — each device's Firebase registration
// token, by account and device. The stand-in sends no pushes; tests deliver them as the host does.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.WeakHashMap

private val firebaseChannelsOf = WeakHashMap<Store, MutableMap<Pair<String, String>, String>>()

/** The registration token of each (account id, hardware id). */
val Store.firebaseChannels: MutableMap<Pair<String, String>, String>
    get() = synchronized(firebaseChannelsOf) { firebaseChannelsOf.getOrPut(this) { LinkedHashMap() } }

class PushRoutes(private val store: Store) : StubServer.Routes {
    override fun route(call: StubServer.Call): StubServer.Reply? = when {
        call.path == "/api/v1/notification/channels/firebase" && call.method == "PUT" -> {
            val account = call.account()
            val channel = Json.parseToJsonElement(call.body).jsonObject
            val hardwareId = channel["hardwareId"]?.jsonPrimitive?.content
            val token = channel["registrationToken"]?.jsonPrimitive?.content
            if (hardwareId.isNullOrEmpty() || token.isNullOrEmpty()) throw ApiError(400, "invalid_request", "hardwareId and registrationToken are required")
            synchronized(store) { store.firebaseChannels[account.id to hardwareId] = token }
            StubServer.Reply(204)
        }
        else -> null
    }
}
