/*
 * A Gson ExclusionStrategy that drops the component and images fields of ComponentData when
 * serializing.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.obrevan.jiazhiquan.bean.ComponentData

/**
 * Leaves out of the submitted form JSON what only the screen holds: each component's view and
 * the locally picked images (their uploaded URLs are already in the component's value).
 */
class CreatorAuthFormAdapter : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        // Matches by declaring class and name, so same-named fields of other classes still
        // serialize.
        return f.declaringClass == ComponentData::class.java && (f.name == "component" || f.name == "images")
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
