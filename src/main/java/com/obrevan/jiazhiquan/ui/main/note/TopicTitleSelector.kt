/*
 * A function object that gives a CircleListBean's title wherever a (CircleListBean) ->
 * CharSequence is expected.
 */
package com.obrevan.jiazhiquan.ui.main.note

import com.obrevan.jiazhiquan.http.bean.CircleListBean

object TopicTitleSelector : (CircleListBean)-> CharSequence{
    override fun invoke(it: CircleListBean): CharSequence = it.title
}
