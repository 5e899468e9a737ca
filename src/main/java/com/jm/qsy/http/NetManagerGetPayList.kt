/*
 * Fetches the payment list from the shared API service, taking no arguments.
 */
package com.jm.qsy.http

suspend fun getPayList() = NetManager.apiService.getPayList()
