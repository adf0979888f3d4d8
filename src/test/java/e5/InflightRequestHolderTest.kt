/*
 * Checks that InflightRequestHolder shares one pending request per key. Each Provider call creates
 * a fresh SingleSubject and records it, so requests.size counts the requests made. Two keys give
 * 2, and the first key asked again after its answer gives 3.
 */
package e5

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.inject.Provider

class InflightRequestHolderTest {

    @Test
    fun callersOfOneKeyShareTheRequestInFlightAndANewOneIsMadeOnceItAnswered() {
        val holder = InflightRequestHolder()
        val requests = mutableListOf<SingleSubject<String>>()
        val request = Provider<Single<String>> { SingleSubject.create<String>().also { requests += it } }

        val first = holder.get(1, request).test()
        val second = holder.get(1, request).test()
        val other = holder.get(2, request).test()
        assertEquals(2, requests.size)

        requests[0].onSuccess("answer")
        first.assertValue("answer")
        second.assertValue("answer")
        // The answer for key 1 does not reach key 2's caller.
        other.assertNoValues()

        holder.get(1, request).test()
        assertEquals(3, requests.size)
    }
}
