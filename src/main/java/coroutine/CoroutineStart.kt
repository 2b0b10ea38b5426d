/*
 * Starts coroutines through their context's interceptor with cancellable resumption, running the
 * first step by resuming with Unit. Each helper wraps the start in a try/catch and passes any
 * throwable to resumeWithFailure, which fails the given completion and then rethrows, so both the
 * completion and the caller see the error.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [completion] with the failure [e], then rethrows it.
 */
private fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * The receiver is already a created continuation, so only the first resume happens here, and a
 * failure goes to fatalCompletion rather than to this continuation.
 */
public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(fatalCompletion, e)
    }
}

public fun <T> (suspend () -> T).createAndStartCancellable(completion: Continuation<T>) {
    try {
        // createCoroutineUnintercepted only builds the coroutine; intercepted() wraps it with the
        // context's interceptor before the first resume.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}

public fun <R, T> (suspend R.() -> T).createAndStartCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}
