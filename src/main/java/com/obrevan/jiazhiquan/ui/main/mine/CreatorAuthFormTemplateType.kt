package com.obrevan.jiazhiquan.ui.main.mine

import com.google.gson.reflect.TypeToken
import com.obrevan.jiazhiquan.bean.ComponentData

/** Gson type of the creator identity form template: a list of form components. */
class CreatorAuthFormTemplateType : TypeToken<List<ComponentData>>()
