package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.service.compareWithXDayUntilNow
import com.obnotro.base.dal.endpoints.service.supportCash

// Extension helpers that read status, access, wallet, third-party account, cart and address
// data from response models.
fun BatchQuerySkuCheckoutStatusInfoResponse.inProgressSecKilEventSkuIds(): List<String>? =
    filter { it.hasStartedSecKill?.toBoolean() == true }
        .mapNotNull { msi -> msi.skuId?.takeIf { it.isNotBlank() } }
        .ifEmpty { null }

/**
 * Returns false for a null or blank skuId; checkInProgress takes priority over checkOnPre when
 * both are set, and with neither set the result is false.
 */
fun BatchQuerySkuCheckoutStatusInfoResponse.checkSkuInSecKilEvent(
    skuId: String?,
    checkInProgress: Boolean = false,
    checkOnPre: Boolean = false
) = if (skuId.isNullOrBlank()) false else {
    // The lookup helpers return null when no SKU matches, so the trailing elvis turns that into
    // false.
    when {
        checkInProgress -> inProgressSecKilEventSkuIds()?.contains(skuId)
        checkOnPre -> onPreSecKilEventSkuIds()?.contains(skuId)
        else -> false
    } ?: false
}

/**
 * The four access states match visitLimit exactly, so a null or unknown value makes every one
 * false.
 */
val QueryUserInfoResponse.isUserNormalAccess: Boolean
    get() = "0" == visitLimit

val QueryUserInfoResponse.isUserUnIdentifiedAccess: Boolean
    get() = "1" == visitLimit

val QueryUserInfoResponse.isUserNoAccess: Boolean
    get() = "2" == visitLimit

val QueryUserInfoResponse.isUserLimitedAccess: Boolean
    get() = "3" == visitLimit

val SecKilEventModelJava.mockSkuLeftCountBySaleOutStatus: String
    get() {
        // A null saleOut yields an empty string rather than a count; otherwise a sold-out SKU
        // reads as "0" and any other status as "1000", a display value rather than real stock.
        return secKilSku?.saleOut?.let { outStatus ->
            if (outStatus.toBoolean()) "0" else "1000"
        } ?: ""
    }

val List<SecKilEventModelJava>.toSkuLimitationPairList: List<Pair<String, List<EventJoinLimitationModel>>>?
    get() {
        // Events with a blank skuId or an empty limitation list are skipped; an all-skipped or
        // empty input gives null, never an empty list.
        return mapNotNull { seKilModel ->
            val skuId = seKilModel.secKilSku?.skuId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val limitationList = seKilModel.joinLimitationList?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            skuId to limitationList
        }.ifEmpty { null }
    }

val List<SecKilEventModelJava>.toEventLimitationPairList: List<Pair<SecKilEventModelJava, List<EventJoinLimitationModel>>>?
    get() {
        return mapNotNull { seKilModel ->
            seKilModel.secKilSku?.skuId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val limitationList = seKilModel.joinLimitationList?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            seKilModel to limitationList
        }.ifEmpty { null }
    }

val QueryWalletInfoResponse.isWalletActivated: Boolean
    get() = "1" == hasActivated

val QueryWalletBalanceResponse.isWalletActivated: Boolean
    get() = "1" == hasActivated

val QueryMyThirdAccountsResponse.hasBindWeChat: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.WE_CHAT }

val QueryMyThirdAccountsResponse.hasBindQQ: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.QQ }

val QueryMyThirdAccountsResponse.hasBindAlipay: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.ALI_PAY }

val QueryMyThirdAccountsResponse.alipayAccount: MyThirdAccountModel?
    get() = firstOrNull { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.ALI_PAY }

val QueryMyThirdAccountsResponse.hasBindSteam: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.STEAM }

val QueryMyThirdAccountsResponse.hasBindEpic: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.EPIC }

/**
 * A cart entry with no sku counts as invalid, as does one not on sale or not payable by cash.
 */
fun CartSkuList.isInvalidCartSku() = sku?.run { !isInSales() || !supportCash }?:true

fun CartSkuInfoModel.isInSales() = status == "0"

fun CartSkuList.isMonthAgoAdded() = compareWithXDayUntilNow(30, true)

fun CartActionResponseJava.findCartItemBySkuId(skuId: String?): CartSkuList? {
    // A null or blank id returns null before searching, so a blank id never matches a cart item
    // whose skuId is also blank.
    if (skuId == null || skuId.isBlank()) return null
    return cartSkuList?.find { it.sku?.skuId == skuId }
}

fun BatchQuerySecKilEventCountDataResponse.findPurchasedCountInSecKilEvent(eventId: String): Int? {
    // Only the first entry with this eventId is read; a missing entry or a non-numeric count gives
    // null.
    return firstOrNull { it.eventId == eventId }?.count?.toIntOrNull()
}

val LuckyBagKeyAndExchangeInfoModel.luckyBagExchangeable: Boolean
    get() = exchangeable?.toBoolean()?:false

val LuckyBagKeyAndExchangeInfoModel.luckyBagExchanging: Boolean
    get() = "1" == exchangeInfo?.status

val LuckyBagKeyAndExchangeInfoModel.luckyBagHasExchanged: Boolean
    get() = "2" == exchangeInfo?.status

val LuckyBagKeyAndExchangeInfoModel.luckyBagKeyReceived: Boolean
    get() = exposed?.toBoolean()?:false

val LuckyBagKeyAndExchangeInfoModel.luckyBagInRefunding: Boolean
    get() = refunding?.toBoolean()?:false

val LuckyBagKeyAndExchangeInfoModel.luckyBagInRestocking: Boolean
    get() = "2" == fulfillStatus

val LuckyBagKeyAndExchangeInfoModel.luckyBagInPreSale: Boolean
    get() = "3" == fulfillStatus

val QueryUserAddressListResponse.defaultAddressId: String?
    get() = firstOrNull { it.isDefault?.toBoolean() == true }?.addressId?.takeIf { it.isNotBlank() }


val QueryUserAddressListResponse.firstAddressId: String?
    get() = firstOrNull()?.addressId?.takeIf { it.isNotBlank() }
