package com.obrevan.jiazhiquan.utils

import app.core.util.DateUtils
import app.core.util.JsonUtils
import java.util.Date

/** Parses this JSON text into an object of the given class. */
fun <T> String.fromJson(clazz: Class<T>): T = JsonUtils.fromJson(this, clazz)

/** This object as JSON text. */
fun Any.toJson(): String = JsonUtils.toJson(this)

/** Parses "yyyy-MM-dd HH:mm:ss". */
fun parseDate(date: String): Date = DateUtils.parseDateTime(date)
