/*
 * Backs a RecyclerView that shows a SKU introduction row and an after-sales row, choosing the
 * holder by the item's class. The introduce holder's selection, quantity and finish events are
 * forwarded through listeners that the owner sets on the adapter. The forwarding lambdas read the
 * adapter's fields when an event fires, so setting a listener after the holder is built still
 * takes effect.
 */
package com.priritia.sonkwoandroid.common.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.obnotro.common.bean.DetailRoundAfterServeBean;
import com.obnotro.common.bean.DetailRoundIntroProviderBean;
import com.obnotro.common.bean.skumodel.SpecInfo;
import com.priritia.sonkwoandroid.common.adapter.provider.RoundAfterServeProvider;
import com.priritia.sonkwoandroid.common.adapter.provider.RoundIntroduceProvider;

import java.security.InvalidParameterException;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class DetailRoundAdapter extends RecyclerArrayAdapter<Object> {

    public final static int SKU_INTRODUCE = 0;
    public final static int AFTER_SERVE = 1;

    private final Activity context;
    /**
     * The latest introduce holder created; each new SKU_INTRODUCE holder overwrites this
     * reference.
     */
    private RoundIntroduceProvider roundIntroduceProvider;
    private onAdapterSelectCompleteListener listener;
    private FinishLoadingListener finishListener;
    private onAdapterSelectNumListener onSelectNumListener;

    public DetailRoundAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    public interface onAdapterSelectCompleteListener{
        void completeSelect(List<SpecInfo> skuList);
    }

    public interface onAdapterSelectNumListener{
        void setNum(int num);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is neither bean type makes getViewType throw, so the list may hold only
        // these two kinds.
        if(getItem(position) instanceof DetailRoundIntroProviderBean){
            return SKU_INTRODUCE;
        }
        if(getItem(position) instanceof DetailRoundAfterServeBean){
            return AFTER_SERVE;
        }
        else throw new IllegalArgumentException();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case SKU_INTRODUCE:
                roundIntroduceProvider = new RoundIntroduceProvider(parent, context);
                // Selection and quantity events are dropped while no matching listener is set.
                roundIntroduceProvider.setListener(skuList -> {
                    if(listener != null)
                        listener.completeSelect(skuList);
                });
                roundIntroduceProvider.setOnSelectNumListener(num -> {
                    if(onSelectNumListener != null)
                        onSelectNumListener.setNum(num);
                });
                roundIntroduceProvider.setFinishDataListener(new RoundIntroduceProvider.FinishDataListener() {
                    @Override
                    public void finish() {
                        // The finish event is forwarded without a null check, so
                        // setFinishLoadingListener has to be called before the introduce row
                        // finishes loading its data.
                        finishListener.finish();
                    }
                });
                return roundIntroduceProvider;
            case AFTER_SERVE:
                return new RoundAfterServeProvider(parent,context);
                default:
                    // An unknown view type throws InvalidParameterException, while an unknown item
                    // class in getViewType throws IllegalArgumentException.
                    throw new InvalidParameterException();
        }
    }

    public void setFinishLoadingListener(FinishLoadingListener listener) {
        this.finishListener = listener;
    }

    public interface FinishLoadingListener{
        void finish();
    }

    public void setListener(onAdapterSelectCompleteListener listener) {
        this.listener = listener;
    }

    public void setOnAdapterSelectNumListener(onAdapterSelectNumListener onSelectNumListener) {
        this.onSelectNumListener = onSelectNumListener;
    }

}
