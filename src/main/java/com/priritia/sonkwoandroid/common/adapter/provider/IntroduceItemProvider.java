/*
 * Binds the introduction block of a product detail list. It has three parts: system requirements
 * grouped into tabs with one page each, a plain-text preview of the HTML description that opens
 * the full text in a web page, and an optional hardware configuration view. setData sets the
 * visibility of each part from the bean and calls setTabAndView, which rebuilds the tabs, pager
 * adapter and TabLayoutMediator on every bind. The owner should call onDestroySystemFragment to
 * detach the mediator, and may set a Callback to receive taps on the configuration view.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obnotro.base.utils.StringUtils;
import com.obnotro.common.bean.IntroduceProviderBean;
import com.obnotro.common.bean.SystemRequirementX;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.common.fragment.SystemKindFragment;
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean;
import com.priritia.webview.WebActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class IntroduceItemProvider extends BaseViewHolder<IntroduceProviderBean> {
	private final TabLayout introduceTab;
	private final LinearLayoutCompat introduceLayout;
	private final ViewPager2 sysVpKind;
	private final RecyclerView configPage;
	private final LinearLayoutCompat expandLayout;
	private final LinearLayoutCompat llDescribe;
	private final TextView expandTv;
	private final TextView tvDescription;
	private final FragmentActivity activity;
	/**
	 * Kept so that onDestroySystemFragment can detach the mediator created by the latest
	 * setTabAndView call.
	 */
	private TabLayoutMediator tabLayoutMediator;
	private boolean isExpand = true;

	private int lineAmount;
	private SkuDetailHardwareConfigurationView hardwareConfigurationView;
	private Callback mCallback;

	public IntroduceItemProvider(@NonNull ViewGroup parent, final FragmentActivity activity) {
		super ( parent, R.layout.introduce_tab_item );
		this.activity = activity;
		introduceTab = getView ( R.id.introduce_tab );
		introduceLayout = getView ( R.id.introduce_layout );
		sysVpKind = getView ( R.id.system_kind_vp );
		configPage = getView ( R.id.introduce_pager );
		expandLayout = getView ( R.id.expand_layout );
		llDescribe = getView ( R.id.ll_describe );
		expandTv = getView ( R.id.expand_tv );
		tvDescription = getView ( R.id.tv_description );
		hardwareConfigurationView = getView(R.id.item_hardware_configuration);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void setData(IntroduceProviderBean o) {
		super.setData ( o );
		// The whole block hides only when both the requirement list and the description are null;
		// an empty list or an empty description still leaves the block visible.
		if (o.getSystemRequirementXList () == null && o.getDescrib () == null) {
			introduceLayout.setVisibility ( View.GONE );
		} else {
			introduceLayout.setVisibility ( View.VISIBLE );
			if (o.getSystemRequirementXList () != null) {
				introduceTab.setVisibility ( View.VISIBLE );
				sysVpKind.setVisibility ( View.VISIBLE );
				setTabAndView ( o.getSystemRequirementXList () );
			} else {
				introduceTab.setVisibility ( View.GONE );
				sysVpKind.setVisibility ( View.GONE );
			}

			// The description row shows whenever the raw text is non-empty, but the text view
			// inside it hides when stripping tags leaves nothing, for example when the description
			// is made only of images; then only the expand row remains.
			if (o.getDescrib () != null && !o.getDescrib ().isEmpty ()) {
				llDescribe.setVisibility ( View.VISIBLE );
				if(!StringUtils.INSTANCE.delHtmlTag(o.getDescrib()).isEmpty()){
					tvDescription.setVisibility(View.VISIBLE);
					String content;
					try{
						content = o.getDescrib().replaceAll("<img.+?>","");
					} catch(Exception e){
						content = o.getDescrib();
					}
					tvDescription.setText ( StringUtils.INSTANCE.delHtmlTag(content ));
				} else{
					tvDescription.setVisibility(View.GONE);
				}
				// Tapping the row opens the unstripped HTML description in WebActivity under the
				// current sku name, then setTrackNode and postTrack report the tap with the page
				// name, site and sku id.
				expandLayout.setOnClickListener(v -> {
					WebActivity.Companion.launch(activity,o.getDescrib(),SkuDetailFragment2.Companion.getSkuName(),false,true);
					Tracker.setTrackNode(itemView, map -> {
						map.put("page_name","skudetail");
						map.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
						map.put("sku_id",SkuDetailFragment2.Companion.getMSkuID());
					});
					Tracker.postTrack(v,"gameDetailIntroduceMore");
				});
			} else
				llDescribe.setVisibility ( View.GONE );
		}

		// Only a MyPcConfigurationBean is displayed; null or any other type hides the view.
		Object hardwareConfigurationBeanObject = o.getHardwareConfigurationBean();
		if(hardwareConfigurationBeanObject instanceof MyPcConfigurationBean){
			hardwareConfigurationView.display((MyPcConfigurationBean) hardwareConfigurationBeanObject);
			hardwareConfigurationView.setVisibility(View.VISIBLE);
		}else {
			hardwareConfigurationView.setVisibility(View.GONE);
		}

		// Passes taps on the configuration view to mCallback, which stays null until setCallback
		// is called; the listener is set again on every bind.
		hardwareConfigurationView.setCallback(new SkuDetailHardwareConfigurationView.Callback() {
			@Override
			public void onClickHardwareConfigurationLayout(MyPcConfigurationBean bean) {
				if(mCallback != null){
					mCallback.onClickMyConfiguration(bean);
				}
			}
		});

	}

	/**
	 * Groups requirements by kindFmt in a LinkedHashMap so the tabs keep first-seen order: kinds
	 * A, B, A give two tabs, A with two entries and B with one. Entries with a null or empty
	 * kindFmt are dropped, so an input where every kindFmt is blank yields an adapter with no
	 * pages.
	 */
	private void setTabAndView(List<SystemRequirementX> data) {
		introduceTab.removeAllTabs ();
		Map<String, List<SystemRequirementX>> map = new LinkedHashMap<> ();
		String kindFmt;
		List<SystemRequirementX> systemRequirementXList;
		for (int i = 0; i < data.size (); i++) {
			SystemRequirementX systemRequirementX = data.get ( i );
			kindFmt = systemRequirementX.getKindFmt ();
			if (!TextUtils.isEmpty ( kindFmt )) {
				if (map.containsKey ( kindFmt )) {
					systemRequirementXList = map.get ( kindFmt );

					if (systemRequirementXList != null) {
						systemRequirementXList.add ( systemRequirementX );
					}
				} else {
					systemRequirementXList = new ArrayList<> ();
					systemRequirementXList.add ( systemRequirementX );
					map.put ( kindFmt, systemRequirementXList );
				}
			}
		}

		// titles and systemKindFragmentList are filled in the same loop, so index i of each
		// belongs to the same group; the adapter and the tab titles rely on that.
		List<Fragment> systemKindFragmentList = new ArrayList<> ();
		List<SystemRequirementX> systemRequirementXList1;
		List<String> titles = new ArrayList<> ();
		String key;
		for (Map.Entry<String, List<SystemRequirementX>> entry : map.entrySet ()) {
			key = entry.getKey ();
			systemRequirementXList1 = entry.getValue ();
			titles.add ( key );
			systemKindFragmentList.add ( SystemKindFragment.Companion.newInstance ( systemRequirementXList1 ) );
		}

		// The adapter returns the fragments built above by position and is scoped to the host
		// activity.
		sysVpKind.setAdapter ( new FragmentStateAdapter ( activity ) {
			@NonNull
			@Override
			public Fragment createFragment(int position) {
				return systemKindFragmentList.get ( position);
			}

			@Override
			public int getItemCount() {
				return systemKindFragmentList.size ();
			}
		} );

		// Swiping is turned off, so pages change only when a tab is tapped.
		sysVpKind.setUserInputEnabled ( false );
		// autoRefresh is false, so the mediator won't rebuild tabs when the adapter changes;
		// instead each bind builds a new adapter and mediator, after removeAllTabs has cleared the
		// old tabs.
		tabLayoutMediator = new TabLayoutMediator ( introduceTab, sysVpKind, false, (tab, position) -> tab.setText ( titles.get ( position ) ) );

		introduceTab.addOnTabSelectedListener ( new TabLayout.OnTabSelectedListener () {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		} );
		// attach comes last because TabLayoutMediator requires the ViewPager2 to already have an
		// adapter when it attaches.
		tabLayoutMediator.attach ();
	}

	/**
	 * Call this when the hosting screen is torn down; it does nothing if setTabAndView never ran.
	 */
	public void onDestroySystemFragment() {
		if (tabLayoutMediator != null) {
			tabLayoutMediator.detach ();
		}
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}
	public interface Callback {

		/**
		 * 点击我的配置
		 */
		void onClickMyConfiguration(MyPcConfigurationBean bean);
	}

}
