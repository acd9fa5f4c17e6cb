package com.syrotix.minipod

import directory.DirectoryServer
import java.nio.file.Paths
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the podcast directory stand-in (stubs/) once for the test run and points the app's
 * directory setting, the system property "directory.url", at it. Robolectric loads the tests'
 * classes anew, so tests reach the stand-in through that property only.
 */
class DirectoryStandIn : RunListener() {

    override fun testRunStarted(description: Description?) {
        val server = DirectoryServer(Paths.get(System.getProperty("catalogue", "../stubs/catalogue.json"))).start()
        System.setProperty("directory.url", server.baseUrl())
    }
}
