/*
 * One call that gives the present moment as a java.util.Date.
 */
package app.common.clock

import java.util.Date

/** The current time, behind an interface so that callers can be given another clock. */
interface Clock {
    fun now(): Date
}
