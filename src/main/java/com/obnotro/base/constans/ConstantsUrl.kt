/*
 * Collects fixed web page addresses for policy, support, points, coupon, cart and app download
 * pages, plus a filing record page and an app store QR page.
 */
package com.obnotro.base.constans

object ConstantsUrl {
	const val mPrivacyUrl = "https://www.storefront-cn.example/mobile/privacy"
	/**
	 * Same privacy page with a useragent query parameter appended.
	 */
	const val mPrivacyUrlInner = "https://www.storefront-cn.example/mobile/privacy?useragent=storefrontApp"
	const val mAgreementUrl = "https://www.storefront-cn.example/mobile/agreement"
	const val mGameFactory = "https://www.storefront-cn.example/mobile/setting/game_factory"
	//H5备案信息链接
	const val mICPUrl = "https://beian.miit.gov.cn/#/home"

	const val mQRCode = "https://a.app.qq.com/o/simple.jsp?pkgname=com.priritia"

	//联系我们
	const val mContactUs = "https://support.storefront-cn.example/mobile"

	//积分
	const val mPoints = "https://www.storefront-cn.example/mobile/task"

	//优惠券
	const val mCoupons = "https://www.storefront-cn.example/mobile/home/coupons"

	//app下载链接
	const val OBNOTRO_APP_DOWNLOAD_PAGE_URL = "https://www.storefront-cn.example/mobile/download_app"

	const val mTask = ""
	const val mCart = "https://www.storefront-cn.example/mobile/cart"
}
