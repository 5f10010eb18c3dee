/*
 * Binds the after-sales service section of a product detail list: a title with its first
 * characters colored, and a WebView that renders the bean's HTML string with fixed text and image
 * styles. The WebView is created once per holder in the constructor and reused for every bind.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obnotro.base.utils.MetricsUtilsKt;
import com.obnotro.common.bean.DetailRoundAfterServeBean;
import com.obnotro.common.utils.TextSpanUtils;
import com.priritia.R;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class RoundAfterServeProvider extends BaseViewHolder<DetailRoundAfterServeBean> {
	private final TextView afterServeTitle;
	private WebView webView;
	private final FrameLayout webContainer;

	private final Activity host;
	public RoundAfterServeProvider(@NonNull ViewGroup parent, Activity host) {
		super(parent, R.layout.detail_sku_after_serve_item);
		this.host = host;
		afterServeTitle = getView(R.id.after_server_title);
		webContainer = getView(R.id.after_serve_tv);

		initWebview();
	}

	/**
	 * Built in code with the host activity and added at full width and content height, so the
	 * container grows with the page.
	 */
	private void initWebview() {
		webView = new WebView(host);
		webContainer.addView(webView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setData(DetailRoundAfterServeBean o) {
		super.setData(o);
		MetricsUtilsKt.dp2px(12F);

		String serveHtml = "<html><body>" + o.getStr() + "</body></html>";
		// Wraps the content in a page whose style sets 15px text with padding and scales each
		// image to the container width minus 10px of side margins, keeping its aspect ratio.
		String styledHtml = "<html><head><style> body {font-family: Arial, sans-serif;font-size:15px;color:#101012;padding:5px;word-wrap: break-word;}" +
				"img {width: calc(100% - 10px);" +
				"height: auto;" +
				"display: block;" +
				"margin-left: 5px;" +
				"margin-right: 5px;" +
				"margin-top: 5px;" +
				"margin-bottom: 5px;}" +
				"</style></head><body>" + serveHtml + "</body></html>";

		TextSpanUtils.Companion.setTextColor(afterServeTitle,"示例周边商城售后服务",ContextCompat.getColor(host, R.color.color_72F5FD),0,2);

		// Nothing is loaded for a null or empty string; otherwise the page loads with a null base
		// URL and the data is read as UTF-8 HTML.
		if(o.getStr() != null && !o.getStr().isEmpty()){
			webView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);
		}
	}
}
