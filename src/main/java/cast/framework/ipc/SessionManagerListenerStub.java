/*
 * Receives session-manager callback transactions over a binder and forwards each one to a
 * SessionCallbacks object, but only for sessions that are CastSession instances. The dispatch
 * method reads the binder-wrapped session and any extra argument from the incoming parcel, unwraps
 * it through BinderHelper, checks its class and, when a listener is set, calls the matching
 * callback. Every handled code writes a no-exception header to the reply, and codes outside 1 to
 * 11 are reported as unhandled.
 */
package cast.framework.ipc;

import android.os.Parcel;

import com.google.android.gms.internal.cast.Oooo0;
import com.google.android.gms.internal.cast.o0ooOOo_2;

import app.remote.BinderHelper;
import app.remote.RemoteInterface;

public final class SessionManagerListenerStub extends Oooo0 {
    /**
     * May be null; every event case checks it before calling, so with a null listener events
     * become silent acknowledgements.
     */
    public final SessionCallbacks listener;
    /**
     * Fixed to CastSession in the constructor; sessions of any other class, and null sessions,
     * fail the isInstance check and are dropped.
     */
    public final Class sessionClass;

    public SessionManagerListenerStub(SessionCallbacks callbacks) {
        super("com.google.android.gms.cast.framework.ISessionManagerListener", 0);
        this.listener = callbacks;
        this.sessionClass = CastSession.class;
    }

    /**
     * Returns true for each code from 1 to 11 and false for any other, which leaves unknown codes
     * unhandled; arguments are read from the incoming parcel in the order the sender wrote them,
     * binder first.
     */
    @Override 
    public final boolean OooOOo(int id, Parcel obj, Parcel objOut) {
        Class clazz = this.sessionClass;
        SessionCallbacks sessionCallbacks = this.listener;
        // Only case 8 sets this, and it stays false unless that case reads a nonzero int.
        boolean wasSuspended = false;
        switch (id) {
            case 1:
                // Code 1 answers with the callbacks wrapped in a new BinderHelper, written to the
                // reply after the no-exception header so the caller reads them in that order.
                BinderHelper binderHelper = new BinderHelper(sessionCallbacks);
                objOut.writeNoException();
                o0ooOOo_2.OooO0Oo(objOut, binderHelper);
                return true;
            case 2:
                // Each event case reads the session binder before any extra field, and swapping
                // these reads would misparse the parcel.
                RemoteInterface wrapper = BinderHelper.asInterface(obj.readStrongBinder());
                // In every event case this is called after all fields are read and before the
                // session is unwrapped.
                o0ooOOo_2.OooO0O0(obj);
                Session session = (Session) BinderHelper.unwrap(wrapper);
                // Both checks guard the callback, but the reply is written either way, so a
                // filtered event still looks successful to the sender.
                if (clazz.isInstance(session)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionStarting((Session) clazz.cast(session));
                    }
                }
                objOut.writeNoException();
                return true;
            case 3:
                RemoteInterface wrapper2 = BinderHelper.asInterface(obj.readStrongBinder());
                String string = obj.readString();
                o0ooOOo_2.OooO0O0(obj);
                Session session1 = (Session) BinderHelper.unwrap(wrapper2);
                if (clazz.isInstance(session1)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionStarted((Session) clazz.cast(session1), string);
                    }
                }
                objOut.writeNoException();
                return true;
            case 4:
                RemoteInterface wrapper3 = BinderHelper.asInterface(obj.readStrongBinder());
                // For example, a start error of 7 paired with a CastSession arrives as
                // onSessionStartFailed(session, 7).
                int startError = obj.readInt();
                o0ooOOo_2.OooO0O0(obj);
                Session session2 = (Session) BinderHelper.unwrap(wrapper3);
                if (clazz.isInstance(session2)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionStartFailed((Session) clazz.cast(session2), startError);
                    }
                }
                objOut.writeNoException();
                return true;
            case 5:
                RemoteInterface wrapper4 = BinderHelper.asInterface(obj.readStrongBinder());
                o0ooOOo_2.OooO0O0(obj);
                Session session3 = (Session) BinderHelper.unwrap(wrapper4);
                if (clazz.isInstance(session3)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionEnding((Session) clazz.cast(session3));
                    }
                }
                objOut.writeNoException();
                return true;
            case 6:
                RemoteInterface wrapper5 = BinderHelper.asInterface(obj.readStrongBinder());
                int endError = obj.readInt();
                o0ooOOo_2.OooO0O0(obj);
                Session session4 = (Session) BinderHelper.unwrap(wrapper5);
                if (clazz.isInstance(session4)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionEnded((Session) clazz.cast(session4), endError);
                    }
                }
                objOut.writeNoException();
                return true;
            case 7:
                RemoteInterface wrapper6 = BinderHelper.asInterface(obj.readStrongBinder());
                String string2 = obj.readString();
                o0ooOOo_2.OooO0O0(obj);
                Session session5 = (Session) BinderHelper.unwrap(wrapper6);
                if (clazz.isInstance(session5)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionResuming((Session) clazz.cast(session5), string2);
                    }
                }
                objOut.writeNoException();
                return true;
            case 8:
                RemoteInterface wrapper7 = BinderHelper.asInterface(obj.readStrongBinder());
                int i4 = o0ooOOo_2.OooO00o;
                // Any nonzero int counts as true: 1 or -1 set wasSuspended to true, and only 0
                // leaves it false.
                if (obj.readInt() != 0) {
                    wasSuspended = true;
                }
                o0ooOOo_2.OooO0O0(obj);
                Session session6 = (Session) BinderHelper.unwrap(wrapper7);
                if (clazz.isInstance(session6)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionResumed((Session) clazz.cast(session6), wasSuspended);
                    }
                }
                objOut.writeNoException();
                return true;
            case 9:
                RemoteInterface wrapper8 = BinderHelper.asInterface(obj.readStrongBinder());
                int resumeError = obj.readInt();
                o0ooOOo_2.OooO0O0(obj);
                Session session7 = (Session) BinderHelper.unwrap(wrapper8);
                if (clazz.isInstance(session7)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionResumeFailed((Session) clazz.cast(session7), resumeError);
                    }
                }
                objOut.writeNoException();
                return true;
            case 10:
                RemoteInterface wrapper9 = BinderHelper.asInterface(obj.readStrongBinder());
                int reason = obj.readInt();
                o0ooOOo_2.OooO0O0(obj);
                Session session8 = (Session) BinderHelper.unwrap(wrapper9);
                if (clazz.isInstance(session8)) {
                    if (sessionCallbacks != null) {
                        sessionCallbacks.onSessionSuspended((Session) clazz.cast(session8), reason);
                    }
                }
                objOut.writeNoException();
                return true;
            case 11:
                objOut.writeNoException();
                // Code 11 reads nothing and replies with this constant int after the header.
                objOut.writeInt(12451000);
                return true;
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
    }
}
