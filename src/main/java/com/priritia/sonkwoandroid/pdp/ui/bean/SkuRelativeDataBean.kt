package com.priritia.sonkwoandroid.pdp.ui.bean

/*
* 游戏dlc，物品等和pdp相关的产品信息itemInfo
* */
class SkuRelativeDataBean(
    val typeName:String,
    val list:List<SkuRelativeDlcItemBean>
)
