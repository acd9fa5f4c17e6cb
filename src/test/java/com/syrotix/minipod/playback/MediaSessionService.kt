package com.syrotix.minipod.playback

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.Process
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * What the system's media session service does between a session and its controllers, which
 * Robolectric leaves out (its ISessionManager is a proxy that answers every call with a default, so
 * a controller's transport controls and commands reach no session, and Robolectric's
 * MediaController shadow keeps its own state). Here each session of the process gets a record: its
 * controller binder hands transport controls and commands to the session's callback, answers with
 * the state and metadata the session set, and tells registered controllers of changes.
 */
@Implements(MediaSessionManager::class)
class SessionManagerShadow : ShadowMediaSessionManager() {

    @Implementation
    fun createSession(callback: MediaSession.CallbackStub, tag: String, info: Bundle?): ISession = SessionRecord(callback).session
}

/** The framework's own MediaController, which talks to the session record through its binder. */
@Implements(MediaController::class)
class RealMediaController

private class SessionRecord(val callback: ISessionCallback) {
    private var state: PlaybackState? = null
    private var metadata: MediaMetadata? = null
    private var extras: Bundle? = null
    private var flags = 0L
    private val listeners = mutableListOf<ISessionControllerCallback>()

    val controller: ISessionController = binder(ISessionController::class.java) { method, args ->
        when (method.name) {
            "getPlaybackState" -> state
            "getMetadata" -> metadata
            "getExtras" -> extras
            "getFlags" -> flags
            "registerCallback" -> listeners.add(args[1] as ISessionControllerCallback)
            "unregisterCallback" -> listeners.removeIf { it.asBinder() == (args[0] as ISessionControllerCallback).asBinder() }
            "sendCommand" -> toSession("onCommand", args)
            "skipToQueueItem" -> toSession("onSkipToTrack", args)
            "sendCustomAction" -> toSession("onCustomAction", args)
            "prepare", "prepareFromMediaId", "prepareFromSearch", "prepareFromUri", "play", "playFromMediaId",
            "playFromSearch", "playFromUri", "pause", "stop", "next", "previous", "fastForward", "rewind",
            "seekTo", "rate", "setPlaybackSpeed" -> toSession("on" + method.name.replaceFirstChar { it.uppercase() }, args)
            else -> null
        }
    }

    val session: ISession = binder(ISession::class.java) { method, args ->
        when (method.name) {
            "getController" -> controller
            "setFlags" -> flags = (args[0] as Int).toLong()
            "setPlaybackState" -> (args[0] as PlaybackState?).let { state = it; listeners.forEach { l -> l.onPlaybackStateChanged(it) } }
            "setMetadata" -> (args[0] as MediaMetadata?).let { metadata = it; listeners.forEach { l -> l.onMetadataChanged(it) } }
            "setExtras" -> (args[0] as Bundle?).let { extras = it; listeners.forEach { l -> l.onExtrasChanged(it) } }
            "destroySession" -> listeners.forEach { it.onSessionDestroyed() }
            else -> null
        }
    }

    /** A controller call (package, arguments...) becomes the session's (package, pid, uid, arguments...). */
    private fun toSession(name: String, args: Array<Any?>) {
        val method = ISessionCallback::class.java.methods.single { it.name == name }
        method.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
    }

    private fun <T> binder(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val arguments = args ?: emptyArray()
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === arguments[0]
                "toString" -> type.simpleName
                else -> answer(method, arguments).let { if (method.returnType == Void.TYPE) null else it ?: zero(method.returnType) }
            }
        })
    }

    private fun zero(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        else -> null
    }
}
