package app.consent.ui2

import io.reactivex.rxjava3.subjects.PublishSubject
class ConsentOptInSubject() {
    private val subject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    fun emitConsent() {
        // Always emits true; subscribers learn only that consent was given.
        subject.onNext(true)
    }

    fun getConsentStream() = subject
}
