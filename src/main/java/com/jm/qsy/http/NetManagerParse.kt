/*
 * Sends the URL unchanged to the shared API service's parse call.
 */
package com.jm.qsy.http

suspend fun parse(url: String) = NetManager.apiService.parse(url)
