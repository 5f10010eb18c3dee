package com.obnotro.base.dal.endpoints.service

/**
 *
 * 描述：按钮链接和文案
 *
 **/
class BtnLinkChsBean : TextLinkChsBean()
