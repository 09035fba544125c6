/*
 * Holds the measured details of one request (address, query, method, IP, timings, response code,
 * content type and byte counts) and renders them as a JSON-shaped string.
 */
package app.player.core;

import app.text.TextHelper;

/**
 * Strings start empty, method starts as GET and responseCode as 200, so an unfilled instance still
 * produces every key.
 */
public class RequestInfo2 {
	/**
	 * 请求的 URL
	 */
	public String url = "";
	/**
	 * 请求的 Query
	 */
	public String query = "";
	/**
	 * 请求的 Method
	 */
	public String method = "GET";
	/**
	 * 请求的 IP
	 */
	public String ip = "";
	/**
	 * 请求的 Response Code
	 */
	public int responseCode = 200;
	/**
	 * 请求的 ContentType
	 */
	public String contentType;
	/**
	 * 请求的 ResponseTime
	 */
	public int responseTime;
	/**
	 * 请求的 DNS Time
	 */
	public int dnsTime;
	/**
	 * 请求的 Connect Time
	 */
	public int connectTime;
	/**
	 * 请求的 FirstPacket Time
	 */
	public int firstPacketTime;
	/**
	 * 请求的 SSL Time
	 */
	public int sslTime;
	/**
	 * 请求发送的字节数
	 */
	public long sendBytes;
	/**
	 * 请求接收的字节数
	 */
	public long receiveBytes;

	@Override
	public String toString() {
		// The JSON is built by hand: each TextHelper call appends a value, its closing quote and
		// the next key's prefix, so the literals carry all separators. Numbers go in unquoted, and
		// responseCode comes after sslTime rather than in field order.
		StringBuilder sb = TextHelper.newStringBuilderFrom("{\"url\":\"");
		TextHelper.appendStringCharString(sb, url, '"', ", \"query\":\"");
		TextHelper.appendStringCharString(sb, query, '"', ", \"method\":\"");
		TextHelper.appendStringCharString(sb, method, '"', ", \"ip\":\"");
		TextHelper.appendStringCharString(sb, ip, '"', ", \"responseTime\":");
		sb.append(responseTime).append(", \"dnsTime\":").append(dnsTime)
				.append(", \"connectTime\":").append(connectTime)
				.append(", \"firstPacketTime\":").append(firstPacketTime)
				.append(", \"sslTime\":").append(sslTime)
				.append(", \"responseCode\":").append(responseCode)
				.append(", \"sendBytes\":").append(sendBytes)
				.append(", \"receiveBytes\":").append(receiveBytes)
				.append(", \"contentType\":\"");
		// contentType is the only string field with no initializer, so it can reach this call as
		// null; the quote and brace close the object.
		return TextHelper.appendStringCharChar(sb, contentType, '"', '}');
	}
}
