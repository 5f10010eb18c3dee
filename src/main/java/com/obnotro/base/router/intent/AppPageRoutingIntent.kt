package com.obnotro.base.router.intent

// 原生页面路由 有需要细化可以继续贴标签
class AppPageRoutingIntent : ObnotroRoutingIntent()
