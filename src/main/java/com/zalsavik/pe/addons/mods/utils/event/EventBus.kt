/*
 * A process-wide publish hub: post pushes any object to every current subscriber, and listen
 * narrows the stream to one type. Nothing is replayed, so a listener sees only events posted after
 * it subscribed.
 */
package com.zalsavik.pe.addons.mods.utils.event

import com.zalsavik.pe.addons.mods.data.model.Addon
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {

    private val publisher = PublishSubject.create<Any>()

    fun post(event: Any) = publisher.onNext(event)

    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}

class AddonEvent(val addon: Addon)

class AddonDeletedEvent(val addon: Addon)

class AddonUpdateEvent

class FavoritesChangedEvent
