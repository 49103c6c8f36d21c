/*
 * Keeps the default WebChromeClient behaviour, with no callbacks overridden.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.webkit.WebChromeClient

class InfoWebChromeClient : WebChromeClient()
