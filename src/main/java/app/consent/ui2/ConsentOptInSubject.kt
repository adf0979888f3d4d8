package app.consent.ui2

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
class ConsentOptInSubject() {
    private val subject: b_2<Boolean> = b_2.create<Boolean>()
    fun emitConsent() {
        // Always emits true; subscribers learn only that consent was given.
        subject.onNext(true)
    }

    fun getConsentStream() = subject
}
