/*
 * Fetches the maintenance screen translations and hands the title and description to the view.
 */
package app.ui.screens

import logging.Logger
import app.mvp.BasePresenter
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.translation4.BatchTranslateUseCase

class MaintenancePresenter(private val view: MaintenanceView,
                           private val translateUseCase: BatchTranslateUseCase) : BasePresenter<Any?>() {

	fun loadTranslations() {
		// The lookup runs on the IO scheduler and results arrive on the main thread. Results are
		// read by position, index 0 as title and 1 as description, and errors are only logged,
		// which leaves the views unchanged.
		disposables += translateUseCase.translateAll(listOf(
				"APP.MAINTENANCE.TITLE",
				"APP.MAINTENANCE.DESCRIPTION",
				"APP.MAINTENANCE.BUTTON"))
				.subscribeOnIoSingle()
				.observeOnMainSingle()
				.subscribeBy(
						onError = Logger::error,
						onSuccess = { translations -> view.showTitleAndMessage(translations[0].value, translations[1].value) })
	}
}
