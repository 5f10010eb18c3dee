package com.priritia.sonkwoandroid.share.v2

/** 分享平台的基类item */
abstract class BaseSharePlatformItem: ISharePanelItem
