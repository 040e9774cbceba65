/*
 * Serves a fixed 4x2 PNG from a raw socket on a free port and records each request line and
 * User-Agent header. It then asks the app's image loader for a MediaUrls with three widths at a
 * 500x500 target. The accept loop runs on a daemon thread started before each test and ends when
 * stop closes the socket. The test polls the main looper until the listener sets a result, then
 * checks for success and that the first request asked for the medium format.
 */
package com.altetor.qoqa

import android.app.Application
import android.content.Context
import android.os.Looper
import ch.altetor.api.json.MediaUrls
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.util.Collections
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's image loader fetches the format of a MediaUrls that fits the wanted size, with its user agent. */
@RunWith(RobolectricTestRunner::class)
class QoqaImageLoaderTest {

    /**
     * Port 0 lets the system pick a free port, read back through localPort.
     */
    private val server = ServerSocket(0)
    private val seen = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Encoded once; every reply sends these bytes with a matching Content-Length.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Before
    fun serveImages() {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once the socket is closed; runCatching turns that into null and
                // the loop ends.
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    // Reads header lines up to the blank line that ends them; any request body is
                    // left unread.
                    val lines = it.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine() }.takeWhile { l -> l.isNotEmpty() }.toList() }
                    // The request line is recorded first, so seen[0] is the first request's line
                    // and seen[1] is its User-Agent.
                    seen += lines.first()
                    seen += lines.filter { l -> l.startsWith("User-Agent:", ignoreCase = true) }
                    it.getOutputStream().apply {
                        // Connection: close and the exact length let the client finish reading
                        // without waiting for more data.
                        write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: ${png.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        write(png)
                        flush()
                    }
                }
            }
        }
    }

    @After
    fun stop() = server.close()

    @Test
    fun theNarrowestFormatWideEnoughIsFetched() {
        // The app is attached to Robolectric's application context, but onCreate is not called.
        val app = QoqaApp()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }
            .invoke(app, RuntimeEnvironment.getApplication())
        val base = "http://localhost:${server.localPort}"
        // The widths are 200, 1200 and 600 against a 500 target, inserted out of width order. 200
        // is too narrow, and 600 is the narrower of the two that are wide enough.
        val media = MediaUrls().apply {
            put("small", MediaUrls.MediaUrl(format = "small", width = 200, url = "$base/small.png"))
            put("large", MediaUrls.MediaUrl(format = "large", width = 1200, url = "$base/large.png"))
            put("medium", MediaUrls.MediaUrl(format = "medium", width = 600, url = "$base/medium.png"))
        }

        var result: ImageResult? = null
        val request = ImageRequest.Builder(app).data(media).size(500, 500).listener(
            onSuccess = { _, r -> result = r }, onError = { _, r -> result = r },
        ).build()
        app.newImageLoader().enqueue(request)
        // Gives up after 20 s; the assertion then prints the null result.
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue("$result", result is SuccessResult)
        assertEquals("GET /medium.png HTTP/1.1", seen.first())
        assertEquals("User-Agent: ${app.getUserAgent()}", seen[1])
    }
}
