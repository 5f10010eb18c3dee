package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obnotro.base.utils.StringUtils;
import com.obnotro.common.bean.DetailBottomItemBean;
import com.obnotro.common.utils.TextSpanUtils;
import com.obnotro.tracklib.Tracker;
import com.priritia.MainActivity;
import com.priritia.R;
import com.priritia.sonkwoandroid.CallBack.RefreshDetailPagerListener;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class DetailBottomItemProvider extends BaseViewHolder<DetailBottomItemBean> {
	private final TextView copyRightTv;
	private final TextView cpsMoney;
	private final TextView createCps;
	private final LinearLayoutCompat copyRightLayout;
	private RefreshDetailPagerListener listener;
	private final Activity mHost;
	/**
	 * Time of the last accepted button tap; because it starts at 0, the first tap always gets
	 * through.
	 */
	private Long lastBackMills = 0L;
	/**
	 * Parallel lists: entry i of each color list (or each size list) gives one span's value, start
	 * and end index, so the three lists in a group must stay the same length.
	 */
	private final List<Integer> listColor;
	private final List<Integer> listColorStart;
	private final List<Integer> listColorEnd;
	private final List<Integer> listSize;
	private final List<Integer> listSizeStart;
	private final List<Integer> listSizeEnd;
	private TrackedCopyrightListener trackListener;
	private final SkuDetailFragment2 fragment2;


	public DetailBottomItemProvider(@NonNull ViewGroup parent, Activity host,SkuDetailFragment2 fragment) {
		super ( parent, R.layout.detail_bottom_item );
		mHost = host;
		copyRightTv = getView ( R.id.copyright_tv );
		cpsMoney = getView ( R.id.cps_money );
		createCps = getView ( R.id.create_cps );
		copyRightLayout = getView ( com.priritia.R.id.copyright_layout );
		listColor = new ArrayList<> ();
		listColorStart = new ArrayList<> ();
		listColorEnd = new ArrayList<> ();
		listSize = new ArrayList<> ();
		listSizeStart = new ArrayList<> ();
		listSizeEnd = new ArrayList<> ();
		fragment2 = fragment;
	}

	@Override
	public void setData(DetailBottomItemBean o) {
		super.setData ( o );

		// The holder is reused across binds, so the spans from the previous bind are dropped
		// before new ones are added.
		listColor.clear ();
		listColorStart.clear ();
		listColorEnd.clear ();
		listSize.clear ();
		listSizeStart.clear ();
		listSizeEnd.clear ();

		cpsMoney.setVisibility(View.VISIBLE);

		StringBuilder spannableString = new StringBuilder();
		String rmbString = StringUtils.INSTANCE.getNeedRoundValue(o.getCpsMoney(),2,true);
		spannableString.append("当前分销佣金：").append("¥").append(rmbString);
		if(!fragment2.isTrackedCopyright()){
			Tracker.postTrackTryDirectly("visitPage",new HashMap<String, String>(){{
				put("page_name","skudetail_regPublisher_show");
			}});
			if(trackListener != null){
				trackListener.needNotTrack();
			}
		}
		// Counts the integer digits of the amount; if the amount has no dot, len is the whole
		// string length and the second size span below becomes empty.
		int len = rmbString.split("\\.")[0].length();
		listColor.add(mHost.getResources().getColor(R.color.color_EB4768));
		listColor.add(mHost.getResources().getColor(R.color.color_EB4768));

		// Index 7 is the ¥ sign, right after the seven-character label, so both color spans cover
		// the sign and the whole amount.
		listColorStart.add(7);
		listColorStart.add(7);
		listColorEnd.add(spannableString.length());
		listColorEnd.add(spannableString.length());

		// Size 12 goes on the ¥ sign and on the decimal part: for "12.50", len is 2, the text is
		// 13 characters long, and the spans are 7–8 and 10–13, so the integer digits keep the
		// view's own size.
		listSize.add(12);
		listSizeStart.add(7);
		listSizeEnd.add(8);

		listSize.add(12);
		listSizeStart.add(len + 8);
		listSizeEnd.add(spannableString.length());
		TextSpanUtils.Companion.setTextColorBigSmallMore ( cpsMoney, spannableString.toString(), listColor, listColorStart, listColorEnd,  listSize, listSizeStart,listSizeEnd );
		// Logged-in users with permission get the link action, enabled only when an rcode is
		// present; logged-in users without permission get the register action; guests get the
		// open-link label, always enabled.
		if(MainActivity.Companion.isLogin()){
			if(o.isHasCpsPermission()){
				createCps.setEnabled(o.getRcode() != null && !o.getRcode().isEmpty());
				createCps.setText(mHost.getString(R.string.create_link));
			}else{
				createCps.setEnabled(true);
				createCps.setText(mHost.getString(R.string.register_cps_source));
			}

		}else{
			createCps.setText(mHost.getString(R.string.open_obnotro_link));
			createCps.setEnabled(true);
		}
		createCps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps within 2000 ms of the last accepted one, so quick repeated taps
				// don't fire refresh and the click event more than once.
				if(System.currentTimeMillis() - lastBackMills > 2000){
					lastBackMills = System.currentTimeMillis();
					if(listener != null){
						listener.refresh();
					}
					Tracker.postTrackTryDirectly("sku_regPublisher_click",new HashMap<String, String>(){{
						put("page_name","skudetail");
					}});
				}

			}
		});
		if (o.getCopyRight () != null && !o.getCopyRight ().isEmpty ()) {
			copyRightLayout.setVisibility ( View.VISIBLE );
			String content;
			try{
				// Removes <img> tags non-greedily, each up to its first >, before the remaining
				// HTML is stripped; if the regex throws, the raw text is used instead.
				content = o.getCopyRight().replaceAll("<img.+?>","");
			} catch(Exception e){
				content = o.getCopyRight();
			}
			copyRightTv.setText ( StringUtils.delHtmlTag(content ));
		} else {
			copyRightLayout.setVisibility ( View.GONE );
		}
	}

	public void setListener(RefreshDetailPagerListener listener) {
		this.listener = listener;
	}

	public void setTrackedCopyrightListener(TrackedCopyrightListener trackListener) {
		this.trackListener = trackListener;
	}

	public interface TrackedCopyrightListener{
		void needNotTrack();
	}
}
