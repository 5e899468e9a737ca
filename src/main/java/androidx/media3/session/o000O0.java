/*
 * A Runnable with two constructors, each fixing the selector itself, so the selector always
 * matches the kinds of values stored. The first stores a legacy controller, an AtomicInteger, a
 * List, an ArrayList and an int. The second stores a legacy stub, a session command, an int,
 * remote user info and a session task. run() casts the four Object fields back to the types its
 * constructor stored, so what each field holds depends on which constructor built the instance.
 */
package androidx.media3.session;

import androidx.media.MediaSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class o000O0 implements Runnable {
    // 0 for the legacy controller task, 1 for the legacy stub command.
    public final int OooO0O0;
    public final Object OooO0Oo;
    public final Object OooO0o0;
    public final Object OooO0o;
    public final Object OooO0oO;
    public final int OooO0OO;

    /**
     * Sets selector 0, so run() takes the controller branch.
     */
    public o000O0(MediaControllerImplLegacy mediaControllerImplLegacy, AtomicInteger atomicInteger, List list, ArrayList arrayList, int i) {
        this.OooO0O0 = 0;
        this.OooO0Oo = mediaControllerImplLegacy;
        this.OooO0o0 = atomicInteger;
        this.OooO0o = list;
        this.OooO0oO = arrayList;
        this.OooO0OO = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                // The int is passed last here, after the two lists.
                MediaControllerImplLegacy.OooOOo0((MediaControllerImplLegacy) this.OooO0Oo, (AtomicInteger) this.OooO0o0, (List) this.OooO0o, (ArrayList) this.OooO0oO, this.OooO0OO);
                return;
            default:
                // Argument order differs from the first branch: the int goes third, between the
                // command and the user info.
                MediaSessionLegacyStub.OooOO0((MediaSessionLegacyStub) this.OooO0Oo, (SessionCommand) this.OooO0o0, this.OooO0OO, (MediaSessionManager.RemoteUserInfo) this.OooO0o, (MediaSessionLegacyStub.SessionTask) this.OooO0oO);
                return;
        }
    }

    /**
     * Sets selector 1; run() treats every non-zero selector alike, so this instance takes the
     * default branch.
     */
    public o000O0(MediaSessionLegacyStub mediaSessionLegacyStub, SessionCommand sessionCommand, int i, MediaSessionManager.RemoteUserInfo remoteUserInfo, MediaSessionLegacyStub.SessionTask sessionTask) {
        this.OooO0O0 = 1;
        this.OooO0Oo = mediaSessionLegacyStub;
        this.OooO0o0 = sessionCommand;
        this.OooO0OO = i;
        this.OooO0o = remoteUserInfo;
        this.OooO0oO = sessionTask;
    }
}
