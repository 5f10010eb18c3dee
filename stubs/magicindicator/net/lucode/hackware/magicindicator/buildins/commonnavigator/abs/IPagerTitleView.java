/* Stand-in for MagicIndicator's IPagerTitleView (library not served): a tab title told when it is selected or being scrolled to/from. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0..1, how far the pager has moved away from this title */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0..1, how far the pager has moved onto this title */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
