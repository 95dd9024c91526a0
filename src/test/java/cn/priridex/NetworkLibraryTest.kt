/*
 * Tests of the HTTP call wrapper against a local MockWebServer, plus ping, DNS lookup, network
 * change broadcasts and image loading. call() builds a one-shot OkHttpCall whose string converter
 * turns the body into text. execute runs it on the test thread, while enqueue delivers later, so
 * waitFor keeps idling the main looper until a result shows up. Each test gets a new server on a
 * free loopback port, and the server is shut down afterwards.
 */
package cn.priridex

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import android.widget.ImageView
import cn.priridex.crm.common.R
import cn.priridex.imageloader.ImageLoader
import cn.priridex.imageloader.ImageLoaderListener
import cn.priridex.imageloader.ImageLoaderOptions
import cn.priridex.network.NetworkChangeListener
import cn.priridex.network.NetworkStatusMgr
import cn.priridex.network.NetworkType
import cn.priridex.network.dns.DNSParserUtil
import cn.priridex.network.ping.PingInfo
import cn.priridex.network.ping.PingUtil
import cn.priridex.network.request.call.Call
import cn.priridex.network.request.call.Callback
import cn.priridex.network.request.call.OkHttpCall
import cn.priridex.network.request.call.StringCallAdapter
import cn.priridex.network.request.convert.StringConvert
import cn.priridex.network.request.request.Request
import cn.priridex.network.request.response.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLibraryTest {

    /**
     * Port 0 lets the system pick a free port, which server.url() reads back later.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stopServer() {
        server.shutdown()
    }

    /**
     * A concrete subclass is needed to fill the request's self-type parameter.
     */
    private class StringRequest(url: String) : Request<String, StringRequest>(url)

    private fun call(path: String, readTimeout: Int = 0) =
        OkHttpCall<String>(StringRequest(server.url(path).toString()).readTimeout(readTimeout), StringConvert())

    /**
     * Polls for up to 10 seconds, running posted main-thread work on each pass. On timeout it
     * simply returns, and the assertion after it fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun requestReturnsTheParsedBody() {
        server.enqueue(MockResponse().setBody("hello"))
        val call = call("/hello")
        val response = call.execute()
        assertTrue(response.isSuccessful)
        assertEquals("hello", response.body())
        assertEquals("/hello", server.takeRequest().path)
        // Executing the same call again must throw IllegalStateException.
        try {
            call.execute()
            fail("a call runs once")
        } catch (e: IllegalStateException) {
        }
    }

    @Test
    fun errorAndEmptyStatusesComeBackAsResponses() {
        // Responses are served in order: /a gets the 404, whose body is kept as the error body,
        // and /b gets the 204 with no body.
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        server.enqueue(MockResponse().setResponseCode(204))
        val notFound = call("/a").execute()
        assertFalse(notFound.isSuccessful)
        assertNull(notFound.body())
        assertEquals("missing", notFound.errorBody()!!.string())
        val empty = call("/b").execute()
        assertTrue(empty.isSuccessful)
        // A 204 counts as successful yet yields a null body.
        assertNull(empty.body())
    }

    @Test
    fun enqueueDeliversThroughTheAdapterOnTheMainThread() {
        server.enqueue(MockResponse().setBody("42"))
        var result: Int? = null
        var thread: Thread? = null
        call("/n").enqueue(object : StringCallAdapter<Int>() {
            // Parses the text "42" to the Int 42. toIntOrNull would give null for text that is not
            // a number.
            override fun parse(data: String) = data.toIntOrNull()
            override fun onSuccess(data: Int) {
                result = data
                thread = Thread.currentThread()
            }
            override fun onError(errorMsg: String) {}
        })
        waitFor { result != null }
        assertEquals(42, result)
        // The adapter's success callback must arrive on the main looper's thread, not on the
        // network thread.
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun enqueueOfARunCallReportsTheFailure() {
        server.enqueue(MockResponse().setBody("once"))
        val call = call("/once")
        call.execute()
        var failure: Throwable? = null
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {}
            override fun onFailure(call: Call<String>, t: Throwable) {
                failure = t
            }
        })
        // The test does not wait, so the failure must be reported before enqueue returns.
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun perRequestReadTimeoutFailsTheCall() {
        // The body is held back 2 seconds while the call allows only 300 ms of read time.
        server.enqueue(MockResponse().setBody("late").setBodyDelay(2, TimeUnit.SECONDS))
        try {
            call("/slow", readTimeout = 300).execute()
            fail("the read timeout applies")
        } catch (e: InterruptedIOException) {
        }
        // The timeout is applied on the client side and must not reach the server as a
        // read_timeout header.
        assertNull(server.takeRequest().getHeader("read_timeout"))
    }

    @Test
    fun pingFillsCostAndSuccess() {
        // Pings the loopback address. On success, the cost must not be negative.
        val info = PingUtil.ping(PingInfo("127.0.0.1", 1, 5))
        assertTrue(info.isSuccess)
        assertTrue(info.cost >= 0)
    }

    @Test
    fun dnsResolvesLocalhostAndNotAnUnknownName() {
        // A name resolves to address text and a literal address comes back unchanged. A name under
        // .invalid, which never resolves, gives an empty string.
        assertEquals("127.0.0.1", DNSParserUtil.getInetAddress("localhost"))
        assertEquals("10.0.0.1", DNSParserUtil.getInetAddress("10.0.0.1"))
        assertEquals("", DNSParserUtil.getInetAddress("no-such-host.invalid"))
    }

    @Test
    fun networkStatusTellsListenersOfChanges() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val listener = object : NetworkChangeListener {
            override fun onAvailable(networkType: NetworkType, network: Network?) {
                events.add("available")
            }
            override fun onUnavailable() {
                events.add("unavailable")
            }
        }
        NetworkStatusMgr.getInstance().init(app)
        NetworkStatusMgr.getInstance().registerNetworkChangeListener(listener)
        // The first broadcast sees the default active network and reports available. Clearing the
        // active network info makes the second broadcast report unavailable.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // The listener is removed and the manager shut down before the check, so later tests do
        // not inherit them.
        NetworkStatusMgr.getInstance().unRegisterNetworkChangeListener(listener)
        NetworkStatusMgr.getInstance().unInit()
        assertEquals(listOf("available", "unavailable"), events)
    }

    @Test
    fun imageLoaderPutsAResourceIntoTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ImageView(activity)
        var loaded: Drawable? = null
        // Loads a drawable resource with size, circle and corner options. The wait ends once the
        // view has a drawable.
        ImageLoader.display(activity, ImageLoaderOptions(view, R.drawable.search_input_ic).override(48, 48).circle().radius(4),
            object : ImageLoaderListener<Drawable> {
                override fun onLoadSuccess(resource: Drawable) {
                    loaded = resource
                }
                override fun onLoadFail() {}
            })
        waitFor { view.drawable != null }
        assertNotNull(view.drawable)
        assertNotNull(loaded)
    }
}
