/*
 * Shows a list of community posts under a title row on the product detail page, serving either the
 * theme section or the news section depending on the title passed to display(). The constructor
 * stacks a divider, a SkuItemTitleLayout and a RecyclerView, and the kit starts hidden. display()
 * picks the matching post list and total count, fills the adapter and reveals the kit. The flag
 * display() sets decides what getKitType() reports.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.sonkwoandroid.common.adapter.SKUPostListAdapter
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class SkuCommunityPostKiView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {

  /**
   * Set by display(): false for the theme title and true for any other title. Before the first
   * display() it is false, so getKitType() reports SKU_SUBJECT.
   */
  private var isConsult = false


  /**
   * Lazy so the adapter is built on first use in display(), after postListUIHandlerCallback
   * further down has been initialized.
   */
  private val simpleCommunityListAdapter: SKUPostListAdapter by lazy { SKUPostListAdapter(postListUIHandlerCallback) }
  private val titleLayout: SkuItemTitleLayout
  private val postList: RecyclerView


  init {
    visibility = View.GONE
    orientation = VERTICAL
    val divider = View(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 4.dp.toInt())
      background = ColorDrawable(resources.getCompatColor(com.obnotro.library_common.R.color.color_F5F5F5))
    }
    titleLayout = SkuItemTitleLayout(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true, heightPX = 44.dp.toInt())
    }
    postList = RecyclerView(context).apply {
      id = View.generateViewId()
      layoutParams = LinearParams(true)
      layoutManager = LinearLayoutManager(this.context)
    }
    addAll(divider, titleLayout, postList)
  }

  override fun isShowing(): Boolean {
    return false
  }

  override fun getKitType(): PDPKitEnum {
    return if (!isConsult) PDPKitEnum.SKU_SUBJECT else PDPKitEnum.SKU_CONSULT
  }

  fun display(
    data: SkuRelationCommunityUIData,
    title: String,
    callBack: SkuItemTitleLayout.TitleLayoutCallback,
  ) {
    // Hide the kit when the requested section has no data
    if (
      if (title == "社区主题") data.hasThemeData else if (title == "相关资讯") data.hasNewsData else false
    ) {
      data
    } else {
      // Only the theme title checks hasThemeData, and only the news title checks hasNewsData. Any
      // other title hides the kit and returns before the adapter is attached.
      visibility = View.GONE
      return
    }

    postList.adapter = simpleCommunityListAdapter

    val postCount = if (title == "社区主题") {
      isConsult = false
      simpleCommunityListAdapter.setList(data.themePostList)
      // The count arrives as text and is parsed through Double, so "12.0" gives 12, while null or
      // unparsable text gives 0.
      data.totalThemePostCount?.toDoubleOrNull()?.toInt() ?: 0
    } else {
      isConsult = true
      simpleCommunityListAdapter.setList(data.newsPostList)
      data.totalNewsPostCount?.toDoubleOrNull()?.toInt() ?: 0
    }

    // A count of 0 leaves visibility as it was, so a kit still hidden from construction stays
    // hidden.
    if (postCount > 0) {
      visibility = View.VISIBLE
    }

    // The third argument is true only for two or more posts; a count of 1 passes false.
    titleLayout.display(title, postCount, postCount >= 2, callBack)
  }

  private val postListUIHandlerCallback: SkuPostListItemView.Callback =
    object : SkuPostListItemView.Callback {
      override fun onPostClicked(item: CommunityListItemData, view: View) {
        if (context == null) return
        // Opens the post detail page, passing the tapped item's postId as the id parameter.
        PageSkipUtils.toPage(context, "PostDetailPage", mapOf("id" to item.postId))
      }
    }
}
