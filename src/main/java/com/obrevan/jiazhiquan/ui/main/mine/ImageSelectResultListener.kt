/*
 * Adds the available path of each picked image to the MImageSelect given at construction.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.view.component.MImageSelect

/**
 * Hands the images picked for a form's image field to that field.
 */
class ImageSelectResultListener(private val imageSelector: MImageSelect) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        imageSelector.addData(result.map { it.getAvailablePath() })
    }

    /**
     * A cancel adds nothing, leaving the field's images as they were.
     */
    override fun onCancel() {}
}
