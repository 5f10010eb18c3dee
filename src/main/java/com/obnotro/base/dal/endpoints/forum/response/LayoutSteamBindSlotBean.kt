/*
 * Binds the recommend slot base to the Steam bind theme type.
 */
package com.obnotro.base.dal.endpoints.forum.response

class LayoutSteamBindSlotBean : BaseLayoutRecommendSlotBean<SteamBindLayoutSlotTheme>()
