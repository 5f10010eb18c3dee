package com.obnotro.base.dal.endpoints.forum.response

//  首页秒杀
class LayoutHomeSecKilNewV2SlotBean : BaseLayoutRecommendSlotBean<HomeSecKilNewLayoutV2SlotTheme>()
