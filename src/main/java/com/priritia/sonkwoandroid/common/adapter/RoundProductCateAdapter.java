/*
 * Shows product category values as text chips in a RecyclerView, using one holder type for every
 * item. Each holder sets the value name and then styles the chip from the item's check state.
 */
package com.priritia.sonkwoandroid.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnotro.common.bean.CateValue;
import com.priritia.R;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

class RoundProductCateAdapter extends RecyclerArrayAdapter<CateValue> {

    private final Context context;

    public RoundProductCateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoundProductCateItemHolder(parent,context);
    }

    public static class RoundProductCateItemHolder extends BaseViewHolder<CateValue>{

        private final Context mContext;
        private final TextView tv;

        RoundProductCateItemHolder(ViewGroup parent, Context context){
            super(parent,R.layout.round_product_cate_item);
            this.mContext = context;
            tv = (TextView) getView(R.id.cate_item);
        }
        @Override
        public void setData(CateValue item) {
            tv.setText(item.getValueName());
            // State 0 uses round1_btn_disagree_bg with color_585865 text, and 1 uses
            // round1_btn_agree_bg with white text; any other value, such as 2 or -1, falls to
            // default and gets cant_click_btn_bg with color_8E8E98 text.
            switch (item.getCheckState()){
                case 0:
                    // Every branch sets both text colour and background, because holders are
                    // reused and must not keep a previous item's style.
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_585865));
                    tv.setBackgroundResource(R.drawable.round1_btn_disagree_bg);
                    break;
                case 1:
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv.setBackgroundResource(R.drawable.round1_btn_agree_bg);
                    break;
                default:
                    tv.setBackgroundResource(R.drawable.cant_click_btn_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E8E98));
                    break;
            }
        }
    }
}
