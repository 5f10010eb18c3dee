/*
 * Shows a section title row whose layout resource is chosen by the caller; that layout must
 * contain the stagger_title_txt TextView, which each bind fills from the bean's title.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.view.ViewGroup;
import android.widget.TextView;

import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.StaggerTitleBean;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class StaggerTitleHolder extends BaseViewHolder<StaggerTitleBean> {
    private final TextView title;

    public StaggerTitleHolder(ViewGroup parent, int res) {
        super(parent, res);
        title = getView(R.id.stagger_title_txt);
    }

    @Override
    public void setData(StaggerTitleBean data) {
        super.setData(data);
        title.setText(data.getTitle());
    }
}
