package com.syradex.e_shago

import java.nio.file.Path
import stubs.server.StubServer

/** Starts the outside-server stand-in (stubs/server) once for the tests that reach it. */
object StandIn {
    fun start(): List<String> {
        StubServer.start(Path.of("target/stub-server"))
        return StubServer.LOG
    }
}
