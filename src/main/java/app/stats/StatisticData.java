/*
 * Holds one request's network statistics, filled from a RequestStatistic by copyFrom and rendered
 * as comma-separated key=value pairs by toString. copyFrom copies most fields directly and derives
 * success, ipPort and dataSpeed from them, while toString caches its text in description.
 */
package app.stats;

import anet.channel.statist.RequestStatistic;
import anet.channel.util.StringUtils;

import java.io.Serializable;

public final class StatisticData implements Serializable, Cloneable {
    public long cacheTime;
    public String description;
    public long firstDataTime;
    public long oneWayTime;
    public String protocolType;
    public long processTime;
    public long recDataSize;
    public long recDataTime;
    public long sendBeforeTime;
    public long sendDataSize;
    public boolean ssl;
    public long serverRT = 0;
    public long dataSpeed = 0;

    public String host;
    public String ipPort;
    public int retryTimes;
    public boolean success;
    public int statusCode;

    /**
     * A null argument leaves every field unchanged.
     */
    public void copyFrom(RequestStatistic requestStatistic) {
        if (requestStatistic != null) {
            this.statusCode = requestStatistic.statusCode;
            this.protocolType = requestStatistic.protocolType;
            // Only a ret value of exactly 1 counts as success.
            this.success = requestStatistic.ret == 1;
            this.host = requestStatistic.host;
            // ipPort is set only when ip is non-null and port is non-zero; otherwise it keeps any
            // earlier value.
            if (requestStatistic.ip != null && requestStatistic.port != 0) {
                this.ipPort = String.format("%s:%d", new Object[]{requestStatistic.ip, Integer.valueOf(requestStatistic.port)});
            }
            this.retryTimes = requestStatistic.retryTimes;
            this.ssl = requestStatistic.isSSL;
            this.oneWayTime = requestStatistic.oneWayTime;
            this.cacheTime = requestStatistic.cacheTime;
            this.processTime = requestStatistic.processTime;
            this.sendBeforeTime = requestStatistic.sendBeforeTime;
            this.firstDataTime = requestStatistic.firstDataTime;
            this.recDataTime = requestStatistic.recDataTime;
            this.sendDataSize = requestStatistic.sendDataSize;
            this.recDataSize = requestStatistic.recDataSize;
            this.serverRT = requestStatistic.serverRT;
            // Bytes per unit of recDataTime by integer division, e.g. 5000 and 20 give 250; a zero
            // time yields the raw size, which avoids dividing by zero.
            if (this.recDataTime != 0) {
                this.dataSpeed = this.recDataSize / this.recDataTime;
            } else {
                this.dataSpeed = this.recDataSize;
            }
        }
    }

    public String toString() {
        // The text is built only while description is blank, so once it is set, later copyFrom
        // changes stay out of the output until description is cleared.
        if (StringUtils.isBlank(this.description)) {
            StringBuilder sb = new StringBuilder(128);
            // postBodyTime and rtt are always printed as 0.
            sb.append("isSuccess=").append(this.success).append(",host=").append(this.host).append(",resultCode=").append(this.statusCode).append(",connType=").append(this.protocolType).append(",oneWayTime_ANet=").append(this.oneWayTime).append(",ip_port=").append(this.ipPort).append(",isSSL=").append(this.ssl).append(",cacheTime=").append(this.cacheTime).append(",processTime=").append(this.processTime).append(",sendBeforeTime=").append(this.sendBeforeTime).append(",postBodyTime=").append(0).append(",firstDataTime=").append(this.firstDataTime).append(",recDataTime=").append(this.recDataTime).append(",serverRT=").append(this.serverRT).append(",rtt=").append(0).append(",sendSize=").append(this.sendDataSize).append(",totalSize=").append(this.recDataSize).append(",dataSpeed=").append(this.dataSpeed).append(",retryTime=").append(this.retryTimes);
            this.description = sb.toString();
        }
        // The cached text is wrapped in "StatisticData [" and "]" on every call.
        return "StatisticData [" + this.description + "]";
    }
}
