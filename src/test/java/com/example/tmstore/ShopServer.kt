package com.example.tmstore

import java.net.ServerSocket

/**
 * Runs the stand-in shop server from stubs/ for the tests of one JVM and points the app's server
 * setting at it; down() points the setting at a port of this machine where nothing listens.
 */
object ShopServer {
    private var process: Process? = null

    fun up(data: String = "stubs/sample-data.json") {
        val server = ProcessBuilder("python3", "stubs/shop_server.py", "--port", "0", "--data", data)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        // The server prints "listening on http://127.0.0.1:PORT/" once it accepts connections.
        val url = server.inputStream.bufferedReader().readLine().substringAfter("listening on ")
        System.setProperty("tmstore.server.url", url)
        process = server
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
    }

    fun down() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("tmstore.server.url", "http://127.0.0.1:$port/")
    }

}
