/*
 * Checks that the prompt keeps being shown until three configuration updates fall within the last
 * week. Each mark adds the current time to a history, and shouldPrompt counts the recent entries.
 */
package app.configuration

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ShouldPromptUseCaseTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @Test
    fun promptsUntilThreeUpdatesFallInTheLastWeek() {
        // Updates a few milliseconds apart: the history keeps each time once, to the millisecond.
        repeat(2) { component.markAppConfigUpdatedUseCase().execute(); Thread.sleep(2) }
        // Two recorded updates stay below three, so the prompt is still due.
        assertTrue(component.shouldPromptUseCase().shouldPrompt())

        component.markAppConfigUpdatedUseCase().execute()
        // The third update reaches three, and the prompt stops.
        assertFalse(component.shouldPromptUseCase().shouldPrompt())
    }
}
