package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.ScoreGoods;

/**
 * Description: 金币商城
 */
public class ScoreGoodsResponseBean extends BaseListResponseBean<ScoreGoods> {
}
