/*
 * Pages class template cards in a ViewPager, creating a ClassOnLineCardView per position and
 * tracking live cards in cardViews, with null where no card exists. resetTemplates marks the data
 * as changed, so the next getCount fires notifyDataSetChanged. When needsRefresh is set,
 * getItemPosition then returns POSITION_NONE for up to getCount items, which makes the pager
 * rebuild them. refreshIfNeeded chooses between that full rebuild and rebinding only the cards
 * within two places of the selection. Card clicks report their position through the listener.
 */
package com.elbevio.online.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.view.costom.ClassOnLineCardView;
import com.elbevio.online.view.listener.IndexChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ClassCardPagerAdapter extends PagerAdapter implements PageViewProvider{

    private List<ClassOnLineCardView> cardViews;
    private List<ClassTemplateBean> templates;
    private IndexChangedListener listener;

    /**
     * Set by resetTemplates and cleared by the next getCount call.
     */
    private boolean dataChanged = false;
    /**
     * How many POSITION_NONE answers remain; notifyDataSetChanged sets it from getCount.
     */
    private int pendingRefreshCount = 0;
    /**
     * 是否需要刷新卡片
     */
    private boolean needsRefresh = false;

    public ClassCardPagerAdapter(IndexChangedListener listener) {
        this.listener = listener;
        cardViews = new ArrayList<>();
        templates = new ArrayList<>();
    }

    /**
     * 分配卡片模板
     * @param templateBeans 卡片模板列表
     */
    public void resetTemplates(List<ClassTemplateBean> templateBeans) {
        dataChanged = true;
        cardViews.clear();
        templates.clear();
        if (templateBeans != null) {
            for (ClassTemplateBean ignored : templateBeans) {
                cardViews.add(null);
                templates.add(ignored);
            }
        }
    }

    /**
     * Null is ignored; cardViews is left as is, so the page count does not change.
     */
    public void setTemplates(List<ClassTemplateBean> templates) {
        if (templates != null) {
            this.templates = templates;
        }
    }

    @Override
    public View getView(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        // The flag is cleared before notifyDataSetChanged because that override calls getCount
        // again; left set, the two calls would recurse.
        if (dataChanged) {
            dataChanged = false;
            notifyDataSetChanged();
        }
        return cardViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ClassOnLineCardView card = new ClassOnLineCardView(container.getContext());
        card.setCardCallBack(new ClassOnLineCardView.CardCallBack() {
            @Override
            public void onCardClick() {
                if (listener != null) {
                    // position is captured when the card is created, so a click reports the index
                    // the card was built for.
                    listener.onIndexChanged(position);
                }
            }
        });
        container.addView(card);
        bindCard(templates.get(position), card);
        cardViews.set(position, card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        if (position < cardViews.size()) {
            cardViews.set(position, null);
        }
    }

    /**
     * 绑定模板布局
     * @param template  卡片模板数据
     */
    private void bindCard(ClassTemplateBean template, ClassOnLineCardView view) {
        view.setViewData(template);
    }

    @Override
    public void notifyDataSetChanged() {
        // With 5 cards and needsRefresh set, the first 5 getItemPosition calls after this return
        // POSITION_NONE.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (needsRefresh && pendingRefreshCount > 0) {
            --pendingRefreshCount;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * 制定卡片刷新策略（全局刷新，或者只刷新所选卡片周围的卡片）
     *
     * @param pagerPos  卡片在ViewPager中的索引
     * @param cardIndex 卡片在模板列表中的索引
     * @return 返回值为true时表示刷新整个列表，false时表示只刷新所选卡片周围的卡片
     */
    public boolean refreshIfNeeded(int pagerPos, int cardIndex) {
        // A pager position equal to templates.size() selects the neighbour-only refresh; any other
        // position requests the full refresh. In both cases the card at pagerPos is then hidden.
        if (pagerPos != templates.size()) {
            needsRefresh = true;
        } else {
            needsRefresh = false;
            refreshNeighbors(cardIndex);
        }
        hideCard(pagerPos);
        return needsRefresh;
    }

    private void hideCard(int pagerPos) {
        if (pagerPos < cardViews.size() && cardViews.get(pagerPos) != null) {
            cardViews.get(pagerPos).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新所选卡片周围的卡片
     *
     * @param cardIndex 卡片在模板列表中的索引
     */
    public void refreshNeighbors(int cardIndex) {
        // An out-of-range index does nothing; otherwise the cards from cardIndex-2 to cardIndex+2,
        // except the selected one, are rebound if live. For example, cardIndex 1 with 5 cards
        // rebinds cards 0, 2 and 3.
        if (cardIndex >= cardViews.size()) return;
        if (cardIndex >= 2 && cardViews.get(cardIndex - 2) != null) {
            cardViews.get(cardIndex - 2).setViewData(templates.get(cardIndex - 2));
        }
        if (cardIndex >= 1 && cardViews.get(cardIndex - 1) != null) {
            cardViews.get(cardIndex - 1).setViewData(templates.get(cardIndex - 1));
        }
        if (cardIndex+1 < cardViews.size() && cardViews.get(cardIndex + 1) != null) {
            cardViews.get(cardIndex + 1).setViewData(templates.get(cardIndex + 1));
        }
        if (cardIndex+2 < cardViews.size() && cardViews.get(cardIndex + 2) != null) {
            cardViews.get(cardIndex + 2).setViewData(templates.get(cardIndex + 2));
        }
    }

    /**
     * 放大所选卡片
     *
     * @param pagerPos  卡片在ViewPager中的索引
     */
    public void enlargeCard(int pagerPos) {
        // Scales the card by 1.3 only after refreshIfNeeded has chosen the full refresh.
        if (needsRefresh && pagerPos < cardViews.size() && cardViews.get(pagerPos) != null) {
            cardViews.get(pagerPos).setScaleX(1.3f);
            cardViews.get(pagerPos).setScaleY(1.3f);
        }
    }

}
