/*
 * A two-thumb range slider view that turns thumb pixel positions into stepped integer values and
 * draws them. onMeasure places both thumbs from the stored percentages, and onDraw paints a grey
 * full track, an orange segment between the thumbs, and the two thumbs. Touches choose a region
 * with getAreaFlag, then move a thumb, and calcResult turns the thumb centres into values and
 * reports them to the listener. The programmatic setters go the other way, from value to
 * percentage to pixel. The isEdit flag mutes listener callbacks after a programmatic set until the
 * next ACTION_DOWN that has a listener.
 */
package com.priritia.sonkwoandroid.kit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.common.widget.dsl.SpecKt;
import com.priritia.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 使用数据计算跟踪图片变化
 * 
 */
public class SeekBarPressure extends View {

	private static final String TAG = "SeekBarPressure";

	private Drawable mThumbLow;
	private Drawable mThumbHigh;

	private Drawable notScrollBarBg;
	private Drawable hasScrollBarBg;

	private static final int CLICK_INVAILD = 0;
	private static final int CLICK_ON_LOW = 1;
	private static final int CLICK_ON_HIGH = 2;
	private static final int CLICK_IN_LOW_AREA = 3;
	private static final int CLICK_IN_HIGH_AREA = 4;
	private static final int CLICK_OUT_AREA = 5;


	/**
	 * Empty state set for the normal thumb look; STATE_PRESSED adds pressed and window-focused so
	 * a state-aware drawable can change while it is touched.
	 */
	private static final int[] STATE_NORMAL = {};
	private static final int[] STATE_PRESSED = {android.R.attr.state_pressed,
			android.R.attr.state_window_focused, };

	private OnSeekBarChangeListener mBarChangeListener;

	private int mThumbWidth;
	private int mThumbHeight;
	// 控件总宽度
	private int mScollBarWidth;
	// scollbar高度
	private int mScollBarHeight;
	// thumb与滚动条的y轴偏移量
	private int mThumbYFixOffset;

	private int mMinValue;
	private int mMaxValue;
	/** thumb距控件顶部的距离 */
	private int mThumbMarginTop = 0 ;
	// 差值
	private int mMinMaxDiff;
	// 步进值
	private int mStepValue;

	// 最左边和最右边距
	private double mOffsetLow = 0 ;
	/**
	 * Pixel x of each thumb centre, not of its left edge; both onDraw and the hit tests in
	 * getAreaFlag depend on this.
	 */
	private double mOffsetHigh = 0 ;

	// 双向seekbar的长度
	private int mDistance = 0 ;

	/**
	 * Region code from getAreaFlag saved at ACTION_DOWN, so ACTION_MOVE knows which thumb is being
	 * dragged.
	 */
	private int mFlag = 0 ;

	/**
	 * 初始化左右两侧默认比例（百分比）
	 */
	private double defaultScreenLow = 0.0;
	/**
	 * Thumb positions as percentages of mDistance; onMeasure rebuilds pixel offsets from these
	 * after a resize.
	 */
	private double defaultScreenHigh = 100.0;

	/**
	 * True after setProgressLow/High; calcResult then skips the listener until a touch-down with a
	 * listener clears it.
	 */
	private boolean isEdit = false ;

	private boolean hasMeasured = false ;

	// 当前最小、最大值
	private int mCurrentLowResult ;
	private int mCurrentHeightResult ;

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resources = getResources();
		notScrollBarBg = SpecKt.bgWithCorner(R.color.color_DFDFDF, ViewExtKt.getDp(45f));
		hasScrollBarBg = SpecKt.bgWithCorner(R.color.color_ED7C48, ViewExtKt.getDp(45f));
		mThumbLow = ResourcesCompat.getDrawable(resources, R.drawable.ic_price_range_bar_handle,null);
		mThumbHigh = ResourcesCompat.getDrawable(resources, R.drawable.ic_price_range_bar_handle,null);
		mThumbLow.setState(STATE_NORMAL);
		mThumbHigh.setState(STATE_NORMAL);
		mScollBarWidth = resources.getDimensionPixelOffset(R.dimen.normal_4);
		mScollBarHeight = resources.getDimensionPixelOffset(R.dimen.normal_4);
		// Negative, so the track in onDraw is drawn that many pixels above the thumb's vertical
		// centre.
		mThumbYFixOffset = -resources.getDimensionPixelOffset(R.dimen.normal_4);
		mThumbWidth = mThumbLow.getIntrinsicWidth();
		mThumbHeight = mThumbLow.getIntrinsicHeight();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes only on a real resize; the first layout (old size 0) is already handled by
		// the unmeasured state.
		if(oldw != 0 && oldh != 0){
			hasMeasured = false ;
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth = measureWidth(widthMeasureSpec) ;

		// Positions are computed once per size and are not reset on every measure pass, which
		// would undo a drag.
		if(!hasMeasured){
			mScollBarWidth = measureWidth ;
			mOffsetHigh = mScollBarWidth -  mThumbWidth / 2;
			mOffsetLow = mThumbWidth / 2;

			// Travel range of a thumb centre. Example: width 400 and thumb 40 give 360, with
			// centres from 20 to 380. mThumbWidth / 2 is integer division, so a 41 px thumb gives
			// 20.
			mDistance = mScollBarWidth - mThumbWidth;

			// 按默认比例调整初始的位置点
			mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
			mOffsetHigh = formatDouble(defaultScreenHigh / 100 * mDistance) + mThumbWidth / 2;

			// 只有两个滑块位置都有效时才标记为已测量
			if(mOffsetLow > 0 && mOffsetHigh > 0 && mOffsetHigh > mOffsetLow){
				hasMeasured = true ;
			}

		}
		// Height is the thumb plus its top margin plus 2 px; the height spec is ignored.
		setMeasuredDimension(measureWidth, mThumbHeight+mThumbMarginTop+2);
	}

	/**
	 * 根据xml的设定获取宽度
	 */
	private int measureWidth(int measureSpec) {
		int size = MeasureSpec.getSize(measureSpec);
		return size;
	}
	
	/**
	 * 根据xml的设定获取高度
	 */
	private int measureHeight(int measureSpec) {
		// Uses the exact size only for EXACTLY specs and falls back to 100 px otherwise.
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int result = 100;
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

/**
 * 每次移动更新执行该方法进行绘画，各种偏移量需要重新调整
 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint pbar = new Paint();
		pbar.setTextAlign(Paint.Align.CENTER); // 中间对齐
		pbar.setColor(Color.RED);
		pbar.setTextSize(20);

		// Puts the track's centre on the thumb's centre, then shifts it by mThumbYFixOffset.
		int top = mThumbMarginTop + mThumbHeight/2 - mScollBarHeight/2 + mThumbYFixOffset;
		int bottom = top+mScollBarHeight;

		// 无选中的seek bar背景
		notScrollBarBg.setBounds(mThumbWidth/2, top,
				mScollBarWidth-mThumbWidth/2, bottom);
		notScrollBarBg.draw(canvas);
		// 选中seek bar背景
		hasScrollBarBg.setBounds((int)mOffsetLow,top,(int)mOffsetHigh,bottom);
		hasScrollBarBg.draw(canvas);
		mThumbLow.setBounds((int)(mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
				(int)(mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
		mThumbLow.draw(canvas);
		mThumbHigh.setBounds((int)(mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
				(int)(mOffsetHigh + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
		mThumbHigh.draw(canvas);
	}


	/**
	 * 重置
	 */
	public void reset(){
		// Values become zero at once, while the thumbs go to 0% and 100%; both setters set isEdit,
		// so no change is reported.
		mCurrentLowResult = 0 ;
		mCurrentHeightResult = 0 ;

		setProgressLow( 0.0 );
		setProgressHigh( 100.0 );
	}


	/**
	 * 设置当前滚动条位置
	 *
	 * @param currentLowResult 当前最新滚动条进度值的最小值
	 */
	public void setCurrentLowResult(int currentLowResult) {
		mCurrentLowResult = currentLowResult;
		if(mMaxValue > 0){
			// Maps the value to a percentage of mMaxValue, ignoring mMinValue. Example: 250 with
			// max 1000 gives 25%, so centre 0.25*360+20 = 110. If mMaxValue is 0, only the stored
			// value changes.
			setProgressLow(mCurrentLowResult * 100.0 / mMaxValue);
		}
	}

	/**
	 * 设置当前滚动条位置,并且触发回调更新
	 *
	 * @param currentLowResult 当前最新滚动条进度值的最小值
	 */
	public void setCurrentLowResultAndNotify(int currentLowResult) {
		// 防止重复通知
		if(mCurrentLowResult == currentLowResult){
			return ;
		}
		this.setCurrentLowResult(currentLowResult);
		if(mBarChangeListener != null){
			// fromUser is false here, which tells callers apart from drag updates.
			mBarChangeListener.onProgressChanged(this, mCurrentLowResult, mCurrentHeightResult, false);
		}
	}

	/**
	 * 设置当前滚动条位置
	 *
	 * @param currentHeightResult 当前最新滚动条进度值的最大值
	 */
	public void setCurrentHeightResult(int currentHeightResult) {
		mCurrentHeightResult = currentHeightResult;
		if (mMaxValue > 0) {
			setProgressHigh(mCurrentHeightResult * 100.0 / mMaxValue);
		}
	}

	/**
	 * 设置当前滚动条位置,并且触发回调更新
	 *
	 * @param currentHeightResult 当前最新滚动条进度值的最大值
	 */
	public void setCurrentHeightResultAndNotify(int currentHeightResult) {
		// 防止重复通知
		if(mCurrentHeightResult == currentHeightResult){
			return ;
		}
		this.setCurrentHeightResult(currentHeightResult);
		if(mBarChangeListener != null){
			mBarChangeListener.onProgressChanged(this, mCurrentLowResult, mCurrentHeightResult, false);
		}
	}

	/**
	 * 触摸事件监听，改变进度的主要实现方法！！！
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Keeps a scrolling parent from taking the gesture while a thumb is dragged; it is
			// released on UP and on any other action.
			getParent().requestDisallowInterceptTouchEvent(true);

			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressBefore();
				isEdit = false ;
			}

			mFlag = getAreaFlag(event);
			if(mFlag == CLICK_ON_LOW){
				mThumbLow.setState(STATE_PRESSED);
			} else if(mFlag == CLICK_ON_HIGH) {
				mThumbHigh.setState(STATE_PRESSED);
			}else if(mFlag == CLICK_IN_LOW_AREA){//按下位置在低值区域时，低值滑块跳到按下位置
				mThumbLow.setState(STATE_PRESSED);
				// A tap in the low area moves the low thumb's centre to the tap x, clamped to the
				// first valid centre at the left end.
				if(event.getX() < 0 || event.getX()<=(mThumbWidth/2)){
					mOffsetLow = mThumbWidth /2; 
				}else if(event.getX()>mScollBarWidth-mThumbWidth/2){
					mOffsetLow = mDistance+mThumbWidth/2;
				}else{
					mOffsetLow = formatDouble(event.getX());
				}
				calcResult();
			}else if(mFlag == CLICK_IN_HIGH_AREA){
				mThumbHigh.setState(STATE_PRESSED);
				// The high thumb has a right-end clamp only; taps in this area are always to the
				// right of the midpoint between the thumbs.
				if(event.getX()>=mScollBarWidth-mThumbWidth/2){
					mOffsetHigh = mDistance + mThumbWidth/2;
				}else{
					mOffsetHigh = formatDouble(event.getX());
				}
				calcResult();
			}
			refresh();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			switch(mFlag){
			case CLICK_ON_LOW:
				// Dragging the low thumb left stops at thumbWidth/2. To the right it may pass the
				// high centre by up to 3 px; a move beyond that is dropped with no redraw.
				if(event.getX() < 0 || event.getX()<=(mThumbWidth/2)){
					mOffsetLow = mThumbWidth /2; 
				}else{
					double tempLeft = formatDouble(event.getX());
					if(mOffsetHigh - tempLeft>=-3){
						mOffsetLow = tempLeft;
					}else{
						break;
					}
				}
				calcResult() ;
				refresh();
				break;
			case CLICK_ON_HIGH:
				// Mirror of the low case: it clamps at the right end and lets the high centre go
				// at most 3 px left of the low centre.
				if(event.getX()>mScollBarWidth-mThumbWidth/2){
					mOffsetHigh = mDistance+mThumbWidth/2;
				}else{
					double tempRight = formatDouble(event.getX());
					if(tempRight - mOffsetLow>=-3){
						mOffsetHigh = tempRight;
					}else{
						break;
					}
				}
				calcResult() ;
				refresh();
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(false);
			mThumbLow.setState(STATE_NORMAL);
			mThumbHigh.setState(STATE_NORMAL);
			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressAfter();
			}
		} else {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		// Returns true for every action, so this view keeps getting the rest of the gesture.
		return true;
	}

	/**
	 * 计算进度并通知结果
	 */
	private void calcResult() {
		// 从坐标转换成数值
		double tempLowResult = (mOffsetLow - mThumbWidth / 2) / mDistance;
		// Turns centres into fractions of mDistance. Example: centre 200, thumb 40 and distance
		// 360 give (200-20)/360 = 0.5.
		double tempHighResult = (mOffsetHigh - mThumbWidth / 2) / mDistance;
		// 限制在0~1之间
		if (tempLowResult < 0) {
		    tempLowResult = 0;
		}
		if (tempHighResult > 1) {
		    tempHighResult = 1;
		}
		// 数值刻度切换
		int tempInstanceCodeMin = (int) (tempLowResult * mMinMaxDiff);
		// Scales to 0..mMinMaxDiff, with no mMinValue added. Example: 0.5 with diff 1000 gives
		// 500; step 30 then rounds down to 500 - 20 = 480.
		int tempInstanceCodeMax = (int) (tempHighResult * mMinMaxDiff);
		if (mStepValue > 0 && tempInstanceCodeMin % mStepValue != 0) {
			tempInstanceCodeMin -= tempInstanceCodeMin % mStepValue;  //最小值向下对齐到步进值的整数倍
		}
		if (mStepValue > 0 && tempInstanceCodeMax % mStepValue != 0) {
			tempInstanceCodeMax -= tempInstanceCodeMax % mStepValue;  //最大值也向下对齐到步进值的整数倍
		}
		//当两个值相等时需要限制下取值
		if(tempInstanceCodeMin >= tempInstanceCodeMax){
			if(mCurrentLowResult == tempInstanceCodeMin){
				tempInstanceCodeMax = tempInstanceCodeMin + mStepValue;
			}else if(mCurrentHeightResult == tempInstanceCodeMax){
				tempInstanceCodeMin = tempInstanceCodeMax - mStepValue;
			}
		}
		//改变数值
		if(mCurrentLowResult != tempInstanceCodeMin || mCurrentHeightResult != tempInstanceCodeMax){
			mCurrentLowResult = tempInstanceCodeMin;
			mCurrentHeightResult = tempInstanceCodeMax;
			if(mBarChangeListener != null && !isEdit){
				mBarChangeListener.onProgressChanged(this, tempInstanceCodeMin, tempInstanceCodeMax, true);
			}
		}
	}
	
	/**
	 * 获取点击在控件的位置 （在滚动条左或者滚动条右）
	 */
	public int getAreaFlag(MotionEvent event) {
		// 起点
		int top = mThumbMarginTop;
		// Hit tests cover only the thumb's vertical band, from the top margin to the thumb's
		// bottom.
		int bottom = top + mThumbHeight;

		// 点击在滑块上
		if (event.getY() >= top && event.getY() <= bottom
				&& event.getX() >= mOffsetLow - mThumbWidth / 2
				&& event.getX() <= mOffsetLow + mThumbWidth / 2) {
			return CLICK_ON_LOW;
		} else if (event.getY() >= top
				&& event.getY() <= bottom
				&& event.getX() >= mOffsetHigh - mThumbWidth / 2
				&& event.getX() <= mOffsetHigh + mThumbWidth / 2) {
			return CLICK_ON_HIGH;
		// 点击在进度条内
		} else if (event.getY() >= top
				&& event.getY() <= bottom
				&& (event.getX() >= 0 && event.getX() < mOffsetLow - mThumbWidth
						/ 2 || event.getX() > mOffsetLow + mThumbWidth / 2
						&& event.getX() <= (mOffsetHigh + mOffsetLow) / 2.0)) {
			// The low area is left of the low thumb, or between its right edge and the midpoint of
			// the two centres. Example: centres 20 and 380 put the split at 200.
			return CLICK_IN_LOW_AREA;
		} else if (event.getY() >= top
				&& event.getY() <= bottom
				&& (event.getX() > (mOffsetHigh + mOffsetLow) / 2.0
						&& event.getX() < mOffsetHigh - mThumbWidth / 2 || event
						.getX() > mOffsetHigh + mThumbWidth / 2
						&& event.getX() <= mScollBarWidth)) {
			return CLICK_IN_HIGH_AREA;
		}
		// Touches in the band that miss every region, such as exactly on the midpoint edge cases,
		// return CLICK_INVAILD, and ACTION_DOWN ignores them.
		if(event.getX() >= 0 && event.getX() <= mScollBarWidth && event.getY() >= top && event.getY() <= bottom){
			return CLICK_INVAILD;//在控件范围内但不属于以上任何区域
		}
		// 点击在滚动条左或者滚动条右，先不支持
		return CLICK_OUT_AREA;
	}

	private void refresh() {
		this.invalidate();
	}

	public void setProgressLow(double numLeft) {
		defaultScreenLow = numLeft;
		// Before the first measure mDistance is 0, so the thumb sits at thumbWidth/2. The stored
		// percentage still places it correctly once onMeasure runs.
		mOffsetLow = formatDouble(numLeft / 100 * mDistance) + mThumbWidth / 2;
		isEdit = true ;
		refresh();
	}

	public void setProgressHigh(double numRight) {
		defaultScreenHigh = numRight;
		mOffsetHigh = formatDouble(numRight / 100 * mDistance) + mThumbWidth / 2;
		isEdit = true ;
		refresh();
	}

	/**
	 * 使用double的精度，四舍五入保留两位小数
	 */
	public static double formatDouble(double f) {
		// new BigDecimal(double) takes the exact binary value, so HALF_UP acts on that, not on the
		// decimal text.
		return new BigDecimal(f).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 高值
	 */
	public int getCurrentHeightResult() {
		return mCurrentHeightResult;
	}

	/**
	 * 低值
	 */
	public int getCurrentLowResult() {
		return mCurrentLowResult;
	}

	/**
	 * 最大值
	 * @param maxValue int 最大值
	 */
	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		// The range is recomputed in both setters, so setMinValue and setMaxValue may be called in
		// either order.
		this.mMinMaxDiff = mMaxValue - mMinValue  ;
	}

	/**
	 * 最小值
	 * @param minValue int 最小值
	 */
	public void setMinValue(int minValue) {
		mMinValue = minValue;
		this.mMinMaxDiff = mMaxValue - mMinValue  ;
	}

	/**
	 * 滚动条改变监听器
	 * @param seekBarChangeListener OnSeekBarChangeListener 监听器
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
		mBarChangeListener = seekBarChangeListener;
	}

	/**
	 *
	 * @param stepValue int 默认步进值
	 */
	public void setStepValue(int stepValue) {
		mStepValue = stepValue;
	}

	/**
	 * 滚动条改变监听事件接口
	 * 
	 */
	public interface OnSeekBarChangeListener {
		/**
		 * Values are the stepped results from calcResult or the raw ints given to the notify
		 * setters. fromUser is true only for touch changes.
		 */
		void onProgressChanged(SeekBarPressure seekbarPressure,
				int currentLow, int currentHeight, boolean fromUser);

		/**
		 * Called on ACTION_DOWN, before isEdit is cleared; onProgressAfter is called on ACTION_UP.
		 */
		void onProgressBefore();

		void onProgressAfter();
	}
}
