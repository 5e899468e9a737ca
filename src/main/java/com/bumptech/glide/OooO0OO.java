/*
 * Wraps the application context and holds shared parts passed in once: an array pool, two
 * ImagePool instances, a list, a map and a dispatcher. A flag set to false and the number 4 are
 * also fixed here. A static default, holding DefaultOptions.DEFAULT, is built once for all
 * instances.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import pool.ImagePool;

import dispatch.Dispatcher;

import cache.ArrayPool;

import request.RequestFactory;

import options.DefaultOptions;

public final class OooO0OO extends ContextWrapper {

 public static final OooO00o_2 OooOO0O;

 public RequestFactory OooOO0;

 public final ArrayPool OooO00o;

 public final OooOO0_2 OooO0O0;

 public final ImagePool OooO0OO;

 public final ImagePool OooO0Oo;

 public final List OooO0o0;

 public final Map OooO0o;

 public final Dispatcher OooO0oO;

 public final boolean OooO0oo;

 public final int OooO;

 static {
  // Built once when the class loads, and its OooO0O0 field is set to DefaultOptions.DEFAULT.
  OooO00o_2 request = new OooO00o_2();
  request.OooO0O0 = DefaultOptions.DEFAULT;

  OooOO0O = request;
 }

 public OooO0OO(
   Context paramContext,
   ArrayPool paramArrayPool,
   OooOO0_2 paramImagePool,
   ImagePool paramArrayPool2,
   ImagePool log,
   ArrayMap paramArrayMap,
   List paramList,
   Dispatcher paramDispatcher) {

  // Wraps the application context instead of the context passed in, so this object does not keep
  // the given context.
  super(paramContext.getApplicationContext());

  OooO00o = paramArrayPool;
  OooO0O0 = paramImagePool;
  OooO0OO = paramArrayPool2;
  OooO0Oo = log;
  OooO0o0 = paramList;
  OooO0o = paramArrayMap;
  OooO0oO = paramDispatcher;
  // Fixed values, the same for every instance whatever arguments are passed.
  OooO0oo = false;
  OooO = 4;
 }

}
