/*
 * Shows the goods from the list bean passed to launch, lets the user tick up to the redeem count
 * of them, and submits the chosen ids. launch stores its arguments in companion fields before
 * starting the activity, and the init block reads them when the activity is constructed, so launch
 * must run first. Each tap changes the good's type and the checkMap of position to id. Confirm
 * sends the map's values through the view model. Both the error callbacks and the observed results
 * end in showListDialog, which lists the goods whose type is 1.
 */
package com.priritia.sonkwoandroid.scoring.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.common.utils.ErrorExchangeCode
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ExchangeGameActivityBinding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.scoring.adapter.ExchangeGameAdapter
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean
import com.priritia.sonkwoandroid.scoring.dialog.ScoringListDialog
import com.priritia.sonkwoandroid.scoring.model.ExchangeGameModel
import org.greenrobot.eventbus.EventBus

@Deprecated("v6.32.0 兑换码重构，使用RedeemGiftActivity")
class ExchangeGameActivity :
    BaseActivity<ExchangeGameModel, ExchangeGameActivityBinding>(R.layout.exchange_game_activity) {

    /**
     * Companion fields are process-wide, so each launch overwrites the values for the next
     * instance, and an instance built without launch reads whatever the last call left.
     */
    companion object {
        private var mData: ExchangeGameListBean? = null
        private var mIsGift = false
        internal var mGameId = ""
        private var mInputCode = ""
        fun launch(
            context: Context,
            gameId:String,
            data: ExchangeGameListBean,
            isExchangeGift:Boolean,
            inputCode:String = ""
        ) {
            mData = data
            mGameId = gameId
            mIsGift = isExchangeGift
            mInputCode = inputCode
            val intent = Intent(context, ExchangeGameActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * canChoiceAmount is the selection limit copied from redeem_count; maxAmount counts the goods
     * in gameList.
     */
    var canChoiceAmount = 0
    var maxAmount = 0
    private val exchangeGameAdapter by lazy {
        ExchangeGameAdapter()
    }
    private val gameList by lazy {
        mutableListOf<ExchangeGameGood>()
    }
    /**
     * Keys are row positions in gameList and values are good ids as strings, so its size is the
     * selected count.
     */
    val checkMap = mutableMapOf<Int, String>()

    init {
        // Goods with the highest type come first; a null bean or null goods leaves the list empty.
        mData?.goods?.sortedByDescending { it.type }?.let { gameList.addAll(it) }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // After the loop maxAmount equals the list size and canChoiceAmount equals redeem_count;
        // with an empty list both stay 0.
        gameList.forEach {
            maxAmount ++
            mData?.redeem_count?.let { count ->
                canChoiceAmount = count
            }
        }

        mBinding.run {
            titleBar.run {
                setCenterTitleText(getString(R.string.exchange_game))
            }
            confirmTv.isEnabled = false
            content.text = "请从以下%d款游戏中最多选择%d款加入您的游戏库(已选%d)".format(maxAmount,canChoiceAmount,checkMap.size)
            rcv.run {
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@ExchangeGameActivity)
                exchangeGameAdapter.setList(gameList)
                exchangeGameAdapter.setOnItemClickListener { _, _, position ->
                    if (checkMap.containsKey(position)) {
                        // Below the limit only this row changes, so a single-row update is enough.
                        if (checkMap.size < canChoiceAmount) {
                            operateDataSelect(position)
                            exchangeGameAdapter.setData(position, gameList[position])
                        } else {
                            // At the limit every other row had been set to type 3, so all non-2
                            // rows return to 0 and the remaining selections are re-marked 1 before
                            // the whole list is reloaded.
                            checkMap.remove(position)
                            for (index in gameList.indices) {
                                if (gameList[index].type != 2) gameList[index].type = 0
                            }
                            checkMap.keys.forEach {
                                gameList[it].type = 1
                            }
                            exchangeGameAdapter.setList(gameList)
                        }
                    } else {
                        // Example: with a limit of 2, choosing rows 0 and then 3 fills the map on
                        // the second tap, so every other non-2 row becomes type 3 and the full
                        // list is reloaded. A later tap on a type 3 row makes operateDataSelect a
                        // no-op, and the map stays full.
                        operateDataSelect(position)
                        if (checkMap.size == canChoiceAmount) {
                            for (index in gameList.indices) {
                                if (gameList[index].type != 2) gameList[index].type = 3
                            }
                            checkMap.keys.forEach {
                                gameList[it].type = 1
                            }
                            exchangeGameAdapter.setList(gameList)
                        } else {
                            exchangeGameAdapter.setData(position, gameList[position])
                        }
                    }
                    content.text = "请从以下%d款游戏中最多选择%d款加入您的游戏库(已选%d)".format(maxAmount,canChoiceAmount,checkMap.size)

                    // Confirm is enabled and colored only while at least one good is selected.
                    if (checkMap.isNotEmpty()) {
                        confirmTv.let {
                            it.isEnabled = true
                            ContextCompat.getColor(this@ExchangeGameActivity, R.color.color_61CFD2)
                                .let { it1 -> it.setBackgroundColor(it1) }
                        }
                    } else {
                        confirmTv.let {
                            it.isEnabled = false
                            ContextCompat.getColor(this@ExchangeGameActivity, R.color.color_AFE7E8)
                                .let { it1 -> it.setBackgroundColor(it1) }
                        }
                    }
                }
                adapter = exchangeGameAdapter
            }
            confirmTv.setOnClickListener {
                showLoadingDialog()
                // Only the ids are sent; the positions stay local and are used to build the result
                // dialog.
                val ids = checkMap.values
                val goodsId = mutableListOf<String>()
                goodsId.addAll(ids)
                // mIsGift picks the call: the gift path sends the input code, and the other path
                // sends the game id.
                if (mIsGift){
                    mViewModel.getExchangeGiftData(mInputCode,goodsId){
                        showListDialog(false,it.errorCode)
                        return@getExchangeGiftData true
                    }
                }else {
                    mViewModel.getPointData(mGameId,goodsId) {
                        showListDialog(false, it.errorCode)
                        return@getPointData true
                    }
                }
            }

        }
    }

    /**
     * Toggles between type 0 and 1 and keeps checkMap in step; types 2 and 3 are left untouched
     * and never enter the map.
     */
    private fun operateDataSelect(position: Int) {
        if (gameList[position].type != 2) {
            if (gameList[position].type == 0) {
                gameList[position].type = 1
                checkMap[position] = gameList[position].id.toString()
            }
            else if (gameList[position].type == 1) {
                gameList[position].type = 0
                checkMap.remove(position)
            }
        }
    }
    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            exchangeCode.observe(this@ExchangeGameActivity) {
                if (it.isNotBlank()){
                }
                // Any value emitted here opens the success dialog, blank or not.
                showListDialog(true)
            }
            exchangeGift.observe(this@ExchangeGameActivity) {
                // Only a true value opens the dialog.
                if (it) {
                    showListDialog(true)
                }
            }
        }
    }
    /**
     * Builds the result from rows with type 1, which mirror checkMap's keys, and on failure adds
     * tips mapped from errorCode.
     */
    fun showListDialog(success: Boolean, errorCode: String = "") {
        val bean = ExchangeBean()
        val list = mutableListOf<ExchangeGameGood>()
        for (index in gameList.indices) {
            if (gameList[index].type == 1 ){
                list.add(gameList[index])
            }
        }
        bean.title = "兑换" + if (success) "成功" else "失败"
        bean.exchangeSuccess = success
        if (!success) {
            bean.errorTips = ErrorExchangeCode.getExchangeErrorCode(errorCode)
        }
        bean.data = list
        val dialog = ScoringListDialog.Companion.newInstance(success, bean)
        dialog.setOnDialogClickListener(object : BaseDialog.OnDialogClickListener {
            override fun onConfirm() {
                dialog.dismiss()
                // On success, confirming posts a PaySuccessBean holding mGameId and closes the
                // activity; after a failure it only dismisses the dialog.
                if (success) {
                    EventBus.getDefault().post(PaySuccessBean(0, arrayListOf(mGameId)))
                    finish()
                }
            }

            override fun onCancel() {

            }
        }).show(supportFragmentManager)
    }
}
