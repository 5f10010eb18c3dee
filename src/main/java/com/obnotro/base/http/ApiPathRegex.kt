package com.obnotro.base.http

/**
 * Request paths (segments joined with "/", no leading slash) that some error texts depend on.
 */
val BIND_EMAIL_REGEX = Regex("(.*/)?(bindEmail|bind_email|emails?/bind)(/.*)?(\\.json)?")

val BIND_PHONE_REGEX = Regex("(.*/)?(bindPhone|bind_phone|phones?/bind)(/.*)?(\\.json)?")

val SEC_KILL_REGEX = Regex("(.*/)?(seckill|sec_kills?)(/.*)?(\\.json)?")

val EXCHANGE_POINT_REGEX = Regex("(.*/)?point_redeems(/.*)?(\\.json)?")

val EXCHANGE_GAME_CODE_REGEX = Regex("(.*/)?(redeem|redeems|exchange)(/.*)?(\\.json)?")
