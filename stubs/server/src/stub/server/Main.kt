// Stand-in for the app's backend (stubs/server): runs it on its own, on 127.0.0.1.
// Usage: MainKt [port, default 8080] [seed file, default stubs/server/seed.json]
package stub.server

import java.io.File

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val seed = File(args.getOrNull(1) ?: "stubs/server/seed.json")
    val server = StubServer(seed).start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println(server.url)
    Thread.currentThread().join()
}
