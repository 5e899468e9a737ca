/*
 * Holds one Gson instance, created lazily on first access and reused afterward.
 */
package com.jm.qsy.http

import com.google.gson.Gson

val gson: Gson by lazy { Gson() }
