/*
 * Gets a connection Session for a URL from a SessionCenter, waiting a limited time, and records
 * how long the wait took in the request statistics. It then lets the owning SessionProcessor
 * choose the final session, using the redirect URL and the allowCreate flag, and send its request
 * on it.
 */
package app.session;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.c;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

public final class SessionFetchTask implements Runnable {
    public final  SessionProcessor owner;
    public final  HttpUrl url;
    public final RequestStatistic statistic;
    public final  HttpUrl redirectUrl;
    public final  boolean allowCreate;

    public final SessionCenter sessionCenter;

    public SessionFetchTask(SessionProcessor owner, SessionCenter sessionCenter, HttpUrl url, RequestStatistic statistic, HttpUrl redirectUrl, boolean allowCreate) {
        this.owner = owner;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.redirectUrl = redirectUrl;
        this.allowCreate = allowCreate;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        // 3000L is passed as the wait limit, so this call can block the running thread for that
        // long.
        Session session = this.sessionCenter.get(this.url, c.a, 3000L);
        // connWaitTime covers the whole lookup, including a wait that ends with no session.
        this.statistic.connWaitTime = System.currentTimeMillis() - startTime;
        // This is true only when a session came back.
        this.statistic.spdyRequestSend = session != null;
        // A null session is still passed to resolveSession, which decides the session that
        // sendRequest gets.
        this.owner.sendRequest(this.owner.resolveSession(session, this.sessionCenter, this.redirectUrl, this.allowCreate), this.owner.requestContext.config.request);
    }
}
