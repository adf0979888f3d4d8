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
        repeat(2) { component.markAppConfigUpdatedUseCase().execute() }
        assertTrue(component.shouldPromptUseCase().shouldPrompt())

        component.markAppConfigUpdatedUseCase().execute()
        assertFalse(component.shouldPromptUseCase().shouldPrompt())
    }
}
